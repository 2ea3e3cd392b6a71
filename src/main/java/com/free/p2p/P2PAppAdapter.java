/*
 * Binds each installed app's name and icon from an AppUtils.AppInfo entry into one row of the
 * p2p_app_item layout, for the list that P2PUninstallDialog fills with detected P2P apps.
 */
package com.free.p2p;

import com.blankj.utilcode.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class P2PAppAdapter extends BaseQuickAdapter<AppUtils.AppInfo, BaseViewHolder> {
    public P2PAppAdapter(List<AppUtils.AppInfo> data) {
        super(R.layout.p2p_app_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppUtils.AppInfo item) {
        helper.setText(R.id.tv_app_name, item.getName());
        helper.setImageDrawable(R.id.iv_app_icon, item.getIcon());
    }
}
