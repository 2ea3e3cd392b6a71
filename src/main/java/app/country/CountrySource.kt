package app.country

import kotlinx.coroutines.flow.Flow

/** Countries stated in the user's profile; an empty code means "not set". */
data class ProfileCountries(
    val primary: String = "",
    val secondary: String = "",
)

/** What the user's profile says about the user's country. */
data class ProfileInfo(
    val countries: ProfileCountries = ProfileCountries(),
)

/** The user's profile info, as a flow. */
fun interface CountrySource {
    operator fun invoke(): Flow<ProfileInfo>
}
