/*
 * Reuses the FuliAdapater grid for favourited goods and changes only what follows a tap on the
 * favourite icon: instead of flipping the flag, the item is dropped from the shared list and the
 * grid redrawn.
 */
package com.example.administrator.mybeike.activity.sting.setingadapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.example.administrator.mybeike.adapter.FuliAdapater;
import com.example.administrator.mybeike.entity.FuliUtil;
import com.yolanda.nohttp.rest.RequestQueue;

/**
 * 我收藏的福利商品: 和 FuliAdapater 一样的格子, 点收藏图标取消收藏并从列表里去掉
 */
public class SetingFuliAdapater extends FuliAdapater {

    public SetingFuliAdapater(Context context, FuliUtil fuliUtil, RequestQueue inrequestQueue) {
        super(context, fuliUtil, inrequestQueue);
    }

    /**
     * A separate subclass so NewViewHolder can return it; it adds no views of its own.
     */
    static class ViewHolder extends FuliAdapater.ViewHolder {
        ViewHolder(View view) {
            super(view);
        }
    }

    @Override
    protected FuliAdapater.ViewHolder NewViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void ShouCangDone(FuliUtil.ItemsBean itemsBean, ImageView imgshouchang) {
        // Removes from the same list that getCount reads, so after notifyDataSetChanged the grid
        // shows one cell fewer.
        fuliUtil.getItems().remove(itemsBean);
        notifyDataSetChanged();
    }
}
