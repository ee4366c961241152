/*
 * Binds system messages into item_msg_new_score rows. The body always comes from desc and is
 * hidden when desc is empty, and only types 0, 2 and 3 change the default layout. The defaults are
 * set before the switch, so a recycled row that was drawn as type 0 gets its icon and dot back.
 */
package com.ixvera.locallife.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.locallife.R;
import com.ixvera.locallife.bean.SystemMsgBean;
import com.ixvera.locallife.util.CommonUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class MsgNewScoreAdapter extends BaseQuickAdapter<SystemMsgBean, BaseViewHolder> {

    public MsgNewScoreAdapter() {
        super(R.layout.item_msg_new_score);
    }

    @Override
    protected void convert(BaseViewHolder helper, SystemMsgBean item) {
        ImageView ivView = helper.getView(R.id.iv_view);
        ImageView ivMsgType = helper.getView(R.id.iv_msg_type);
        TextView tvPoint = helper.getView(R.id.tv_point);
        helper.setText(R.id.tv_time, item.getCreate_time());
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_content, item.getDesc());
        // In this adapter any is_read other than 1 counts as unread.
        helper.setVisible(R.id.tv_point, item.getIs_read() != 1);
        helper.setVisible(R.id.tv_content, !StringUtils.isEmpty(item.getDesc()));

        ivView.setVisibility(View.GONE);
        ivMsgType.setVisibility(View.VISIBLE);
        // Read messages get INVISIBLE, not GONE, so the dot keeps its space and the row layout
        // does not shift; only type 0 removes the dot with GONE.
        tvPoint.setVisibility(item.getIs_read() != 1 ? View.VISIBLE : View.INVISIBLE);
        // Type 0 swaps the icon for a thumbnail, while 3 and 2 only choose an icon; every other
        // type keeps the defaults set above.
        switch (item.getType()) {
            case 0:
                ivMsgType.setVisibility(View.GONE);
                tvPoint.setVisibility(View.GONE);
                ivView.setVisibility(View.VISIBLE);
                ImageUtils.getPic(CommonUtil.getUrl(item.getThumb()), ivView, mContext, R.mipmap.picture_default);
                break;
            case 3:
                ivMsgType.setImageResource(R.mipmap.ic_msg_money_identify);
                break;
            case 2:
                ivMsgType.setImageResource(R.mipmap.ic_msg_money_money);
                break;
        }
    }
}
