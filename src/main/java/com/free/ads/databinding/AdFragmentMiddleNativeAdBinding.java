/*
 * Binds the ad_fragment_middle_native_ad layout, exposing its FrameLayout root and the cardView
 * inside it; inflate creates the views and bind looks the card up by id, throwing when the layout
 * has none.
 */
package com.free.ads.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import garmerio.free.vpn.unblock.proxy.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

// View binding for layout ad_fragment_middle_native_ad, shaped as the view-binding generator writes it.
public final class AdFragmentMiddleNativeAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardView;

  private AdFragmentMiddleNativeAdBinding(@NonNull FrameLayout rootView,
      @NonNull CardView cardView) {
    this.rootView = rootView;
    this.cardView = cardView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdFragmentMiddleNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdFragmentMiddleNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the parent only sizes the root's layout
    // params, and the root is added by hand when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.ad_fragment_middle_native_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdFragmentMiddleNativeAdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cardView;
      // Null here means no view with this id exists under the root, which sends control past the
      // return to the error.
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      return new AdFragmentMiddleNativeAdBinding((FrameLayout) rootView, cardView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
