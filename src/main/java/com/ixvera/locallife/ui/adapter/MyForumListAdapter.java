/*
 * Lists the user's own forum posts. A type 1 post is an image post shown as a horizontal strip of
 * pictures; every other type is shown as a video thumbnail. Clicking a row opens a detail screen
 * chosen by the same type test. Picture taps and the more button go to a single listener that the
 * host registers with setOnClickListener. That listener is read at click time, so it can be set
 * before or after rows are bound, and clicks do nothing while it is null.
 */
package com.ixvera.locallife.ui.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.locallife.R;
import com.ixvera.locallife.playling.TiktokActivity;
import com.ixvera.locallife.ui.Bean.ForumFindListBeanItem;
import com.ixvera.locallife.ui.forum.ForumDetailActivity;
import com.ixvera.locallife.util.CommonUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MyForumListAdapter extends BaseQuickAdapter<ForumFindListBeanItem, BaseViewHolder> {

    public MyForumListAdapter() {
        super(R.layout.item_my_forum_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ForumFindListBeanItem item) {
        helper.setText(R.id.tv_time, item.getCreate_time());
        helper.setText(R.id.tv_content, item.getContent());
        RecyclerView recyclerView = helper.getView(R.id.rec_img);
        //图片
        if (item.getType() == 1) {
            recyclerView.setVisibility(View.VISIBLE);
            helper.setVisible(R.id.rl_video, false);
            ForumImgAdapter adapter = new ForumImgAdapter();
            // The position reported here is the tapped picture's index within the nested list. It
            // is passed on together with the post's whole banner list.
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (onClickListener != null) {
                        onClickListener.onShowPic(item.getBanner(), position);
                    }
                }
            });
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(adapter);
            // The data is supplied after the adapter is attached; setNewData gives the nested
            // adapter the banner list.
            adapter.setNewData(item.getBanner());
        } else {
            //视频
            recyclerView.setVisibility(View.GONE);
            helper.setVisible(R.id.rl_video, true);
            ImageView ivView = helper.getView(R.id.iv_video);
            ImageUtils.getPic(CommonUtil.getUrl(item.getThumb()), ivView, mContext, R.drawable.ic_default_wide);
        }
        helper.itemView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The type is read again at click time from the captured item. Image posts
                        // open ForumDetailActivity with the id, the thumbnail and the whole item
                        // as JSON under itemNew. Other types open TiktokActivity with isForum set.
                        if (item.getType() == 1) {
                            // 图文
                            Intent intent = new Intent(mContext, ForumDetailActivity.class);
                            intent.putExtra("isVideo", false);
                            // Appending an empty string makes the id a String extra, so the
                            // receiver has to read it as a string.
                            intent.putExtra("id", item.getId() + "");
                            intent.putExtra("imageUrl", item.getThumb());
                            intent.putExtra("itemNew", JSONUtils.toJsonString(item));
                            mContext.startActivity(intent);

                        } else {
                            // 视频
                            Intent intent = new Intent(mContext, TiktokActivity.class);
                            intent.putExtra("id", item.getId() + "");
                            intent.putExtra("isForum", true);
                            mContext.startActivity(intent);
                        }
                    }
                });
        ImageView ivMore = helper.getView(R.id.iv_more);
        //更多
        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onMore(item);
                }
            }
        });
    }

    /**
     * The one registered callback for picture taps and the more button; it is null until
     * setOnClickListener is called.
     */
    private onClickListener onClickListener;

    public void setOnClickListener(MyForumListAdapter.onClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * onShowPic receives the post's banner list and the tapped index, and onMore receives the
     * whole post item.
     */
    public interface onClickListener {
        void onShowPic(List<String> beans, int position);

        void onMore(ForumFindListBeanItem item);
    }
}
