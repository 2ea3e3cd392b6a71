/*
 * Shows a single centred TextView holding the app label, with the version name after it when the
 * package manager gives one. start() works from any Context.
 */
package com.free.base.settings;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/** About page: the app's name and version. */
public class AboutUsActivity extends AppCompatActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, AboutUsActivity.class);
        // Starting an activity from a context that is not an activity, such as the application,
        // needs a new task.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Opens the about-us page from the settings screen. */
    public static void startAboutUsPage(Context context) {
        start(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        CharSequence name = getApplicationInfo().loadLabel(getPackageManager());
        String version = "";
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            // A null version name becomes empty, so only the name is shown.
            version = info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Gives "Name 1.2" when a version is known, else just "Name".
        text.setText(version.isEmpty() ? name : name + " " + version);
        setContentView(text);
    }
}
