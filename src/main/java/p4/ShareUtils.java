/*
 * Builds a plain-text send intent carrying the app's label as subject and its store link in the
 * share text, then opens it through the system chooser; ShareHelper forwards to it.
 */
package p4;

import android.content.Context;
import android.content.Intent;

import app.share.strings.ShareStrings;

/**
 * Shares the app's store link through the system chooser.
 */
public final class ShareUtils {

    private ShareUtils() {
    }

    public static void shareApp(Context context) {
        String label = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        String url = "https://play.google.com/store/apps/details?id=" + context.getPackageName();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, label);
        // SHARE_TEXT takes the store URL as its format argument, and SHARE_TITLE takes the app
        // label.
        intent.putExtra(Intent.EXTRA_TEXT, context.getString(ShareStrings.SHARE_TEXT, url));
        Intent chooser = Intent.createChooser(intent, context.getString(ShareStrings.SHARE_TITLE, label));
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, while an
        // activity context opens the chooser in its own task.
        if (!(context instanceof android.app.Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }
}
