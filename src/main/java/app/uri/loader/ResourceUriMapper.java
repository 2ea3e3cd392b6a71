/*
 * Turns Android resource ids into android.resource URIs, and accepts only ids that resolve to a
 * resource entry in this context.
 */
package app.uri.loader;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;

public final class ResourceUriMapper implements UriMapper {
    private final Context context;

    public ResourceUriMapper(Context context) {
        this.context = context;
    }

    @Override
    public boolean handles(Object input) {
        // Input must be a Number; any other type throws ClassCastException.
        return isResourceValid(((Number) input).intValue());
    }

    @Override
    public Object map(Object input) {
        return toResourceUri(((Number) input).intValue());
    }

    public boolean isResourceValid(int resourceId) {
        try {
            // An unknown id makes getResourceEntryName throw NotFoundException, which is turned
            // into false.
            return context.getResources().getResourceEntryName(resourceId) != null;
        } catch (Resources.NotFoundException ignored) {
            return false;
        }
    }

    public Uri toResourceUri(int resourceId) {
        return Uri.parse("android.resource://" + context.getPackageName() + "/" + resourceId);
    }
}
