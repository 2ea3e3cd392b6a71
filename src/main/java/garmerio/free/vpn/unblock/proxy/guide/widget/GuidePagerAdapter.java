/*
 * Supplies the guide pager with exactly three pages, each inflated from its own layout on request
 * and added to the container. destroyItem removes the page again. The page view itself serves as
 * the key object, and isViewFromObject checks it by identity.
 */
package garmerio.free.vpn.unblock.proxy.guide.widget;

import androidx.viewpager.widget.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import garmerio.free.vpn.unblock.proxy.R;

public class GuidePagerAdapter extends PagerAdapter {
  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    View rootView = null;
    switch (position) {
    case 0:
      rootView = LayoutInflater.from(container.getContext()).inflate(R.layout.view_guide_01, container, false);
      break;
    case 1:
      rootView = LayoutInflater.from(container.getContext()).inflate(R.layout.view_guide_02, container, false);
      break;
    case 2:
      rootView = LayoutInflater.from(container.getContext()).inflate(R.layout.view_guide_03, container, false);
      break;
    default:
      // Positions outside 0 to 2 throw. getCount returning 3 keeps the pager inside that range.
      throw new RuntimeException("Invalid parameter position = " + position);
    }
    container.addView(rootView);
    return rootView;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((View) object);
  }

  @Override
  public int getCount() {
    return 3;
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    return view == object;
  }
}
