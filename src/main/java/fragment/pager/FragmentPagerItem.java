/*
 * Describes one pager tab by title, width factor, fragment class name and arguments, and builds
 * the tab's fragment on demand through Fragment.instantiate. createDefault sets the width factor
 * to 1.
 */
package fragment.pager;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class FragmentPagerItem extends com.ogaclejapan.smarttablayout.utils.PagerItem {

  private final String className;
  private final Bundle args;

  protected FragmentPagerItem(CharSequence title, float widthFactor, String className, Bundle args) {
    super(title, widthFactor);
    this.className = className;
    this.args = args;
  }

  static void putPosition(Bundle args, int position) {
    args.putInt("FragmentPagerItem:Position", position);
  }

  public Fragment createFragment(Context context, int position) {
    // The position is written into the stored args Bundle under FragmentPagerItem:Position before
    // instantiation, so args must not be null.
    putPosition(args, position);
    return Fragment.instantiate(context, className, args);
  }

  public static FragmentPagerItem create(CharSequence title, float widthFactor, Class clazz, Bundle args) {
    return new FragmentPagerItem(title, widthFactor, clazz.getName(), args);
  }

  public static FragmentPagerItem createDefault(CharSequence title, Class clazz, Bundle args) {
    return create(title, 1f, clazz, args);
  }
}
