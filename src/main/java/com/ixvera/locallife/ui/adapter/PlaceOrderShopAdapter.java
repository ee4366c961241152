/*
 * Binds each goods item of an order on the place-order screen into a row with thumbnail, name,
 * spec, price and quantity.
 */
package com.ixvera.locallife.ui.adapter;

import android.widget.ImageView;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.locallife.R;
import com.ixvera.locallife.bean.SubOrderBean;
import com.ixvera.locallife.util.CommonUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PlaceOrderShopAdapter extends BaseQuickAdapter<SubOrderBean.GoodsBean, BaseViewHolder> {

    private List<SubOrderBean.GoodsBean> list = new ArrayList<>();

    public PlaceOrderShopAdapter(int layoutResId, List<SubOrderBean.GoodsBean> data) {
        super(layoutResId, data);
        this.list = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, SubOrderBean.GoodsBean item) {
        ImageView imgPicture = helper.getView(R.id.image_order_shop_picture);
        ImageUtils.getPic(CommonUtil.getUrl(item.getThumb()), imgPicture, mContext);
        helper.setText(R.id.tv_order_shop_name, item.getName());
        // A null key_name shows an empty spec instead of the text "null".
        helper.setText(R.id.tv_specification, item.getKey_name() == null ? "" : item.getKey_name());
        helper.setText(R.id.tv_order_shop_price, item.getShop_price());
        // The count label is the prefix plus number; for example, a number of 2 shows 数量x2.
        helper.setText(R.id.tv_order_shop_count, "数量x" + item.getNumber());
    }
}
