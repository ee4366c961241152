/*
 * Fills order rows from ThirdOrderBean: shop name, creation time, a summary of item count and
 * amount paid, product name, image, price, quantity and expected points. The order status string
 * is mapped to a text label. Everything is read from the item passed to convert.
 */
package com.ixvera.locallife.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.locallife.R;
import com.ixvera.locallife.bean.ThirdOrderBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ShopOrderAdapter extends BaseQuickAdapter<ThirdOrderBean, BaseViewHolder> {
    private  List<ThirdOrderBean> list;
    public ShopOrderAdapter(int layoutResId, List<ThirdOrderBean> data) {
        super(layoutResId, data);
        this.list = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, ThirdOrderBean item) {
        TextView tv_shop_name = (TextView) helper.getView(R.id.tv_shop_name);
        TextView tv_order_status = (TextView) helper.getView(R.id.tv_shoporder_status);
        TextView tv_order_time = (TextView) helper.getView(R.id.tv_shop_order_time);
        TextView tv_order_pay = (TextView) helper.getView(R.id.tv_shop_order_detail);
        ImageView iv_productImage = (ImageView)helper.getView(R.id.iv_mine_goods_image);
        TextView tv_productName = (TextView)helper.getView(R.id.tv_mine_goods_name);
        TextView tv_make_money = (TextView)helper.getView(R.id.tv_shouyi);
        TextView tv_product_price = (TextView)helper.getView(R.id.tv_money);
        TextView tv_product_num = (TextView)helper.getView(R.id.tv_product_num);
        tv_shop_name.setText(item.getShop_name());
        tv_order_time.setText(item.getCreate_time());
        // With goods_num 2 and pay_money 30, the summary reads "共2件商品，实付款：30".
        tv_order_pay.setText("共" +item.getGoods_num()+"件商品，实付款："+item.getPay_money());
        tv_productName.setText(item.getGoods_name());
        // The commission value is shown after the expected-points label.
        tv_make_money.setText("预计积分"+item.getCommission());
        tv_product_price.setText(item.getGoods_price());
        tv_product_num.setText("数量x"+item.getGoods_num() );
        //订单状态(0，待付款，1：已付款，2：已结算，3：已失效)
        if("0".equals(item.getOrder_status())){
            tv_order_status.setText("待付款");
        }else if("1".equals(item.getOrder_status())){
            tv_order_status.setText("已付款");
        }else if("2".equals(item.getOrder_status())){
            tv_order_status.setText("已结算");
        }else if("3".equals(item.getOrder_status())){
            tv_order_status.setText("已失效");
        }
        // The goods image is loaded through the overload that takes no placeholder argument.
        ImageUtils.getPic(item.getGoods_img(),iv_productImage,mContext);



    }




}
