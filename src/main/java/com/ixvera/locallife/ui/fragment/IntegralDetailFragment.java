/*
 * One tab of an earnings-detail screen. It loads entries for the type given in the "index"
 * argument, ten per page, and appends the next page when the list is scrolled to its bottom. Three
 * fields hold the paging state: page is the last page loaded, hasMore records whether a full page
 * came back, and loading blocks a new request while one is in flight. initView must run before
 * initData, because the responses write into the adapter and the empty view that initView creates.
 */
package com.ixvera.locallife.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.locallife.R;
import com.ixvera.locallife.api.NetUrlUtils;
import com.ixvera.locallife.base.LazyBaseFragments;
import com.ixvera.locallife.bean.IntegerBean;
import com.ixvera.locallife.http.BaseCallBack;
import com.ixvera.locallife.http.BaseOkHttpClient;
import com.ixvera.locallife.ui.adapter.IntegralAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 收益明细的一个标签：参数 "index" 1 订单收益、2 奖励积分、3 消费积分。滑到底部加载下一页
 */
public class IntegralDetailFragment extends LazyBaseFragments {

    private static final int PAGE_SIZE = 10;
    private RecyclerView recyclerView;
    private TextView tvEmpty;
    private IntegralAdapter adapter;
    private int page = 1;
    /**
     * Stays false until a full page arrives, so nothing loads automatically before the first
     * response.
     */
    private boolean hasMore;
    /**
     * Set at the start of every request and cleared in every callback. onScrolled fires many times
     * near the bottom, and this flag stops those calls from sending duplicate requests.
     */
    private boolean loading;

    @Override
    public View bindLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_list, null);
    }

    @Override
    public void initView() {
        recyclerView = mRootView.findViewById(R.id.recycler_view);
        tvEmpty = mRootView.findViewById(R.id.tv_empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new IntegralAdapter(R.layout.item_integral, new ArrayList<>());
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // canScrollVertically(1) is false once nothing remains below. Example: with page 2
                // loaded and hasMore true, reaching the bottom requests page 3.
                if (!view.canScrollVertically(1) && hasMore && !loading) {
                    getData(page + 1);
                }
            }
        });
    }

    @Override
    public void initData() {
        getData(1);
    }

    /**
     * The parameter shadows the field. The field is updated only on success, so a failed request
     * leaves page unchanged and the next scroll to the bottom asks for the same page.
     */
    private void getData(int page) {
        loading = true;
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.USER_COMMISSION_DETAIL)
                .addParam("type", getArguments().getInt("index"))
                .addParam("page", page)
                .addParam("page_size", PAGE_SIZE)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        loading = false;
                        List<IntegerBean> list = JSONUtils.jsonString2Beans(result, IntegerBean.class);
                        IntegralDetailFragment.this.page = page;
                        if (page == 1) {
                            adapter.replaceData(list);
                        } else {
                            adapter.addData(list);
                        }
                        // Exactly ten items means more may exist. Example: 10 items on page 1
                        // allows page 2, while 4 items stops further loads.
                        hasMore = list.size() == PAGE_SIZE;
                        // The empty text depends on everything the adapter holds, not on this page
                        // alone.
                        tvEmpty.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        loading = false;
                        toast(msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        loading = false;
                        toast(getString(R.string.toast_service_error));
                    }
                });
    }
}
