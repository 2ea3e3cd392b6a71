package fragment.pager;

import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.lang.ref.WeakReference;

/**
 * Adapter over FragmentPagerItems that keeps weak references to live fragments by position, so
 * getFragment can find them without keeping them alive.
 */
public class FragmentPagerItemAdapter extends FragmentPagerAdapter {

  private final FragmentPagerItems items;
  private final SparseArrayCompat<WeakReference<Fragment>> fragmentRefs;

  public FragmentPagerItemAdapter(FragmentManager fragmentManager, FragmentPagerItems items) {
    super(fragmentManager);
    this.items = items;
    this.fragmentRefs = new SparseArrayCompat<>(items.size());
  }

  /**
   * Forget the Fragment instance held in {@link #fragmentRefs}.
   */
  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    // Removed first so getFragment returns null for a page that is being destroyed.
    fragmentRefs.remove(position);
    super.destroyItem(container, position, object);
  }

  /**
   * Remember the created Fragment instance in {@link #fragmentRefs}.
   */
  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    Object object = super.instantiateItem(container, position);
    if (object instanceof Fragment) {
      Fragment fragment = (Fragment) object;
      // Only Fragment results are tracked, and weakly, so this map never keeps a page alive.
      fragmentRefs.put(position, new WeakReference<>(fragment));
    }
    return object;
  }

  /**
   * Gets the currently used Fragment instance.
   *
   * @param position Index of the Fragment, starting from 0 to {@link #getCount()} - 1.
   * @return The current fragment instance, if the given position is currently in use. null otherwise.
   */
  public Fragment getFragment(int position) {
    WeakReference<Fragment> ref = fragmentRefs.get(position);
    return (ref != null) ? ref.get() : null;
  }

  @Override
  public int getCount() {
    return items.size();
  }

  @Override
  public CharSequence getPageTitle(int position) {
    return getPagerItem(position).getTitle();
  }

  /**
   * @param position The position of the Fragment.
   * @return Width factor of the fragment.
   */
  @Override
  public float getPageWidth(int position) {
    return getPagerItem(position).getWidth();
  }

  @Override
  public Fragment getItem(int position) {
    // Each call builds a new fragment from the item at this position.
    return getPagerItem(position).createFragment(items.getContext(), position);
  }

  protected FragmentPagerItem getPagerItem(int position) {
    return (FragmentPagerItem) items.get(position);
  }
}
