/*
 * Shows the rate dialog's layout as a fragment and wires its rating bar and close button; the host
 * registers its completion callback through setOnCompleted, which must happen before the user
 * rates.
 */
package rate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import ratedialog.RateDialogIds;
import ratedialog.RateDialogLayouts;

/**
 * Rate prompt inside the connection report: the rating bar of the rate dialog. A rating by the
 * user completes it (the report then moves on); the close button hides it.
 */
public class RateFragment extends Fragment {

    /**
     * Null until the host sets it; a rating made while it is null completes nothing.
     */
    private Runnable onCompleted;

    public static RateFragment newInstance() {
        return new RateFragment();
    }

    public void setOnCompleted(Runnable onCompleted) {
        this.onCompleted = onCompleted;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(RateDialogLayouts.dialog, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RatingBar ratingBar = view.findViewById(RateDialogIds.ratingBar);
        // Each listener is set only when its view is found in the inflated layout.
        if (ratingBar != null) {
            ratingBar.setOnRatingBarChangeListener((bar, rating, fromUser) -> {
                // fromUser skips rating changes made by code, so only a user's rating runs the
                // callback.
                if (fromUser && onCompleted != null) {
                    onCompleted.run();
                }
            });
        }
        View close = view.findViewById(RateDialogIds.closeButton);
        if (close != null) {
            // Closing only hides this fragment's view; the fragment stays attached and onCompleted
            // does not run.
            close.setOnClickListener(v -> view.setVisibility(View.GONE));
        }
    }
}
