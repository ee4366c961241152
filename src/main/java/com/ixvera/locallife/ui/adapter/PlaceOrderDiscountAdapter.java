/*
 * Adapter for the goods in an order's discount list. convert sets no views, so each row shows its
 * layout exactly as it was inflated.
 */
package com.ixvera.locallife.ui.adapter;

import com.ixvera.locallife.bean.SubOrderBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PlaceOrderDiscountAdapter extends BaseQuickAdapter<SubOrderBean.GoodsBean, BaseViewHolder> {

    private List<SubOrderBean.GoodsBean> list = new ArrayList<>();

    public PlaceOrderDiscountAdapter(int layoutResId, List<SubOrderBean.GoodsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubOrderBean.GoodsBean item) {

    }
}
