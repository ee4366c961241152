/*
 * Binds each top-level comment row with its author, time, text, like state and delete button, then
 * its replies. The first reply always shows inline, and the rest are inflated into a collapsible
 * section behind a toggle bar. Expansion state is kept in a set keyed by the comment object rather
 * than by position, so it survives rebinding and scrolling as long as the same objects stay in the
 * list. Every tap goes to the listener with the comment and, for replies, the reply index; the
 * adapter itself changes no data.
 */
package com.ixvera.locallife.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.locallife.R;
import com.ixvera.locallife.bean.ForumDetailComment;
import com.ixvera.locallife.util.CommonUtil;
import com.ixvera.locallife.util.TimeHelper;
import com.makeramen.roundedimageview.RoundedImageView;

import net.cachapa.expandablelayout.ExpandableLayout;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 帖子评论列表：和 VideoDetailsPingAdapter 一样显示一级评论、第一条回复和可展开的其余回复，
 * 另有点赞数（firstThumb）和自己评论的删除（is_self 为 "1"）
 */
public class ForumDetailsPingAdapter extends BaseQuickAdapter<ForumDetailComment, BaseViewHolder> {
    /**
     * The same list reference that was handed to the base adapter; setIndexExpand uses it to map a
     * position to its comment.
     */
    private final List<ForumDetailComment> list;
    private final ForumDetailCommentListener listener;
    /**
     * 回复已展开的评论
     */
    private final Set<ForumDetailComment> expanded = new HashSet<>();

    public ForumDetailsPingAdapter(int layoutResId, List<ForumDetailComment> data, ForumDetailCommentListener listener) {
        super(layoutResId, data);
        this.list = data;
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, ForumDetailComment item) {
        helper.setText(R.id.tv_name, item.getNickname());
        helper.setText(R.id.tv_date, TimeHelper.getShowTime(item.getCreate_time()));
        helper.setText(R.id.tv_comment, item.getContent());
        helper.setText(R.id.tv_like_count, item.getZan_count());
        ImageUtils.getPic(CommonUtil.getUrl(item.getAvatar()), helper.getView(R.id.image_video_details_head), mContext, R.mipmap.icon_default_photo);
        ImageView ivLike = helper.getView(R.id.iv_like);
        ivLike.setImageResource("1".equals(item.getIs_zan()) ? R.mipmap.ic_forum_liked : R.mipmap.ic_forum_like);
        ivLike.setOnClickListener(v -> listener.firstThumb(item));
        helper.getView(R.id.tv_comment).setOnClickListener(v -> listener.firstComment(item));
        TextView tvDelete = helper.getView(R.id.tv_delete);
        tvDelete.setVisibility("1".equals(item.getIs_self()) ? View.VISIBLE : View.GONE);
        tvDelete.setOnClickListener(v -> listener.deleteFirst(item));

        List<ForumDetailComment.ReplysBean> replys = item.getReplys();
        LinearLayout llytSecond = helper.getView(R.id.llyt_second_comment);
        // Rows are recycled, so every branch must set the reply section's visibility explicitly.
        // Hiding it before returning keeps a recycled row from showing another comment's replies.
        if (replys == null || replys.isEmpty()) {
            llytSecond.setVisibility(View.GONE);
            return;
        }
        llytSecond.setVisibility(View.VISIBLE);
        // Reply 0 is bound directly into the second-comment container, so it appears without
        // expanding anything.
        bindReply(llytSecond, item, 0);
        LinearLayout llytMid = helper.getView(R.id.llyt_mid);
        ExpandableLayout commentExpand = helper.getView(R.id.comment_expand);
        TextView tvShowAll = helper.getView(R.id.tv_show_all_num);
        // With exactly one reply there is nothing to fold, so the toggle bar and the expandable
        // area are both hidden.
        if (replys.size() == 1) {
            llytMid.setVisibility(View.GONE);
            commentExpand.setVisibility(View.GONE);
            return;
        }
        llytMid.setVisibility(View.VISIBLE);
        commentExpand.setVisibility(View.VISIBLE);
        commentExpand.setExpanded(expanded.contains(item));
        // The count leaves out the inline first reply. For example, four replies while collapsed
        // give "展开余下3条评论".
        tvShowAll.setText((expanded.contains(item) ? "折叠余下" : "展开余下") + (replys.size() - 1) + "条评论");
        llytMid.setOnClickListener(v -> {
            // remove returns false when the comment was not expanded, and then the toggle adds it
            // instead, so one call flips the state either way.
            if (!expanded.remove(item)) {
                expanded.add(item);
            }
            commentExpand.setExpanded(expanded.contains(item));
            tvShowAll.setText((expanded.contains(item) ? "折叠余下" : "展开余下") + (replys.size() - 1) + "条评论");
        });
        LinearLayout llytAll = helper.getView(R.id.llyt_all);
        // Cleared first because a recycled row may still hold reply views from the comment it
        // showed before.
        llytAll.removeAllViews();
        // Starts at 1 because reply 0 is already shown inline above.
        for (int i = 1; i < replys.size(); i++) {
            View replyView = LayoutInflater.from(mContext).inflate(R.layout.view_second_comment, llytAll, false);
            bindReply(replyView, item, i);
            llytAll.addView(replyView);
        }
    }

    /**
     * Fills one reply view from reply i of the item, and i must be a valid index into getReplys().
     * The delete button shows only when is_self is "1". The listener gets the parent comment and
     * the index so the caller can find the reply.
     */
    private void bindReply(View view, ForumDetailComment item, int i) {
        ForumDetailComment.ReplysBean reply = item.getReplys().get(i);
        RoundedImageView avatar = view.findViewById(R.id.iv_avatar);
        ImageUtils.getPic(CommonUtil.getUrl(reply.getAvatar()), avatar, mContext, R.mipmap.icon_default_photo);
        ((TextView) view.findViewById(R.id.tv_comment_name)).setText(reply.getNickname() + " 回复 " + reply.getP_nickname());
        TextView content = view.findViewById(R.id.tv_second_comment);
        content.setText(reply.getContent());
        content.setOnClickListener(v -> listener.secondComment(item, i));
        TextView delete = view.findViewById(R.id.tv_second_delete);
        delete.setVisibility("1".equals(reply.getIs_self()) ? View.VISIBLE : View.GONE);
        delete.setOnClickListener(v -> listener.deleteSecond(item, i));
    }

    /**
     * 这一行的回复展开显示（刚回复的评论）
     */
    public void setIndexExpand(int position) {
        // Positions outside the list are ignored. The set change only shows when that row is bound
        // again, so the caller must refresh the row.
        if (position >= 0 && position < list.size()) {
            expanded.add(list.get(position));
        }
    }

    /**
     * 这一行重新显示时保持原来的展开状态（点赞后）
     */
    public void setIndexExpandYuan(int position) {
    }

    public interface ForumDetailCommentListener {
        void firstComment(ForumDetailComment item);

        void secondComment(ForumDetailComment item, int position);

        void firstThumb(ForumDetailComment item);

        void deleteSecond(ForumDetailComment item, int position);

        void deleteFirst(ForumDetailComment item);
    }
}
