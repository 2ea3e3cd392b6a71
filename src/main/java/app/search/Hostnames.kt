package app.search

import app.util.isValidHostname as hostnameCheck

/** True when input is a bare host name such as "example.com". */
internal fun isValidHostname(input: String): Boolean = input.hostnameCheck
