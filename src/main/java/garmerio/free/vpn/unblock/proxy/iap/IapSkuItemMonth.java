/*
 * Shows a monthly subscription option as a list item. It inflates its own layout into itself at
 * construction, lets a caller toggle a selected look through the IapSkuItem methods, and fills its
 * price and billing line from store SKU details afterwards.
 */
package garmerio.free.vpn.unblock.proxy.iap;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.anjlab.android.iab.v3.SkuDetails;

import garmerio.free.vpn.unblock.proxy.R;

public class IapSkuItemMonth extends LinearLayout implements IapSkuItem {

    private TextView titleView;
    private TextView subtitleView;
    private TextView priceView;
    private TextView descriptionView;
    private boolean active;

    public IapSkuItemMonth(Context context) {
        super(context);
        setupViews(context);
    }

    public IapSkuItemMonth(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews(context);
    }

    public IapSkuItemMonth(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews(context);
    }

    /**
     * Each constructor calls this, so the four text views are looked up before setItemActive or
     * setSkuDetail can touch them. The ids must exist in item_iap_sku_month.
     */
    private void setupViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.item_iap_sku_month, this);
        titleView = (TextView) findViewById(R.id.title);
        subtitleView = (TextView) findViewById(R.id.subtitle);
        priceView = (TextView) findViewById(R.id.price);
        descriptionView = (TextView) findViewById(R.id.description);
    }

    @Override
    public boolean getActive() {
        return active;
    }

    @Override
    public void setItemActive(boolean active) {
        // The flag is kept for getActive, and setSelected on each text view lets any state-based
        // styling in the layout reflect the choice.
        this.active = active;
        titleView.setSelected(active);
        subtitleView.setSelected(active);
        priceView.setSelected(active);
        descriptionView.setSelected(active);
    }

    public void setSkuDetail(SkuDetails details, double price) {
        // Only the store's formatted price text is used here. The same text is inserted into the
        // billed_monthly string for the description line.
        priceView.setText(details.priceText);
        descriptionView.setText(getContext().getString(R.string.billed_monthly, details.priceText));
    }
}
