/*
 * Lists the products of an order (ShopOrderBean) with a check mark, so the user can pick some of
 * them. The selection lives in each bean's check field, where 0 means unchecked and any other
 * value means checked. Because it is stored in the beans, it survives view recycling and the host
 * can read it from the same list. Tapping the left area flips the flag, redraws the list and then
 * calls itemChooseChange.
 */
package com.ixvera.locallife.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.locallife.R;
import com.ixvera.locallife.bean.ShopOrderBean;
import com.ixvera.locallife.util.CommonUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OrderChooseProductAdapter extends BaseQuickAdapter<ShopOrderBean, BaseViewHolder> {
    OrderChooseListener listener;
    /**
     * This holds the same list object given to the constructor, so the beans flipped on tap are
     * the ones the host sees.
     */
    List<ShopOrderBean> list;

    public OrderChooseProductAdapter(int layoutResId, List<ShopOrderBean> data, OrderChooseListener listener) {
        super(layoutResId, data);
        this.listener = listener;
        this.list = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopOrderBean item) {
        ImageView ivMineGoodsImage = helper.getView(R.id.iv_mine_goods_image);
        TextView tvMineGoodsName = helper.getView(R.id.tv_mine_goods_name);
        TextView tvSendStatus = helper.getView(R.id.tv_send_status);
        TextView tvProductPrice = helper.getView(R.id.tv_product_price);
        TextView tvProductSpecification = helper.getView(R.id.tv_product_specification);
        TextView tvProductNum = helper.getView(R.id.tv_product_num);
        RelativeLayout rlytLeft = helper.getView(R.id.rlyt_left);
        ImageView iv_choose = helper.getView(R.id.iv_check);
        ImageUtils.getPic(CommonUtil.getUrl(item.getGoods_thumb()), ivMineGoodsImage, mContext);
        tvMineGoodsName.setText(item.getGoods_name());
        // A send_status of "1" shows 已发货 (shipped). Any other value shows 未发货 (not shipped). A
        // null status also lands there, because the constant comes first in the equals call.
        tvSendStatus.setText("1".equals(item.getSend_status()) ? "已发货" : "未发货");
        tvProductPrice.setText(item.getShop_price());
        tvProductSpecification.setText(item.getSku_name());
        tvProductNum.setText("数量x" + item.getNum());
        if(item.getCheck()==0){
            iv_choose.setImageResource(R.mipmap.icon_choose_wu);
        }else {
            iv_choose.setImageResource(R.mipmap.icon_xuan_ok);
        }
        rlytLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap toggles 0 to 1 and any other value back to 0; for example, a check of 2
                // becomes 0.
                if(item.getCheck()==0){
                    item.setCheck(1);
                }else {
                    item.setCheck(0);
                }
                // The flag is already changed before the whole list is redrawn and the host is
                // called back. The host's recount therefore sees the new state.
                OrderChooseProductAdapter.this.notifyDataSetChanged();
                listener.itemChooseChange();
            }
        });
    }

    /**
     * The callback carries no arguments, so the host has to scan its own list to find which beans
     * have check set.
     */
    public interface OrderChooseListener{
         void itemChooseChange();
    }
}
