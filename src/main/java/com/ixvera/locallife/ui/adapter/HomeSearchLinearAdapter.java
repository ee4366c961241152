/*
 * Fills the same product-row layout as the recommend list, but from SearchProductBean, with the
 * video marker and time label always hidden. Each call to convert sets the thumbnail, name, price,
 * optional market price and coupon, sold count and points for one row.
 */
package com.ixvera.locallife.ui.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.locallife.R;
import com.ixvera.locallife.bean.SearchProductBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class HomeSearchLinearAdapter extends BaseQuickAdapter<SearchProductBean, BaseViewHolder> {
    private List<SearchProductBean>list=new ArrayList<>();

    public HomeSearchLinearAdapter(int layoutResId, List<SearchProductBean> data) {
        super(layoutResId, data);
        list = data;
    }

    @Override
    protected void convert(BaseViewHolder holder, SearchProductBean item) {
        // Both views belong to the shared layout and are hidden on every bind, because search
        // results never use them.
        holder.getView(R.id.img_adapter_home_video).setVisibility(View.GONE);
        holder.getView(R.id.tv_adapter_home_time).setVisibility(View.GONE);
        TextView tv_discount_price = holder.getView(R.id.tv_home_adapter_discount_price);
        tv_discount_price.getPaint().setFlags(tv_discount_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        TextView tv_name = holder.getView(R.id.tv_search_name);
        TextView tv_price = holder.getView(R.id.tv_home_adapter_price);
        TextView tv_sales = holder.getView(R.id.tv_sales);
        TextView tv_coupon = holder.getView(R.id.tv_coupon);
        TextView tv_integer = holder.getView(R.id.tv_integer);
        ImageView img_pic = holder.getView(R.id.iv_picture);

        ImageUtils.getPic(item.getThumb(), img_pic, mContext, R.mipmap.picture_default);

        tv_name.setText(item.getName());
        tv_price.setText(item.getPrice());

        // The market price is hidden when null or empty, so recycled rows never show a stale
        // price.
        if (!TextUtils.isEmpty(item.getMarket_price())) {
            tv_discount_price.setVisibility(View.VISIBLE);
            tv_discount_price.setText("¥" + item.getMarket_price());
        } else {
            tv_discount_price.setVisibility(View.GONE);
        }
        // Sales are concatenated exactly as received, with no parsing or empty fallback, unlike
        // the recommend adapter.
        tv_sales.setText("已售"+item.getSales()+"件");

        // Only a null or empty coupon amount hides the badge; any other text is shown after the
        // "券¥" prefix.
        if (!TextUtils.isEmpty(item.getCoupon_money())) {
            tv_coupon.setVisibility(View.VISIBLE);
            tv_coupon.setText("券¥" + item.getCoupon_money());
        } else {
            tv_coupon.setVisibility(View.GONE);
        }
        // Points come straight from the commission field.
        tv_integer.setText("积分"+item.getCommission());

    }
}
