/*
 * Base for paged list screens: a subclass passes its class to the constructor, calls initList from
 * initData and implements request() to give the endpoint and filters. getList asks request() for a
 * fresh builder each time and adds page and page_size 10. On success, page 1 replaces the adapter
 * data and toggles the empty view, while later pages append. Pull-to-refresh resets page to 1,
 * load-more increments it before asking, and a failed request rolls it back. markWant is a static
 * helper that the second-hand screens share.
 */
package com.ixvera.locallife.ui.life;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.locallife.MyApplication;
import com.ixvera.locallife.R;
import com.ixvera.locallife.api.NetUrlUtils;
import com.ixvera.locallife.base.BaseActivity;
import com.ixvera.locallife.bean.LifeSecondBean;
import com.ixvera.locallife.http.BaseCallBack;
import com.ixvera.locallife.http.BaseOkHttpClient;
import com.ixvera.locallife.util.LoginCheckUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 人人住的列表界面：标题、下拉刷新第 1 页、上拉加载下一页（每页 10 条）、没有数据时显示空视图
 */
public abstract class LifeListActivity<T> extends BaseActivity {

    protected RecyclerView recList;
    protected SmartRefreshLayout refreshLayout;
    protected BaseQuickAdapter<T, BaseViewHolder> adapter;
    /**
     * 1-based page number; the success callback reads it to choose between replacing and
     * appending.
     */
    protected int page = 1;
    /**
     * Kept because T is erased at runtime; JSONUtils needs the class to parse each page into
     * beans.
     */
    private final Class<T> beanClass;

    protected LifeListActivity(Class<T> beanClass) {
        this.beanClass = beanClass;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_life_list;
    }

    /**
     * 本界面的接口和参数（page、page_size 由列表加上）
     */
    protected abstract BaseOkHttpClient.Builder request();

    /**
     * Looks up rec_list and refresh_layout, wires both gestures, then shows the loading dialog and
     * requests the first page, so callers must have anything request() reads ready before calling
     * it.
     */
    protected void initList(String title, BaseQuickAdapter<T, BaseViewHolder> adapter, RecyclerView.LayoutManager manager) {
        initTitle(title);
        this.adapter = adapter;
        recList = findViewById(R.id.rec_list);
        refreshLayout = findViewById(R.id.refresh_layout);
        recList.setLayoutManager(manager == null ? new LinearLayoutManager(this) : manager);
        recList.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(refreshLayout -> reload());
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Incremented before the request; on failure the callbacks step it back when page > 1.
            // For example, page 2 fails, page returns to 1, and the next load-more asks for page 2
            // again.
            page++;
            getList();
        });
        StyledDialogUtils.getInstance().loading(mContext);
        getList();
    }

    protected void reload() {
        page = 1;
        getList();
    }

    private void getList() {
        request().addParam("page", page + "")
                .addParam("page_size", "10")
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        finishLoading();
                        List<T> list = JSONUtils.jsonString2Beans(data, beanClass);
                        // A null parse result is treated as an empty list, so page 1 shows the
                        // empty view and a later page appends nothing.
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        if (page == 1) {
                            adapter.setNewData(list);
                            // Only page 1 decides the empty view; an empty later page leaves it as
                            // it was.
                            findViewById(R.id.llyt_no_data).setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                        } else {
                            adapter.addData(list);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // The page > 1 guard keeps page from dropping to 0 when the first page
                        // fails.
                        if (page > 1) page--;
                        finishLoading();
                        toast(msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        if (page > 1) page--;
                        finishLoading();
                        toast(getString(R.string.toast_service_error));
                    }
                });
    }

    /**
     * Closes the dialog and stops both the refresh and load-more indicators, since any of the
     * three may have started the request.
     */
    private void finishLoading() {
        StyledDialogUtils.getInstance().dismissLoading();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * 标记想要（登录时带上 user_id），成功后想要人数加 1
     */
    public static void markWant(Activity activity, LifeSecondBean bean, Runnable changed) {
        // Static so detail and list screens can share it; user_id is added only when a user is
        // logged in, and id is always sent.
        StyledDialogUtils.getInstance().loading(activity);
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder().url(NetUrlUtils.MARK_WANT_GOODS);
        if (LoginCheckUtils.checkUserIsLogin(activity)) {
            builder.addParam("user_id", MyApplication.mPreferenceProvider.getUId());
        }
        builder.addParam("id", bean.getId())
                .post()
                .build()
                .enqueue(activity, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtils.show(activity, msg);
                        // The count is bumped locally rather than reloaded: an empty want becomes
                        // "1", otherwise "4" becomes "5". changed then redraws whatever shows the
                        // count.
                        bean.setWant(StringUtils.isEmpty(bean.getWant()) ? "1" : (Integer.parseInt(bean.getWant()) + 1) + "");
                        changed.run();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtils.show(activity, msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtils.show(activity, activity.getString(R.string.toast_service_error));
                    }
                });
    }
}
