/*
 * Binds HomeVideoBean cards: a square cover sized from the screen width, duration, goods name and
 * price, sold count, coupon and points. Optional score and price views are filled only in layouts
 * that have them. The cover width depends on how many items the constructor's list holds.
 */
package com.ixvera.locallife.ui.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvera.locallife.R;
import com.ixvera.locallife.ui.Bean.HomeVideoBean;
import com.ixvera.locallife.util.CommonUtil;
import com.ixvera.locallife.util.CustomImageView;
import com.ixvera.locallife.util.DensityUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class HomeVideoAdapter extends BaseQuickAdapter<HomeVideoBean, BaseViewHolder> {
    private List<HomeVideoBean>list=new ArrayList<>();

    public HomeVideoAdapter(int layoutResId, List<HomeVideoBean> data) {
        super(layoutResId, data);
        // The field holds the caller's list reference, which the width choice in convert reads.
        list = data;
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeVideoBean item) {
        TextView tvTime = holder.getView(R.id.tv_adapter_home_time);
        TextView tv_name = holder.getView(R.id.tv_home_adapter_video_name);
        TextView tv_price = holder.getView(R.id.tv_home_adapter_price);
        TextView tv_discount_price = holder.getView(R.id.tv_home_adapter_discount_price);
        TextView tv_earn = holder.getView(R.id.tv_home_adapter_video_earn);
        TextView tv_coupon = holder.getView(R.id.tv_home_adapter_video_coupon);
        TextView tv_count = holder.getView(R.id.tv_adapter_video_count);
        CustomImageView img_pic = holder.getView(R.id.custom_img_adapter_picture);
        tv_discount_price.getPaint().setFlags(tv_discount_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The market price gets the strikethrough flag but is always hidden, although its text is
        // still set further down.
        tv_discount_price.setVisibility(View.GONE);
        DensityUtils densityUtils = new DensityUtils(mContext);

        // Layouts without the score/price views are ignored
        try {
            TextView score = holder.getView(R.id.tv_score);
            TextView video_price = holder.getView(R.id.tv_price);

            // The price is written before the score, so a layout with only tv_price still gets its
            // price before the score lookup fails.
            video_price.setText("￥"+item.getGoods_price());
            score.setText(item.getGoods_commission()+"积分");
        } catch (Exception e) {}
        int width;
        // Three or more items take 60 dp off the screen width, otherwise 45 dp; on a 1080 px
        // screen at density 3 that gives (1080 - 180) / 2 = 450 px against (1080 - 135) / 2 = 472
        // px.
        if(list.size()>2){
             width = (densityUtils.getScreenWidth() - densityUtils.dip2px(60))/2;
        }else{
             width = (densityUtils.getScreenWidth() - densityUtils.dip2px(45))/2;
        }

        // This cast requires the cover's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) img_pic.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = width;
        img_pic.setLayoutParams(layoutParams);

        // The thumbnail path is resolved through CommonUtil.getUrl before Glide loads it.
        Glide.with(mContext).load(CommonUtil.getUrl(item.getThumb())).into(img_pic);
        // The duration is shown as received with an "s" suffix.
        tvTime.setText(item.getVideo_time()+"s");
        tv_name.setText(item.getGoods_name());
        tv_price.setText(item.getGoods_price());
        tv_discount_price.setText(item.getGoods_market_price());

        if(!TextUtils.isEmpty(item.getGoods_sales())){
            // A trailing "+" is stripped before parsing; text that still fails to parse is shown
            // as received.
            tv_count.setText("已售"+CommonUtil.getSalesNum(item.getGoods_sales())+"件");
        }else{
            // Missing sales show as 0.
            tv_count.setText("已售0件");
        }

        // The coupon badge is hidden when the amount is empty or exactly the string "0"; any other
        // text, such as "0.00", is shown.
        if(!TextUtils.isEmpty(item.getGoods_coupon_money())&&!item.getGoods_coupon_money().equals("0")){
            tv_coupon.setVisibility(View.VISIBLE);
            tv_coupon.setText("券¥"+item.getGoods_coupon_money());
        }else{
            tv_coupon.setVisibility(View.GONE);
        }

        tv_earn.setText("积分"+item.getGoods_commission());
    }
}
