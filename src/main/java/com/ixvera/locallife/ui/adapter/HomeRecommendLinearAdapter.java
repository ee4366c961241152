/*
 * Binds one HomeRecommendBean into each row of a shared product-row layout: thumbnail, name,
 * price, struck-through market price, sold count, coupon and points. Rows whose type is "5" are
 * then rewritten from the goods_* fields and show the video marker, so that later block wins over
 * the generic values set first. Holders are recycled, so each optional view is set to VISIBLE or
 * GONE on every bind.
 */
package com.ixvera.locallife.ui.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.locallife.R;
import com.ixvera.locallife.bean.HomeRecommendBean;
import com.ixvera.locallife.util.CommonUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class HomeRecommendLinearAdapter extends BaseQuickAdapter<HomeRecommendBean, BaseViewHolder> {
    private List<HomeRecommendBean>list=new ArrayList<>();

    public HomeRecommendLinearAdapter(int layoutResId, List<HomeRecommendBean> data) {
        super(layoutResId, data);
        list = data;
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeRecommendBean item) {
        TextView tvTime = holder.getView(R.id.tv_adapter_home_time);
        // The time label is part of the shared row layout but is always hidden in this list.
        tvTime.setVisibility(View.GONE);
        TextView tv_discount_price = holder.getView(R.id.tv_home_adapter_discount_price);
        // OR-ing the strikethrough bit into the existing flags keeps the other paint flags, and
        // repeating it on a recycled view changes nothing.
        tv_discount_price.getPaint().setFlags(tv_discount_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        TextView tv_name = holder.getView(R.id.tv_search_name);
        TextView tv_price = holder.getView(R.id.tv_home_adapter_price);
        TextView tv_sales = holder.getView(R.id.tv_sales);
        TextView tv_coupon = holder.getView(R.id.tv_coupon);
        TextView tv_integer = holder.getView(R.id.tv_integer);
        ImageView img_pic = holder.getView(R.id.iv_picture);
        ImageView img_video = holder.getView(R.id.img_adapter_home_video);

        ImageUtils.getPic(item.getThumb(), img_pic, mContext, R.mipmap.picture_default);

        tv_name.setText(item.getName());
        tv_price.setText(item.getPrice());

        // The market price is shown with a "¥" prefix only when it is non-empty; otherwise it is
        // hidden so a recycled row does not keep the previous item's text.
        if (!TextUtils.isEmpty(item.getMarket_price())) {
            tv_discount_price.setVisibility(View.VISIBLE);
            tv_discount_price.setText("¥" + item.getMarket_price());
        } else {
            tv_discount_price.setVisibility(View.GONE);
        }

        // Sales are parsed as an int and formatted by CommonUtil.getValueNum; text that is not a
        // plain integer, such as "100+", throws NumberFormatException and is shown as received,
        // and null or empty shows 0.
        if (!TextUtils.isEmpty(item.getSales())) {
            try {
                tv_sales.setText("已售"+CommonUtil.getValueNum(Integer.valueOf(item.getSales()))+"件");
            } catch (NumberFormatException e) {
                e.printStackTrace();
                tv_sales.setText("已售"+item.getSales()+"件");
            }
        }else {
            tv_sales.setText("已售0件");
        }

        if (!TextUtils.isEmpty(item.getCoupon_money())) {
            tv_coupon.setVisibility(View.VISIBLE);
            tv_coupon.setText("券¥" + item.getCoupon_money());
        } else {
            tv_coupon.setVisibility(View.GONE);
        }
        tv_integer.setText("积分"+item.getCommission());

        // For type "5" the name, price, sales and points come from the goods_* fields instead, and
        // an empty goods commission shows as 0 points; market price and coupon still come from the
        // generic fields.
        if ("5".equals(item.getType())) {
            img_video.setVisibility(View.VISIBLE);

            tv_name.setText(item.getGoods_name());
            tv_price.setText(item.getGoods_price());
            tv_sales.setText("已售"+item.getGoods_sales()+"件");
            tv_integer.setText("积分"+(StringUtils.isEmpty(item.getGoods_commission())?"0":item.getGoods_commission()));
        }else{
            img_video.setVisibility(View.GONE);
        }
    }
}
