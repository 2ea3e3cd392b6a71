package com.free.allconnect.logger;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.logcat.LogFragmentFactory;

/**
 * Log screen: pages through the OpenVPN log, the IKEv2 log and the app log, each page made by
 * LogFragmentFactory for its position.
 */
public class LoggerActivity extends AppCompatActivity {

    /** OpenVPN, IKEv2 and app log: the positions LogFragmentFactory knows. */
    private static final int PAGE_COUNT = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewPager2 pager = new ViewPager2(this);
        pager.setId(View.generateViewId());
        pager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return LogFragmentFactory.createForPosition(position);
            }

            @Override
            public int getItemCount() {
                return PAGE_COUNT;
            }
        });
        setContentView(pager);
    }
}
