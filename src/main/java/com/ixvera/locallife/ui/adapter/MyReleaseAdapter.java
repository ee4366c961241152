/*
 * Turns each of the user's posted listings (LifeSecondBean) into a row showing date, title, price,
 * a struck-through market price, a thumbnail and one action label whose text depends on payment
 * and listing status. Taps are passed out through MyReleaseAdapterListener. Tapping the row opens
 * details. The action label either changes the listing state or starts payment, chosen by is_pay.
 * The delete label asks for removal.
 */
package com.ixvera.locallife.ui.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.locallife.R;
import com.ixvera.locallife.bean.LifeSecondBean;
import com.ixvera.locallife.util.CommonUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MyReleaseAdapter extends BaseQuickAdapter<LifeSecondBean, BaseViewHolder> {

    /**
     * The empty list here is replaced by the constructor's argument.
     */
    private List<LifeSecondBean> list = new ArrayList<>();
    private MyReleaseAdapterListener listener;

    public MyReleaseAdapter(int layoutResId, List<LifeSecondBean> data, MyReleaseAdapterListener listener) {
        super(layoutResId, data);
        this.list = data;
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, LifeSecondBean item) {

        TextView tvReleaseDate = helper.getView(R.id.tv_date);
        TextView tvProductName = helper.getView(R.id.tv_product_name);
        TextView tvPrice = helper.getView(R.id.tv_price);
        TextView tvMarketPrice = helper.getView(R.id.tv_market_price);
        TextView tvDown = helper.getView(R.id.tv_down);
        TextView tvDelete = helper.getView(R.id.tv_adapter_release_delete);
        ImageView imgPicture = helper.getView(R.id.img_adapter_release_picture);
        tvReleaseDate.setText(item.getCreate_time());
        tvProductName.setText(item.getTitle());
        tvPrice.setText(item.getPrice());
        tvMarketPrice.setText("¥" + item.getMarket_price());
        // Strike-through is added to the paint's other flags.
        tvMarketPrice.getPaint().setFlags(tvMarketPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        ImageUtils.getPic(CommonUtil.getUrl(item.getThumb()), imgPicture, mContext, R.mipmap.picture_default);

        // An is_pay of "1" counts as paid: then a status of "1" shows 下架 (take down) and any other
        // status shows 上架 (put up). Unpaid rows show 支付 (pay). For example, is_pay "1" with status
        // "0" gives 上架.
        if (item.getIs_pay().equals("1")) {
            if (item.getStatus().equals("1")) {
                tvDown.setText("下架");
            } else {
                tvDown.setText("上架");
            }
        } else {
            tvDown.setText("支付");
        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.detail(item);
            }
        });

        tvDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("1".equals(item.getIs_pay())) {
                    listener.toDown(item);
                } else {
                    listener.payLife(item);
                }


            }
        });

        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.deleteProduct(item);
            }
        });


    }

    /**
     * The hosting screen implements these callbacks. Each one receives the row's bean, never its
     * position.
     */
    public interface MyReleaseAdapterListener {
        void toDown(LifeSecondBean item);

        void deleteProduct(LifeSecondBean item);

        void payLife(LifeSecondBean item);

        void detail(LifeSecondBean item);
    }
}
