/*
 * Lists, ten per page, the users followed by the user whose id arrives in the intent extra "id".
 * getListType supplies the list type, and subclasses override it to show followers instead.
 * initData builds the adapter over the shared list, wires refresh and load-more, and loads the
 * first page behind a loading dialog. Tapping a row opens that user's forum page. Tapping the
 * follow control, once login is confirmed, sends a follow request and then reloads from page 1.
 * page always holds the next page to fetch: a successful load advances it, while a refresh or a
 * follow resets it to 1.
 */
package com.ixvera.locallife.ui.forum;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.locallife.R;
import com.ixvera.locallife.api.NetUrlUtils;
import com.ixvera.locallife.base.BaseActivity;
import com.ixvera.locallife.bean.FansBean;
import com.ixvera.locallife.http.BaseCallBack;
import com.ixvera.locallife.http.BaseOkHttpClient;
import com.ixvera.locallife.ui.adapter.ForumUserAttentionAdapter;
import com.ixvera.locallife.ui.fragment.MyForumActivity;
import com.ixvera.locallife.util.LoginCheckUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 论坛用户的关注列表（id：用户 id）；点关注状态关注或取消关注
 */
public class ForumUserAttentionActivity extends BaseActivity {

    /**
     * The adapter is given this list by reference. It is changed in place and then announced with
     * notifyDataSetChanged, so it must never be reassigned.
     */
    private final List<FansBean> list = new ArrayList<>();
    private ForumUserAttentionAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private View llytNoData;
    private String userId;
    /**
     * Next page to request. It advances only after a successful load, so a failed load-more asks
     * for the same page again.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forum_user_attention;
    }

    /**
     * 1 关注 2 粉丝
     */
    protected int getListType() {
        // This value is sent as the request's type parameter and also picks the title.
        return 1;
    }

    @Override
    protected void initData() {
        initTitle(getListType() == 1 ? "关注" : "粉丝");
        userId = getIntent().getStringExtra("id");
        refreshLayout = findViewById(R.id.refresh_layout);
        llytNoData = findViewById(R.id.llyt_no_data);
        RecyclerView recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new ForumUserAttentionAdapter(R.layout.item_forum_attention, list, new ForumUserAttentionAdapter.ForumUserAttentionListener() {
            @Override
            public void itemClick(FansBean bean) {
                Intent intent = new Intent(mContext, MyForumActivity.class);
                intent.putExtra("id", bean.getId());
                intent.putExtra("module", 1);
                startActivity(intent);
            }

            @Override
            public void attention(FansBean bean) {
                // When checkLoginShowDialog returns false, no request is sent.
                if (LoginCheckUtils.checkLoginShowDialog(mContext)) {
                    attentionUser(bean);
                }
            }
        });
        recycler.setAdapter(adapter);
        refreshLayout.setOnRefreshListener((RefreshLayout layout) -> {
            page = 1;
            getList(false);
        });
        // Load-more leaves page unchanged because it already points past the last loaded page.
        refreshLayout.setOnLoadMoreListener((RefreshLayout layout) -> getList(false));
        getList(true);
    }

    /**
     * isDialogShow only decides whether to open the loading dialog. Every callback dismisses it
     * regardless, which also closes the dialog that attentionUser left open.
     */
    private void getList(boolean isDialogShow) {
        if (isDialogShow) {
            StyledDialogUtils.getInstance().loading(mContext);
        }
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.FORUM_GET_ATTENTION_FANS_LIST).addParam("user_id", userId)
                .addParam("type", getListType()).addParam("page", page).addParam("page_size", 10).post().build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        List<FansBean> data = JSONUtils.jsonString2Beans(result, FansBean.class);
                        // On page 1 the old rows are dropped first, so a refresh or a reload after
                        // a follow replaces the list rather than duplicating it. Example: after
                        // pages 1 and 2 (20 rows) page is 3; a refresh sets it to 1, the list is
                        // cleared and 10 rows load, and page becomes 2.
                        if (page == 1) {
                            list.clear();
                        }
                        list.addAll(data);
                        // Fewer than ten rows marks the last page and turns load-more off.
                        if (data.size() < 10) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        page++;
                        adapter.notifyDataSetChanged();
                        // The empty view depends on the whole accumulated list, not only on the
                        // page just loaded.
                        llytNoData.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        toast(msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        toast(getString(R.string.toast_service_error));
                    }
                });
    }

    /**
     * Only the user id is sent, so the server decides whether this request follows or unfollows.
     */
    private void attentionUser(FansBean bean) {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.FORUM_ATTENTION_USER).addParam("id", bean.getId()).post().build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        // The loading dialog stays open here: getList(true) shows it again and
                        // dismisses it when the reload finishes.
                        toast(msg);
                        // 关注状态由服务器重新给出（互相关注等）
                        page = 1;
                        getList(true);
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
