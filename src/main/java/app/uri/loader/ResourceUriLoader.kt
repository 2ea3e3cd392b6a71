/*
 * Rewrites name-based android.resource URIs of the form package/type/name into the ID-based form
 * package/id by looking the name up in that package's resources; map relies on handles having
 * confirmed a non-blank authority and exactly two path segments.
 */
package app.uri.loader

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import app.text.StringUtils

class ResourceUriLoader(private val context: Context) : UriMapper {
    override fun handles(input: Uri): Boolean {
        return isResourceUri(input)
    }

    override fun map(input: Uri): Uri {
        return resolveResourceUri(input)
    }

    fun isResourceUri(uri: Uri): Boolean {
        val authority = uri.authority
        return uri.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE
                && authority != null
                && !StringUtils.isBlank(authority)
                && uri.pathSegments.size == 2
    }

    fun resolveResourceUri(uri: Uri): Uri {
        val packageName = uri.authority.orEmpty()
        val resources = context.packageManager.getResourcesForApplication(packageName)
        val resourceType = uri.pathSegments[0]
        val resourceId = resources.getIdentifier(uri.pathSegments[1], resourceType, packageName)

        // getIdentifier yields 0 for an unknown name, so check throws IllegalStateException
        // instead of returning a URI with ID 0.
        check(resourceId != 0) { "Invalid android.resource URI: $uri" }
        return Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://$packageName/$resourceId")
    }
}
