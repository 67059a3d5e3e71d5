/*
 * Binds each goods entry to one row of the given layout, which must hold img, goods_title,
 * goods_price and returnfb views. Text fields are set as given; only the price gets a prefix, so
 * "12.5" shows as "¥12.5". The activity scopes Glide's image loads to its lifecycle.
 */
package com.talvonex.bc.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvonex.bc.R;
import com.talvonex.bc.enty.SearchList;
import com.talvonex.bc.utils.ImageUtils;

import java.util.List;

/**
 * Goods rows: image, title, price and returnfb.
 */
public class SearchGoodsListAdapter extends BaseQuickAdapter<SearchList, BaseViewHolder> {
    private Activity activity;

    public SearchGoodsListAdapter(Activity activity, int layoutResId, List<SearchList> data) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchList item) {
        ImageUtils.setImage(activity, item.getGoods_img(), (ImageView) helper.getView(R.id.img));
        helper.setText(R.id.goods_title, item.getGoods_title());
        helper.setText(R.id.goods_price, "¥" + item.getGoods_price());
        helper.setText(R.id.returnfb, item.getReturnfb());
    }
}
