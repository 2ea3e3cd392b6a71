/*
 * Binds the rate dialog layout to typed view fields. The static bind looks up each required child
 * of an inflated view by id in a fixed order and stops at the first one missing, throwing
 * NullPointerException with that id's resource name. When every lookup succeeds, the given view
 * itself, cast to ConstraintLayout, becomes both the root returned by getRoot and the dialogLayout
 * field, and the found children fill the other public fields.
 */
package app.rateus.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import views.ViewIds;

public final class RateDialogBinding implements ViewBinding {

    /**
     * Root handed out by getRoot; bind passes this same object to dialogLayout as well.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * The public view fields are set once in the constructor and are all non-null after a
     * successful bind.
     */
    @NonNull
    public final TextView submitButton;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final TextView laterButton;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final ConstraintLayout dialogLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final TextView ratingLabel;

    /**
     * Parameter order differs from field declaration order, and several parameters share a type,
     * so a swapped argument in bind would still compile; callers must keep this exact sequence.
     */
    private RateDialogBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull TextView titleText,
            @NonNull ImageView iconImage,
            @NonNull TextView subtitleText,
            @NonNull TextView ratingLabel,
            @NonNull TextView submitButton,
            @NonNull TextView laterButton,
            @NonNull ImageView closeIcon,
            @NonNull ConstraintLayout dialogLayout,
            @NonNull TextView messageText,
            @NonNull FrameLayout contentFrame
    ) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
        this.ratingLabel = ratingLabel;
        this.submitButton = submitButton;
        this.laterButton = laterButton;
        this.closeIcon = closeIcon;
        this.dialogLayout = dialogLayout;
        this.messageText = messageText;
        this.contentFrame = contentFrame;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static RateDialogBinding bind(@NonNull View view) {
        // id is set before each lookup so that when a lookup returns null it still holds the
        // failing id; for example, a missing subtitleText leaves id at ViewIds.subtitleText for
        // the message below.
        int id = ViewIds.titleText;
        TextView titleTextView = ViewBindings.findChildViewById(view, id);
        if (titleTextView != null) {
            id = ViewIds.iconImage;
            ImageView iconImageView = ViewBindings.findChildViewById(view, id);
            if (iconImageView != null) {
                id = ViewIds.subtitleText;
                TextView subtitleTextView = ViewBindings.findChildViewById(view, id);
                if (subtitleTextView != null) {
                    id = ViewIds.ratingLabel;
                    TextView ratingLabelView = ViewBindings.findChildViewById(view, id);
                    if (ratingLabelView != null) {
                        id = ViewIds.submitButton;
                        TextView submitButtonView = ViewBindings.findChildViewById(view, id);
                        if (submitButtonView != null) {
                            id = ViewIds.laterButton;
                            TextView laterButtonView = ViewBindings.findChildViewById(view, id);
                            if (laterButtonView != null) {
                                id = ViewIds.closeIcon;
                                ImageView closeIconView = ViewBindings.findChildViewById(view, id);
                                if (closeIconView != null) {
                                    // The dialog layout is the root itself, not a child, so it is
                                    // cast rather than looked up; a root of any other type throws
                                    // ClassCastException here.
                                    ConstraintLayout dialogLayout = (ConstraintLayout) view;

                                    id = ViewIds.messageText;
                                    TextView messageTextView = ViewBindings.findChildViewById(view, id);
                                    if (messageTextView != null) {
                                        id = ViewIds.contentFrame;
                                        FrameLayout contentFrameView = ViewBindings.findChildViewById(view, id);
                                        if (contentFrameView != null) {
                                            return new RateDialogBinding(
                                                    dialogLayout,
                                                    titleTextView,
                                                    iconImageView,
                                                    subtitleTextView,
                                                    ratingLabelView,
                                                    submitButtonView,
                                                    laterButtonView,
                                                    closeIconView,
                                                    dialogLayout,
                                                    messageTextView,
                                                    contentFrameView
                                            );
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when some lookup returned null; getResourceName turns the failing id into
        // its resource name, and throws if the id is not a known resource.
        throw new NullPointerException(
                "Missing required view with ID: " + view.getResources().getResourceName(id)
        );
    }
}
