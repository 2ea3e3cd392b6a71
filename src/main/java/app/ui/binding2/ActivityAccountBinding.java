/*
 * Both inflate forms end in bind, which finds each required child by id and builds the binding
 * from them, with the inflated root serving as both rootView and rootLayout. If any required child
 * is absent, bind throws a NullPointerException that names that child's resource.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import garmerio.free.vpn.unblock.proxy.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

// View binding for layout activity_account, shaped as the view-binding generator writes it.
public final class ActivityAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView accountTypeText;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView expiryText;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final Toolbar toolbar;

  private ActivityAccountBinding(@NonNull LinearLayout rootView,
      @NonNull TextView accountTypeText,
      @NonNull Button actionButton,
      @NonNull TextView expiryText,
      @NonNull ProgressBar loadingView,
      @NonNull LinearLayout rootLayout,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.accountTypeText = accountTypeText;
    this.actionButton = actionButton;
    this.expiryText = expiryText;
    this.loadingView = loadingView;
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching happens just below, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountBinding bind(@NonNull View rootView) {
    // id keeps the id of the last lookup, so the code after the labeled block can name the child
    // that was not found.
    int id;
    missingId: {
      id = R.id.accountTypeText;
      TextView accountTypeText = ViewBindings.findChildViewById(rootView, id);
      if (accountTypeText == null) {
        // Leaving the block skips the constructor call and goes straight to the error path.
        break missingId;
      }

      id = R.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.expiryText;
      TextView expiryText = ViewBindings.findChildViewById(rootView, id);
      if (expiryText == null) {
        break missingId;
      }

      id = R.id.loadingView;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // rootLayout is the root view cast, not a child lookup, so the layout's root must be a
      // LinearLayout or this cast throws ClassCastException.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityAccountBinding((LinearLayout) rootView, accountTypeText,
          actionButton,
          expiryText,
          loadingView,
          rootLayout,
          toolbar);
    }
    // getResourceName turns the numeric id into its "package:type/name" form for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
