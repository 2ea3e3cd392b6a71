/*
 * Binds the compact subscription layout. inflate turns the layout into a view tree and passes its
 * root to bind, which looks up the close icon, price text, subscribe button and trial text by id.
 * It keeps them, with the root, in final fields. A child missing from the layout stops binding
 * with a NullPointerException naming the absent id, and a root that is not a LinearLayout fails
 * the cast.
 */
package z4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

// View binding for layout compact_subscription, shaped as the view-binding generator writes it.
public final class CompactSubscriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final Button subscribeButton;

  @NonNull
  public final TextView trialText;

  private CompactSubscriptionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeButton,
      @NonNull TextView priceText,
      @NonNull Button subscribeButton,
      @NonNull TextView trialText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.priceText = priceText;
    this.subscribeButton = subscribeButton;
    this.trialText = trialText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompactSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not applied and the view is
    // left unattached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompactSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching is done by addView
    // afterwards, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.compact_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompactSubscriptionBinding bind(@NonNull View rootView) {
    int id;
    // id holds the last id looked up, so a break out of this block leaves it naming the absent
    // view; if priceText is missing, the message names R.id.priceText.
    missingId: {
      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.subscribeButton;
      Button subscribeButton = ViewBindings.findChildViewById(rootView, id);
      if (subscribeButton == null) {
        break missingId;
      }

      id = R.id.trialText;
      TextView trialText = ViewBindings.findChildViewById(rootView, id);
      if (trialText == null) {
        break missingId;
      }

      return new CompactSubscriptionBinding((LinearLayout) rootView, closeButton,
          priceText,
          subscribeButton,
          trialText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
