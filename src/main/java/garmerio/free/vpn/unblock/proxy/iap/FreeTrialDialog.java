package garmerio.free.vpn.unblock.proxy.iap;

import android.app.Activity;

import com.free.base.dialog.BaseDialog;

import garmerio.free.vpn.unblock.proxy.R;

/**
 * Offered when the user leaves the purchase page: start the free trial (confirm) or leave (cancel).
 */
public class FreeTrialDialog extends BaseDialog {

    public FreeTrialDialog(Activity activity) {
        super(activity,
                activity.getString(R.string.iap_free_trial_dialog_message),
                activity.getString(R.string.iap_free_trial_dialog_confirm),
                activity.getString(android.R.string.cancel));
    }

    public static FreeTrialDialog showDialog(Activity activity) {
        FreeTrialDialog dialog = new FreeTrialDialog(activity);
        dialog.show();
        return dialog;
    }
}
