/*
 * Renders the server list as two row kinds from one flat list: country rows that expand and
 * collapse, and server rows beneath them. Each bind reads the current server from ConfigManager to
 * tick the matching radio button and colours ping and load figures by fixed thresholds. It also
 * attaches click listeners that report a picked country or server through ServerCallback. A redraw
 * after the current server changes is what moves the tick.
 */
package com.free.config.adapter;

import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.free.config.ConfigManager;
import com.free.config.R;
import com.free.config.bean.CountryBean;
import com.free.config.bean.ServerBean;

import java.util.List;

public class ServerListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * View type ids; the constructor maps TYPE_COUNTRY to the country row layout and TYPE_CITY to
     * the server sub-item layout.
     */
    public static final int TYPE_COUNTRY = 0;
    public static final int TYPE_CITY = 1;

    private ServerCallback serverCallback;

    public ServerListAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_COUNTRY, R.layout.server_item);
        addItemType(TYPE_CITY, R.layout.server_sub_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity item) {
        // Read once per bind; null means no radio button is ticked.
        ServerBean current = ConfigManager.getInstance().getCurrentServer();
        switch (holder.getItemViewType()) {
            case TYPE_COUNTRY:
                final CountryBean countryBean = (CountryBean) item;
                // The title combines the country name with its number of servers.
                holder.setText(R.id.item_country_name, Utils.getApp().getString(R.string.country_item_title,
                        countryBean.getCountryName(), countryBean.getSubItems().size()));
                holder.setText(R.id.item_server_load, countryBean.getLoad() + "%");
                holder.setTextColor(R.id.item_server_load, calcUsageTextColor(countryBean.getLoad()));
                long time = countryBean.getDelayTime();
                holder.setText(R.id.item_ping_time, time + "ms");
                holder.setTextColor(R.id.item_ping_time, calcPingTimeTextColor(time));
                holder.setImageBitmap(R.id.item_regionFlag, countryBean.getCountryFlag());
                final TextView textView = holder.getView(R.id.item_country_name);
                // The arrow points up when expanded and down when collapsed. Bounds must be set
                // because setCompoundDrawables does not size the drawable itself.
                if (countryBean.isExpanded()) {
                    Drawable drawable = ContextCompat.getDrawable(Utils.getApp(), R.drawable.arrow_up);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    textView.setCompoundDrawables(null, null, drawable, null);
                } else {
                    Drawable drawable = ContextCompat.getDrawable(Utils.getApp(), R.drawable.arrow_down);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    textView.setCompoundDrawables(null, null, drawable, null);
                }
                // A country row is ticked when the current server's country name matches it.
                if (current != null && TextUtils.equals(current.getCountryName(), countryBean.getCountryName())) {
                    holder.setChecked(R.id.item_radio_button, true);
                } else {
                    holder.setChecked(R.id.item_radio_button, false);
                }
                // Listeners are reattached on every bind because rows are recycled. The click
                // reads the position at click time, which is negative when the holder is no longer
                // bound, and such clicks are ignored.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            int pos = holder.getAdapterPosition();
                            if (pos >= 0 && countryBean.isExpanded()) {
                                collapse(pos);
                            } else if (pos >= 0) {
                                expand(pos);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                holder.getView(R.id.item_radio_button).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (serverCallback != null) {
                            serverCallback.onSelectCountry(countryBean);
                        }
                    }
                });
                break;
            case TYPE_CITY:
                final ServerBean serverBean = (ServerBean) item;
                holder.setText(R.id.item_country_name, serverBean.getAliaName());

                holder.setText(R.id.item_server_load, serverBean.getLoad() + "%");
                holder.setTextColor(R.id.item_server_load, calcUsageTextColor(serverBean.getLoad()));
                holder.setText(R.id.item_ping_time, serverBean.getDelayTime() + "ms");
                holder.setTextColor(R.id.item_ping_time, calcPingTimeTextColor(serverBean.getDelayTime()));
                holder.setImageBitmap(R.id.item_regionFlag, serverBean.getCountryFlag());
                // A server row is ticked only when both host and alias match the current server,
                // so entries sharing a host are told apart.
                if (current != null && TextUtils.equals(current.getHost(), serverBean.getHost())
                        && TextUtils.equals(current.getAliaName(), serverBean.getAliaName())) {
                    holder.setChecked(R.id.item_radio_button, true);
                } else {
                    holder.setChecked(R.id.item_radio_button, false);
                }
                holder.getView(R.id.item_radio_button).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (serverCallback != null) {
                            serverCallback.onSelectServer(serverBean);
                        }
                    }
                });
                break;
        }
    }

    /**
     * Ping colour bands: up to 200 ms best, up to 400 ms good, above that bad; for example, 250 ms
     * gives color_good.
     */
    private int calcPingTimeTextColor(long pingTime) {
        if (pingTime <= 200) {
            return Utils.getApp().getResources().getColor(R.color.color_best);
        } else if (pingTime <= 400) {
            return Utils.getApp().getResources().getColor(R.color.color_good);
        } else {
            return Utils.getApp().getResources().getColor(R.color.color_bad);
        }
    }

    /**
     * Load colour bands in percent: up to 30 best, up to 60 good, above that bad; for example, 75
     * gives color_bad.
     */
    private int calcUsageTextColor(int usage) {
        if (usage <= 30) {
            return Utils.getApp().getResources().getColor(R.color.color_best);
        } else if (usage <= 60) {
            return Utils.getApp().getResources().getColor(R.color.color_good);
        } else {
            return Utils.getApp().getResources().getColor(R.color.color_bad);
        }
    }

    public void setServerCallback(ServerCallback serverCallback) {
        this.serverCallback = serverCallback;
    }

    /**
     * Receives the user's pick. The adapter only forwards it and never changes the current server
     * itself.
     */
    public interface ServerCallback {
        void onSelectCountry(CountryBean bean);

        void onSelectServer(ServerBean serverBean);
    }
}
