/*
 * Binds SearchProductBean into grid cells whose picture is forced to a square sized from the
 * screen width. Each bind computes the side length, applies it to the image's LinearLayout params,
 * loads the thumbnail with Glide and then fills the price, sales, coupon and points texts.
 */
package com.ixvera.locallife.ui.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvera.locallife.R;
import com.ixvera.locallife.bean.SearchProductBean;
import com.ixvera.locallife.util.CustomImageView;
import com.ixvera.locallife.util.DensityUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class HomeSearchProductAdapter extends BaseQuickAdapter<SearchProductBean, BaseViewHolder> {
    private List<SearchProductBean>list=new ArrayList<>();

    public HomeSearchProductAdapter(int layoutResId, List<SearchProductBean> data) {
        super(layoutResId, data);
        list = data;
    }

    @Override
    protected void convert(BaseViewHolder holder, SearchProductBean item) {
        TextView tv_name = holder.getView(R.id.img_adapter_home_shop_name);
        TextView tv_price = holder.getView(R.id.tv_home_adapter_shop_price);
        TextView tv_discount_price = holder.getView(R.id.tv_home_adapter_shop_discount_price);
        TextView tv_earn = holder.getView(R.id.tv_home_adapter_shop_earn);
        TextView tv_coupon = holder.getView(R.id.tv_home_adapter_shop_coupon);
        TextView tv_count = holder.getView(R.id.tv_home_adapter_shop_count);
        CustomImageView img_pic = holder.getView(R.id.img_adapter_home_shop_picture);

        DensityUtils densityUtils = new DensityUtils(mContext);
        // The side is half of the screen width minus 45 dp; if dip2px(45) returns 135 on a 1080 px
        // screen, the side is (1080 - 135) / 2 = 472 px.
        int width = (densityUtils.getScreenWidth() - densityUtils.dip2px(45))/2;

        // The cast requires the picture's parent to be a LinearLayout; any other parent type
        // throws ClassCastException.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) img_pic.getLayoutParams();
        linearParams.width = width;
        // Using the width for the height keeps the cover square.
        linearParams.height = width;
        img_pic.setLayoutParams(linearParams);
        tv_discount_price.getPaint().setFlags(tv_discount_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线

        // The thumbnail URL is loaded as given, without passing through CommonUtil.getUrl as the
        // other adapters do.
        Glide.with(mContext).load(item.getThumb()).into(img_pic);
        tv_name.setText(item.getName());
        tv_price.setText(item.getPrice());
        // The struck-through market price shows only for non-empty values and is hidden otherwise,
        // so recycled cells are reset.
        if (!TextUtils.isEmpty(item.getMarket_price())) {
            tv_discount_price.setVisibility(View.VISIBLE);
            tv_discount_price.setText("¥" + item.getMarket_price());
        } else {
            tv_discount_price.setVisibility(View.GONE);
        }
        // The sold count is concatenated as received, with no parsing.
        tv_count.setText("已售"+item.getSales()+"件");
        if (!TextUtils.isEmpty(item.getCoupon_money())) {
            tv_coupon.setVisibility(View.VISIBLE);
            tv_coupon.setText("券¥" + item.getCoupon_money());
        } else {
            tv_coupon.setVisibility(View.GONE);
        }
        tv_earn.setText("积分"+item.getCommission());
    }
}
