/*
 * Maps strings to Uri objects with Uri.parse, and accepts every string because handles falls
 * through to MapperDefaults.
 */
package app.uri.loader;

import android.net.Uri;

public final class StringUriMapper implements UriMapper {
    @Override
    public boolean handles(Object input) {
        // Non-String input throws ClassCastException at this cast.
        return handles((String) input);
    }

    @Override
    public Object map(Object input) {
        return toUri((String) input);
    }

    public boolean handles(String uri) {
        return MapperDefaults.handles(this, uri);
    }

    public Uri toUri(String uri) {
        return Uri.parse(uri);
    }
}
