/*
 * Shows one user's forum profile: a header with name, avatar, counts and follow state, loaded
 * once, above a paged list of that user's posts that pull-to-refresh reloads from page 1 and
 * load-more extends. The intent extras "id" and "module" choose the user and the list module, and
 * "id" is compared with the signed-in id to hide the follow button on one's own page. isAttention
 * is shared state: the profile response sets it, the header follow button flips it, and a follow
 * from a post's menu flips it when the target is the page's user. pageIndex is shared by the
 * refresh listeners and getList's callbacks, which step it back when a later page fails.
 */
package com.ixvera.locallife.ui.fragment;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StatusBarUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.widget.CircleImageView;
import com.ixvera.locallife.MyApplication;
import com.ixvera.locallife.R;
import com.ixvera.locallife.api.NetUrlUtils;
import com.ixvera.locallife.base.BaseActivity;
import com.ixvera.locallife.http.BaseCallBack;
import com.ixvera.locallife.http.BaseOkHttpClient;
import com.ixvera.locallife.popu.PopupReportBottomUtils;
import com.ixvera.locallife.ui.Bean.ForumFindListBeanItem;
import com.ixvera.locallife.ui.adapter.MyForumListAdapter;
import com.ixvera.locallife.ui.forum.ForumUserAttentionActivity;
import com.ixvera.locallife.ui.forum.ForumUserFansActivity;
import com.ixvera.locallife.util.CommonUtil;
import com.ixvera.locallife.util.GlideEngine;
import com.ixvera.locallife.util.LoginCheckUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class MyForumActivity extends BaseActivity {

    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_attention)
    TextView tvAttention;
    @BindView(R.id.tv_circle_num)
    TextView tvCircleNum;
    @BindView(R.id.llyt_circle)
    LinearLayout llytCircle;
    @BindView(R.id.tv_attention_num)
    TextView tvAttentionNum;
    @BindView(R.id.llyt_attention)
    LinearLayout llytAttention;
    @BindView(R.id.tv_fans_num)
    TextView tvFansNum;
    @BindView(R.id.llyt_fans)
    LinearLayout llytFans;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.tv_collect_show)
    TextView tvCollectShow;
    @BindView(R.id.llyt_no_data)
    LinearLayout llytNoData;
    @BindView(R.id.recycler_member)
    RecyclerView recyclerMember;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    /**
     * Profile owner's id from the "id" extra; sent as user_id to the profile, list and header
     * follow requests, and passed on to the follow and fans screens.
     */
    private String userId = "";
    /**
     * 1-based page of the post list; reset to 1 on refresh, raised before each load-more request.
     */
    private int pageIndex = 1;
    /**
     * Gathers every page of posts received so far; reset on a non-empty first page, extended by
     * later pages.
     */
    private List<ForumFindListBeanItem> listData = new ArrayList<>();
    private MyForumListAdapter adapter;
    /**
     * List module sent with every list request; 1 when the intent has no "module" extra.
     */
    private int module = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views and the @OnClick handler to this activity through its
        // companion binding class.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_forum;
    }

    @Override
    protected void initData() {
        userId = getIntent().getStringExtra("id");
        StatusBarUtils.setAndroidNativeLightStatusBar(mContext, true);
        module = getIntent().getIntExtra("module", 1);
        // On one's own profile the follow button is removed, since the page user is the signed-in
        // user.
        if (userId.equals(MyApplication.mPreferenceProvider.getUId())) {
            tvAttention.setVisibility(View.GONE);
        }
        // The top spacer takes the status bar's height so the header starts below the transparent
        // status bar set next.
        viewTop.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(mContext);
        StatusBarUtils.setTransparentForWindow(mContext);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh always goes back to the first page, so its response replaces the list
                // instead of appending.
                pageIndex = 1;
                getList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request; if it fails, the error callbacks lower it
                // again.
                pageIndex++;
                getList();
            }
        });
        recyclerMember.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new MyForumListAdapter();
        // Adapter callbacks: the "more" button on a post and tapping one of its pictures.
        adapter.setOnClickListener(new MyForumListAdapter.onClickListener() {
            @Override
            public void onMore(ForumFindListBeanItem item) {
                // Signed-out users get the login dialog instead of the menu.
                if (!MyApplication.mPreferenceProvider.getIsLogin()) {
                    LoginCheckUtils.showLoginDialog(mContext, false);
                    return;
                }
                // The menu only opens for posts by someone other than the signed-in user; user_id
                // is turned into a string for the comparison.
                if (!(item.getUser_id()+"").equals(MyApplication.mPreferenceProvider.getUId())) {
                    PopupReportBottomUtils.getInstance().getShareDialog(mContext, new PopupReportBottomUtils.PopupYearWindowCallBack() {
                        @Override
                        public void doBack() {
                        }

                        @Override
                        public void doWork(int type) {
                            // Menu choice 1 reports the post and 3 follows its author; any other
                            // type does nothing.
                            switch (type) {
                                case 1:
                                    reportForum(item.getId() + "");
                                    break;
                                case 3:
                                    attentionForum(item.getUser_id()+"");
                                    break;
                            }
                        }
                    });
                }
            }

            @Override
            public void onShowPic(List<String> urlList, int position) {
                // Each URL becomes one LocalMedia with only its path set, keeping the same order
                // so position still selects the tapped picture.
                List<LocalMedia> selectList = new ArrayList<>();
                for (int i = 0; i < urlList.size(); i++) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPath(urlList.get(i));
                    selectList.add(localMedia);
                }
                // Opens the full-screen picture viewer at the tapped index, loading images through
                // Glide.
                PictureSelector.create(mContext)
                        .themeStyle(R.style.picture_default_style)
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .isNotPreviewDownload(true)
                        .imageEngine(GlideEngine.createGlideEngine())
                        .openExternalPreview(position, selectList);
            }
        });
        recyclerMember.setAdapter(adapter);
        // Both requests run at the same time and fill separate views, so they may finish in either
        // order.
        getUserData();
        getList();
    }

    @OnClick({R.id.iv_back, R.id.tv_attention, R.id.llyt_circle, R.id.llyt_attention, R.id.llyt_fans})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_attention:
                attentionUser();
                break;
            case R.id.llyt_attention:
                Intent attention = new Intent(mContext, ForumUserAttentionActivity.class);
                attention.putExtra("id", userId);
                startActivity(attention);
                break;
            case R.id.llyt_fans:
                Intent fans = new Intent(mContext, ForumUserFansActivity.class);
                fans.putExtra("id", userId);
                startActivity(fans);
                break;
        }
    }

    private void getUserData() {
        // Asks for the profile summary with page 1 and page_size 1, and reads only its header
        // fields.
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.FORUM_USER_CENTER_DATA).addParam("user_id", userId).addParam("page", "1").addParam("page_size", "1")
                .post().build().enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String message) {
                        try {
                            JSONObject json = new JSONObject(data);
                            // "0", or a missing field, means not followed; any other value shows
                            // "已关注" and sets isAttention, so the follow button toggles from the
                            // right state.
                            String is_attention = json.optString("is_attention", "0");
                            if ("0".equals(is_attention)) {
                                tvAttention.setText("关注");
                            } else {
                                tvAttention.setText("已关注");
                                isAttention = true;
                            }
                            tvUserName.setText(json.optString("user_nickname", "暂无"));
                            // A missing avatar gives an empty path, and the default photo resource
                            // is passed as the placeholder.
                            ImageUtils.getPic(CommonUtil.getUrl(json.optString("user_avatar", "")), ivAvatar, mContext, R.mipmap.icon_default_photo);
                            tvCircleNum.setText(json.optString("dong_num", "0"));
                            tvAttentionNum.setText(json.optString("follow_num", "0"));
                            tvFansNum.setText(json.optString("fans_num", "0"));
                        } catch (Exception e) {
                            // A response that cannot be parsed is only printed; the header keeps
                            // whatever was set before the failure.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        toast(message);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        toast(getString(R.string.toast_service_error));
                    }
                });
    }

    private void getList() {
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder();
        // Asks for 10 posts of the current page for this user and module.
        builder.url(NetUrlUtils.GET_FORUM_FIND).addParam("page", pageIndex).addParam("user_id", userId).addParam("page_size", 10).addParam("module", module);
        if (LoginCheckUtils.checkUserIsLogin(mContext)) {
            // login_user_id is sent only when a user is signed in.
            builder.addParam("login_user_id", MyApplication.mPreferenceProvider.getUId());
        }
        builder.post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String message) {
                // Both loading indicators are closed because the callback cannot tell whether
                // refresh or load-more started the request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                Log.e("zhefu_getfindList", data);
                // The response body is parsed as a list of posts; parsing may give null.
                List<ForumFindListBeanItem> list = JSONUtils.jsonString2Beans(data, ForumFindListBeanItem.class);
                // First page: a non-empty result replaces list and adapter and shows the list; an
                // empty or null one hides the list and shows the no-data panel.
                if (pageIndex == 1) {
                    if (list != null && list.size() > 0) {
                        listData.clear();
                        listData.addAll(list);
                        recyclerMember.setVisibility(View.VISIBLE);
                        llytNoData.setVisibility(View.GONE);
                        adapter.setNewData(list);
                    } else {
                        recyclerMember.setVisibility(View.GONE);
                        llytNoData.setVisibility(View.VISIBLE);
                    }
                } else if (list != null) {
                    listData.addAll(list);
                    adapter.addData(list);
                }
            }

            @Override
            public void onError(int code, String message) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // a failed load-more is asked for again next time
                if (pageIndex > 1) pageIndex--;
            }

            @Override
            public void onFailure(Call call, IOException e) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // Same rollback as onError: a failed page 3 sets pageIndex back to 2, while page 1
                // is never lowered.
                if (pageIndex > 1) pageIndex--;
            }
        });
    }

    /**
     * False until the profile response reports a follow; read by both follow requests to choose
     * the next label.
     */
    private boolean isAttention;

    /**
     * 关注用户
     */
    private void attentionUser() {
        // The same request both follows and unfollows; a loading dialog blocks the screen until
        // one of the three callbacks closes it.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.FORUM_ATTENTION_USER).addParam("id", userId).post().build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String message) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // The response body is not read: the local flag and label just flip, so
                        // "关注" with isAttention false becomes "已关注" and true. An error or failure
                        // leaves both unchanged.
                        if (isAttention) {
                            isAttention = false;
                            tvAttention.setText("关注");
                        } else {
                            tvAttention.setText("已关注");
                            isAttention = true;
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        toast(message);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        toast(getString(R.string.toast_service_error));
                    }
                });
    }

    /**
     * 举报
     *
     * @param id
     */
    private void reportForum(String id) {
        // Reports the post with the given id and shows the server's message whether it succeeds or
        // not.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.FORUM_TIP_REPORT).addParam("id", id).post().build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String message) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        toast(message);
                    }

                    @Override
                    public void onError(int code, String message) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        toast(message);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        toast(getString(R.string.toast_service_error));
                    }
                });
    }

    /**
     * 关注用户
     *
     * @param userId
     */
    private void attentionForum(String userId) {
        // Sends the same follow request as the header button, but for the author of a post from
        // the list.
        StyledDialogUtils.getInstance().loading(mContext);
        // The parameter shadows the field: the post author's id (the profile's user on this page).
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.FORUM_ATTENTION_USER).addParam("id", userId).post().build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String message) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        toast(message);
                        // every post here is by the page's user: the header follows the change
                        if (userId.equals(MyForumActivity.this.userId)) {
                            isAttention = !isAttention;
                            tvAttention.setText(isAttention ? "已关注" : "关注");
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        toast(message);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        toast(getString(R.string.toast_service_error));
                    }
                });
    }
}
