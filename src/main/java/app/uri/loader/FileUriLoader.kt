/*
 * Maps file-scheme URIs to File objects, declining those whose first path segment is android_asset
 * or absent.
 */
package app.uri.loader

import android.content.ContentResolver
import android.net.Uri
import androidx.core.net.toFile
import app.uri.util.UriUtils
import java.io.File

class FileUriLoader : UriMapper {

    // File URIs qualify unless they point into android_asset.
    fun isFileUri(uri: Uri): Boolean {
        return uri.scheme == ContentResolver.SCHEME_FILE &&
                UriUtils.firstPathSegment(uri).let { it != null && it != "android_asset" }
    }

    /**
     * The androidx toFile throws IllegalArgumentException for other schemes, so handles should
     * pass first.
     */
    fun toFile(uri: Uri): File = uri.toFile()

    override fun handles(input: Uri): Boolean {
        return isFileUri(input)
    }

    override fun map(input: Uri): File {
        return toFile(input)
    }
}
