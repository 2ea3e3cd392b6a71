/*
 * Wraps the browser_fragment_bottom_bar layout so the bottom bar's seven image buttons and its
 * windows text view can be used without findViewById. Callers use an inflate overload or bind an
 * existing view. bind looks up the eight children in declaration order, stops at the first missing
 * one with NullPointerException, and otherwise builds the binding around the root LinearLayout.
 */
package com.quarato.feature.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import garmerio.free.vpn.unblock.proxy.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

// View binding for layout browser_fragment_bottom_bar, shaped as the view-binding generator writes it.
public final class BrowserFragmentBottomBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView bookmarkButton;

  @NonNull
  public final ImageView forwardButton;

  @NonNull
  public final ImageView homeButton;

  @NonNull
  public final ImageView menuButton;

  @NonNull
  public final ImageView newTabButton;

  @NonNull
  public final ImageView reloadButton;

  @NonNull
  public final TextView windowsButton;

  private BrowserFragmentBottomBarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backButton,
      @NonNull ImageView bookmarkButton,
      @NonNull ImageView forwardButton,
      @NonNull ImageView homeButton,
      @NonNull ImageView menuButton,
      @NonNull ImageView newTabButton,
      @NonNull ImageView reloadButton,
      @NonNull TextView windowsButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.bookmarkButton = bookmarkButton;
    this.forwardButton = forwardButton;
    this.homeButton = homeButton;
    this.menuButton = menuButton;
    this.newTabButton = newTabButton;
    this.reloadButton = reloadButton;
    this.windowsButton = windowsButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrowserFragmentBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root: with a null parent the inflater supplies no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrowserFragmentBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the inflater uses parent only for layout params. The
    // addView below attaches the root, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.browser_fragment_bottom_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrowserFragmentBottomBarBinding bind(@NonNull View rootView) {
    // Assigned before every lookup so that, after a break, it names the view that was not found.
    // For example, if menuButton is absent, the four earlier lookups succeeded and id holds
    // R.id.menuButton.
    int id;
    missingId: {
      id = R.id.backButton;
      // ViewBindings.findChildViewById searches the root's descendants rather than the root itself
      // and returns null on a miss.
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bookmarkButton;
      ImageView bookmarkButton = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkButton == null) {
        break missingId;
      }

      id = R.id.forwardButton;
      ImageView forwardButton = ViewBindings.findChildViewById(rootView, id);
      if (forwardButton == null) {
        break missingId;
      }

      id = R.id.homeButton;
      ImageView homeButton = ViewBindings.findChildViewById(rootView, id);
      if (homeButton == null) {
        break missingId;
      }

      id = R.id.menuButton;
      ImageView menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.newTabButton;
      ImageView newTabButton = ViewBindings.findChildViewById(rootView, id);
      if (newTabButton == null) {
        break missingId;
      }

      id = R.id.reloadButton;
      ImageView reloadButton = ViewBindings.findChildViewById(rootView, id);
      if (reloadButton == null) {
        break missingId;
      }

      id = R.id.windowsButton;
      TextView windowsButton = ViewBindings.findChildViewById(rootView, id);
      if (windowsButton == null) {
        break missingId;
      }

      // The cast succeeds only when the layout root is a LinearLayout.
      return new BrowserFragmentBottomBarBinding((LinearLayout) rootView, backButton,
          bookmarkButton,
          forwardButton,
          homeButton,
          menuButton,
          newTabButton,
          reloadButton,
          windowsButton);
    }
    // Only a missing view reaches this line; the message carries the full resource name of the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
