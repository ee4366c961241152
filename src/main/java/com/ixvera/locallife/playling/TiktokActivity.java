/*
 * Shows a full-screen vertical video feed in one of two modes. The mode comes from the launching
 * intent: forum posts (isForum) or home videos. initView fetches the first page over HTTP and
 * fills mVideoListNew or mVideoList, and each list backs its own pager adapter. A single VideoView
 * with its TikTokController moves to whichever page is selected: startPlay finds that page's view,
 * releases and detaches the player, then re-attaches it there with a URL from PreloadManager.
 * Page-change events pause and resume preloading around mCurPos and can request the next page.
 * Like, comment and share callbacks post to the server or open bottom popups, then patch both the
 * row's views and the bean in the list.
 */
package com.ixvera.locallife.playling;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.LogUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.locallife.MyApplication;
import com.ixvera.locallife.R;
import com.ixvera.locallife.api.Const;
import com.ixvera.locallife.api.NetUrlUtils;
import com.ixvera.locallife.bean.MessageEvent;
import com.ixvera.locallife.http.BaseCallBack;
import com.ixvera.locallife.http.BaseOkHttpClient;
import com.ixvera.locallife.playling.adapter.TiktokAdapter;
import com.ixvera.locallife.playling.adapter.TiktokNewAdapter;
import com.ixvera.locallife.playling.bean.ShareInfoBean;
import com.ixvera.locallife.playling.bean.VideoTabListBean;
import com.ixvera.locallife.playling.listener.onTiktoVideoDatasListener;
import com.ixvera.locallife.playling.listener.onTiktokUpdateListener;
import com.ixvera.locallife.playling.utils.DownloadUtils;
import com.ixvera.locallife.playling.utils.StringUtils;
import com.ixvera.locallife.popu.PopupCommentBottomUtils;
import com.ixvera.locallife.popu.PopupShareBottomUtils;
import com.ixvera.locallife.ui.Bean.ClassificationBean;
import com.ixvera.locallife.ui.Bean.ForumFindListBeanItem;
import com.ixvera.locallife.ui.Bean.HomeVideoBean;
import com.ixvera.locallife.ui.fragment.MyForumActivity;
import com.ixvera.locallife.ui.home.OptimizationDetailsActivity;
import com.ixvera.locallife.ui.home.TaoBaoDetailsActivity;
import com.ixvera.locallife.util.CommonUtil;
import com.ixvera.locallife.util.LoginCheckUtils;
import com.ixvera.tiktok.tiktok.BaseTiktokActivity;
import com.ixvera.tiktok.tiktok.PreloadManager;
import com.ixvera.tiktok.tiktok.ProxyVideoCacheManager;
import com.ixvera.tiktok.tiktok.TikTokController;
import com.ixvera.tiktok.tiktok.Utils;
import com.ixvera.tiktok.videoplayer.player.VideoView;
import com.ixvera.tiktok.videoplayer.util.L;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TiktokActivity extends BaseTiktokActivity<VideoView> {

    private static final String PATH_CHALLENGE_VIDEO = "/storage/emulated/0/DCIM/Camera";
    private static final String TAG = "TiktokActivity";
    public static onTiktoVideoDatasListener listenerDatas;
    public static onTiktokUpdateListener tlistener;
    /**
     * Created anew on each openSelectSharePop call and kept so that the download progress callback
     * can dismiss it when progress reaches 100.
     */
    private CommonSharePopupWindow mCommonSharePopupWindow;
    private VerticalViewPager mViewPager;
    private TiktokAdapter mTiktokAdapter;
    private TiktokNewAdapter mTiktokAdapterNew;
    /**
     * Backs TiktokAdapter in home mode; pages are appended in arrival order, and the list is
     * cleared only when a page-1 response arrives.
     */
    private List<HomeVideoBean> mVideoList = new ArrayList<>();
    /**
     * Backs TiktokNewAdapter in forum mode, with the same append and page-1 replace rules as
     * mVideoList.
     */
    private List<ForumFindListBeanItem> mVideoListNew = new ArrayList<>();
    /**
     * Position of the page that currently holds mVideoView; only startPlay sets it. onPageSelected
     * uses it to skip re-selecting that page, and the preload pause and resume calls use it as
     * their anchor. It starts at 0, so the first playback comes from the delayed startPlay in
     * updateVideoList, not from a page selection.
     */
    private int mCurPos;
    private PreloadManager mPreloadManager;
    private TikTokController mController;
    private SmartRefreshLayout stfLayout;
    private String mFileName;
    private String mVideoUrl;
    /**
     * Read by downLoadVideo when islist is false, as the source of the file name and video URL.
     */
    private VideoTabListBean videoBean;
    /**
     * Index into the current list that downLoadVideo uses when islist is true.
     */
    private int index = 0;
    private boolean islist = false;
    private boolean isRefresh = false;
    List<ClassificationBean> listTabVideo = new ArrayList<>();
    /**
     * videoId comes from the "id" extra and is sent with every list request, as video_id for home
     * videos or post_id for forum posts.
     */
    private String cateId = "", videoId = "";
    /**
     * Next page number to request. A response for page 1 replaces the list and starts playback at
     * position 0, and a login event resets the value to 1.
     */
    private int mPage = 1;
    /**
     * Set once in initView from the "isForum" extra, before initViewPager runs; it decides which
     * list, adapter, request and ViewHolder type are used everywhere else.
     */
    private boolean isForum = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /*EventBus注册*/
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_tiktok;
    }

    @Override
    protected void initView() {
        super.initView();
        setStatusBarTransparent();
        stfLayout = (SmartRefreshLayout) findViewById(R.id.stf_layout);
        Intent intent = getIntent();
        // isForum must be read before initViewPager below, because that method picks the adapter
        // from it.
        isForum = intent.getBooleanExtra("isForum", false);
        videoId = intent.getStringExtra("id");
        // The fetch is only started here. Its success path uses mViewPager, the adapters and
        // mVideoView, so it depends on the response arriving after the rest of initView has built
        // them.
        if (isForum) {
            getList(false);
        } else {
            postVideoList(false);
        }
        initViewPager();
        initVideoView();
        initBack();
        // The page listener calls mPreloadManager only on scroll state changes, and those come
        // after initView returns, so assigning it here is still early enough.
        mPreloadManager = PreloadManager.getInstance(this);
        isRefresh();
        // Builds the download dialog and tv_loading ahead of time, because downLoadVideo's
        // callbacks only show, update and cancel them.
        popDownLoad();
    }

    /**
     * Turns off both pull-to-refresh and pull-to-load-more. The load-more listener stays attached,
     * but with load-more disabled, further pages are requested from onPageSelected and
     * onMessageEvent instead.
     */
    private void isRefresh() {
        stfLayout.setEnableRefresh(false);
        stfLayout.setEnableLoadMore(false);
        stfLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (isForum) {
                    getList(true);
                } else {
                    postVideoList(true);
                }
            }
        });
    }

    private void initVideoView() {
        // One VideoView serves the whole activity, and looping replays the current video until
        // another page is selected.
        mVideoView = new VideoView(this);
        mVideoView.setLooping(true);
        mController = new TikTokController(this);
        // The controller is attached once; startPlay then adds each selected page's TikTokView to
        // it as a control component.
        mVideoView.setVideoController(mController);
    }

    private void initViewPager() {
        mViewPager = (VerticalViewPager) findViewById(R.id.vvp);
        // Keeping three pages on each side alive lets startPlay's scan over the pager's child
        // views find the selected page.
        mViewPager.setOffscreenPageLimit(3);
        if (isForum) {
            // The adapter holds mVideoListNew itself, so addDataNew can mutate that list and then
            // only needs to call notifyDataSetChanged.
            mTiktokAdapterNew = new TiktokNewAdapter(mVideoListNew);
            mTiktokAdapterNew.setClicklistener(new TiktokNewAdapter.onAdapterClickListener() {
                @Override
                public void goUserCenter(ForumFindListBeanItem bean) {
                    Intent intent = new Intent(TiktokActivity.this, MyForumActivity.class);
                    // The user id is turned into a String by concatenation, and module 1 is passed
                    // to the forum screen alongside it.
                    intent.putExtra("id", bean.getUser_id() + "");
                    intent.putExtra("module", 1);
                    startActivity(intent);
                }

                @Override
                public void likeClick(ForumFindListBeanItem bean, int position, ImageView imgIslike, TextView tvLikeNum) {
                    forumPraiseAndCancel(bean, position, imgIslike, tvLikeNum);
                }

                @Override
                public void commentClick(ForumFindListBeanItem bean, int position, TextView tv) {
                    // Commenting needs a logged-in user; otherwise the login dialog is shown and
                    // no popup opens.
                    if (!MyApplication.mPreferenceProvider.getIsLogin()) {
                        LoginCheckUtils.showLoginDialog(TiktokActivity.this, false);
                        return;
                    }
                    // Compares this post's id with the id the comment popup last showed, so the
                    // popup can tell whether it is reopening for the same post.
                    boolean isSameVideo = (bean.getId() + "").equals(PopupCommentBottomUtils.getInstance().getVideoId());
                    PopupCommentBottomUtils.getInstance().getShareDialogNew(TiktokActivity.this, true, isSameVideo, bean.getId() + "", bean.getComments_count(), new PopupCommentBottomUtils.PopupYearWindowCallBack() {

                        @Override
                        public void doWork(int position) {

                        }

                        @Override
                        public void doBack() {

                        }

                        @Override
                        public void addComment() {
                            // The new count is the bean's count plus one, and the same number is
                            // stored back in the list so a recreated page shows it. For example,
                            // 9999 becomes 10000 and displays as "1.0w".
                            int commentNum = bean.getComments_count() + 1;
                            tv.setText(getValueNum(commentNum));
                            if (isForum) {
                                mVideoListNew.get(position).setComments_count(commentNum);
                            } else {
                                mVideoList.get(position).setComments_count(commentNum + "");
                            }
                        }
                    });
                }

                @Override
                public void shareClick(ForumFindListBeanItem bean, int position, TextView tvShare) {
                    PopupShareBottomUtils.getInstance().getShareDialog(TiktokActivity.this, new PopupShareBottomUtils.PopupYearWindowCallBack() {

                        @Override
                        public void doWork(int position) {
                            // Builds a web card from the post URL and content. Popup position 1
                            // shares to SHARE_MEDIA.WEIXIN and position 2 to WEIXIN_CIRCLE; any
                            // other position shares nothing.
                            UMWeb web = new UMWeb(bean.getUrl() + "");
                            web.setTitle("学长家");
                            web.setThumb(new UMImage(TiktokActivity.this, R.mipmap.icon_wx));
                            web.setDescription(bean.getContent());
                            switch (position) {
                                case 1:
                                    new ShareAction(TiktokActivity.this).setPlatform(SHARE_MEDIA.WEIXIN)
                                            .withMedia(web)
                                            .setCallback(listenerShare).share();
                                    break;
                                case 2:
                                    new ShareAction(TiktokActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                            .setCallback(listenerShare).withMedia(web).share();
                                    break;
                            }
                        }

                        @Override
                        public void doBack() {

                        }
                    });
                }
            });
            // The list is still empty at this point; pages arrive later through addDataNew.
            mTiktokAdapterNew.notifyDataSetChanged();
            mViewPager.setAdapter(mTiktokAdapterNew);
        } else {
            // listener is a field initializer, so it is already assigned when initView runs from
            // onCreate.
            mTiktokAdapter = new TiktokAdapter(mVideoList, listener);
            mTiktokAdapter.notifyDataSetChanged();
            mViewPager.setAdapter(mTiktokAdapter);
        }
        mViewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            // True when the current drag moves toward a lower page index; it is passed to the
            // preload pause and resume calls.
            private boolean mIsReverseScroll;
            // Page index at the moment dragging began, captured in onPageScrollStateChanged.
            private int mCurItem;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // onPageScrolled reports the upper visible page. Dragging back from page 3 reports
                // 2, so the flag becomes true. Dragging forward keeps the position equal to
                // mCurItem, and this return leaves the flag unchanged.
                if (position == mCurItem) {
                    return;
                }
                mIsReverseScroll = position < mCurItem;
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Skips the page that already holds the player; for example, page 0 right after
                // the first load, since mCurPos starts at 0.
                if (position == mCurPos) return;
                startPlay(position);
                if (isForum) {
                    // The test uses mCurItem, the page where the drag began, not the newly
                    // selected position. With 10 items it holds only when the drag started on
                    // index 9 and a different page was then selected, and only after at least one
                    // page has loaded (mPage > 1).
                    if (mCurItem == mVideoListNew.size() - 1 && mPage > 1) {
                        if (isForum) {
                            getList(true);
                        } else {
                            postVideoList(true);
                        }
                    }
                } else {
                    if (mCurItem == mVideoList.size() - 1 && mPage > 1) {
                        if (isForum) {
                            getList(true);
                        } else {
                            postVideoList(true);
                        }
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // The starting page is captured as the user begins to drag.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    // 记录播放位置
                    mCurItem = mViewPager.getCurrentItem();
                }
                // An idle pager resumes preloading around mCurPos; dragging or settling pauses it.
                // Preload work is therefore held while the pages move and restarted once they
                // settle.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    mPreloadManager.resumePreload(mCurPos, mIsReverseScroll);
                } else {
                    mPreloadManager.pausePreload(mCurPos, mIsReverseScroll);
                }
            }
        });
    }

    /**
     * isHaveData is false only for the first load, which shows the blocking loading dialog. Later
     * pages and the login refresh pass true. user_id is sent as an empty string when no user id is
     * stored, and page_size is fixed at 10.
     */
    void postVideoList(boolean isHaveData) {

        if (!isHaveData)
            StyledDialogUtils.getInstance().loading(this);

        BaseOkHttpClient.newBuilder().url(NetUrlUtils.HOME_SHOP_LIST)
                .addParam("user_id", MyApplication.mPreferenceProvider.getUId() == null ? "" : MyApplication.mPreferenceProvider.getUId())
                .addParam("video_id", videoId)
                .addParam("type", "video").addParam("page", mPage + "")
                .addParam("page_size", "10").post().build()
                .enqueue(this, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        // The loading dialog is dismissed here only when this call showed it.
                        if (!isHaveData)
                            StyledDialogUtils.getInstance().dismissLoading();
                        // Both finish calls reset the layout's refresh and load indicators,
                        // whichever of them was active.
                        stfLayout.finishRefresh();
                        stfLayout.finishLoadMore();
                        // An empty body leaves mPage unchanged, so the next request asks for the
                        // same page again.
                        if (!StringUtils.isEmpty(data)) {
                            List<HomeVideoBean> mlist = JSONUtils.jsonString2Beans(data, HomeVideoBean.class);
                            if (!mlist.isEmpty()) {
                                // Page 1 clears the list and goes through updateVideoList, which
                                // also moves to position 0 and starts playback. Later pages are
                                // only appended, so the current video keeps playing.
                                if (mPage == 1) {
                                    if (!mVideoList.isEmpty()) {//清空视频列表
                                        mVideoList.clear();
                                    }
                                    updateVideoList(mlist, 0);
                                } else {
                                    addData(mlist);
                                }
                            }
                            if (mlist != null)
                                if (mlist.size() < 10) {

                                    if (isHaveData)
                                        if (mPage > 1) {

                                        }
                                }
                            // Load-more stays disabled. mPage advances after every non-empty body,
                            // even when the parsed list is empty.
                            stfLayout.setEnableLoadMore(false);
                            mPage++;
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Unlike the success path, the error and failure paths dismiss the loading
                        // dialog whether or not isHaveData was set.
                        StyledDialogUtils.getInstance().dismissLoading();
                        stfLayout.finishRefresh();
                        stfLayout.finishLoadMore();
                        LogUtils.e(TAG, msg);
                        ToastUtils.show(TiktokActivity.this, msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        stfLayout.finishRefresh();
                        stfLayout.finishLoadMore();
                        LogUtils.e(TAG, e.getLocalizedMessage());
                    }

                });
    }

    /**
     * 论坛视频列表
     */
    private void getList(boolean isHaveData) {
        // Follows the same loading-dialog rule as postVideoList, but the forum request carries no
        // user_id and sends videoId as post_id.
        if (!isHaveData)
            StyledDialogUtils.getInstance().loading(this);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.GET_FORUM_FIND)
                .addParam("page", mPage).addParam("page_size", 10)
                .addParam("post_id", videoId).post().build()
                .enqueue(this, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        Log.e("zhefu_getfindList", data);
                        if (!isHaveData)
                            StyledDialogUtils.getInstance().dismissLoading();
                        stfLayout.finishRefresh();
                        stfLayout.finishLoadMore();
                        // There is no empty-body check here: the parsed list is used directly, and
                        // mPage advances after every success.
                        List<ForumFindListBeanItem> list = JSONUtils.jsonString2Beans(data, ForumFindListBeanItem.class);
                        // A page-1 response always clears mVideoListNew and restarts playback at
                        // position 0, even when the new list is empty.
                        if (mPage == 1) {
                            if (!mVideoListNew.isEmpty())//清空视频列表
                                mVideoListNew.clear();
                            updateVideoListNew(list, 0);
                        } else {
                            addDataNew(list);
                        }
                        mPage++;
                    }

                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        stfLayout.finishRefresh();
                        stfLayout.finishLoadMore();
                        ToastUtils.show(TiktokActivity.this, msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        stfLayout.finishRefresh();
                        stfLayout.finishLoadMore();
                    }
                });
    }

    /**
     * Appends the list, moves the pager to indexP, and starts playback there 100 ms later.
     * startPlay only matches pages that already exist among the pager's child views, so the delay
     * gives the pager time to lay out the new pages. If no child matches by then, nothing plays.
     */
    void updateVideoList(List<HomeVideoBean> list, int indexP) {
        addData(list);
        mViewPager.setCurrentItem(indexP);
        mViewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                startPlay(indexP);
            }
        }, 100);
    }

    /**
     * Forum counterpart of updateVideoList, using addDataNew and the same 100 ms delayed start.
     */
    void updateVideoListNew(List<ForumFindListBeanItem> list, int indexP) {
        addDataNew(list);
        mViewPager.setCurrentItem(indexP);
        mViewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                startPlay(indexP);
            }
        }, 100);
    }

    /**
     * Pager children are not ordered by position, so each child is matched by the mPosition of the
     * ViewHolder stored in its tag. If no child matches, the player and mCurPos are left as they
     * were.
     */
    private void startPlay(int position) {
        int itemViewCount = mViewPager.getChildCount();
        for (int i = 0; i < itemViewCount; i++) {
            View itemView = mViewPager.getChildAt(i);
            if (isForum) {
                // This cast relies on the forum adapter storing its ViewHolder as each page view's
                // tag.
                TiktokNewAdapter.ViewHolder viewHolder = (TiktokNewAdapter.ViewHolder) itemView.getTag();
                if (viewHolder.mPosition == position) {
                    // The player is released and detached from its old page before being attached
                    // to the new one. A view can have only one parent, so addView would fail
                    // without the detach.
                    mVideoView.release();
                    Utils.removeViewFormParent(mVideoView);
                    String playUrl;
                    if (isForum) {
                        ForumFindListBeanItem videoBean = mVideoListNew.get(position);
                        // getPlayUrl turns the item's remote video URL into the URL the player
                        // opens.
                        playUrl = mPreloadManager.getPlayUrl(videoBean.getVideo_url());
                    } else {
                        HomeVideoBean videoBean = mVideoList.get(position);
                        playUrl = mPreloadManager.getPlayUrl(videoBean.getVideo_url());
                    }
                    L.i("startPlay: " + "position: " + position + "  url: " + playUrl);
                    mVideoView.setUrl(playUrl);
                    mController.addControlComponent(viewHolder.mTikTokView, true);
                    // Index 0 puts the player under the page's other child views, so the overlay
                    // UI is drawn on top of the video.
                    viewHolder.mPlayerContainer.addView(mVideoView, 0);
                    mVideoView.start();
                    mCurPos = position;
                    break;
                }
            } else {
                // Home-mode counterpart of the forum branch: it casts to TiktokAdapter's
                // ViewHolder and follows the same release, detach, attach and start steps.
                TiktokAdapter.ViewHolder viewHolder = (TiktokAdapter.ViewHolder) itemView.getTag();
                if (viewHolder.mPosition == position) {
                    mVideoView.release();
                    Utils.removeViewFormParent(mVideoView);
                    String playUrl;
                    if (isForum) {
                        ForumFindListBeanItem videoBean = mVideoListNew.get(position);
                        playUrl = mPreloadManager.getPlayUrl(videoBean.getVideo_url());
                    } else {
                        HomeVideoBean videoBean = mVideoList.get(position);
                        playUrl = mPreloadManager.getPlayUrl(videoBean.getVideo_url());
                    }
                    L.i("startPlay: " + "position: " + position + "  url: " + playUrl);
                    mVideoView.setUrl(playUrl);
                    mController.addControlComponent(viewHolder.mTikTokView, true);
                    viewHolder.mPlayerContainer.addView(mVideoView, 0);
                    mVideoView.start();
                    mCurPos = position;
                    break;
                }
            }
        }

    }

    /**
     * Appends without checking for duplicates, so an item the server returns twice appears twice
     * in the feed.
     */
    public void addData(List<HomeVideoBean> list) {
        mVideoList.addAll(list);
        mTiktokAdapter.notifyDataSetChanged();
    }

    public void addDataNew(List<ForumFindListBeanItem> list) {
        mVideoListNew.addAll(list);
        mTiktokAdapterNew.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released first, then pending preload tasks are removed and the proxy video
        // cache is cleared, so cached video files do not outlive this screen.
        if (mVideoView != null) {
            mVideoView.release();
        }
        mPreloadManager.removeAllPreloadTask();
        ProxyVideoCacheManager.clearAllCache(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * 登录成功
     */
    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        // A login event resets mPage to 1 so the next response replaces the list and replays from
        // position 0. isHaveData is true, so no loading dialog is shown.
        if (event.type == Const.isLoginFromApp) {
            mPage = 1;
            if (isForum) {
                getList(true);
            } else {
                postVideoList(true);
            }
        }
    }

    private void initBack() {
        LinearLayout linearBack = (LinearLayout) findViewById(R.id.linear_back);
        linearBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Releasing here stops playback at once instead of waiting for onDestroy after
                // finish.
                if (mVideoView != null) {
                    mVideoView.release();
                }
                finish();
            }
        });
    }

    /**
     * 数量转化，一万及以上显示为 x.xw
     */
    private String getValueNum(int num) {
        // Below 10000 the number is shown as is. At 10000 and above it is divided by 10000 and
        // shown with one decimal: 12345 becomes "1.2w", and 99999 rounds to "10.0w". String.format
        // uses the default locale, so the decimal separator depends on the device.
        if (num < 10000) {
            return num + "";
        } else {
            return String.format("%.1f", num / 10000f) + "w";
        }
    }

    /**
     * Click callbacks for home-mode pages. Like, comment and share first require a logged-in user;
     * jumpProduct does not.
     */
    private TiktokAdapter.onAdapterClickListener listener = new TiktokAdapter.onAdapterClickListener() {
        @Override
        public void likeClick(HomeVideoBean bean, int position, ImageView imgLike, TextView tvLike) {
            if (!MyApplication.mPreferenceProvider.getIsLogin()) {
                LoginCheckUtils.showLoginDialog(TiktokActivity.this, false);
                return;
            }
            clickLick(bean, position, imgLike, tvLike);
        }

        @Override
        public void avaClick(HomeVideoBean bean, int position, ImageView imgHead) {

        }

        @Override
        public void addClick(HomeVideoBean bean, int position, ImageView imgAdd) {

        }

        @Override
        public void commentClick(HomeVideoBean bean, int position, TextView tv) {
            if (!MyApplication.mPreferenceProvider.getIsLogin()) {
                LoginCheckUtils.showLoginDialog(TiktokActivity.this, false);
                return;
            }
            // Matches the current video's id against the one the comment popup last showed, as the
            // forum branch does; bean.getId() is called on directly, so it must not be null.
            boolean isSameVideo = bean.getId().equals(PopupCommentBottomUtils.getInstance().getVideoId());
            // An empty count is read as 0, as addComment below reads it.
            PopupCommentBottomUtils.getInstance().getShareDialog(TiktokActivity.this, isSameVideo, bean.getId(), TextUtils.isEmpty(bean.getComments_count()) ? 0 : Integer.valueOf(bean.getComments_count()), new PopupCommentBottomUtils.PopupYearWindowCallBack() {

                @Override
                public void doWork(int position) {

                }

                @Override
                public void doBack() {

                }

                @Override
                public void addComment() {
                    int commentNum;
                    if (!TextUtils.isEmpty(bean.getComments_count())) {
                        commentNum = Integer.valueOf(bean.getComments_count());
                    } else {
                        commentNum = 0;
                    }
                    // For example, a stored count of "" becomes 0 and is shown as 1; the list bean
                    // gets the new count as a String.
                    commentNum++;
                    tv.setText(getValueNum(commentNum));
                    if (isForum) {
                        mVideoListNew.get(position).setComments_count(commentNum);
                    } else {
                        mVideoList.get(position).setComments_count(commentNum + "");
                    }
                }
            });
        }

        @Override
        public void shareClick(HomeVideoBean bean, int position, TextView tvShare) {
            if (!MyApplication.mPreferenceProvider.getIsLogin()) {
                LoginCheckUtils.showLoginDialog(TiktokActivity.this, false);
                return;
            }
            PopupShareBottomUtils.getInstance().getShareDialog(TiktokActivity.this, new PopupShareBottomUtils.PopupYearWindowCallBack() {

                @Override
                public void doWork(int position) {
                    // Shares the video by its URL, with the thumbnail resolved through
                    // CommonUtil.getUrl and the goods name as the description. Positions 1 and 2
                    // pick the same two platforms as the forum share.
                    UMVideo umVideo = new UMVideo(bean.getVideo_url());
                    umVideo.setTitle("学长家");//视频的标题
                    umVideo.setThumb(new UMImage(TiktokActivity.this, CommonUtil.getUrl(bean.getThumb())));//视频的缩略图
                    umVideo.setDescription(bean.getGoods_name());//视频的描述
                    switch (position) {
                        case 1:
                            new ShareAction(TiktokActivity.this).setPlatform(SHARE_MEDIA.WEIXIN)
                                    .setCallback(listenerShare).withMedia(umVideo).share();
                            break;
                        case 2:
                            new ShareAction(TiktokActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                    .setCallback(listenerShare).withMedia(umVideo).share();
                            break;
                    }
                }

                @Override
                public void doBack() {

                }
            });
        }

        @Override
        public void jumpProduct(HomeVideoBean bean, int position) {
            // bind_type "3" and "1" open two different detail screens, each given bind_id; any
            // other value does nothing. A null bind_type would throw on equals.
            if (bean.getBind_type().equals("3")) {
                Intent intent = new Intent(TiktokActivity.this, TaoBaoDetailsActivity.class);
                intent.putExtra("id", bean.getBind_id());
                startActivity(intent);
            } else if (bean.getBind_type().equals("1")) {
                Intent intent = new Intent(TiktokActivity.this, OptimizationDetailsActivity.class);
                intent.putExtra("id", bean.getBind_id());
                startActivity(intent);
            }
        }
    };
    /**
     * Shared by both adapters' share actions; each outcome except onStart shows a toast.
     */
    UMShareListener listenerShare = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            CommonUtil.showToask(TiktokActivity.this, "分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            CommonUtil.showToask(TiktokActivity.this, "分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            CommonUtil.showToask(TiktokActivity.this, "分享取消");
        }
    };

    /**
     * The like image is disabled while the request runs, and every callback re-enables it, so
     * repeat taps cannot send overlapping toggles.
     */
    private void clickLick(HomeVideoBean bean, int position, ImageView imgIslike, TextView tvLikeNum) {
        imgIslike.setEnabled(false);
        StyledDialogUtils.getInstance().loading(TiktokActivity.this);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.HOME_VIDEO_ZAN_AND_CANCEL)
                .addParam("video_id", bean.getId())
                .post()
                .build().enqueue(this, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                imgIslike.setEnabled(true);
                // The new state is decided from the bean's own is_zan, not from the response; the
                // body only has to be non-empty. For example, zan_count "12" with is_zan "0"
                // becomes 13 with the red icon, and the list bean is set to "1".
                if (!StringUtils.isEmpty(data)) {
                    LogUtils.e(TAG, data);
                    int zanNum;
                    if (!TextUtils.isEmpty(bean.getZan_count())) {
                        zanNum = Integer.valueOf(bean.getZan_count());
                    } else {
                        zanNum = 0;
                    }
                    // is_zan is read as a String here; a null value would throw on equals.
                    if (bean.getIs_zan().equals("0")) {
                        zanNum += 1;
                        tvLikeNum.setText(getValueNum(zanNum));
                        imgIslike.setImageResource(R.mipmap.icon_red_start);
                        if (isForum) {
                            mVideoListNew.get(position).setIs_zan(1);
                        } else {
                            mVideoList.get(position).setIs_zan("1");
                        }
                    } else {
                        zanNum -= 1;
                        tvLikeNum.setText(getValueNum(zanNum));
                        imgIslike.setImageResource(R.mipmap.icon_white_start);
                        if (isForum) {
                            mVideoListNew.get(position).setIs_zan(0);
                        } else {
                            mVideoList.get(position).setIs_zan("0");
                        }
                    }
                    // The count is written back to the list so a page rebuilt later shows the
                    // toggled number.
                    if (isForum) {
                        mVideoListNew.get(position).setZan_count(zanNum);
                    } else {
                        mVideoList.get(position).setZan_count(zanNum + "");
                    }

                }
            }

            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                imgIslike.setEnabled(true);
                LogUtils.e(TAG, msg);
                ToastUtils.show(TiktokActivity.this, msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
                imgIslike.setEnabled(true);
                LogUtils.e(TAG, e.getLocalizedMessage());
            }
        });
    }

    /**
     * Forum like toggle. Any successful response flips the like state from the bean's current
     * is_zan and adjusts zan_count by one. A failure shows a generic service-error toast.
     */
    private void forumPraiseAndCancel(ForumFindListBeanItem bean, int position, ImageView imgIslike, TextView tvLikeNum) {
        StyledDialogUtils.getInstance().loading(TiktokActivity.this);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.FORUM_PRAISE_OR_CANCEL)
                .addParam("id", bean.getId())
                .post()
                .build().enqueue(this, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                // Integer.valueOf needs zan_count to be a number or a numeric string; a
                // non-numeric string throws.
                int zanNum = Integer.valueOf(bean.getZan_count());
                if (bean.getIs_zan() == 0) {
                    zanNum += 1;
                    tvLikeNum.setText(getValueNum(zanNum));
                    imgIslike.setImageResource(R.mipmap.ic_liked_video_new);
                    if (isForum) {
                        mVideoListNew.get(position).setIs_zan(1);
                    } else {
                        mVideoList.get(position).setIs_zan("1");
                    }
                } else {
                    zanNum -= 1;
                    tvLikeNum.setText(getValueNum(zanNum));
                    imgIslike.setImageResource(R.mipmap.ic_like_video_new);
                    if (isForum) {
                        mVideoListNew.get(position).setIs_zan(0);
                    } else {
                        mVideoList.get(position).setIs_zan("0");
                    }
                }
                if (isForum) {
                    mVideoListNew.get(position).setZan_count(zanNum);
                } else {
                    mVideoList.get(position).setZan_count(zanNum + "");
                }

            }

            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                ToastUtils.show(TiktokActivity.this, msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
                ToastUtils.show(TiktokActivity.this, getString(R.string.toast_service_error));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the share SDK so that its callbacks, such as listenerShare,
        // fire after the user returns from the target app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds a share popup whose three buttons map to WEIXIN_CIRCLE, WEIXIN and SINA, and makes
     * its download row visible. The download row starts downLoadVideo.
     */
    private void openSelectSharePop(ShareInfoBean shareInfoBean, int position, TextView shareNum) {
        mCommonSharePopupWindow = new CommonSharePopupWindow(this, null);
        mCommonSharePopupWindow.setOnButtonClickListener(new CommonSharePopupWindow.OnButtonClickListener() {
            @Override
            public void OnClickPengYouQuan(Bitmap bitmap) {
                shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE, shareInfoBean, position, shareNum);
            }

            @Override
            public void OnClickWeiXin(Bitmap bitmap) {
                shareToPlatform(SHARE_MEDIA.WEIXIN, shareInfoBean, position, shareNum);
            }

            @Override
            public void OnClickXinLang(Bitmap bitmap) {
                shareToPlatform(SHARE_MEDIA.SINA, shareInfoBean, position, shareNum);
            }
        });
        RelativeLayout rlytdownlovideo = mCommonSharePopupWindow.getContentView().findViewById(R.id.rlyt_downlovideo);
        rlytdownlovideo.setVisibility(View.VISIBLE);
        rlytdownlovideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("xiazjindu", "下载的点击时间");
                downLoadVideo();
            }
        });
        mCommonSharePopupWindow.showWindow(getWindow().getDecorView().getRootView(), "");
    }

    private void downLoadVideo() {
        // With islist set, the URL comes from the current mode's list at index; otherwise it comes
        // from videoBean. The file name is set but is not passed to downloadFile.
        if (islist) {
            mFileName = "";
            mVideoUrl = isForum ? mVideoListNew.get(index).getVideo_url() : mVideoList.get(index).getVideo_url();
        } else {
            mFileName = videoBean.getFile_name();
            mVideoUrl = videoBean.getVideo_url();
        }

        new DownloadUtils(this).downloadFile(true, mVideoUrl, new DownloadUtils.DownloadListener() {
            @Override
            public void onStart() {
                Log.e(TAG, "onStart: ");
                // The download callbacks touch views through runOnUiThread, so they can arrive on
                // a non-UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog.show();
                    }
                });
            }

            @Override
            public void onProgress(final int progress) {
                Log.e(TAG, "onLoading: " + progress);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tv_loading.setText(progress + "%");
                        // Reaching 100 percent closes the dialog, shows a success toast and
                        // dismisses the share popup; mCommonSharePopupWindow must already exist by
                        // then.
                        if (progress == 100) {
                            dialog.cancel();
                            ToastUtils.show(TiktokActivity.this, "下载成功");
                            mCommonSharePopupWindow.dismiss();
                        }
                    }
                });
            }

            @Override
            public void onFinish(String localPath, File file) {
                Log.e(TAG, "onFinish: " + localPath);
                dialog.cancel();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });

            }

            @Override
            public void onFailure(final String erroInfo) {
                Log.e(TAG, "onFailure: " + erroInfo);
                dialog.cancel();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show(TiktokActivity.this, erroInfo);
                    }
                });
            }
        });
    }

    /**
     * Shares a web card built from the ShareInfoBean's URL, title and content, with the launcher
     * icon as the thumbnail.
     */
    private void shareToPlatform(SHARE_MEDIA share_media, ShareInfoBean shareInfoBean, int position, TextView shareNum) {
        UMImage image = new UMImage(TiktokActivity.this, R.mipmap.ic_launcher);
        UMWeb web = new UMWeb(shareInfoBean.getShare_url() + "");
        web.setDescription(shareInfoBean.getShare_content() + "");
        web.setThumb(image);
        web.setTitle(shareInfoBean.getShare_title() + "");
        new ShareAction(TiktokActivity.this).withMedia(web)
                .setPlatform(share_media).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                // The share count text must parse as a plain integer. Empty text counts as 0, is
                // incremented, and is written back with a "%" suffix.
                int num = Integer.parseInt(StringUtils.isEmpty(shareNum.getText().toString().trim()) ? "0" : shareNum.getText().toString().trim());
                num++;
                shareNum.setText(num + "%");
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {

            }
        }).share();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Player errors on resume are printed, not propagated, so the activity lifecycle
        // continues.
        try {
            if (mVideoView != null) {
                mVideoView.resume();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The player is paused with the activity; as in onResume, exceptions are only printed.
        try {
            if (mVideoView != null) {
                mVideoView.pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // The VideoView gets the first chance to handle back; the activity closes only when it
        // returns false or no player exists.
        if (mVideoView == null || !mVideoView.onBackPressed()) {
            super.onBackPressed();
        }
    }


    @Override
    protected int getTitleResId() {
        return R.string.str_tiktok_2;
    }

    /**
     * Built once by popDownLoad during initView and reused for every download.
     */
    AlertDialog dialog;

    private void popDownLoad() {
        // The inflated layout supplies tv_loading for progress text, and its loading image runs
        // the pop_start_download animation.
        View popView = LayoutInflater.from(TiktokActivity.this).inflate(R.layout.layout_download_pop, null);
        final ImageView img_loading = (ImageView) popView.findViewById(R.id.img_loading);
        tv_loading = (TextView) popView.findViewById(R.id.tv_loading);
        Animation circle_anim = AnimationUtils.loadAnimation(TiktokActivity.this.getApplicationContext(), R.anim.pop_start_download);
        img_loading.startAnimation(circle_anim);

        // The duration, 1000 * 5000 ms, is set after startAnimation has already been called with
        // the loaded animation.
        circle_anim.setDuration(1000 * 5000);
        // 用ImageView显示动画
        circle_anim.start();
        dialog = new AlertDialog.Builder(TiktokActivity.this)
                .setView(popView)
                .create();
        // The transparent window background leaves only the inflated layout's own drawing visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Assigned in popDownLoad and updated by downLoadVideo with the progress as "N%".
     */
    TextView tv_loading;
}
