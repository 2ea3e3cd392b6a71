package callback;

import android.view.View;

/**
 * Click on the close control of a bound native ad.
 */
public interface AdCloseCallback {
    void onClick(View view);
}
