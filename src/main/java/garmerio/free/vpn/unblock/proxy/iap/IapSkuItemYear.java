/*
 * Shows a yearly subscription option and compares it with a monthly price given by the caller.
 * Views are inflated and looked up once at construction, and setItemActive mirrors the chosen
 * state onto every child view, the divider included. setSkuDetail computes and shows a percent-off
 * badge, the yearly price and an equivalent per-month amount.
 */
package garmerio.free.vpn.unblock.proxy.iap;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.anjlab.android.iab.v3.SkuDetails;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Currency;

import base.common.logging.Logger;
import garmerio.free.vpn.unblock.proxy.R;

public class IapSkuItemYear extends LinearLayout implements IapSkuItem {

    private TextView titleView;
    private TextView subtitleView;
    private TextView priceView;
    private TextView discountView;
    private TextView monthlyPriceView;
    private View dividerView;
    private boolean active;

    public IapSkuItemYear(Context context) {
        super(context);
        setupViews(context);
    }

    public IapSkuItemYear(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews(context);
    }

    public IapSkuItemYear(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews(context);
    }

    private void setupViews(Context context) {
        Logger.log("IapSkuYearItem setupViews");
        LayoutInflater.from(context).inflate(R.layout.item_iap_sku_year, this);
        titleView = (TextView) findViewById(R.id.title);
        subtitleView = (TextView) findViewById(R.id.subtitle);
        priceView = (TextView) findViewById(R.id.price);
        discountView = (TextView) findViewById(R.id.discount);
        monthlyPriceView = (TextView) findViewById(R.id.description);
        dividerView = findViewById(R.id.divider);
    }

    @Override
    public boolean getActive() {
        return active;
    }

    @Override
    public void setItemActive(boolean active) {
        this.active = active;
        titleView.setSelected(active);
        subtitleView.setSelected(active);
        priceView.setSelected(active);
        discountView.setSelected(active);
        monthlyPriceView.setSelected(active);
        dividerView.setSelected(active);
    }

    /**
     * monthPrice is the price of one month's plan, in the same units as details.priceValue. For
     * example, a monthly price of 4.99 and a yearly priceValue of 29.99 give a total of 59.88, a
     * saving of 29.89 and a ratio of about 0.499, which is shown as 50 percent off.
     */
    public void setSkuDetail(SkuDetails details, double monthPrice) {
        // Discount of the yearly price against twelve monthly payments
        float monthYearTotalPrice = (float) (12 * monthPrice);
        float discountPrice = (float) (monthYearTotalPrice - details.priceValue * 1.0);
        float discount = discountPrice / monthYearTotalPrice;
        Logger.log("monthYearTotalPrice = " + monthYearTotalPrice + " discountPrice = " + discountPrice + " discount = " + discount + " currency = " + details.currency + " priceText = " + details.priceText);
        int percent = Math.round(discount * 100f);
        discountView.setText(getContext().getString(R.string.percent_off, percent));
        priceView.setText(details.priceText);
        // The yearly price is spread over twelve months and cut to two decimals, rounding down, so
        // 29.99 becomes 2.4991 and then 2.49. doubleValue then drops trailing zeros, so 2.50 would
        // print as 2.5.
        double monthItemPriceDouble = details.priceValue / 12.0;
        BigDecimal monthlyPriceDecimal = new BigDecimal(monthItemPriceDouble).setScale(2, RoundingMode.DOWN);

        try {
            // Currency.getInstance throws for a currency code it does not know. In that case the
            // catch shows the same amount without any symbol.
            Currency currency = Currency.getInstance(details.currency);
            String monthlyText = TextUtils.concat(currency.getSymbol(), String.valueOf(monthlyPriceDecimal.doubleValue())).toString();
            monthlyPriceView.setText(getContext().getString(R.string.billed_monthly, monthlyText));
        } catch (Exception e) {
            e.printStackTrace();
            String monthlyText = String.valueOf(monthlyPriceDecimal.doubleValue());
            monthlyPriceView.setText(getContext().getString(R.string.billed_monthly, monthlyText));
        }
    }
}
