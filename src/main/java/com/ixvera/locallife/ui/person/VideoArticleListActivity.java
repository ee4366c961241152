/*
 * Paged list with two tabs that share one RecyclerView: tab 1 binds VideoAdapter over videos, tab
 * 2 an inline article adapter over articles. selectTab swaps the adapter and reloads page 1, and a
 * scroll listener asks for page + 1 at the bottom. getData posts type, page and page size. On
 * success it stores the page, replaces or appends data, sets hasMore from whether a full page came
 * back, and toggles the empty view. The type, page, hasMore and loading fields are the state
 * shared by the listener, the tabs and the callbacks.
 */
package com.ixvera.locallife.ui.person;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonObject;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.locallife.R;
import com.ixvera.locallife.api.NetUrlUtils;
import com.ixvera.locallife.base.BaseActivity;
import com.ixvera.locallife.bean.VideoBean;
import com.ixvera.locallife.http.BaseCallBack;
import com.ixvera.locallife.http.BaseOkHttpClient;
import com.ixvera.locallife.ui.adapter.VideoAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 视频和文章：两个标签（type 1 视频，type 2 文章），滑到底部加载下一页。
 * 点文章打开 ArticleDetailActivity，点视频打开 VideoDetailActivity
 */
public class VideoArticleListActivity extends BaseActivity {

    /**
     * A reply shorter than this marks the last page.
     */
    private static final int PAGE_SIZE = 10;
    private RecyclerView recyclerView;
    private TextView tvEmpty;
    private final List<VideoBean> videos = new ArrayList<>();
    private final List<JsonObject> articles = new ArrayList<>();
    private VideoAdapter videoAdapter;
    private BaseQuickAdapter<JsonObject, BaseViewHolder> articleAdapter;
    /**
     * The selected tab, 1 for video and 2 for article. Replies for the other type are dropped.
     */
    private int type = 1;
    /**
     * The last page loaded for the current tab; the next scroll load asks for page + 1.
     */
    private int page = 1;
    /**
     * Starts false, so no scroll load fires before the first reply arrives.
     */
    private boolean hasMore;
    /**
     * Keeps repeated onScrolled calls at the bottom from sending several requests for the same
     * page.
     */
    private boolean loading;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_article_list;
    }

    @Override
    protected void initData() {
        initTitle("视频文章");
        recyclerView = findViewById(R.id.recycler_view);
        tvEmpty = findViewById(R.id.tv_empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        videoAdapter = new VideoAdapter(mContext, videos);
        articleAdapter = new BaseQuickAdapter<JsonObject, BaseViewHolder>(R.layout.item_article, articles) {
            @Override
            protected void convert(BaseViewHolder helper, JsonObject item) {
                ((TextView) helper.getView(R.id.tv_title)).setText(item.get("title").getAsString());
                ((TextView) helper.getView(R.id.tv_date)).setText(item.get("create_time").getAsString().substring(0, 10));
                // The listener is set on every bind, so a recycled row opens the article it shows
                // now.
                helper.itemView.setOnClickListener(v -> startActivity(new Intent(mContext, ArticleDetailActivity.class)
                        .putExtra("articleId", item.get("id").getAsString())));
            }
        };
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // canScrollVertically(1) is false once the list cannot move further down, i.e. the
                // bottom is reached.
                if (!view.canScrollVertically(1) && hasMore && !loading) {
                    getData(page + 1);
                }
            }
        });
        findViewById(R.id.tv_tab_video).setOnClickListener(v -> selectTab(1));
        findViewById(R.id.tv_tab_article).setOnClickListener(v -> selectTab(2));
        // First load: the video tab, page 1.
        selectTab(1);
    }

    private void selectTab(int type) {
        this.type = type;
        ((TextView) findViewById(R.id.tv_tab_video)).setTextColor(getResources().getColor(type == 1 ? R.color.color_e50006 : R.color.color_333));
        ((TextView) findViewById(R.id.tv_tab_article)).setTextColor(getResources().getColor(type == 2 ? R.color.color_e50006 : R.color.color_333));
        // The swapped-in adapter shows the data already held for that tab until the page 1 reply
        // replaces it.
        recyclerView.setAdapter(type == 1 ? videoAdapter : articleAdapter);
        getData(1);
    }

    private void getData(int page) {
        // Captured locally so the callback knows which tab this request was for, even if the user
        // switches tabs before it returns.
        int type = this.type;
        loading = true;
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.GET_VIDEO_ARTICLE_LIST)
                .addParam("type", type)
                .addParam("page", page)
                .addParam("page_size", PAGE_SIZE)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        loading = false;
                        // loading is cleared before this check, so a dropped reply still unblocks
                        // loading. A late video page therefore never fills the article list.
                        if (type != VideoArticleListActivity.this.type) {
                            return;
                        }
                        // page is stored only on success, so a failed page + 1 is asked for again
                        // at the next scroll to the bottom.
                        VideoArticleListActivity.this.page = page;
                        int count;
                        if (type == 1) {
                            List<VideoBean> list = JSONUtils.jsonString2Beans(result, VideoBean.class);
                            // Page 1 replaces the list, on first load or a tab switch. Later pages
                            // append.
                            if (page == 1) {
                                videos.clear();
                            }
                            videos.addAll(list);
                            videoAdapter.notifyDataSetChanged();
                            count = list.size();
                        } else {
                            List<JsonObject> list = JSONUtils.jsonString2Beans(result, JsonObject.class);
                            if (page == 1) {
                                // replaceData and addData change the adapter's own list and notify
                                // it, so no separate notify is needed.
                                articleAdapter.replaceData(list);
                            } else {
                                articleAdapter.addData(list);
                            }
                            count = list.size();
                        }
                        // For example, 10 items leaves hasMore true and 7 sets it false, which
                        // stops scroll loads until page 1 is loaded again.
                        hasMore = count == PAGE_SIZE;
                        // Counts the adapter on screen now, which is this reply's tab thanks to
                        // the type check above.
                        tvEmpty.setVisibility(recyclerView.getAdapter().getItemCount() == 0 ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        loading = false;
                        toast(msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        loading = false;
                        toast(getString(R.string.toast_service_error));
                    }
                });
    }
}
