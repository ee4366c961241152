/*
 * Binds each FansBean row of a follow list. It loads the avatar with a default photo, turns the
 * type code into a follow-status label and shows the nickname. It shows the top view only on the
 * row whose bean is first in the list. Taps on the status label go to the listener's attention
 * method, and taps elsewhere on the row go to itemClick. The listener comes from the constructor
 * and is called without a null check, so it must be non-null.
 */
package com.ixvera.locallife.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.locallife.R;
import com.ixvera.locallife.bean.FansBean;
import com.ixvera.locallife.util.CommonUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe:用户、文章圈用户适配器
 */

public class ForumUserAttentionAdapter extends BaseQuickAdapter<FansBean, BaseViewHolder> {
    /**
     * Holds the list passed to the constructor, the same object given to the base adapter; convert
     * only uses it to find the row's position.
     */
    private List<FansBean> list = new ArrayList<>();
    ForumUserAttentionListener listener;

    public ForumUserAttentionAdapter(int layoutResId, List<FansBean> data, ForumUserAttentionListener listener) {
        super(layoutResId, data);
        this.list = data;
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, FansBean item) {
        RoundedImageView ivAvatar = helper.getView(R.id.iv_avatar);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvAttentionStatus = helper.getView(R.id.tv_attention_status);
        View view_top = helper.getView(R.id.view_top);
        ImageUtils.getPic(CommonUtil.getUrl(item.getAvatar()), ivAvatar, mContext, R.mipmap.icon_default_photo);
        // Type must be non-null for the string switch; a code other than "1", "2" or "3" leaves
        // whatever label the recycled view last showed.
        switch (item.getType()) {
            case "1":
                tvAttentionStatus.setText("已关注");
                break;
            case "2":
                tvAttentionStatus.setText("未关注");
                break;
            case "3":
                tvAttentionStatus.setText("互相关注");
                break;
        }
        tvName.setText(item.getNickname());
        tvAttentionStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.attention(item);
            }
        });

        // indexOf matches by equals and returns the first hit, so the element at index 0, and any
        // bean equal to it, gets the top view.
        if (list.indexOf(item) == 0) {
            view_top.setVisibility(View.VISIBLE);
        } else {
            view_top.setVisibility(View.GONE);
        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.itemClick(item);
            }
        });
    }

    public interface ForumUserAttentionListener {
        void itemClick(FansBean bean);

        void attention(FansBean bean);
    }
}
