/*
 * Serializable app descriptor; appId and packageName use the JSON keys "id" and "package".
 */
package auth.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.quarato.feature.auth.data.dto.AppDataDto")
class AppDataDto(
    @SerialName("id")
    val appId: String,
    @SerialName("package")
    val packageName: String,
    val versionCode: Long,
    val versionName: String,
)
