/*
 * Binds the browser window layout to typed view fields. Both inflate overloads inflate the layout
 * and pass its root to bind. bind finds each required child by id and hands them to the private
 * constructor. A missing child stops binding with an exception that names its id, so every binding
 * has all of its fields set. The views are looked up once, and the fields keep those references.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ViewAnimator;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import garmerio.free.vpn.unblock.proxy.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

// View binding for layout browser_fragment_window, shaped as the view-binding generator writes it.
public final class BrowserFragmentWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText addressBar;

  @NonNull
  public final FrameLayout bottomBar;

  @NonNull
  public final ViewAnimator browserContainer;

  @NonNull
  public final ImageView btnForward;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final ImageView menuButton;

  @NonNull
  public final SwipeRefreshLayout pullToRefresh;

  @NonNull
  public final LinearProgressIndicator tabCounter;

  @NonNull
  public final RecyclerView tabGrid;

  @NonNull
  public final FrameLayout webContainerLayout;

  @NonNull
  public final WebView webView;

  /**
   * This is the root view cast to LinearLayout, not a looked-up child, so it is the same object
   * that getRoot returns.
   */
  @NonNull
  public final LinearLayout windowContent;

  /**
   * Private: instances come only from bind, after every required view was found.
   */
  private BrowserFragmentWindowBinding(@NonNull LinearLayout rootView,
      @NonNull EditText addressBar,
      @NonNull FrameLayout bottomBar,
      @NonNull ViewAnimator browserContainer,
      @NonNull ImageView btnForward,
      @NonNull ProgressBar loadingProgressBar,
      @NonNull ImageView menuButton,
      @NonNull SwipeRefreshLayout pullToRefresh,
      @NonNull LinearProgressIndicator tabCounter,
      @NonNull RecyclerView tabGrid,
      @NonNull FrameLayout webContainerLayout,
      @NonNull WebView webView,
      @NonNull LinearLayout windowContent) {
    this.rootView = rootView;
    this.addressBar = addressBar;
    this.bottomBar = bottomBar;
    this.browserContainer = browserContainer;
    this.btnForward = btnForward;
    this.loadingProgressBar = loadingProgressBar;
    this.menuButton = menuButton;
    this.pullToRefresh = pullToRefresh;
    this.tabCounter = tabCounter;
    this.tabGrid = tabGrid;
    this.webContainerLayout = webContainerLayout;
    this.webView = webView;
    this.windowContent = windowContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrowserFragmentWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrowserFragmentWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the view afterwards, so the returned view is the
    // layout root itself rather than the parent, and bind gets the right view.
    View root = inflater.inflate(R.layout.browser_fragment_window, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrowserFragmentWindowBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names the view that was missing.
    int id;
    // Each lookup breaks out of this labeled block at the first missing view. Leaving the block by
    // its end means failure; a return inside it means success.
    missingId: {
      id = R.id.addressBar;
      // Searches the children of rootView and their descendants, not rootView itself. The view
      // type is taken from the variable, so a view of another class fails with ClassCastException.
      EditText addressBar = ViewBindings.findChildViewById(rootView, id);
      if (addressBar == null) {
        break missingId;
      }

      id = R.id.bottomBar;
      FrameLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.browserContainer;
      ViewAnimator browserContainer = ViewBindings.findChildViewById(rootView, id);
      if (browserContainer == null) {
        break missingId;
      }

      id = R.id.btnForward;
      ImageView btnForward = ViewBindings.findChildViewById(rootView, id);
      if (btnForward == null) {
        break missingId;
      }

      id = R.id.loadingProgressBar;
      ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.menuButton;
      ImageView menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.pullToRefresh;
      SwipeRefreshLayout pullToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefresh == null) {
        break missingId;
      }

      id = R.id.tabCounter;
      LinearProgressIndicator tabCounter = ViewBindings.findChildViewById(rootView, id);
      if (tabCounter == null) {
        break missingId;
      }

      id = R.id.tabGrid;
      RecyclerView tabGrid = ViewBindings.findChildViewById(rootView, id);
      if (tabGrid == null) {
        break missingId;
      }

      id = R.id.webContainerLayout;
      FrameLayout webContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (webContainerLayout == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root needs no lookup: windowContent is the root itself, cast the same way as the
      // constructor's first argument.
      LinearLayout windowContent = (LinearLayout) rootView;

      return new BrowserFragmentWindowBinding((LinearLayout) rootView, addressBar,
          bottomBar,
          browserContainer,
          btnForward,
          loadingProgressBar,
          menuButton,
          pullToRefresh,
          tabCounter,
          tabGrid,
          webContainerLayout,
          webView,
          windowContent);
    }
    // Turns the numeric id of the missing view into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails the binding at once instead of leaving null in a @NonNull field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
