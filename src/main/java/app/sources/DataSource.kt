package app.sources

import app.country.CountrySource

/** The profile data source the country detection reads. */
fun interface DataSource : CountrySource
