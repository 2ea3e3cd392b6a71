package fragment.pager;

import android.view.ViewGroup;

import androidx.collection.h_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.y_2;

import java.lang.ref.WeakReference;

/**
 * Adapter over FragmentPagerItems that keeps weak references to live fragments by position, so
 * getFragment can find them without keeping them alive.
 */
public class FragmentPagerItemAdapter extends y_2 {

  private final FragmentPagerItems items;
  private final h_2<WeakReference<Fragment>> fragmentRefs;

  public FragmentPagerItemAdapter(FragmentManager fragmentManager, FragmentPagerItems items) {
    super(fragmentManager);
    this.items = items;
    this.fragmentRefs = new h_2<>(items.size());
  }

  /**
   * Forget the Fragment instance held in {@link #fragmentRefs}.
   */
  @Override
  public void a(ViewGroup container, int position, Object object) {
    // Removed first so getFragment returns null for a page that is being destroyed.
    fragmentRefs.k(position);
    super.a(container, position, object);
  }

  /**
   * Remember the created Fragment instance in {@link #fragmentRefs}.
   */
  @Override
  public Object g(ViewGroup container, int position) {
    Object object = super.g(container, position);
    if (object instanceof Fragment) {
      Fragment fragment = (Fragment) object;
      // Only Fragment results are tracked, and weakly, so this map never keeps a page alive.
      fragmentRefs.j(position, new WeakReference<>(fragment));
    }
    return object;
  }

  /**
   * Gets the currently used Fragment instance.
   *
   * @param position Index of the Fragment, starting from 0 to {@link #c()} - 1.
   * @return The current fragment instance, if the given position is currently in use. null otherwise.
   */
  public Fragment getFragment(int position) {
    WeakReference<Fragment> ref = fragmentRefs.f(position);
    return (ref != null) ? ref.get() : null;
  }

  @Override
  public int c() {
    return items.size();
  }

  @Override
  public CharSequence e(int position) {
    return getPagerItem(position).a();
  }

  /**
   * @param position The position of the Fragment.
   * @return Width factor of the fragment.
   */
  @Override
  public float f(int position) {
    return super.f(position);
  }

  @Override
  public Fragment p(int position) {
    // Each call builds a new fragment from the item at this position.
    return getPagerItem(position).createFragment(items.f(), position);
  }

  protected FragmentPagerItem getPagerItem(int position) {
    return (FragmentPagerItem) items.get(position);
  }
}
