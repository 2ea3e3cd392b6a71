/*
 * Ties the dialog layout to typed fields: a fragment container, an ad view, a title and OK and
 * cancel buttons. inflate builds the view tree and hands it to bind. bind looks up each required
 * child by id and throws if one is absent, so every public field is non-null once a binding
 * exists.
 */
package com.free.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.free.ads.fragment.ExitNativeNoLoadAdView;
import garmerio.free.vpn.unblock.proxy.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

// View binding for layout dialog_disconnect_confirm_layout, shaped as the view-binding generator writes it.
public final class DialogDisconnectConfirmLayoutBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot().
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FragmentContainerView adFragmentContainer;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final ExitNativeNoLoadAdView exitNativeInclude;

  @NonNull
  public final Button okButton;

  @NonNull
  public final TextView tvTitle;

  private DialogDisconnectConfirmLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView adFragmentContainer,
      @NonNull Button cancelButton,
      @NonNull ExitNativeNoLoadAdView exitNativeInclude,
      @NonNull Button okButton,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.adFragmentContainer = adFragmentContainer;
    this.cancelButton = cancelButton;
    this.exitNativeInclude = exitNativeInclude;
    this.okButton = okButton;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDisconnectConfirmLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDisconnectConfirmLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so the parent supplies layout params only. The root is
    // added by hand below when attachToParent is set, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_disconnect_confirm_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDisconnectConfirmLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before checking, so breaking out leaves id naming the first
    // missing view.
    missingId: {
      id = R.id.adFragmentContainer;
      FragmentContainerView adFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (adFragmentContainer == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.exitNativeInclude;
      ExitNativeNoLoadAdView exitNativeInclude = ViewBindings.findChildViewById(rootView, id);
      if (exitNativeInclude == null) {
        break missingId;
      }

      id = R.id.okButton;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, or this cast fails.
      return new DialogDisconnectConfirmLayoutBinding((LinearLayout) rootView, adFragmentContainer,
          cancelButton,
          exitNativeInclude,
          okButton,
          tvTitle);
    }
    // Turns the id into its full resource name, such as "package:id/okButton", for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
