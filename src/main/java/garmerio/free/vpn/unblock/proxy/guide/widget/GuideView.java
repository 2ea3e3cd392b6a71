/*
 * A RelativeLayout with no added behavior. Both constructors pass straight through, and the
 * AttributeSet one is used for XML inflation.
 */
package garmerio.free.vpn.unblock.proxy.guide.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class GuideView extends RelativeLayout {
  public GuideView(Context context) {
    super(context);
  }

  public GuideView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
