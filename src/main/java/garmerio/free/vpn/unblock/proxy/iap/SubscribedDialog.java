/*
 * A BaseDialog showing the subscribed message with a single OK label and a null cancel label.
 * showDialog builds and shows it in one call, and returns it so the caller can dismiss it later.
 */
package garmerio.free.vpn.unblock.proxy.iap;

import android.app.Activity;

import com.free.base.dialog.BaseDialog;

import garmerio.free.vpn.unblock.proxy.R;

/**
 * Confirms a completed subscription purchase.
 */
public class SubscribedDialog extends BaseDialog {

    public SubscribedDialog(Activity activity) {
        super(activity,
                activity.getString(R.string.iap_subscribed_dialog_message),
                activity.getString(android.R.string.ok),
                null);
    }

    public static SubscribedDialog showDialog(Activity activity) {
        SubscribedDialog dialog = new SubscribedDialog(activity);
        dialog.show();
        return dialog;
    }
}
