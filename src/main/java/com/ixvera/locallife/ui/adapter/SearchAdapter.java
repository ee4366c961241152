/*
 * Binds HomeVideoBean rows whose content comes from the layout alone: convert reads nothing from
 * the item and only hides the discount price view on each bound row.
 */
package com.ixvera.locallife.ui.adapter;

import android.view.View;

import com.ixvera.locallife.R;
import com.ixvera.locallife.ui.Bean.HomeVideoBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;


public class SearchAdapter extends BaseQuickAdapter<HomeVideoBean, BaseViewHolder> {

    public SearchAdapter(int layoutResId, List<HomeVideoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final HomeVideoBean item) {

        //隐藏原价
        helper.getView(R.id.tv_home_adapter_discount_price).setVisibility(View.GONE);


    }

}
