/*
 * Shows a cancelable dialog after a failed connection, with three tappable tip lines plus cancel
 * and OK buttons. The constructor fills each tip from an HTML string resource and routes every
 * click to onClick. onClick always dismisses or cancels first, then opens Wi-Fi settings, opens
 * the server list, or reports to mListener. showDialog builds and shows the dialog in one step.
 */
package garmerio.free.vpn.unblock.proxy.dialog;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.free.base.dialog.CommonBaseSafeDialog;

import garmerio.free.vpn.unblock.proxy.R;
import com.free.config.activity.ServerListActivity;

public class ConnectionFailedDialog extends CommonBaseSafeDialog implements
  View.OnClickListener {
  
  public ConnectionFailedDialog(Activity activity) {
    super(activity, R.style.dialog_untran);
    setCancelable(true);
    setContentView(R.layout.dialog_connection_failed_layout);
    TextView tvDialogTips1 = (TextView) findViewById(R.id.tv_dialog_tips1);
    TextView tvDialogTips2 = (TextView) findViewById(R.id.tv_dialog_tips2);
    TextView tvDialogTips3 = (TextView) findViewById(R.id.tv_dialog_tips3);
    // A missing tip view is skipped, but the three views in the try block must exist: a null one
    // throws, and the dialog dismisses itself.
    if(tvDialogTips1 != null){
      tvDialogTips1.setText(Html.fromHtml(getContext().getString(R.string.connection_failed_tips_1)));
      tvDialogTips1.setOnClickListener(this);
    }
    if(tvDialogTips2 != null){
      tvDialogTips2.setText(Html.fromHtml(getContext().getString(R.string.connection_failed_tips_2)));
      tvDialogTips2.setOnClickListener(this);
    }
    if(tvDialogTips3 != null){
      tvDialogTips3.setText(Html.fromHtml(getContext().getString(R.string.connection_failed_tips_3)));
      tvDialogTips3.setOnClickListener(this);
    }
    try {
      findViewById(R.id.action_cancel_btn).setOnClickListener(this);
      findViewById(R.id.action_ok_btn).setOnClickListener(this);
      findViewById(R.id.dialog_root_view).setOnClickListener(this);
    } catch (Exception e) {
      e.printStackTrace();
      dismiss();
    }
  }
  
  public static ConnectionFailedDialog showDialog(Activity activity) {
    ConnectionFailedDialog dialog = new ConnectionFailedDialog(activity);
    dialog.show();
    return dialog;
  }
  
  @Override
  public void onClick(View v) {
    int i = v.getId();
    // Cancel and a tap on the root view both cancel. With a listener set, control leaves the if
    // chain and reaches the final onNegativeClick, just as tip 3 does.
    if (i == R.id.action_cancel_btn || i == R.id.dialog_root_view) {
      cancel();
      if (mListener == null) {
        return;
      }
    } else if (i == R.id.action_ok_btn) {
      dismiss();
      if (mListener != null) {
        mListener.onPositiveClick();
        return;
      }
      return;
    } else if(i == R.id.tv_dialog_tips1){
      dismiss();
      Intent wifiIntent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
      getContext().startActivity(wifiIntent);
      return;
    } else if(i == R.id.tv_dialog_tips2){
      dismiss();
      ServerListActivity.startActivity(mActivity);
      return;
    } else if(i == R.id.tv_dialog_tips3){
      dismiss();
      if(mListener == null){
        return;
      }
      mListener.onNegativeClick();
      return;
    }else{
      return;
    }
    // Only the cancel/root branch with a non-null listener gets here, because every other branch
    // returns first.
    mListener.onNegativeClick();
  }
}
