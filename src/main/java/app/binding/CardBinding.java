/*
 * View binding over a card layout whose root is a FrameLayout. bind looks up the required CardView
 * child by the id from AdViewIds and throws a NullPointerException naming that resource when the
 * child is absent.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ads8.AdViewIds;

public final class CardBinding implements ViewBinding {

    private final FrameLayout rootView;

    public final CardView cardView;

    public final FrameLayout frameLayout;

    private CardBinding(
            FrameLayout rootView,
            CardView cardView,
            FrameLayout frameLayout) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.frameLayout = frameLayout;
    }

    public static CardBinding bind(View rootView) {
        int id = AdViewIds.cardViewId;
        CardView cardView = ViewBindings.findChildViewById(rootView, id);

        if (cardView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root itself is used as frameLayout, so getRoot and frameLayout return the same view;
        // a root that is not a FrameLayout fails this cast.
        FrameLayout frameLayout = (FrameLayout) rootView;

        return new CardBinding((FrameLayout) rootView, cardView, frameLayout);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
