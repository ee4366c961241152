/*
 * Renders system message rows: title, description, creation time, a picture and an unread badge.
 * Each row tap forwards its SystemBean to the listener given in the constructor.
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

public class SystemMessageAdapter extends BaseQuickAdapter<SystemBean, BaseViewHolder> {
    private SystemMessageAdapterListener listener;
    private List<SystemBean> list = new ArrayList<>();

    public SystemMessageAdapter(int layoutResId, List<SystemBean> data, SystemMessageAdapterListener listener) {
        super(layoutResId, data);
        this.list = data;
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, SystemBean item) {
        TextView tv_title = helper.getView(R.id.tv_system_name);
        tv_title.setText(item.getTitle());

        TextView tv_desc = helper.getView(R.id.tv_system_desc);
        tv_desc.setText(item.getDesc());

        TextView tv_date = helper.getView(R.id.tv_system_time);
        TextView tv_read = helper.getView(R.id.tv_read);
        // String.valueOf turns the creation time into text, whatever type the getter returns.
        tv_date.setText(String.valueOf(item.getCreate_time()));

        ImageView ivPicture = helper.getView(R.id.tv_system_picture);

        // A picture is loaded only when a thumb exists. Otherwise the layout's default picture is
        // shown.
        if(!TextUtils.isEmpty(item.getThumb())){
            Glide.with(mContext)
                    .load(item.getThumb())
                    .into(ivPicture);
        }else {
            // Loading the default resource explicitly replaces any image a recycled row still
            // holds from an earlier message.
            Glide.with(mContext).load(R.mipmap.picture_default).into(ivPicture);
        }

        //是否已读 0：未读，1：已读
        if(item.getIs_read().equals("1")){
            tv_read.setVisibility(View.GONE);
        }else {
            tv_read.setVisibility(View.VISIBLE);
        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The constructor's listener is called without a null check, so a listener must be
                // supplied when the adapter is built.
                listener.itemClick(item);
            }
        });

    }
    public interface SystemMessageAdapterListener {
        public void itemClick(SystemBean item);
    }
}
