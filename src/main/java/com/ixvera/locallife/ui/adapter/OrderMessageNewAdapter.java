/*
 * Renders system message rows for SystemMsgBean, with a dot marking unread messages. The
 * no-argument constructor uses a fixed layout and starts with no data and no listener, so the
 * listener then comes from setListener. The three-argument constructor takes the layout, data and
 * listener directly. Taps are ignored while no listener is set.
 */
package com.ixvera.locallife.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvera.locallife.R;
import com.ixvera.locallife.bean.SystemMsgBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class OrderMessageNewAdapter extends BaseQuickAdapter<SystemMsgBean, BaseViewHolder> {

    /**
     * With the no-argument constructor this stays a separate empty list that is not the adapter's
     * data.
     */
    private List<SystemMsgBean> list = new ArrayList<>();
    private OrderMessageAdapterListener listener;

    public OrderMessageNewAdapter() {
        super(R.layout.adapter_order_message_new);
    }

    public OrderMessageNewAdapter(int layoutResId, List<SystemMsgBean> data, OrderMessageAdapterListener listener) {
        super(layoutResId, data);
        this.list = data;
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, SystemMsgBean item) {

        TextView tvTitle = helper.getView(R.id.tv_title);

        // The unread dot shows only when is_read is 0; any other value hides it.
        helper.setVisible(R.id.tv_point, item.getIs_read() == 0);

        tvTitle.setText(item.getTitle());

        TextView tvContent = helper.getView(R.id.tv_content);
        tvContent.setText(item.getContent());

        TextView tvDate = helper.getView(R.id.tv_date);
        tvDate.setText(String.valueOf(item.getCreate_time()));

        ImageView iv = helper.getView(R.id.img_order_adapter_msg);
        // An empty thumb shows the layout's default picture.
        if (!TextUtils.isEmpty(item.getThumb())) {
            Glide.with(mContext).load(item.getThumb()).into(iv);
        } else {
            Glide.with(mContext).load(R.mipmap.picture_default).into(iv);
        }


        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check allows a tap on rows bound through the no-argument constructor
                // before setListener is called.
                if (listener != null) listener.itemClick(item);
            }
        });
    }

    /**
     * Click handlers read this field at the moment of the tap, so a new listener takes effect on
     * rows already bound, without rebinding.
     */
    public void setListener(OrderMessageAdapterListener listener) {
        this.listener = listener;
    }

    public interface OrderMessageAdapterListener {
        void itemClick(SystemMsgBean item);
    }
}
