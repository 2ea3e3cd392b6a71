/*
 * Binds a two-level list for a RecyclerView through BaseMultiItemQuickAdapter: country header rows
 * (view type 0, CountryBean) and server rows under them (view type 1, ServerBean). On every bind,
 * convert reads the server in use from VpnManager, fills in the name, load, ping, flag and
 * FREE/VIP labels, and marks the server row whose host matches a connected server. Header taps
 * expand or collapse the header's server rows by adapter position. Server taps go to a
 * ServerSelectListener, which does nothing until setSelectListener is called. The two constructor
 * flags decide which rule marks a row as selected and whether premium servers are gated.
 */
package com.free.vpn.config;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.free.allconnect.bean.CountryBean;
import com.free.allconnect.bean.ServerBean;

import app.util.AppContextHolder;

import garmerio.free.vpn.unblock.proxy.R;

import java.util.List;

import premium.PremiumAccess;

import vpn.VpnManager;

/**
 * Items must report type 0 with a CountryBean or type 1 with a ServerBean, because convert casts
 * on the view type alone.
 */
public class ServerListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * When true, a server row is marked selected only if its premium flag matches the connected
     * server's. This flag is checked before groupedView.
     */
    private boolean premiumSelectable;
    /**
     * When true, headers can show a second VIP label for mixed countries, selection ignores the
     * premium flag, and taps on premium servers are checked against PremiumAccess.
     */
    private boolean groupedView;
    /**
     * Null until setSelectListener is called; while it is null, taps on server rows are ignored.
     */
    private ServerSelectListener selectListener;

    /**
     * Links each view type to its layout: 0 for the country header and 1 for the server sub-row.
     */
    public ServerListAdapter(List<MultiItemEntity> list, boolean showPremium, boolean areServersGrouped) {
        super(list);
        this.premiumSelectable = showPremium;
        this.groupedView = areServersGrouped;
        addItemType(0, R.layout.server_item);
        addItemType(1, R.layout.server_sub_item);
    }

    /**
     * Splits the value into three bands: up to 200, up to 400 and above 400. Each band resolves
     * R.color.servers_ping_color, so the returned color is the same for any ping.
     */
    private int pingColor(long ping) {
        if (ping <= 200) {
            return AppContextHolder.getContext().getResources().getColor(R.color.servers_ping_color);
        } else if (ping <= 400) {
            return AppContextHolder.getContext().getResources().getColor(R.color.servers_ping_color);
        } else {
            return AppContextHolder.getContext().getResources().getColor(R.color.servers_ping_color);
        }
    }

    /**
     * Bands for load are up to 30, up to 60 and above 60. Each band resolves the same color
     * resource as pingColor.
     */
    private int loadColor(int load) {
        if (load <= 30) {
            return AppContextHolder.getContext().getResources().getColor(R.color.servers_ping_color);
        } else if (load <= 60) {
            return AppContextHolder.getContext().getResources().getColor(R.color.servers_ping_color);
        } else {
            return AppContextHolder.getContext().getResources().getColor(R.color.servers_ping_color);
        }
    }

    /**
     * Runs on every bind and recreates the click listeners each time, so the bean captured by a
     * listener is the item bound to that row.
     */
    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // Server currently in use
        ServerBean connectedToNodes = null;
        // Uses the premium server in premium mode and the regular server otherwise. If that server
        // is null, every radio button is cleared.
        if (VpnManager.getInstance().isPremiumMode()) connectedToNodes = VpnManager.getInstance().getPremiumServer();
        else connectedToNodes = VpnManager.getInstance().getServer();
        switch (helper.getItemViewType()) {
            case 1:
                final ServerBean serverBean = (ServerBean) item;
                helper.setText(R.id.item_country_name, serverBean.getCountryName());
                helper.setText(R.id.item_server_load, AppContextHolder.getContext().getString(R.string.server_usage_format, serverBean.getLoad()));
                helper.setTextColor(R.id.item_server_load, loadColor(serverBean.getLoad()));
                helper.setText(R.id.item_ping_time, AppContextHolder.getContext().getString(R.string.server_delay_time, serverBean.getPingTime()));
                helper.setTextColor(R.id.item_ping_time, pingColor(serverBean.getPingTime()));
                serverBean.inflateCountryFlag((ImageView) helper.getView(R.id.item_regionFlag));

                TextView labelView = helper.getView(R.id.freeLabel);

                if (serverBean.isPremium()) {
                    labelView.setText("VIP");
                    labelView.setBackground(AppContextHolder.getContext().getResources().getDrawable(R.drawable.bg_vip_label));
                } else {
                    labelView.setText("FREE");
                    labelView.setBackground(AppContextHolder.getContext().getResources().getDrawable(R.drawable.bg_free_label));
                }

                View radioButton = helper.getView(R.id.item_radio_button);
                // Every rule needs a connected VPN and matching hosts. With premiumSelectable, or
                // with neither flag set, the premium flags must also match. In grouped view only
                // the host counts. Example: connected to a free server on host A, a premium row on
                // host A is selected in grouped view and not in the other two modes.
                if (premiumSelectable) {
                    if (connectedToNodes != null && connectedToNodes.isPremium() == serverBean.isPremium() && premiumSelectable && VpnManager.getInstance().isConnected() && TextUtils.equals(connectedToNodes.getHost(), serverBean.getHost())) {
                        radioButton.setSelected(true);
                    } else {
                        radioButton.setSelected(false);
                    }
                } else if (groupedView) {
                    if (connectedToNodes != null && !premiumSelectable && groupedView && VpnManager.getInstance().isConnected() && TextUtils.equals(connectedToNodes.getHost(), serverBean.getHost())) {
                        radioButton.setSelected(true);
                    } else {
                        radioButton.setSelected(false);
                    }
                } else {
                    if (connectedToNodes != null && connectedToNodes.isPremium() == serverBean.isPremium() && !premiumSelectable && VpnManager.getInstance().isConnected() && TextUtils.equals(connectedToNodes.getHost(), serverBean.getHost())) {
                        radioButton.setSelected(true);
                    } else {
                        radioButton.setSelected(false);
                    }
                }
                // The radio button and the whole row container call separate handlers that apply
                // the same selection rule.
                helper.getView(R.id.item_radio_button).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onServerRadioClick(serverBean, v);
                    }
                });
                helper.getView(R.id.server_sub_item_container).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onServerRowClick(serverBean, v);
                    }
                });
                break;
            case 0:
                final CountryBean countryBean = (CountryBean) item;
                String countryName = "";
                // Turns the two-letter code into an English name for the codes listed. Any other
                // code leaves countryName empty, and the title is formatted with an empty name.
                switch (countryBean.getCountry()) {
                    case "FR":
                        countryName = "France";
                        break;
                    case "DE":
                        countryName = "Germany";
                        break;
                    case "US":
                        countryName = "United States";
                        break;
                    case "CA":
                        countryName = "Canada";
                        break;
                    case "GB":
                        countryName = "United Kingdom";
                        break;
                    case "SG":
                        countryName = "Singapore";
                        break;
                    case "NL":
                        countryName = "Netherlands";
                        break;
                    case "AT":
                        countryName = "Austria";
                        break;
                    case "ES":
                        countryName = "Spain";
                        break;
                    case "IT":
                        countryName = "Italy";
                        break;
                    case "NO":
                        countryName = "Norway";
                        break;
                    case "SE":
                        countryName = "Sweden";
                        break;
                    case "PL":
                        countryName = "Poland";
                        break;
                    case "CH":
                        countryName = "Switzerland";
                        break;
                    case "BR":
                        countryName = "Brazil";
                        break;
                    case "MX":
                        countryName = "Mexico";
                        break;
                }
                // Example: code "US" with three sub-items passes "United States" and 3 to
                // country_item_title.
                helper.setText(R.id.item_country_name, AppContextHolder.getContext().getString(R.string.country_item_title, countryName, countryBean.getSubItems().size()));
                helper.setText(R.id.item_server_load, AppContextHolder.getContext().getString(R.string.server_usage_format, countryBean.getLoad()));
                helper.setTextColor(R.id.item_server_load, loadColor(countryBean.getLoad()));
                long pingTime = countryBean.getPingTime();
                helper.setText(R.id.item_ping_time, AppContextHolder.getContext().getString(R.string.server_delay_time, pingTime));
                helper.setTextColor(R.id.item_ping_time, pingColor(pingTime));
                countryBean.inflateCountryFlag((ImageView) helper.getView(R.id.item_regionFlag));
                TextView view = helper.getView(R.id.freeLabel);
                TextView vipLabelView = helper.getView(R.id.freevipLabel);
                // In grouped view, the sub-items are scanned to find whether the country has both
                // free and premium servers.
                if (groupedView) {
                    boolean free = false;
                    boolean premium = false;
                    // An empty sub-item list leaves both flags false, so the label falls back to
                    // countryBean.isPremium().
                    for (ServerBean serverBean1 : countryBean.getSubItems()) {
                        if (serverBean1.isPremium()) {
                            premium = true;
                        } else {
                            free = true;
                        }
                    }
                    // For a mixed country, the main label reads FREE and the second VIP label is
                    // shown beside it.
                    if (free && premium) {
                        view.setText("FREE");
                        view.setBackground(AppContextHolder.getContext().getResources().getDrawable(R.drawable.bg_free_label));
                        vipLabelView.setVisibility(View.VISIBLE);
                    } else {
                        if (countryBean.isPremium()) {
                            view.setText("VIP");
                            view.setBackground(AppContextHolder.getContext().getResources().getDrawable(R.drawable.bg_vip_label));
                        } else {
                            view.setText("FREE");
                            view.setBackground(AppContextHolder.getContext().getResources().getDrawable(R.drawable.bg_free_label));
                        }
                        // INVISIBLE keeps the label's space in the layout, so header rows stay
                        // aligned.
                        vipLabelView.setVisibility(View.INVISIBLE);
                    }
                } else {
                    // Outside grouped view, the second label's visibility is not set here.
                    if (countryBean.isPremium()) {
                        view.setText("VIP");
                        view.setBackground(AppContextHolder.getContext().getResources().getDrawable(R.drawable.bg_vip_label));
                    } else {
                        view.setText("FREE");
                        view.setBackground(AppContextHolder.getContext().getResources().getDrawable(R.drawable.bg_free_label));
                    }
                }
                // In a header row the radio-button view serves as the expand arrow: up when
                // expanded, down when collapsed.
                if (countryBean.isExpanded()) {
                    Drawable selectDrawable = ContextCompat.getDrawable(AppContextHolder.getContext(), (R.drawable.ic_up_arrow));
                    // Bounds are set to the drawable's minimum size before it is used as the
                    // background.
                    selectDrawable.setBounds(0, 0, selectDrawable.getMinimumWidth(), selectDrawable.getMinimumHeight());
                    helper.getView(R.id.item_radio_button).setBackground(selectDrawable);
                } else {
                    Drawable selectDrawable = ContextCompat.getDrawable(AppContextHolder.getContext(), (R.drawable.ic_down_arrow));
                    selectDrawable.setBounds(0, 0, selectDrawable.getMinimumWidth(), selectDrawable.getMinimumHeight());
                    helper.getView(R.id.item_radio_button).setBackground(selectDrawable);
                }
                // The arrow and the whole header row both toggle the header through the same rule.
                helper.getView(R.id.item_radio_button).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onCountryToggleClick(helper, countryBean, v);
                    }
                });
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onCountryRowClick(helper, countryBean, v);
                    }
                });
                break;
        }
    }

    /**
     * Reads the holder's current position at click time, because expanding or collapsing earlier
     * headers shifts positions. A negative position means the row is no longer bound, and it is
     * ignored. Exceptions from expand or collapse are printed and swallowed.
     */
    private void onCountryToggleClick(BaseViewHolder helper, CountryBean countryBean, View v) {
        try {
            int position = helper.getAdapterPosition();
            if (position >= 0 && countryBean.isExpanded()) {
                collapse(position);
            } else if (position >= 0) {
                expand(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A tap anywhere on the header toggles it, with the same position check and error handling as
     * the arrow.
     */
    private void onCountryRowClick(BaseViewHolder helper, CountryBean countryBean, View v) {
        try {
            int position = helper.getAdapterPosition();
            if (position >= 0 && countryBean.isExpanded()) {
                collapse(position);
            } else if (position >= 0) {
                expand(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * In grouped view, a premium server reaches onServerSelected only for premium users; other
     * users get onPremiumRequired. Free servers, and every server outside grouped view, go
     * straight to onServerSelected.
     */
    private void onServerRadioClick(ServerBean serverBean, View v) {
        if (selectListener != null) {
            if (groupedView) {
                if (serverBean.isPremium()) {
                    if (PremiumAccess.INSTANCE.isPremiumUser()) {
                        selectListener.onServerSelected(serverBean);
                    } else {
                        selectListener.onPremiumRequired();
                    }
                } else {
                    selectListener.onServerSelected(serverBean);
                }
            } else {
                selectListener.onServerSelected(serverBean);
            }
        }
    }

    /**
     * A tap on the row body applies the same gating as the radio button.
     */
    private void onServerRowClick(ServerBean serverBean, View v) {
        if (selectListener != null) {
            if (groupedView) {
                if (serverBean.isPremium()) {
                    if (PremiumAccess.INSTANCE.isPremiumUser()) {
                        selectListener.onServerSelected(serverBean);
                    } else {
                        selectListener.onPremiumRequired();
                    }
                } else {
                    selectListener.onServerSelected(serverBean);
                }
            } else {
                selectListener.onServerSelected(serverBean);
            }
        }
    }

    public void setSelectListener(ServerSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * Receives the tapped server, or onPremiumRequired when a non-premium user taps a premium
     * server in grouped view.
     */
    public interface ServerSelectListener {
        void onServerSelected(ServerBean server);
        void onPremiumRequired();
    }
}
