/*
 * Shows a bottom-sheet dialog that lists coupons for the order and hands back the one the user
 * taps. getShareDialog stores the context, list and callback on the single shared instance, then
 * builds and shows a new dialog. The dialog's onCreateView reads those stored fields, so they must
 * be set before show is called. Rows whose isCanUser is not 1 are drawn on a gray background and
 * only raise a toast when tapped. A usable row dismisses the dialog before doWork receives that
 * coupon.
 */
package com.ixvera.locallife.popu;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.ixvera.locallife.R;
import com.ixvera.locallife.bean.CouponBean;
import com.ixvera.locallife.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 提交订单时选择优惠券；满足使用条件（isCanUser 为 1）的才能选
 */
public class PopupOrderCouponBottomUtils {

    /**
     * The dialog shown most recently; every getShareDialog call replaces it with a new one.
     */
    CustomAppShareDialog dialog;
    private Context activity;
    private List<CouponBean> list = new ArrayList<>();
    private PopupYearWindowCallBack callBack;
    /**
     * One shared instance for the app, so the fields above hold whatever the latest getShareDialog
     * call passed in.
     */
    private static PopupOrderCouponBottomUtils instance;

    public static synchronized PopupOrderCouponBottomUtils getInstance() {
        if (instance == null) {
            instance = new PopupOrderCouponBottomUtils();
        }
        return instance;
    }

    public void getShareDialog(Context activity, List<CouponBean> list, PopupYearWindowCallBack callBack) {
        this.activity = activity;
        this.callBack = callBack;
        // The list is kept by reference, and the adapter below displays this same list object.
        this.list = list;
        dialog = new CustomAppShareDialog(this.activity);
        // show() builds the view through onCreateView, which reads list and callBack, so the
        // assignments above must come first.
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
    }

    public interface PopupYearWindowCallBack {
        void doWork(CouponBean bean);

        void doBack();
    }

    class CustomAppShareDialog extends BottomBaseDialog<CustomAppShareDialog> {

        public CustomAppShareDialog(Context context) {
            super(context);
        }

        @Override
        public View onCreateView() {
            final View inflate = View.inflate(mContext, R.layout.dialog_list_bottom, null);
            ((TextView) inflate.findViewById(R.id.tv_dialog_title)).setText(list.isEmpty() ? "暂无可用优惠券" : "选择优惠券");
            RecyclerView recycler = inflate.findViewById(R.id.recycler_dialog);
            recycler.setLayoutManager(new LinearLayoutManager(mContext));
            BaseQuickAdapter<CouponBean, BaseViewHolder> adapter = new BaseQuickAdapter<CouponBean, BaseViewHolder>(R.layout.adapter_order_coupon, list) {
                @Override
                protected void convert(BaseViewHolder helper, CouponBean item) {
                    helper.setText(R.id.tv_order_coupon_name, item.getName());
                    // Joins the minimum order amount with the end date. For example, a minimum of
                    // 100 gives "满100元可用，截止" followed by the end_time formatted by
                    // CommonUtil.getDayDate.
                    helper.setText(R.id.tv_order_coupon_rule, "满" + item.getMin_order_money() + "元可用，截止" + CommonUtil.getDayDate(item.getEnd_time()));
                    helper.setText(R.id.tv_order_coupon_money, "¥" + item.getMoney());
                    helper.getView(R.id.llyt_order_coupon).setBackgroundResource(item.getIsCanUser() == 1 ? R.mipmap.coupon_bg_white : R.mipmap.coupon_bg_gray);
                }
            };
            adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
                // position indexes the same list that was given to the adapter, so the tapped
                // coupon is list.get(position).
                if (list.get(position).getIsCanUser() != 1) {
                    CommonUtil.showToask(mContext, "未达到使用条件");
                    return;
                }
                // The sheet is dismissed before the callback runs, so it is already closing when
                // the caller applies the coupon.
                dismiss();
                callBack.doWork(list.get(position));
            });
            recycler.setAdapter(adapter);
            return inflate;
        }

        @Override
        public void setUiBeforShow() {

        }
    }
}
