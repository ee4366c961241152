/*
 * Shows flash-sale goods rows from NewKillListBean: image, name, a remaining-stock progress bar,
 * sold count, coupon amount, points earned, sale price and a struck-through old price. The type
 * given to setType sets the grab button's background for every row. convert reads it at bind time
 * and setType does not refresh, so rows already on screen keep their old colour until they are
 * rebound.
 */
package com.ixvera.locallife.ui.adapter;

import android.graphics.Paint;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.locallife.R;
import com.ixvera.locallife.bean.NewKillListBean;
import com.ixvera.locallife.util.CommonUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

public class NewKillAdapter extends BaseQuickAdapter<NewKillListBean, BaseViewHolder> {

    /**
     * Type 1 makes the grab button red. Any other value, including the default 0, makes it grey.
     */
    private int type;

    public void setType(int type) {
        this.type = type;
    }

    public NewKillAdapter() {
        super(R.layout.item_new_kill_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewKillListBean item) {
        RoundedImageView iv = helper.getView(R.id.iv_goods);
        ImageUtils.getPic(CommonUtil.getUrl(item.getThumb()), iv, mContext, R.mipmap.picture_default);
        helper.setText(R.id.tv_name, "     " + item.getName());
        ProgressBar pbvProgress = helper.getView(R.id.pbv_progress);
        pbvProgress.setMax(100);
        // tkrate3 is a percent string. "30%" loses its % sign, parses to 30.0, and the bar shows
        // 100 - 30 = 70 out of 100. The cast truncates, so "12.5%" gives 87. The text view below
        // shows tkrate3 unchanged.
        pbvProgress.setProgress((int) (100 - Double.parseDouble(item.getTkrate3().replace("%", ""))));
        helper.setText(R.id.tv_progress, item.getTkrate3());
        helper.setText(R.id.tv_sale, "已抢" + item.getUsed() + "份");
        helper.setText(R.id.tv_coupon, item.getCoupon_money() + "元");
        helper.setText(R.id.tv_earn, item.getCommission() + "积分");
        helper.setText(R.id.tv_price, "秒杀价 ¥" + item.getPrice());

        TextView tvPriceOld = helper.getView(R.id.tv_price_old);
        // Unlike MyReleaseAdapter, this replaces the paint flags instead of adding to them, so
        // only strike-through and anti-alias stay set.
        tvPriceOld.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tvPriceOld.setText(item.getMarket_price());

        TextView tvQiang = helper.getView(R.id.tv_qiang);
        if (this.type == 1) {
            tvQiang.setBackgroundResource(R.drawable.shape_red_90dp_ff0c49);
        } else {
            tvQiang.setBackgroundResource(R.drawable.shape_gray_90dp_b1b1b1);
        }
    }
}
