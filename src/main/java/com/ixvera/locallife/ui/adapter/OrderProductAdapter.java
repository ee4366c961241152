/*
 * Shows the products of an order (ProductBean) with image, name, price, spec and quantity. Each
 * row has a right-hand button that opens ApplyAfterActivity for that product's order. The adapter
 * has no listener; it starts the activity itself from mContext.
 */
package com.ixvera.locallife.ui.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.locallife.R;
import com.ixvera.locallife.bean.ProductBean;
import com.ixvera.locallife.ui.order.ApplyAfterActivity;
import com.ixvera.locallife.util.CommonUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class OrderProductAdapter extends BaseQuickAdapter<ProductBean, BaseViewHolder> {

    private List<ProductBean> list = new ArrayList<>();

    public OrderProductAdapter(int layoutResId, List<ProductBean> data) {
        super(layoutResId, data);
        this.list = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductBean item) {
        ImageView ivMineGoodsImage = helper.getView(R.id.iv_mine_goods_image);
        TextView tvMineGoodsName = helper.getView(R.id.tv_mine_goods_name);
        TextView tvProductPrice = helper.getView(R.id.tv_product_price);
        TextView tvProductSpecification = helper.getView(R.id.tv_product_specification);
        TextView tvProductNum = helper.getView(R.id.tv_product_num);
        LinearLayout llytBottom = helper.getView(R.id.llyt_bottom);
        Button btnOrderRight = helper.getView(R.id.btn_order_right);

        ImageUtils.getPic(CommonUtil.getUrl(item.getGoods_thumb()), ivMineGoodsImage, mContext);
        tvMineGoodsName.setText(item.getGoods_name());
        tvProductPrice.setText(item.getShop_price());
        tvProductSpecification.setText(item.getSku_name());
        // The quantity label is the prefix plus num; for example, a num of 3 shows 数量x3.
        tvProductNum.setText("数量x" + item.getNum());

        // Each bind sets a new click handler, replacing the recycled view's old one. The button
        // therefore always opens the order of the item currently bound.
        btnOrderRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The intent carries the row's order number as "id".
                // mContext must be able to start an activity without FLAG_ACTIVITY_NEW_TASK.
                Intent intent = new Intent(mContext, ApplyAfterActivity.class);
                intent.putExtra("id", item.getOrder_sn());
                mContext.startActivity(intent);
            }
        });

    }
}
