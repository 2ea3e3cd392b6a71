/*
 * Builds the layout in code with cancel and OK buttons side by side, and one click handler tells
 * them apart. showDialog may not show anything when the activity is finishing or destroyed, yet it
 * still returns the dialog. The listener is read at click time, so it can be set after showDialog.
 */
package com.free.base.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Dialog with one message and OK / cancel buttons; the answer goes to the DialogButtonListener
 * after the dialog is dismissed.
 */
public class SingleRoundDialog extends CommonBaseSafeDialog implements View.OnClickListener {

    private final Button okButton;
    private final Button cancelButton;

    public SingleRoundDialog(Activity activity, int messageResId) {
        super(activity);
        // Back and a tap outside close the dialog without calling either button callback.
        setCancelable(true);
        // 16 dp in pixels; at density 3.0 this is 48 px.
        int padding = Math.round(16 * activity.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        TextView message = new TextView(activity);
        message.setText(messageResId);
        root.addView(message);
        LinearLayout buttons = new LinearLayout(activity);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        cancelButton = new Button(activity);
        cancelButton.setText(android.R.string.cancel);
        cancelButton.setOnClickListener(this);
        okButton = new Button(activity);
        okButton.setText(android.R.string.ok);
        okButton.setOnClickListener(this);
        buttons.addView(cancelButton);
        buttons.addView(okButton);
        root.addView(buttons);
        setContentView(root);
    }

    public static SingleRoundDialog showDialog(Activity activity, int messageResId) {
        SingleRoundDialog dialog = new SingleRoundDialog(activity, messageResId);
        dialog.show();
        return dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog closes before the callback runs, including when no listener is set.
        dismiss();
        if (mButtonListener == null) {
            return;
        }
        // Views are matched by identity against the two stored buttons.
        if (v == okButton) {
            mButtonListener.onOkClick();
        } else if (v == cancelButton) {
            mButtonListener.onCancelClick();
        }
    }
}
