/*
 * Shows a brief screen, opened through the static launcher, that closes itself half a second after
 * each resume.
 */
package garmerio.free.vpn.unblock.proxy.main;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import app.base3.BaseActivity;

public class GoodByeActivity extends BaseActivity {
    /**
     * Bound to the looper of the thread that creates the activity, which is where the delayed
     * close runs.
     */
    private Handler handler = new Handler();

    public static void launch(Context context) {
        Intent starter = new Intent(context, GoodByeActivity.class);
        context.startActivity(starter);
    }

    public GoodByeActivity() {
        super(2131558435);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Close the screen shortly after it is shown, if it is still visible
        handler.postDelayed(() -> {
            // Queued callbacks are never removed, so this inherited flag stops a stale one from
            // finishing a paused screen.
            if (resumed) {
                finish();
            }
        }, 500);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void initViews() {

    }
}
