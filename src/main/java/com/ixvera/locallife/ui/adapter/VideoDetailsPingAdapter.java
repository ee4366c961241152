/*
 * Renders video comments: avatar, nickname, formatted time and content, followed by the comment's
 * replies. The first reply is shown inline. The remaining replies are inflated into an expandable
 * section, and a toggle row shows how many are hidden. The comment at the index set through
 * setIndexExpand opens expanded, and every other comment is collapsed on bind. Taps on the comment
 * text and on reply text go to the listener, with the reply's index in getReplys for replies.
 */
package com.ixvera.locallife.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.locallife.R;
import com.ixvera.locallife.bean.HomeVideoComment;
import com.ixvera.locallife.util.CommonUtil;
import com.ixvera.locallife.util.TimeHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

public class VideoDetailsPingAdapter extends BaseQuickAdapter<HomeVideoComment, BaseViewHolder> {
    private List<HomeVideoComment> list = new ArrayList<>();
    private VideoDetailCommentListener listener;

    /**
     * -1 means no comment opens expanded. The value is compared with the item's index in the list
     * passed to the constructor.
     */
    private int currentPosition = -1;

    public VideoDetailsPingAdapter(int layoutResId, List<HomeVideoComment> data, VideoDetailCommentListener listener) {
        super(layoutResId, data);
        this.list = data;
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeVideoComment item) {

        RoundedImageView iv_head = (RoundedImageView) helper.getView(R.id.image_video_details_head);

        helper.setText(R.id.tv_name, item.getNickname());
        // The creation time is formatted for display by TimeHelper.getShowTime.
        helper.setText(R.id.tv_date, TimeHelper.getShowTime(item.getCreate_time()));

        TextView tv_comment = helper.getView(R.id.tv_comment);
        helper.setText(R.id.tv_comment, item.getContent());

        LinearLayout llyt_second_comment = helper.getView(R.id.llyt_second_comment);
        LinearLayout llyt_mid = helper.getView(R.id.llyt_mid);
        TextView tv_show_all_num = helper.getView(R.id.tv_show_all_num);
        ExpandableLayout comment_expand = helper.getView(R.id.comment_expand);

        LinearLayout llyt_all = helper.getView(R.id.llyt_all);

        RoundedImageView iv_avatar = helper.getView(R.id.iv_avatar);

        TextView tv_comment_name = helper.getView(R.id.tv_comment_name);

        TextView tv_second_comment = helper.getView(R.id.tv_second_comment);

        //头像
        ImageUtils.getPic(CommonUtil.getUrl(item.getAvatar()), iv_head, mContext, R.mipmap.icon_default_photo);
        tv_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.firstComment(item);
            }
        });

        // The inline reply is always reply 0 of the comment.
        tv_second_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.secondComment(item, 0);
            }
        });
        // With 4 replies, the expanded row's label reads "折叠余下3条评论", counting the replies beyond
        // the inline one.
        if (list.indexOf(item) == currentPosition) {
            comment_expand.expand();
            tv_show_all_num.setText("折叠余下" + (item.getReplys().size() - 1) + "条评论");
        } else {
            // a recycled row may come expanded for another comment
            comment_expand.setExpanded(false);
        }
        // Toggling changes only the section and its label, not currentPosition, so a later rebind
        // restores the expand state from currentPosition.
        llyt_mid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (comment_expand.isExpanded()) {
                    comment_expand.setExpanded(false);
                    tv_show_all_num.setText("展开余下" + (item.getReplys().size() - 1) + "条评论");
                } else {

                    comment_expand.setExpanded(true);
                    tv_show_all_num.setText("折叠余下" + (item.getReplys().size() - 1) + "条评论");
                }
            }
        });



        // A null or empty reply list hides the whole reply block.
        if (item.getReplys() != null && item.getReplys().size() != 0) {
            ImageUtils.getPic(CommonUtil.getUrl(item.getReplys().get(0).getAvatar()), iv_avatar, mContext, R.mipmap.icon_default_photo);

            tv_comment_name.setText(item.getReplys().get(0).getP_nickname());

            tv_second_comment.setText(item.getReplys().get(0).getContent());

            llyt_second_comment.setVisibility(View.VISIBLE);

            // With exactly one reply, there is nothing to expand, so the toggle row and section
            // are hidden.
            if (item.getReplys().size() == 1) {

                llyt_mid.setVisibility(View.GONE);
                comment_expand.setVisibility(View.GONE);

            } else {
                // The label follows the section's current state, set above for this comment.
                if (comment_expand.isExpanded()) {
                    tv_show_all_num.setText("折叠余下" + (item.getReplys().size() - 1) + "条评论");
                } else {
                    tv_show_all_num.setText("展开余下" + (item.getReplys().size() - 1) + "条评论");
                }

                llyt_mid.setVisibility(View.VISIBLE);
                comment_expand.setVisibility(View.VISIBLE);

                // Old reply views are removed first so a recycled row does not keep another
                // comment's replies.
                llyt_all.removeAllViews();
                // The loop starts at 1 because reply 0 is already shown inline. With 3 replies,
                // views are built for replies 1 and 2.
                for (int i = 1; i < item.getReplys().size(); i++) {
                    // Inflated without a parent, so addView gives the reply view the container's
                    // default layout params.
                    View replyView = LayoutInflater.from(mContext).inflate(R.layout.view_second_comment, null, false);
                    RoundedImageView avatar = replyView.findViewById(R.id.iv_avatar);
                    TextView name = replyView.findViewById(R.id.tv_comment_name);
                    TextView content = replyView.findViewById(R.id.tv_second_comment);
                    // The index is copied to a local so each reply's listener reports its own
                    // position in getReplys.
                    int finalI = i;
                    content.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.secondComment(item, finalI);
                        }
                    });
                    name.setText(item.getReplys().get(i).getP_nickname());
                    content.setText(item.getReplys().get(i).getContent());

                    ImageUtils.getPic(CommonUtil.getUrl(item.getReplys().get(i).getAvatar()), avatar, mContext, R.mipmap.icon_default_photo);
                    llyt_all.addView(replyView);
                }
            }

        } else {
            llyt_second_comment.setVisibility(View.GONE);
        }

    }

    /**
     * Only stores the index. The caller must refresh the adapter for the new expand state to
     * appear.
     */
    public void setIndexExpand(int position) {
        this.currentPosition = position;
    }

    /**
     * firstComment receives a tapped top-level comment. secondComment receives the comment and the
     * index of the tapped reply in its getReplys list.
     */
    public interface VideoDetailCommentListener {
        public void firstComment(HomeVideoComment comment);

        void secondComment(HomeVideoComment comment, int i);

    }
}
