/*
 * Finds the EventBus exposed by a ResultSupplier, either on the fragment itself or on its nearest
 * ancestor. The ancestor search goes up the parent-fragment chain and ends at the hosting
 * activity. Both public lookups throw IllegalArgumentException when no ResultSupplier is found.
 */
package app.util2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.events2.EventBus;
import fragment.host.ResultSupplier;

public abstract class FragmentNavigation {

  private static final ResultSupplier findNavHost(Fragment fragment) {
    // Walks up one parent at a time and never checks the starting fragment itself. At the top it
    // falls back to requireActivity, which throws if the fragment is not attached.
    while (true) {
      Fragment parent = fragment.getParentFragment();
      if (parent == null) {
        FragmentActivity activity = fragment.requireActivity();
        return (activity instanceof ResultSupplier) ? (ResultSupplier) activity : null;
      } else if (parent instanceof ResultSupplier) {
        return (ResultSupplier) parent;
      } else {
        fragment = parent;
      }
    }
  }

  public static final EventBus findParentNavController(Fragment fragment) {
    ResultSupplier parent = findNavHost(fragment);
    if (parent != null) {
      return parent.getEventBus();
    } else {
      throw new IllegalArgumentException("Fragment parent should be a `NavHost`".toString());
    }
  }

  public static final EventBus findFragmentNavController(Fragment fragment) {
    if (fragment instanceof ResultSupplier) {
      return ((ResultSupplier) fragment).getEventBus();
    } else {
      throw new IllegalArgumentException("Fragment should implement `NavHost`".toString());
    }
  }
}
