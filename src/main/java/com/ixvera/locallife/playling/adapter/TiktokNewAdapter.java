/*
 * Pages a list of forum video items through a ViewPager, one page per item. instantiateItem takes
 * a detached page from a recycle pool or inflates a new one. It then binds the item's thumbnail,
 * avatar, counts and like state through the ViewHolder kept in the view's tag, registers the video
 * URL with the shared preload manager, and routes taps to the optional listener. destroyItem
 * detaches the page, drops its preload task and returns it to the pool. On notifyDataSetChanged,
 * getItemPosition keeps a page in place only while the list still holds the same item at its
 * position.
 */
package com.ixvera.locallife.playling.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.locallife.R;
import com.ixvera.locallife.ui.Bean.ForumFindListBeanItem;
import com.ixvera.locallife.util.CommonUtil;
import com.ixvera.tiktok.tiktok.PreloadManager;
import com.ixvera.tiktok.tiktok.TikTokViewForum;
import com.ixvera.tiktok.util.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class TiktokNewAdapter extends PagerAdapter {

    /**
     * Held by reference, not copied, so the caller edits or replaces the contents and then calls
     * notifyDataSetChanged; a null list yields zero pages.
     */
    private List<ForumFindListBeanItem> mVideoBeans;
    /**
     * Optional; each tap handler checks it for null at tap time, so it can be set before or after
     * pages are built.
     */
    private onAdapterClickListener clicklistener;
    /**
     * Pages removed by destroyItem, each still tagged with its ViewHolder; instantiateItem drains
     * this before inflating anything new.
     */
    private List<View> mViewPool = new ArrayList<>();


    public void setClicklistener(onAdapterClickListener clicklistener) {
        this.clicklistener = clicklistener;
    }


    /**
     * Callbacks receive the bound item and position plus the views to change, so the listener can
     * update the like icon or a count in place without a rebind.
     */
    public interface onAdapterClickListener {
        void likeClick(ForumFindListBeanItem object, int position, ImageView like_icon, TextView like_num);

        void commentClick(ForumFindListBeanItem object, int position, TextView comment_num);

        void shareClick(ForumFindListBeanItem object, int position, TextView share_num);

        void goUserCenter(ForumFindListBeanItem object);
    }

    public TiktokNewAdapter(List<ForumFindListBeanItem> videoBeans) {
        mVideoBeans = videoBeans;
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
     * A page keeps its place while it still shows the item there; after a reload (new items) it is built again.
     */
    @Override
    public int getItemPosition(Object object) {
        ViewHolder holder = (ViewHolder) ((View) object).getTag();
        // Items are matched by identity (==), not equals, so a reload with new objects rebuilds
        // every page even when the data match; the size check comes first so a shrunk list cannot
        // throw, e.g. a page at 5 when only 3 items remain.
        return holder.mPosition < getCount() && mVideoBeans.get(holder.mPosition) == holder.item ? holder.mPosition : POSITION_NONE;
    }

    /**
     * Counts under 10000 print as they are; larger ones are divided by 10000 and shown with one
     * decimal plus "w", e.g. 9999 gives "9999" and 12345 gives 1.2345, printed "1.2w".
     * String.format uses the default locale, so the decimal mark may be a comma.
     */
    private String getValueNum(int value) {
        String num = "";
        if (value < 10000) {
            num = value + "";
        } else {
            num = String.format("%.1f", value / 10000f) + "w";
        }
        return num;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Context context = container.getContext();

        View itemView = null;
        // The oldest pooled page is reused first; it was removed from the container in
        // destroyItem, which addView at the end needs.
        if (mViewPool.size() > 0) {
            itemView = mViewPool.get(0);
            mViewPool.remove(0);
        }
        ViewHolder holder;
        if (itemView == null) {
            // attachToRoot is false because the page is added to the container only after binding.
            itemView = LayoutInflater.from(context).inflate(R.layout.item_tik_tok_new, container, false);
            holder = new ViewHolder(itemView);
        } else {
            // A reused page carries the holder its constructor tagged on it, so no view lookups
            // repeat.
            holder = (ViewHolder) itemView.getTag();
        }
        // Final copy for the click listeners below, which read the holder's views at tap time.
        final ViewHolder viewHolder = holder;

        final ForumFindListBeanItem item = mVideoBeans.get(position);
        // Each built page registers its video URL with its position; destroyItem removes the task
        // by URL.
        PreloadManager.getInstance(context).addPreloadTask(item.getVideo_url(), position);
        ImageUtils.getPic(CommonUtil.getUrl(item.getThumb()), holder.mThumb, context, R.color.black);
        ImageUtils.getPic(CommonUtil.getUrl(item.getAvatar()), holder.ivHeaderNew, context, R.mipmap.ic_launcher);
        // Listeners are set again on every bind, so a reused page never fires callbacks for the
        // item it showed before.
        holder.ivHeaderNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clicklistener != null) {
                    clicklistener.goUserCenter(item);
                }
            }
        });

        holder.tv_eva_num_new.setText(getValueNum(Integer.valueOf(item.getComments_count())));
        holder.tv_name_new.setText(item.getNickname());
        holder.tv_like_num_new.setText(getValueNum(item.getZan_count()));
        holder.tv_title_new.setText(item.getCreate_time());
        holder.tv_content_new.setText(item.getContent());
        // Only 1 shows the liked icon; any other value shows the unliked one.
        if (item.getIs_zan() == 1) {
            holder.imgIslike.setImageResource(R.mipmap.ic_liked_video_new);
        } else {
            holder.imgIslike.setImageResource(R.mipmap.ic_like_video_new);
        }
        holder.ll_like_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clicklistener != null) {
                    // position is the value captured at bind time and is not refreshed if the list
                    // shifts without a rebuild.
                    clicklistener.likeClick(item, position, viewHolder.imgIslike, viewHolder.tv_like_num_new);
                }
            }
        });
        holder.ll_eva_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clicklistener != null) {
                    clicklistener.commentClick(item, position, viewHolder.tv_eva_num_new);
                }
            }
        });
        holder.ll_share_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clicklistener != null) {
                    clicklistener.shareClick(item, position, viewHolder.tv_share_num_new);
                }
            }
        });

        //将position和控制器绑定
        holder.mPosition = position;
        // This stored item is what getItemPosition compares with the list and what destroyItem
        // uses to drop the preload task.
        holder.item = item;
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View itemView = (View) object;
        container.removeView(itemView);
        // the page's own item: the list may have changed (a reload) since it was built
        ForumFindListBeanItem item = ((ViewHolder) itemView.getTag()).item;
        PreloadManager.getInstance(container.getContext()).removePreloadTask(item.getVideo_url());
        // The page goes back to the pool with its holder tag intact, ready for the next
        // instantiateItem.
        mViewPool.add(itemView);
    }

    /**
     * Looks up the page's subviews once per inflation; mPosition and item record what the page
     * currently shows.
     */
    public static class ViewHolder {
        public ImageView mThumb, iv_like, imgIslike;
        public LinearLayout viewShare, viewComment, viewLike;
        private LinearLayout ll_share_new, ll_eva_new, ll_like_new;
        public TextView tvShareNum, tvCommentNum, tvLikeNum;
        public TikTokViewForum mTikTokView;
        private CircleImageView ivHeaderNew;
        private TextView tv_eva_num_new, tv_like_num_new, tv_share_num_new, tv_title_new, tv_content_new, tv_name_new;
        public FrameLayout mPlayerContainer;
        public int mPosition;
        ForumFindListBeanItem item;

        ViewHolder(View itemView) {
            mTikTokView = itemView.findViewById(R.id.tiktok_View);
            mThumb = mTikTokView.findViewById(R.id.iv_thumb);

            tv_title_new = mTikTokView.findViewById(R.id.tv_title_new);
            tv_content_new = mTikTokView.findViewById(R.id.tv_content_new);
            tv_name_new = mTikTokView.findViewById(R.id.tv_name_new);
            iv_like = mTikTokView.findViewById(R.id.iv_like);
            ivHeaderNew = mTikTokView.findViewById(R.id.iv_header_new);
            ll_share_new = mTikTokView.findViewById(R.id.ll_share_new);
            tv_eva_num_new = mTikTokView.findViewById(R.id.tv_eva_num_new);
            ll_eva_new = mTikTokView.findViewById(R.id.ll_eva_new);
            tv_like_num_new = mTikTokView.findViewById(R.id.tv_like_num_new);
            tv_share_num_new = mTikTokView.findViewById(R.id.tv_share_num_new);
            ll_like_new = mTikTokView.findViewById(R.id.ll_like_new);

            mPlayerContainer = itemView.findViewById(R.id.container);
            viewShare = mTikTokView.findViewById(R.id.view_share);
            viewComment = mTikTokView.findViewById(R.id.view_comment);
            viewLike = mTikTokView.findViewById(R.id.view_islike);
            tvShareNum = mTikTokView.findViewById(R.id.tv_share_num);
            tvCommentNum = mTikTokView.findViewById(R.id.tv_comment_num);
            tvLikeNum = mTikTokView.findViewById(R.id.tv_like_num);
            imgIslike = mTikTokView.findViewById(R.id.img_islike);
            mThumb = mTikTokView.findViewById(R.id.iv_thumb);
            // The tag is how instantiateItem, getItemPosition and destroyItem get this holder back
            // from the bare view.
            itemView.setTag(this);
        }
    }
}
