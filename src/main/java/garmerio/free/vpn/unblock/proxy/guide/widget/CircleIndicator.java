package garmerio.free.vpn.unblock.proxy.guide.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The guide's page indicator, as activity_guide names it: the dot indicator of com.free.base.guide.
 */
public class CircleIndicator extends com.free.base.guide.CircleIndicator {

    public CircleIndicator(Context context) {
        super(context);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
