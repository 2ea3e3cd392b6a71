/*
 * Shows an exit screen with a cancel button that closes it. For users who are not VIP, it also
 * places a native ad fragment in its container. The back key does nothing here.
 */
package garmerio.free.vpn.unblock.proxy.main;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import app.ads8.AdsManager;
import com.free.ads.fragment.NativeAdFragment;
import app.base3.BaseActivity;

import garmerio.free.vpn.unblock.proxy.R;

public class ExitActivity extends BaseActivity {

    public ExitActivity() {
        super(R.layout.activity_exit);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, ExitActivity.class));
    }

    @Override
    protected void initViews() {
        // With back disabled, this cancel button is the way this class offers out of the screen.
        findViewById(R.id.exit_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        showExitFragment();
    }

    @Override
    public void onBackPressed() {
        // Back is disabled on this screen
    }

    /**
     * Prefers the vpn_close ad place and falls back to vpn_shouye2 when no place bean exists for
     * it. Any exception is only printed, which leaves the container empty.
     */
    private void showExitFragment() {
        try {
            if (AdsManager.getInstance().isVip()) {
                return;
            }
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            String adId = "vpn_close";
            if (AdsManager.getInstance().getAdPlaceBean(adId) == null) {
                adId = "vpn_shouye2";
            }
            fragmentTransaction.add(R.id.exit_container, NativeAdFragment.newInstance(adId, 11));
            fragmentTransaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
