/*
 * Shows a dialog with a rating bar, a close button and a message line, and runs a repeating hint
 * animation that moves a guide view toward a star of the bar. onCreateDialog inflates the layout,
 * wires the listeners, subscribes to the RateUsViewModel's LiveData and posts the first hint step
 * on a static Handler. User ratings go to the view model, whose events set the message text, show
 * a toast, send a navigation event through the activity's EventBus or dismiss the dialog. The hint
 * loop runs on static state, so every instance shares it; it ends once rated or destroyed is true.
 */
package app.rateus.dialog;

import app.events2.DispatchBuildersKt;
import app.events2.EventBus;
import app.noop.NoOpHandler;
import app.ads7.RateUsViewModel;
import app.resources.AnimationResources;
import app.util2.ActivityNavigation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.quarato.feature.rateus.presentation.utils.RateGuideAnimations;
import com.quarato.feature.rateus.presentation.utils.RateGuideToast;

import ratedialog.RateDialogDrawables;
import ratedialog.RateDialogIds;
import ratedialog.RateDialogLayouts;
import ratedialog.RateDialogStrings;

import kotlin.Lazy;
import kotlin.Unit;

import java.lang.ref.WeakReference;

import org.koin.android.compat.ViewModelCompat;

import timber.log.Timber;

/**
 * Lets the user rate the app with a rating bar while an animated hint points at the bar.
 */
public class RateDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Bundle key written by newInstance and read in onCreate.
     */
    private static final String KEY_CANCELABLE = "key_cancelable";
    /**
     * Created with the no-argument constructor, so it uses the looper of the thread that loads
     * this class; all instances share it and its queue.
     */
    private static final Handler handler = new Handler();
    /**
     * Static flags read by the hint loop: rated stops it at the next animation end, destroyed
     * stops it after onDestroy, and leftAligned makes it aim at the first star instead of the
     * last.
     */
    private static boolean rated;
    private static boolean destroyed;
    private static boolean leftAligned;
    /**
     * The runnable the loop re-posts; each onCreateDialog replaces it, so the most recent dialog's
     * views are the ones animated.
     */
    private static Runnable hideTask;
    /**
     * Resolved through Koin on the first getValue; because the Lazy is raw, every use casts to
     * RateUsViewModel.
     */
    private final Lazy viewModel = ViewModelCompat.viewModel(this, RateUsViewModel.class);
    private TextView messageView;
    /**
     * False until onCreate reads the arguments; onCreate runs before onCreateDialog, which passes
     * the value to setCancelable.
     */
    private boolean cancelable;

    /**
     * Stores whether the dialog is cancelable in the arguments of the given fragment.
     *
     * @param activeFragment the fragment that receives the arguments
     * @param cancelable     whether the dialog can be cancelled
     */
    public static void newInstance(@NonNull Fragment activeFragment, boolean cancelable) {
        // Creates no fragment: it replaces the arguments of the fragment passed in, which onCreate
        // reads when that fragment is a RateDialogFragment.
        var args = new Bundle();
        args.putBoolean(KEY_CANCELABLE, cancelable);
        activeFragment.setArguments(args);
    }

    private void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // Changes made by code reach this listener with fromUser false and are ignored.
        if (fromUser) {
            rated = true;
            Timber.d("rating = %s", rating);
            var vm = (RateUsViewModel) viewModel.getValue();
            // The float rating is truncated, so 3.5 stars is sent as 3.
            vm.rate((int) rating);
        }
    }

    private void observeViewModel() {
        // Every observer uses this fragment as its lifecycle owner, so callbacks stop once the
        // fragment is destroyed.
        var rateUsVM = (RateUsViewModel) viewModel.getValue();
        ((RateUsViewModel) viewModel.getValue())
                .getMessage()
                .observe(this, s -> showMessage((String) s));

        rateUsVM.getToastMessage()
                .observe(this, this::showToast);

        rateUsVM.getOpenStoreEvent()
                .observe(this, this::navigateToStore);

        rateUsVM.getDismissEvent()
                .observe(this, $ -> onDismissRequested((Unit) $));
    }

    @Override
    public AlertDialog onCreateDialog(Bundle savedInstanceState) {
        // The flag is static, so a previous dialog's onDestroy may have left it true, which would
        // end this dialog's hint loop at its first animation end.
        destroyed = false;

        var view = LayoutInflater
                .from(getActivity())
                .inflate(RateDialogLayouts.dialog, null);

        // Guide view that the hint animation moves toward the rating bar.
        var ratingAnchor = view.findViewById(RateDialogIds.ratingAnchor);

        var rateBar = (RatingBar) view.findViewById(RateDialogIds.ratingBar);

        rateBar.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
            onRatingChanged(ratingBar, rating, fromUser);
        });

        var closeButton = view
                .findViewById(RateDialogIds.closeButton);
        closeButton.setOnClickListener(this);
        messageView = view.findViewById(RateDialogIds.messageText);
        // Clicks on the dialog body also reach onClick, where they count as rated and stop the
        // hint.
        view.setOnClickListener(this);

        hideTask = new RatingAnchorRunnable(ratingAnchor, rateBar);
        // Drops any pending step from an earlier dialog before this dialog's first step is posted
        // 400 ms later.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(hideTask, 400);

        var builder = new AlertDialog.Builder(getActivity());
        builder.setView(view);
        AlertDialog dialog = builder.create();
        setCancelable(cancelable);

        // If getWindow returns null or the resource lookup throws, the error is printed and the
        // dialog keeps its default background.
        try {
            dialog.getWindow().setBackgroundDrawableResource(RateDialogDrawables.background);
        } catch (Exception e) {
            e.printStackTrace();
        }

        observeViewModel();
        return dialog;
    }

    @Override
    public void onClick(View v) {
        // Only the close button dismisses; the other registered view, the dialog root, just sets
        // rated.
        if (v.getId() == RateDialogIds.closeButton) {
            dismiss();
        } else {
            rated = true;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        var args = getArguments();
        if (args != null) {
            // A missing key defaults to true; with no arguments at all the field stays false.
            cancelable = args.getBoolean(KEY_CANCELABLE, true);
        }
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        // Removes every pending hint step, including ones posted by other instances, because the
        // handler is shared.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((RateUsViewModel) viewModel.getValue()).onScreenResumed();
    }

    @Override
    public void onStart() {
        super.onStart();
        var dialog = getDialog();
        if (dialog != null) {
            var window = dialog.getWindow();
            // Set in onStart because the dialog and its window exist only after onCreateDialog.
            window.setWindowAnimations(AnimationResources.dialogAnimations);
        }
    }

    private void showMessage(String message) {
        // messageView is assigned in onCreateDialog; the message is formatted into the
        // ratingMessage string resource.
        messageView.setText(getString(RateDialogStrings.ratingMessage, message));
    }

    private void showToast(String message) {
        Activity activity = getActivity();
        RateGuideToast.show(activity, message);
    }

    private void navigateToStore(Unit unused) {
        // Sends an event built by createThird with a no-op handler to the activity's navigation
        // bus; requireActivity throws if the fragment is detached.
        navigator().subscribe(DispatchBuildersKt.createThird(NoOpHandler.INSTANCE));
    }

    private void onDismissRequested(Unit ignore) {
        dismiss();
    }

    private EventBus navigator() {
        return ActivityNavigation.findNavController(requireActivity());
    }

    /**
     * Moves the hint view towards a star of the rating bar and repeats until the user
     * rates or the dialog is destroyed.
     */
    private static class RatingAnchorRunnable implements Runnable {
        /**
         * Weak references let the views be collected once the dialog is gone; run then returns
         * early without animating.
         */
        private final WeakReference viewRef;
        private final WeakReference barRef;

        public RatingAnchorRunnable(View view, RatingBar bar) {
            viewRef = new WeakReference<>(view);
            barRef = new WeakReference<>(bar);
        }

        @Override
        public void run() {
            View view = (View) viewRef.get();
            if (view == null) {
                return;
            }
            Rect viewRect = new Rect();
            view.getGlobalVisibleRect(viewRect);
            RatingBar ratingBar = (RatingBar) barRef.get();
            if (ratingBar != null) {
                Rect r = new Rect();
                ratingBar.getGlobalVisibleRect(r);
                int rightEndX = r.right;
                // For a bar spanning x 100 to 600, offset is 50, so the target x is 550 near the
                // last star, or 150 near the first when left aligned; y targets the bar's vertical
                // centre.
                int offset = (int) ((rightEndX - r.left) / 10.0d);
                int tranX = !RateDialogFragment.isLeftAligned()
                        ? rightEndX - offset
                        : r.left + offset;
                int ratingBarCenterY = r.centerY();
                // Signed distances from the target to the guide's centre, handed to
                // anchorAnimation.
                int xOffset = viewRect.centerX() - tranX;
                int yOffset = viewRect.centerY() - ratingBarCenterY;

                // If the guide is farther from the target horizontally than the bar is wide, the
                // loop switches to the first star; leftAligned is static and nothing here clears
                // it, so later runs and later dialogs keep that side.
                boolean pxAlignment = Math.abs(xOffset) > rightEndX - r.left;

                if (pxAlignment) {
                    RateDialogFragment.setLeftAligned(true);

                    int x = r.left + offset; // align with 1st star
                    xOffset = viewRect.centerX() - x;
                }

                view.setVisibility(View.VISIBLE);

                // anchorAnimation may return null, in which case no listener is added and the loop
                // stops after this step.
                AnimatorSet s = RateGuideAnimations.anchorAnimation(
                        view,
                        xOffset,
                        yOffset
                );
                if (s != null) {
                    // Cancelling first stops the set if it is still running, so start begins it
                    // from the beginning.
                    s.cancel();
                    s.start();
                    s.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // Ending the loop: clearing the shared handler also drops any step
                            // still queued.
                            if (RateDialogFragment.isRated() || RateDialogFragment.isDestroyed()) {
                                RateDialogFragment.getHandler().removeCallbacksAndMessages(null);
                                return;
                            }
                            View view = (View) viewRef.get();
                            if (view == null) {
                                return;
                            }
                            // Hides the guide and schedules the next step after 300 ms;
                            // getHideTask returns the current static task, which may belong to a
                            // newer dialog.
                            view.setVisibility(View.INVISIBLE);
                            RateDialogFragment.getHandler().postDelayed(RateDialogFragment.getHideTask(), 300);
                        }
                    });
                }
            }
        }
    }

    /**
     * Package-level accessors through which the nested runnable reads and sets the fragment's
     * static state.
     */
    static boolean isRated() {
        return rated;
    }

    static Runnable getHideTask() {
        return hideTask;
    }

    static Handler getHandler() {
        return handler;
    }

    static boolean isDestroyed() {
        return destroyed;
    }

    static boolean isLeftAligned() {
        return leftAligned;
    }

    static void setLeftAligned(boolean lefted) {
        leftAligned = lefted;
    }
}
