/*
 * Binds the ftu_large layout, which needs the same two children as the default one: container and
 * title text. inflate builds the tree without attaching during inflation and adds the root to the
 * parent itself when asked. bind then fetches both views by id and holds them, with the root cast
 * to LinearLayout, in final fields. A view missing from the layout stops binding with a
 * NullPointerException naming its id.
 */
package z4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

// View binding for layout ftu_large, shaped as the view-binding generator writes it.
public final class FtuLargeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView titleText;

  private FtuLargeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.container = container;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FtuLargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FtuLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets it supply layout params for the root;
    // attachToParent true then requires a non-null parent.
    View root = inflater.inflate(R.layout.ftu_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FtuLargeBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every failed lookup exit to the single throw below.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new FtuLargeBinding((LinearLayout) rootView, container,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
