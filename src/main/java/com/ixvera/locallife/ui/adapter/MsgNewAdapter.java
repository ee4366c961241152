/*
 * Binds system messages into item_msg_new rows and picks the picture and text by message type.
 * Every bind first resets the shared views: the type icon is shown, the thumbnail and score are
 * hidden, and the unread dot follows is_read. The switch then adjusts these views, so a recycled
 * row never carries another type's layout. Type 0 is drawn as a picture message with a thumbnail.
 * Types 2, 3, 4 and 5 each get their own icon and use either desc or content as the body text.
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

public class MsgNewAdapter extends BaseQuickAdapter<SystemMsgBean, BaseViewHolder> {

    public MsgNewAdapter() {
        super(R.layout.item_msg_new);
    }

    @Override
    protected void convert(BaseViewHolder helper, SystemMsgBean item) {
        ImageView ivView = helper.getView(R.id.iv_view);
        ImageView ivMsgType = helper.getView(R.id.iv_msg_type);
        TextView tvPoint = helper.getView(R.id.tv_point);
        helper.setText(R.id.tv_time, item.getCreate_time());
        helper.setText(R.id.tv_title, item.getTitle());
        // The unread dot shows only when is_read is exactly 0. It is reset here on every bind,
        // which also undoes the GONE that type 0 sets.
        helper.setVisible(R.id.tv_point, item.getIs_read() == 0);
        ivView.setVisibility(View.GONE);
        ivMsgType.setVisibility(View.VISIBLE);
        helper.setVisible(R.id.tv_score, false);
        // Types 4 and 5 take the body from content and put desc into the score view. Type 3 uses
        // desc as the body and type 2 uses content. Any other type keeps only the defaults set
        // above.
        switch (item.getType()) {
            case 0:
                // Picture messages hide both the type icon and the unread dot so the thumbnail
                // takes their place. The body text comes from desc and is hidden when desc is
                // empty.
                ivMsgType.setVisibility(View.GONE);
                tvPoint.setVisibility(View.GONE);
                ivView.setVisibility(View.VISIBLE);

                ImageUtils.getPic(CommonUtil.getUrl(item.getThumb()), ivView, mContext, R.mipmap.picture_default);
                helper.setVisible(R.id.tv_content, !StringUtils.isEmpty(item.getDesc()));
                helper.setText(R.id.tv_content, item.getDesc());
                break;
            case 4://积分
                ivMsgType.setImageResource(R.mipmap.ic_msg_jifen_home);
                helper.setVisible(R.id.tv_content, !StringUtils.isEmpty(item.getContent()));
                helper.setText(R.id.tv_content, item.getContent());
                helper.setVisible(R.id.tv_score, true);
                helper.setText(R.id.tv_score, item.getDesc());
                break;
            case 3:
                ivMsgType.setImageResource(R.mipmap.ic_msg_money_identify);
                helper.setVisible(R.id.tv_content, !StringUtils.isEmpty(item.getDesc()));
                helper.setText(R.id.tv_content, item.getDesc());
                break;
            case 2:
                ivMsgType.setImageResource(R.mipmap.ic_msg_money_money);
                helper.setVisible(R.id.tv_content, !StringUtils.isEmpty(item.getContent()));
                helper.setText(R.id.tv_content, item.getContent());
                break;
            case 5:
                ivMsgType.setImageResource(R.mipmap.ic_msg_money_home);
                helper.setVisible(R.id.tv_content, !StringUtils.isEmpty(item.getContent()));
                helper.setText(R.id.tv_content, item.getContent());
                helper.setVisible(R.id.tv_score, true);
                helper.setText(R.id.tv_score, item.getDesc());
                break;
        }
    }

}
