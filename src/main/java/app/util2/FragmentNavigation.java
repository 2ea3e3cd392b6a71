package app.util2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.events2.EventBus;
import fragment.host.NavHost;

public abstract class FragmentNavigation {

  /**
   * Walks up parent fragments to the nearest NavHost, not counting the fragment itself. At the top
   * it falls back to the activity, or null if the activity is not one.
   */
  private static final NavHost findNavHost(Fragment fragment) {
    while (true) {
      Fragment parent = fragment.getParentFragment();
      if (parent == null) {
        // requireActivity throws IllegalStateException when the fragment has no activity.
        FragmentActivity activity = fragment.requireActivity();
        return (activity instanceof NavHost) ? (NavHost) activity : null;
      } else if (parent instanceof NavHost) {
        return (NavHost) parent;
      } else {
        fragment = parent;
      }
    }
  }

  public static final EventBus findParentNavController(Fragment fragment) {
    NavHost parent = findNavHost(fragment);
    if (parent != null) {
      return parent.getEventBus();
    } else {
      throw new IllegalArgumentException("Fragment parent should be a `NavHost`".toString());
    }
  }

  public static final EventBus findFragmentNavController(Fragment fragment) {
    if (fragment instanceof NavHost) {
      return ((NavHost) fragment).getEventBus();
    } else {
      throw new IllegalArgumentException("Fragment should implement `NavHost`".toString());
    }
  }
}
