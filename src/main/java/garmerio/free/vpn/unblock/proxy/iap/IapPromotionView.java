/*
 * Home-screen promo banner that opens the subscription page. Every constructor ends in setupViews,
 * which inflates the layout, shows one of seven background and image pairs chosen at random, and
 * makes the whole view start IapActivity tagged as a promotion entry. VIP users and configs that
 * hide promotions get a GONE view, decided once at creation.
 */
package garmerio.free.vpn.unblock.proxy.iap;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.free.base.AppConfig;

import garmerio.free.vpn.unblock.proxy.R;

import java.util.Random;

public class IapPromotionView extends FrameLayout {

    private Random random = new Random();
    private View background;
    private ImageView promoImage;
    /**
     * The constructor's context, kept for starting IapActivity on click.
     */
    private Context context;

    public IapPromotionView(Context context) {
        super(context);
        setupViews(context);
    }

    public IapPromotionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews(context);
    }

    public IapPromotionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews(context);
    }

    private void refreshRandomPromo() {
        // nextInt(7) gives 0 to 6 and each value has a case, so one pair is always set; the pairs
        // are not in numeric order, e.g. 0 shows iap_bg_7.
        switch (random.nextInt(7)) {
            case 1:
                background.setBackgroundResource(R.drawable.iap_bg_4);
                promoImage.setImageResource(R.drawable.iap_image_home_4);
                break;
            case 2:
                background.setBackgroundResource(R.drawable.iap_bg_1);
                promoImage.setImageResource(R.drawable.iap_image_home_1);
                break;
            case 3:
                background.setBackgroundResource(R.drawable.iap_bg_3);
                promoImage.setImageResource(R.drawable.iap_image_home_3);
                break;
            case 4:
                background.setBackgroundResource(R.drawable.iap_bg_5);
                promoImage.setImageResource(R.drawable.iap_image_home_5);
                break;
            case 5:
                background.setBackgroundResource(R.drawable.iap_bg_6);
                promoImage.setImageResource(R.drawable.iap_image_home_6);
                break;
            case 6:
                background.setBackgroundResource(R.drawable.iap_bg_2);
                promoImage.setImageResource(R.drawable.iap_image_home_2);
                break;
            case 0:
                background.setBackgroundResource(R.drawable.iap_bg_7);
                promoImage.setImageResource(R.drawable.iap_image_home_7);
                break;
        }
    }

    private void setupViews(final Context context) {
        this.context = context;
        // Inflated with this view as parent, so the layout's views become children of this
        // FrameLayout and findViewById below can reach them.
        LayoutInflater.from(context).inflate(R.layout.iap_promotion_view, this);

        background = findViewById(R.id.home_iap_promotion_bg);
        promoImage = findViewById(R.id.home_iap_promotion_image);

        refreshRandomPromo();

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                IapActivity.start2(IapPromotionView.this.context, IapActivity.BILLING_IAP_PAGE_ENTER_FROM_PROMOTION);
            }
        });

        // Checked only here: a user who becomes VIP later still sees the view until it is created
        // again, and nothing sets it back to VISIBLE.
        boolean shouldHide = AppConfig.isPromotionHidden();

        if (IapUtils.isVip() || shouldHide)  {
            setVisibility(View.GONE);
        }
    }
}
