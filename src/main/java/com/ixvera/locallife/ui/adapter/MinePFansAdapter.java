/*
 * Binds fan records into list rows. Each row shows the nickname, the mobile number passed through
 * CommonUtil.phoneReplaceWithStar, the level name, a prefixed registration time and an avatar
 * image. Only the first row shows the top spacer view, and convert uses the list kept by the
 * constructor to decide which row that is.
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

public class MinePFansAdapter extends BaseQuickAdapter<FansBean, BaseViewHolder> {
    /**
     * Holds the same List object handed to the constructor and the base adapter, so indexOf
     * searches the rows as supplied.
     */
    private List<FansBean> list = new ArrayList<>();

    public MinePFansAdapter(int layoutResId, List<FansBean> data) {
        super(layoutResId, data);
        this.list = data;
    }


    @Override
    protected void convert(BaseViewHolder helper, FansBean item) {
        RoundedImageView ivAvatar = helper.getView(R.id.iv_avatar);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvPhone = helper.getView(R.id.tv_phone);
        TextView tvLevelName = helper.getView(R.id.tv_level_name);
        TextView tvDate = helper.getView(R.id.tv_date);
        View viewTop = helper.getView(R.id.view_top);
        tvName.setText(item.getNickname());
        tvPhone.setText(CommonUtil.phoneReplaceWithStar(item.getMobile()));
        tvLevelName.setText(item.getUser_level_name());
        tvDate.setText("注册时间：" + item.getCreate_time());
        ImageUtils.getPic(CommonUtil.getUrl(item.getAvatar()), ivAvatar, mContext, R.mipmap.icon_default_photo);
        // indexOf compares with equals and returns the first match, so the spacer appears on the
        // row whose item matches element 0. An item that is not in the list gets -1 and the spacer
        // stays hidden.
        if (list.indexOf(item) == 0) {
            viewTop.setVisibility(View.VISIBLE);
        } else {
            viewTop.setVisibility(View.GONE);
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


    }
}
