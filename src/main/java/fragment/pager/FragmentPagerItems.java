/*
 * Collects FragmentPagerItem entries for a pager, bound to a Context. The nested Builder, obtained
 * through with, wraps one FragmentPagerItems and appends items in call order. Its create method
 * returns that same instance, so items added after create still appear in it.
 */
package fragment.pager;

import android.content.Context;
import android.os.Bundle;

public class FragmentPagerItems extends com.ogaclejapan.smarttablayout.utils.PagerItems {

  public FragmentPagerItems(Context context) {
    super(context);
  }

  /**
   * A helper method to create a {@link Builder}.
   */
  public static Builder with(Context context) {
    return new Builder(context);
  }

  public static class Builder {

    private final FragmentPagerItems context;

    public Builder(Context context) {
      this.context = new FragmentPagerItems(context);
    }

    public Builder addResource(int titleResId, Class clazz, Bundle args) {
      // The title string is looked up from the resource id through the collection's Context when
      // the item is added.
      return addItem(FragmentPagerItem.createDefault(context.getContext().getString(titleResId), clazz, args));
    }

    public Builder add(CharSequence title, Class clazz, Bundle args) {
      return addItem(FragmentPagerItem.createDefault(title, clazz, args));
    }

    public Builder addItem(FragmentPagerItem item) {
      context.add(item);
      return this;
    }

    public FragmentPagerItems create() {
      return context;
    }
  }
}
