// Stand-in for the Google User Messaging Platform (ConsentForm): the listener told when the consent form is done.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
