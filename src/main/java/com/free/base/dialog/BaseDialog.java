/*
 * Builds the layout in code: a padded vertical column holding the message and a right-aligned row
 * of buttons. The listener is looked up on each click, so it may be set after construction.
 * Confirm dismisses the dialog and calls onConfirm. Cancel, back and a tap outside all go through
 * cancel(), which reaches onCancel through the cancel listener.
 */
package com.free.base.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A message with a confirm and an optional cancel button; the listener hears which was pressed
 * (cancelling the dialog counts as cancel). Shown only over a live activity.
 */
public class BaseDialog extends CommonBaseSafeDialog {

    /** Answers of the dialog. */
    public interface DialogListener {
        void onConfirm();

        void onCancel();
    }

    private DialogListener dialogListener;

    public BaseDialog(Activity activity, CharSequence message, CharSequence confirmText, CharSequence cancelText) {
        super(activity);
        // Converts 24 dp to pixels; at density 2.0 this gives 48 px.
        int padding = Math.round(24 * activity.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding / 2);

        TextView messageView = new TextView(activity);
        messageView.setText(message);
        root.addView(messageView);

        LinearLayout buttons = new LinearLayout(activity);
        buttons.setGravity(Gravity.END);
        // With a null cancelText there is no cancel button, and onCancel can then come only from
        // back or a tap outside.
        if (cancelText != null) {
            Button cancel = new Button(activity, null, android.R.attr.borderlessButtonStyle);
            cancel.setText(cancelText);
            // cancel() fires the OnCancelListener set below, so this path ends in onCancel.
            cancel.setOnClickListener(v -> cancel());
            buttons.addView(cancel);
        }
        Button confirm = new Button(activity, null, android.R.attr.borderlessButtonStyle);
        confirm.setText(confirmText);
        confirm.setOnClickListener(v -> {
            // A plain dismiss does not fire the cancel listener, so confirm reports only
            // onConfirm.
            dismiss();
            if (dialogListener != null) {
                dialogListener.onConfirm();
            }
        });
        // Cancel was added first, so it sits left of confirm.
        buttons.addView(confirm);
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
        setOnCancelListener(dialog -> {
            if (dialogListener != null) {
                dialogListener.onCancel();
            }
        });
    }

    public void setDialogListener(DialogListener listener) {
        dialogListener = listener;
    }
}
