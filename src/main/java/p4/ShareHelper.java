package p4;

import android.content.Context;

/**
 * Kotlin callers' name for sharing the app: see ShareUtils.
 */
public final class ShareHelper {

    private ShareHelper() {
    }

    public static void share(Context context) {
        ShareUtils.shareApp(context);
    }
}
