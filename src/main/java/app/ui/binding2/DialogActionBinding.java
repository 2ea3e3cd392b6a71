/*
 * Holds typed references to the views of a dialog layout whose root is a FrameLayout, built only
 * by bind from a root the caller has already inflated. bind looks up each required child id in
 * order and throws a NullPointerException naming the first one it cannot find. When all are found,
 * the private constructor stores them.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentContainerView;

import com.free.ads.fragment.ExitNativeNoLoadAdView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import garmerio.free.vpn.unblock.proxy.R;

public final class DialogActionBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final Button actionCancelBtn;

    public final Button actionOkBtn;

    public final FragmentContainerView adFragmentContainer;

    /**
     * Custom view class from another package; bind casts to it, so the layout must use that class
     * or a subclass at this id.
     */
    public final ExitNativeNoLoadAdView bigNativeAdView;

    /**
     * Not looked up by id: bind sets it to the root itself, so layout and getRoot() refer to the
     * same FrameLayout.
     */
    public final FrameLayout layout;

    public final TextView tvDialogTitle;

    private DialogActionBinding(FrameLayout rootView, Button actionCancelBtn, Button actionOkBtn,
            FragmentContainerView adFragmentContainer, ExitNativeNoLoadAdView bigNativeAdView,
            FrameLayout layout, TextView tvDialogTitle) {
        this.rootView = rootView;
        this.actionCancelBtn = actionCancelBtn;
        this.actionOkBtn = actionOkBtn;
        this.adFragmentContainer = adFragmentContainer;
        this.bigNativeAdView = bigNativeAdView;
        this.layout = layout;
        this.tvDialogTitle = tvDialogTitle;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * No inflate overload is offered here; the caller inflates the layout and passes its root,
     * which must be a FrameLayout.
     */
    public static DialogActionBinding bind(View rootView) {
        // id tracks the view being looked up, so the first missing one can be reported by name
        int id = R.id.action_cancel_btn;
        Button actionCancelBtn = (Button) ViewBindings.findChildViewById(rootView, R.id.action_cancel_btn);
        if (actionCancelBtn != null) {
            id = R.id.action_ok_btn;
            Button actionOkBtn = (Button) ViewBindings.findChildViewById(rootView, R.id.action_ok_btn);
            if (actionOkBtn != null) {
                id = R.id.adFragmentContainer;
                FragmentContainerView adFragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, R.id.adFragmentContainer);
                if (adFragmentContainer != null) {
                    id = R.id.bigNativeAdView;
                    ExitNativeNoLoadAdView bigNativeAdView = (ExitNativeNoLoadAdView) ViewBindings.findChildViewById(rootView, R.id.bigNativeAdView);
                    if (bigNativeAdView != null) {
                        // The root is cast before the title lookup, so a non-FrameLayout root
                        // throws ClassCastException here even when tv_dialog_title is also
                        // missing.
                        FrameLayout layout = (FrameLayout) rootView;
                        id = R.id.tv_dialog_title;
                        TextView tvDialogTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_dialog_title);
                        if (tvDialogTitle != null) {
                            return new DialogActionBinding((FrameLayout) rootView, actionCancelBtn, actionOkBtn,
                                    adFragmentContainer, bigNativeAdView, layout, tvDialogTitle);
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null. id names the first missing view, for example
        // action_ok_btn when only that button is absent.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
