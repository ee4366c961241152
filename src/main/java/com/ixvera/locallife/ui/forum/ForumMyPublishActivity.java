/*
 * Shows the signed-in user's own posts in a pull-to-refresh list, ten per page, with a no-data
 * view when the adapter is empty. initData wires the adapter callbacks and the refresh and
 * load-more listeners, then loads the first page. getList fetches page pageIndex and either
 * replaces or appends the adapter data. Image taps open a full-screen preview. The more action
 * asks for confirmation; delete then removes the post on the server, drops it from the adapter and
 * broadcasts a MessageEvent. pageIndex is shared by every path: the listeners set it before
 * calling getList, and failed loads roll it back.
 */
package com.ixvera.locallife.ui.forum;

import android.content.pm.ActivityInfo;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.locallife.MyApplication;
import com.ixvera.locallife.R;
import com.ixvera.locallife.api.Const;
import com.ixvera.locallife.api.NetUrlUtils;
import com.ixvera.locallife.base.BaseActivity;
import com.ixvera.locallife.bean.MessageEvent;
import com.ixvera.locallife.http.BaseCallBack;
import com.ixvera.locallife.http.BaseOkHttpClient;
import com.ixvera.locallife.ui.Bean.ForumFindListBeanItem;
import com.ixvera.locallife.ui.adapter.MyForumListAdapter;
import com.ixvera.locallife.util.GlideEngine;
import com.kongzue.dialog.v3.MessageDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 我的发布：自己的帖子（新的在前），点开看详情或视频，更多 → 删除
 */
public class ForumMyPublishActivity extends BaseActivity {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private View llytNoData;
    private MyForumListAdapter adapter;
    /**
     * Page to request, starting at 1. Load-more raises it before the request and a failure lowers
     * it again, so the next attempt asks for the same page. Example: with page 2 shown, load-more
     * sets 3, a network failure puts it back to 2, and the next pull retries page 3.
     */
    private int pageIndex = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forum_my_publish;
    }

    @Override
    protected void initData() {
        initTitle("我的发布");
        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.recycler_view);
        llytNoData = findViewById(R.id.llyt_no_data);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new MyForumListAdapter();
        adapter.setOnClickListener(new MyForumListAdapter.onClickListener() {
            @Override
            public void onShowPic(List<String> beans, int position) {
                // The external preview takes LocalMedia rather than URLs, so each URL is wrapped
                // with only its path set; position indexes into this same list.
                List<LocalMedia> medias = new ArrayList<>();
                for (String url : beans) {
                    LocalMedia media = new LocalMedia();
                    media.setPath(url);
                    medias.add(media);
                }
                PictureSelector.create(mContext)
                        .themeStyle(R.style.picture_default_style)
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .isNotPreviewDownload(true)
                        .imageEngine(GlideEngine.createGlideEngine())
                        .openExternalPreview(position, medias);
            }

            @Override
            public void onMore(ForumFindListBeanItem item) {
                // The cast requires mContext to be the hosting AppCompatActivity. Only the OK
                // button has a listener here, so the cancel button never starts a delete.
                MessageDialog.show((AppCompatActivity) mContext, "温馨提示", "确定删除这条帖子吗？", "删除", "取消")
                        .setOnOkButtonClickListener((dialog, v) -> {
                            delete(item);
                            return false;
                        });
            }
        });
        recyclerView.setAdapter(adapter);
        // Refresh goes back to page 1 so that getList replaces the list instead of appending to
        // it.
        refreshLayout.setOnRefreshListener(refresh -> {
            pageIndex = 1;
            getList();
        });
        // The page is advanced first because getList reads pageIndex when it builds the request.
        refreshLayout.setOnLoadMoreListener(refresh -> {
            pageIndex++;
            getList();
        });
        getList();
    }

    /**
     * The same user id is sent as both user_id and login_user_id. Both refresh and load-more
     * indicators are stopped on every outcome, because either of them may have started this call.
     */
    private void getList() {
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.GET_FORUM_TYPE_LIST)
                .addParam("user_id", MyApplication.mPreferenceProvider.getUId())
                .addParam("login_user_id", MyApplication.mPreferenceProvider.getUId())
                .addParam("page", pageIndex).addParam("page_size", 10)
                .post().build().enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        List<ForumFindListBeanItem> list = JSONUtils.jsonString2Beans(data, ForumFindListBeanItem.class);
                        // A response that cannot be parsed leaves the list and the empty view as
                        // they were; the indicators are already stopped above.
                        if (list == null) {
                            return;
                        }
                        if (pageIndex == 1) {
                            adapter.setNewData(list);
                        } else {
                            adapter.addData(list);
                        }
                        // A short page means the server has nothing further. Example: 7 items on
                        // page 3 turns load-more off.
                        if (list.size() < 10) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        showEmpty();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Undoes the load-more increment so the next try asks for the same page; a
                        // failed refresh stays on page 1.
                        if (pageIndex > 1) pageIndex--;
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        toast(msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        if (pageIndex > 1) pageIndex--;
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        toast(getString(R.string.toast_service_error));
                    }
                });
    }

    /**
     * Decides from everything the adapter holds, not from the last response, so the view stays
     * correct after appends and after deletions.
     */
    private void showEmpty() {
        boolean empty = adapter.getData().isEmpty();
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        llytNoData.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    /**
     * Deletes one post by its id behind a blocking loading dialog, which every callback dismisses.
     */
    private void delete(ForumFindListBeanItem item) {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.FORUM_TIP_DELETE).addParam("id", item.getId())
                .post().build().enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        toast(msg);
                        // The row is searched for again instead of using the tapped position,
                        // because a refresh or another delete may have changed the list while the
                        // request ran. A result of -1 means the post is already gone, and nothing
                        // is removed.
                        int position = adapter.getData().indexOf(item);
                        if (position >= 0) {
                            adapter.getData().remove(position);
                            // Removes the row from the backing list and reports only that row to
                            // the adapter, so the other rows are not all rebound.
                            adapter.notifyItemRemoved(position);
                        }
                        showEmpty();
                        // Tells other MessageEvent subscribers, through the Const.isTipDelete
                        // type, that a post was deleted.
                        EventBus.getDefault().post(new MessageEvent(Const.isTipDelete));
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
