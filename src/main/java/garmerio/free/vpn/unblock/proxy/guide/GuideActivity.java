/*
 * Shows a full-screen pager of three guide pages. startGuideActivity passes a target intent action
 * under KEY_GUIDE_ACTION, onCreate reads it, and init wires up the pager, its circle indicator and
 * the two buttons. Page changes switch between Skip and Enter. Either button calls enterApp, which
 * starts an Intent for the stored action, stores false under "key_guide_first_open" through
 * Utils.getSpUtils(), and finishes.
 */
package garmerio.free.vpn.unblock.proxy.guide;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.blankj.utilcode.utils.Utils;

import garmerio.free.vpn.unblock.proxy.R;
import garmerio.free.vpn.unblock.proxy.guide.widget.CircleIndicator;
import garmerio.free.vpn.unblock.proxy.guide.widget.GuidePagerAdapter;

public class GuideActivity extends AppCompatActivity implements View.OnClickListener {

    public static final String KEY_GUIDE_ACTION = "key_guide_action";
    private CircleIndicator circleIndicator;
    private ViewPager viewPager;
    private View tvEnter;
    private View tvSkip;

    /**
     * Action string taken from the launching intent. enterApp uses it to build the Intent for the
     * next screen.
     */
    private String intentAction;

    /**
     * The next screen is started before the flag is written and this activity finishes.
     */
    private void enterApp() {
        Intent intent = new Intent(intentAction);
        startActivity(intent);
        Utils.getSpUtils().put("key_guide_first_open", false);
        finish();
    }

    private void init() {

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        circleIndicator = (CircleIndicator) findViewById(R.id.indicator);
        tvEnter = findViewById(R.id.btnGo);
        tvEnter.setOnClickListener(this);
        tvSkip = findViewById(R.id.tvSkip);
        tvSkip.setOnClickListener(this);

        GuidePagerAdapter pagerAdapter = new GuidePagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        circleIndicator.setViewPager(viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 2 is the last of the three pages that GuidePagerAdapter supplies, and
                // only there does Enter show while Skip hides. Enter uses INVISIBLE, which keeps
                // its space, while Skip uses GONE. ViewPager does not call onPageSelected for the
                // first page, so the starting visibility comes from the layout.
                if (position == 2) {
                    tvEnter.setVisibility(View.VISIBLE);
                    tvSkip.setVisibility(View.GONE);
                } else {
                    tvEnter.setVisibility(View.INVISIBLE);
                    tvSkip.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public static void startGuideActivity(Activity activity, String action) {
        Intent intent = new Intent(activity, GuideActivity.class);
        intent.putExtra(KEY_GUIDE_ACTION, action);
        activity.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnGo:
            // Both buttons fall through to the same enterApp call.
            case R.id.tvSkip: {
                enterApp();
            }
            break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because requesting a window feature after content is
        // added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_guide);
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        intentAction = intent.getStringExtra(KEY_GUIDE_ACTION);
        init();
    }
}
