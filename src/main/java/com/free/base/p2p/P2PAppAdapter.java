/*
 * Binds each AppInfo.AppItem in the list to its row by putting the item's name and icon into the
 * itemName and itemIcon views.
 */
package com.free.base.p2p;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.base3.ViewIds;
import common.AppInfo;

public class P2PAppAdapter extends BaseQuickAdapter<AppInfo.AppItem, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, AppInfo.AppItem item) {

        helper.setText(ViewIds.itemName, item.getName());
        helper.setImageDrawable(ViewIds.itemIcon, item.getIcon());

    }

    protected P2PAppAdapter() {
        super(0);
    }
}
