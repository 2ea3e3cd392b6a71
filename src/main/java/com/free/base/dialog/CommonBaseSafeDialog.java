package com.free.base.dialog;

import android.app.Activity;
import android.app.Dialog;

/**
 * Dialog bound to an activity that shows and dismisses safely: nothing is shown over a finishing
 * or destroyed activity, and a dismiss after the window is gone is ignored.
 */
public class CommonBaseSafeDialog extends Dialog {

    /** OK / cancel buttons of a dialog. */
    public interface DialogButtonListener {
        void onOkClick();

        void onCancelClick();
    }

    /** Positive / negative answers of a dialog. */
    public interface OnDialogClickListener {
        void onPositiveClick();

        void onNegativeClick();
    }

    protected final Activity mActivity;
    protected OnDialogClickListener mListener;
    protected DialogButtonListener mButtonListener;

    public CommonBaseSafeDialog(Activity activity) {
        super(activity);
        mActivity = activity;
    }

    public CommonBaseSafeDialog(Activity activity, int themeResId) {
        super(activity, themeResId);
        mActivity = activity;
    }

    public void setOnDialogClickListener(OnDialogClickListener listener) {
        mListener = listener;
    }

    public void setDialogButtonListener(DialogButtonListener listener) {
        mButtonListener = listener;
    }

    protected boolean isActivityAlive() {
        return mActivity != null && !mActivity.isFinishing() && !mActivity.isDestroyed();
    }

    @Override
    public void show() {
        if (!isActivityAlive()) {
            return;
        }
        try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
