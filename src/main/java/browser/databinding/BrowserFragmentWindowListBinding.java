/*
 * Gives typed access to the browser_fragment_window_list layout: its FrameLayout root and the
 * windowsRecyclerView inside it. Both inflate forms end in bind, which checks that the required
 * view is there before the binding object is made, so each binding built here has its RecyclerView
 * set.
 */
package browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import garmerio.free.vpn.unblock.proxy.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

// View binding for layout browser_fragment_window_list, shaped as the view-binding generator writes it.
public final class BrowserFragmentWindowListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView windowsRecyclerView;

  private BrowserFragmentWindowListBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView windowsRecyclerView) {
    this.rootView = rootView;
    this.windowsRecyclerView = windowsRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrowserFragmentWindowListBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and does not attach, so the root gets no
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrowserFragmentWindowListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.browser_fragment_window_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrowserFragmentWindowListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.windowsRecyclerView;
      RecyclerView windowsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (windowsRecyclerView == null) {
        break missingId;
      }

      return new BrowserFragmentWindowListBinding((FrameLayout) rootView, windowsRecyclerView);
    }
    // Only reached through break: the id is turned into its full resource name so the exception
    // says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
