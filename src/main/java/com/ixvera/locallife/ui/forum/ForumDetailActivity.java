/*
 * Shows one forum post, first from a JSON copy passed in the intent (or only a video cover), then
 * from a detail request that replaces it. show() stores the post in item, and like, comments and
 * more all return early while item is null. Like and comment actions change item's counts locally
 * after the server confirms, and showCounts redraws the like icon, like count and comment label
 * from item. request() bundles the loading dialog, the toasts and an optional success action, and
 * both like and report use it.
 */
package com.ixvera.locallife.ui.forum;

import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.locallife.MyApplication;
import com.ixvera.locallife.R;
import com.ixvera.locallife.api.NetUrlUtils;
import com.ixvera.locallife.base.BaseActivity;
import com.ixvera.locallife.http.BaseCallBack;
import com.ixvera.locallife.http.BaseOkHttpClient;
import com.ixvera.locallife.popu.PopupCommentBottomUtils;
import com.ixvera.locallife.popu.PopupReportBottomUtils;
import com.ixvera.locallife.ui.Bean.ForumFindListBeanItem;
import com.ixvera.locallife.ui.adapter.ForumImgAdapter;
import com.ixvera.locallife.util.CommonUtil;
import com.ixvera.locallife.util.GlideEngine;
import com.ixvera.locallife.util.LoginCheckUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 帖子详情（id；itemNew：列表中的帖子，先显示；isVideo、imageUrl：视频帖的封面）：
 * 作者、时间、内容、图片或视频封面，点赞，评论，举报
 */
public class ForumDetailActivity extends BaseActivity {

    /**
     * The post id from the intent; it is sent with every request and compared with the comment
     * sheet's current video id.
     */
    private String id;
    /**
     * Null until show runs; both the intent copy and the detail response overwrite it.
     */
    private ForumFindListBeanItem item;
    private ForumImgAdapter imgAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forum_detail;
    }

    @Override
    protected void initData() {
        initTitle("详情");
        id = getIntent().getStringExtra("id");
        RecyclerView recImg = findViewById(R.id.rec_img);
        // Image posts are laid out in a three-column grid.
        recImg.setLayoutManager(new GridLayoutManager(mContext, 3));
        imgAdapter = new ForumImgAdapter();
        // The tapped position indexes item's banner list, which showPictures turns into preview
        // media.
        imgAdapter.setOnClick((url, position) -> showPictures(position));
        recImg.setAdapter(imgAdapter);
        String itemNew = getIntent().getStringExtra("itemNew");
        // A passed-in copy takes priority. The isVideo cover is used only when no copy was given,
        // and it only shows the cover, so item stays null until the request returns.
        if (!TextUtils.isEmpty(itemNew)) {
            show(JSONUtils.jsonString2Bean(itemNew, ForumFindListBeanItem.class));
        } else if (getIntent().getBooleanExtra("isVideo", false)) {
            findViewById(R.id.rl_video).setVisibility(View.VISIBLE);
            ImageUtils.getPic(CommonUtil.getUrl(getIntent().getStringExtra("imageUrl")), findViewById(R.id.iv_video), mContext, R.drawable.ic_default_wide);
        }
        findViewById(R.id.iv_like).setOnClickListener(v -> like());
        findViewById(R.id.tv_eva).setOnClickListener(v -> comments());
        findViewById(R.id.iv_more).setOnClickListener(v -> more());
        // Plays item's video URL through PictureSelector's external video player.
        findViewById(R.id.rl_video).setOnClickListener(v -> PictureSelector.create(mContext)
                .themeStyle(R.style.picture_default_style).externalPictureVideo(CommonUtil.getUrl(item.getVideo_url())));
        // Always fetched, even when a copy was passed in, so the server's values replace the copy
        // once they arrive.
        getDetail();
    }

    private void show(ForumFindListBeanItem bean) {
        item = bean;
        ImageUtils.getPic(CommonUtil.getUrl(bean.getAvatar()), findViewById(R.id.iv_header), mContext, R.mipmap.icon_default_photo);
        ((TextView) findViewById(R.id.tv_name)).setText(bean.getNickname());
        ((TextView) findViewById(R.id.tv_time)).setText(bean.getCreate_time());
        ((TextView) findViewById(R.id.tv_content)).setText(bean.getContent());
        // Any type other than 1 is treated as video: the image grid is hidden and the cover image
        // is shown instead.
        boolean video = bean.getType() != 1;
        findViewById(R.id.rec_img).setVisibility(video ? View.GONE : View.VISIBLE);
        findViewById(R.id.rl_video).setVisibility(video ? View.VISIBLE : View.GONE);
        if (video) {
            ImageUtils.getPic(CommonUtil.getUrl(bean.getThumb()), findViewById(R.id.iv_video), mContext, R.drawable.ic_default_wide);
        } else {
            // Gives the adapter the banner list itself, in the same order showPictures uses later.
            imgAdapter.setNewData(bean.getBanner());
        }
        showCounts();
    }

    /**
     * Reads item, so it may only run after show has set it.
     */
    private void showCounts() {
        ((ImageView) findViewById(R.id.iv_like)).setImageResource(item.getIs_zan() == 1 ? R.mipmap.ic_forum_liked : R.mipmap.ic_forum_like);
        ((TextView) findViewById(R.id.tv_like_count)).setText(String.valueOf(item.getZan_count()));
        ((TextView) findViewById(R.id.tv_eva)).setText("评论 " + item.getComments_count());
    }

    private void showPictures(int position) {
        List<LocalMedia> list = new ArrayList<>();
        // Each banner URL becomes a LocalMedia path through CommonUtil.getUrl, in grid order, so
        // the tapped position matches the preview index.
        for (String url : item.getBanner()) {
            LocalMedia media = new LocalMedia();
            media.setPath(CommonUtil.getUrl(url));
            list.add(media);
        }
        PictureSelector.create(mContext).themeStyle(R.style.picture_default_style)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED).isNotPreviewDownload(true)
                .imageEngine(GlideEngine.createGlideEngine()).openExternalPreview(position, list);
    }

    private void getDetail() {
        // Every callback dismisses the loading dialog: success, server error and network failure.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.FORUM_Detail).addParam("id", id).post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String result, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                // show() overwrites item, so counts changed locally before this response arrives
                // are replaced by the server's values.
                show(JSONUtils.jsonString2Bean(result, ForumFindListBeanItem.class));
            }

            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                toast(msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
                toast(getString(R.string.toast_service_error));
            }
        });
    }

    private void like() {
        // Needs a loaded post and a logged-in user; checkLoginShowDialog handles the prompt when
        // the user is not logged in.
        if (item == null || !LoginCheckUtils.checkLoginShowDialog(mContext)) {
            return;
        }
        // The same endpoint toggles the like. The count is adjusted before is_zan flips, so it
        // reads the old state. For example, is_zan 1 with 10 likes becomes is_zan 0 with 9, and
        // is_zan 0 with 10 becomes 1 with 11.
        request(BaseOkHttpClient.newBuilder().url(NetUrlUtils.FORUM_TIP_ZAN_CANCEL).addParam("id", id), () -> {
            item.setZan_count(item.getZan_count() + (item.getIs_zan() == 1 ? -1 : 1));
            item.setIs_zan(item.getIs_zan() == 1 ? 0 : 1);
            showCounts();
        });
    }

    private void comments() {
        if (item == null || !LoginCheckUtils.checkLoginShowDialog(mContext)) {
            return;
        }
        // isFirst is true when the shared comment sheet already holds this post's id from an
        // earlier opening.
        boolean isFirst = id.equals(PopupCommentBottomUtils.getInstance().getVideoId());
        PopupCommentBottomUtils.getInstance().getShareDialogNew(mContext, true, isFirst, id, item.getComments_count(), new PopupCommentBottomUtils.PopupYearWindowCallBack() {
            @Override
            public void doWork(int position) {
            }

            @Override
            public void doBack() {
            }

            @Override
            public void addComment() {
                // Only the local count goes up; no reload is requested.
                item.setComments_count(item.getComments_count() + 1);
                showCounts();
            }
        });
    }

    /**
     * 别人的帖子可以举报；自己的帖子不弹出
     */
    private void more() {
        if (item == null || !LoginCheckUtils.checkLoginShowDialog(mContext)
                || String.valueOf(item.getUser_id()).equals(MyApplication.mPreferenceProvider.getUId())) {
            return;
        }
        PopupReportBottomUtils.getInstance().getShareDialog(mContext, new PopupReportBottomUtils.PopupYearWindowCallBack() {
            @Override
            public void doWork(int type) {
                // Sends only the post id, with no success action beyond the toast of the server's
                // message.
                request(BaseOkHttpClient.newBuilder().url(NetUrlUtils.FORUM_TIP_REPORT).addParam("id", id), null);
            }

            @Override
            public void doBack() {
            }
        });
    }

    /**
     * 发送请求，成功时提示服务器的消息并执行 then
     */
    private void request(BaseOkHttpClient.Builder builder, Runnable then) {
        // Shows the loading dialog before posting, and each of the three callbacks dismisses it
        // first.
        StyledDialogUtils.getInstance().loading(mContext);
        builder.post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String result, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                toast(msg);
                // then is null for reports, and in that case only the toast runs.
                if (then != null) {
                    then.run();
                }
            }

            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                toast(msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
                toast(getString(R.string.toast_service_error));
            }
        });
    }
}
