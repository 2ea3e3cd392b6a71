/*
 * Gives typed access to the browser_activity_browser layout: the root FrameLayout and four
 * children (bottom bar container, root container, view pager and window list container). The
 * inflate overloads create the tree and defer to bind. bind is the only path to the private
 * constructor, and it checks every child before building the object.
 */
package com.quarato.feature.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import garmerio.free.vpn.unblock.proxy.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

// View binding for layout browser_activity_browser, shaped as the view-binding generator writes it.
public final class BrowserActivityBrowserBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView bottomBar;

  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final FrameLayout windowListContainer;

  private BrowserActivityBrowserBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView bottomBar,
      @NonNull LinearLayout rootContainer,
      @NonNull ViewPager2 viewPager,
      @NonNull FrameLayout windowListContainer) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.rootContainer = rootContainer;
    this.viewPager = viewPager;
    this.windowListContainer = windowListContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrowserActivityBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrowserActivityBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but false keeps the parent's layout params on the root and leaves
    // attachment to the explicit addView. That call runs only when attachToParent is true, so it
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.browser_activity_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrowserActivityBrowserBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labeled block with break skips the return and falls through to the error. On
    // that path id holds the id searched last, which is the one that was not found.
    missingId: {
      id = R.id.bottomBar;
      FragmentContainerView bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.rootContainer;
      LinearLayout rootContainer = ViewBindings.findChildViewById(rootView, id);
      if (rootContainer == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.windowListContainer;
      FrameLayout windowListContainer = ViewBindings.findChildViewById(rootView, id);
      if (windowListContainer == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout, so a layout whose root is another type fails here with
      // ClassCastException.
      return new BrowserActivityBrowserBinding((FrameLayout) rootView, bottomBar,
          rootContainer,
          viewPager,
          windowListContainer);
    }
    // getResourceName resolves the numeric id to its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
