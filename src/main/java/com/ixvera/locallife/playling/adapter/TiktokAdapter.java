/*
 * Pages home videos one per page, recycling page views through a pool. instantiateItem reuses or
 * inflates a view, binds the bean at that position, registers a video preload task and wires
 * clicks to the listener. destroyItem detaches the view, drops its preload task and pools the
 * view. The ViewHolder in each view's tag records the position and bean shown, which
 * getItemPosition uses to keep or rebuild pages.
 */
package com.ixvera.locallife.playling.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.locallife.R;
import com.ixvera.locallife.ui.Bean.HomeVideoBean;
import com.ixvera.locallife.util.CommonUtil;
import com.ixvera.tiktok.tiktok.PreloadManager;
import com.ixvera.tiktok.tiktok.TikTokViewForum;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页视频的竖向翻页：一页一个视频（封面、点赞、评论、分享、商品），页面视图回收复用
 */
public class TiktokAdapter extends PagerAdapter {

    /**
     * This is the caller's own list, used directly. After changing it, call notifyDataSetChanged
     * so the pages are checked again.
     */
    private final List<HomeVideoBean> mVideoBeans;
    private final onAdapterClickListener mListener;
    /**
     * Keeps detached page views for reuse by the next instantiateItem.
     */
    private final List<View> mViewPool = new ArrayList<>();

    public interface onAdapterClickListener {
        void likeClick(HomeVideoBean bean, int position, ImageView imgLike, TextView tvLike);

        void avaClick(HomeVideoBean bean, int position, ImageView imgHead);

        void addClick(HomeVideoBean bean, int position, ImageView imgAdd);

        void commentClick(HomeVideoBean bean, int position, TextView tv);

        void shareClick(HomeVideoBean bean, int position, TextView tvShare);

        void jumpProduct(HomeVideoBean bean, int position);
    }

    public TiktokAdapter(List<HomeVideoBean> videoBeans, onAdapterClickListener listener) {
        mVideoBeans = videoBeans;
        mListener = listener;
    }

    @Override
    public int getCount() {
        return mVideoBeans == null ? 0 : mVideoBeans.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    /**
     * A page keeps its place while it still shows the video there; after a reload (new items) it is built again
     */
    @Override
    public int getItemPosition(Object object) {
        ViewHolder holder = (ViewHolder) ((View) object).getTag();
        // Beans are compared by identity. If a refresh replaces page 3's bean with a new object,
        // or shrinks the list to 3 items, the old page at 3 gets POSITION_NONE and is destroyed
        // and rebuilt.
        return holder.mPosition < getCount() && mVideoBeans.get(holder.mPosition) == holder.item ? holder.mPosition : POSITION_NONE;
    }

    private static String count(String value) {
        // Empty counts show "0"; other values are parsed as an int before formatting.
        return TextUtils.isEmpty(value) ? "0" : CommonUtil.getValueNum(Integer.parseInt(value));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Context context = container.getContext();
        // Reuses the oldest pooled view when there is one. Its ViewHolder comes back from the tag,
        // so the view lookups run only on inflate.
        View itemView = mViewPool.isEmpty() ? null : mViewPool.remove(0);
        ViewHolder holder;
        if (itemView == null) {
            itemView = LayoutInflater.from(context).inflate(R.layout.item_tik_tok, container, false);
            holder = new ViewHolder(itemView);
        } else {
            holder = (ViewHolder) itemView.getTag();
        }
        HomeVideoBean item = mVideoBeans.get(position);
        // Registers this video's URL with the preloader under its page position; destroyItem
        // removes the task by the same URL.
        PreloadManager.getInstance(context).addPreloadTask(item.getVideo_url(), position);
        ImageUtils.getPic(CommonUtil.getUrl(item.getThumb()), holder.mThumb, context, R.color.black);
        holder.tvGoodsName.setText(item.getGoods_name());
        holder.tvLikeNum.setText(count(item.getZan_count()));
        holder.tvCommentNum.setText(count(item.getComments_count()));
        holder.imgLike.setImageResource("1".equals(item.getIs_zan()) ? R.mipmap.icon_red_start : R.mipmap.icon_white_start);
        // Listeners are set on every bind, so a recycled view never calls back with the bean of
        // the page it showed before.
        holder.llLike.setOnClickListener(v -> mListener.likeClick(item, position, holder.imgLike, holder.tvLikeNum));
        holder.llComment.setOnClickListener(v -> mListener.commentClick(item, position, holder.tvCommentNum));
        holder.llShare.setOnClickListener(v -> mListener.shareClick(item, position, holder.tvShareNum));
        holder.llGoods.setOnClickListener(v -> mListener.jumpProduct(item, position));
        // These are recorded after binding so getItemPosition can tell whether this page still
        // shows the list's bean at this position.
        holder.mPosition = position;
        holder.item = item;
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View itemView = (View) object;
        container.removeView(itemView);
        // The guard skips preload cleanup when the list has shrunk below this page's position,
        // where get would throw.
        if (position < mVideoBeans.size()) {
            PreloadManager.getInstance(container.getContext()).removePreloadTask(mVideoBeans.get(position).getVideo_url());
        }
        mViewPool.add(itemView);
    }

    public static class ViewHolder {
        public int mPosition;
        HomeVideoBean item;
        public TikTokViewForum mTikTokView;
        public FrameLayout mPlayerContainer;
        ImageView mThumb, imgLike;
        TextView tvLikeNum, tvCommentNum, tvShareNum, tvGoodsName;
        View llLike, llComment, llShare, llGoods;

        ViewHolder(View itemView) {
            mTikTokView = itemView.findViewById(R.id.tiktok_View);
            mPlayerContainer = itemView.findViewById(R.id.container);
            // Child views are found inside the TikTokViewForum rather than the page root.
            mThumb = mTikTokView.findViewById(R.id.iv_thumb);
            imgLike = mTikTokView.findViewById(R.id.img_islike);
            tvLikeNum = mTikTokView.findViewById(R.id.tv_like_num);
            tvCommentNum = mTikTokView.findViewById(R.id.tv_comment_num);
            tvShareNum = mTikTokView.findViewById(R.id.tv_share_num);
            tvGoodsName = mTikTokView.findViewById(R.id.tv_goods_name);
            llLike = mTikTokView.findViewById(R.id.view_islike);
            llComment = mTikTokView.findViewById(R.id.view_comment);
            llShare = mTikTokView.findViewById(R.id.view_share);
            llGoods = mTikTokView.findViewById(R.id.ll_goods);
            // The tag links the page view to this holder, both for reuse and for getItemPosition.
            itemView.setTag(this);
        }
    }
}
