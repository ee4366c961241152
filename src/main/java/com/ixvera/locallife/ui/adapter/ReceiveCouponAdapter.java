/*
 * Binds coupon rows with the coupon name, the spend-and-discount rule and the end date, and styles
 * each row by whether the coupon has been claimed. Tapping the button passes the item to
 * ReceiveCouponListener.receive, and only the first item in the list shows the top spacer view.
 */
package com.ixvera.locallife.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvera.locallife.R;
import com.ixvera.locallife.bean.SystemCouponBean;
import com.ixvera.locallife.util.CommonUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;


public class ReceiveCouponAdapter extends BaseQuickAdapter<SystemCouponBean, BaseViewHolder> {
    /**
     * Holds the list passed to the constructor; convert looks each item up in it to find the first
     * row.
     */
    private List<SystemCouponBean> list = new ArrayList<>();
    private ReceiveCouponListener listener;

    public ReceiveCouponAdapter(int layoutResId, List<SystemCouponBean> data, ReceiveCouponListener listener) {
        super(layoutResId, data);
        this.list = data;
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final SystemCouponBean item) {
        LinearLayout llytBac = (LinearLayout) helper.getView(R.id.llyt_coupon);
        TextView tvShop = (TextView) helper.getView(R.id.tv_coupon_shop);
        TextView tvPrice = (TextView) helper.getView(R.id.tv_coupon_price);
        TextView tvDate = (TextView) helper.getView(R.id.tv_date);
        Button btnUse = (Button) helper.getView(R.id.btn_use);
        View viewTop = helper.getView(R.id.view_top);

        tvShop.setText(item.getName());
        // With min_order_money 100 and money 10, the text reads 消费满100元减10元.
        tvPrice.setText("消费满" + item.getMin_order_money() + "元减" + item.getMoney() + "元");
        tvDate.setText("截止" + CommonUtil.getDayDate(item.getEnd_time()) + "到期");
        // A new listener is set on every bind, so the button always reports the item that the row
        // now shows.
        btnUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.receive(item);
            }
        });

        // indexOf compares with equals and returns the first match, so an item equal to the first
        // one also shows the spacer.
        if (list.indexOf(item) == 0) {
            viewTop.setVisibility(View.VISIBLE);
        } else {
            viewTop.setVisibility(View.GONE);
        }
        // "0" means not yet claimed, and the button stays clickable; any other value disables it.
        // setClickable runs after setOnClickListener, which itself makes the view clickable, so
        // this later call decides.
        if (item.getIsReceived().equals("0")) {
            //红色
            llytBac.setBackground(mContext.getResources().getDrawable(R.mipmap.coupon_bg_white));
            btnUse.setText("去领取");
            btnUse.setClickable(true);
            btnUse.setBackground(mContext.getResources().getDrawable(R.drawable.shape_coupon_red_use));
        } else {
            //灰色
            llytBac.setBackground(mContext.getResources().getDrawable(R.mipmap.coupon_bg_gray));
            btnUse.setBackground(mContext.getResources().getDrawable(R.drawable.shape_coupon_gray_use));
            btnUse.setClickable(false);
            btnUse.setText("已领取");
        }
    }

    public interface ReceiveCouponListener {
        void receive(SystemCouponBean item);
    }
}
