/*
 * Renders system message rows (SystemBean) with title, content, creation time and a picture. A
 * non-empty thumb URL is loaded with Glide; otherwise the default mipmap is loaded. Tapping a row
 * passes its bean to the listener supplied at construction.
 */
package com.ixvera.locallife.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvera.locallife.R;
import com.ixvera.locallife.ui.Bean.SystemBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class OrderMessageAdapter extends BaseQuickAdapter<SystemBean, BaseViewHolder> {

    /**
     * The empty list here is replaced by the constructor's argument.
     */
    private List<SystemBean> list = new ArrayList<>();
    private OrderMessageAdapterListener listener;

    public OrderMessageAdapter(int layoutResId, List<SystemBean> data, OrderMessageAdapterListener listener) {
        super(layoutResId, data);
        this.list = data;
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, SystemBean item) {

        TextView tvTitle = helper.getView(R.id.tv_title);
        tvTitle.setText(item.getTitle());

        TextView tvContent = helper.getView(R.id.tv_content);
        tvContent.setText(item.getContent());

        TextView tvDate = helper.getView(R.id.tv_date);
        // String.valueOf writes create_time out as it stands, with no date formatting.
        tvDate.setText(String.valueOf(item.getCreate_time()));

        ImageView iv = helper.getView(R.id.img_order_adapter_msg);
        // Glide only loads when thumb is non-empty. Otherwise the layout's default picture is shown.
        if (!TextUtils.isEmpty(item.getThumb())) {
            Glide.with(mContext).load(item.getThumb()).into(iv);
        } else {
            Glide.with(mContext).load(R.mipmap.picture_default).into(iv);
        }


        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so the constructor must be given
                // one.
                listener.itemClick(item);
            }
        });
    }

    public interface OrderMessageAdapterListener {
        void itemClick(SystemBean item);
    }
}
