/*
 * Holds typed references to the views of the fragment_connect layout so callers skip repeated
 * lookups. Either inflate overload builds the view tree and hands its root to bind, which finds
 * each required child by id and fails on the first one absent. Only bind constructs the object.
 * The root must be a LinearLayout, and all eight child fields are fixed once built.
 */
package com.free.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.free.vpn.view.SecureConnectButton;
import garmerio.free.vpn.unblock.proxy.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

// View binding for layout fragment_connect, shaped as the view-binding generator writes it.
public final class FragmentConnectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout adLayout;

  @NonNull
  public final Button btnWatchAd;

  @NonNull
  public final SecureConnectButton connectBtn;

  @NonNull
  public final TextView connectBtnText;

  @NonNull
  public final RecyclerView connectModesList;

  @NonNull
  public final TextView connectedInfoMessage;

  @NonNull
  public final LinearLayout locationBtn;

  @NonNull
  public final ImageView locationFlag;

  /**
   * Private so that every instance comes from bind, which has already checked that no argument is
   * null.
   */
  private FragmentConnectBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout adLayout,
      @NonNull Button btnWatchAd,
      @NonNull SecureConnectButton connectBtn,
      @NonNull TextView connectBtnText,
      @NonNull RecyclerView connectModesList,
      @NonNull TextView connectedInfoMessage,
      @NonNull LinearLayout locationBtn,
      @NonNull ImageView locationFlag) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.btnWatchAd = btnWatchAd;
    this.connectBtn = connectBtn;
    this.connectBtnText = connectBtnText;
    this.connectModesList = connectModesList;
    this.connectedInfoMessage = connectedInfoMessage;
    this.locationBtn = locationBtn;
    this.locationFlag = locationFlag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConnectBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated against parent but never attached by the inflater, so parent still
   * supplies layout params. When attachToParent is true the root is added by hand, which needs a
   * non-null parent.
   */
  @NonNull
  public static FragmentConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each view is looked up under rootView, not rootView itself, in field order. id is set before
   * each lookup so that a miss leaves the id of the missing view for the error below.
   */
  @NonNull
  public static FragmentConnectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.adLayout;
      LinearLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.btnWatchAd;
      Button btnWatchAd = ViewBindings.findChildViewById(rootView, id);
      if (btnWatchAd == null) {
        break missingId;
      }

      id = R.id.connectBtn;
      SecureConnectButton connectBtn = ViewBindings.findChildViewById(rootView, id);
      if (connectBtn == null) {
        break missingId;
      }

      id = R.id.connectBtnText;
      TextView connectBtnText = ViewBindings.findChildViewById(rootView, id);
      if (connectBtnText == null) {
        break missingId;
      }

      id = R.id.connectModesList;
      RecyclerView connectModesList = ViewBindings.findChildViewById(rootView, id);
      if (connectModesList == null) {
        break missingId;
      }

      id = R.id.connectedInfoMessage;
      TextView connectedInfoMessage = ViewBindings.findChildViewById(rootView, id);
      if (connectedInfoMessage == null) {
        break missingId;
      }

      id = R.id.locationBtn;
      LinearLayout locationBtn = ViewBindings.findChildViewById(rootView, id);
      if (locationBtn == null) {
        break missingId;
      }

      id = R.id.locationFlag;
      ImageView locationFlag = ViewBindings.findChildViewById(rootView, id);
      if (locationFlag == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here, after all lookups have passed.
      return new FragmentConnectBinding((LinearLayout) rootView, adLayout,
          btnWatchAd,
          connectBtn,
          connectBtnText,
          connectModesList,
          connectedInfoMessage,
          locationBtn,
          locationFlag);
    }
    // Reached only by a break. getResourceName turns the numeric id into its full resource name,
    // so the message names the first missing view in lookup order even if later ones are also
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
