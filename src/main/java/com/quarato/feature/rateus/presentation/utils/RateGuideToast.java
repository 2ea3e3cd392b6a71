package com.quarato.feature.rateus.presentation.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

/** Toast of the rate dialog: shows the view model's message while the activity is alive. */
public final class RateGuideToast {

    private RateGuideToast() {
    }

    public static void show(Activity activity, String message) {
        if (activity == null || activity.isFinishing() || TextUtils.isEmpty(message)) {
            return;
        }
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
