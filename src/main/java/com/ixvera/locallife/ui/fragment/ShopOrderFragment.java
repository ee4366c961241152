/*
 * Shows a paged, pull-to-refresh list of third-party orders of one type, taken from the "index"
 * argument. initView reads the type, wires the refresh callbacks, requests the first page with a
 * loading dialog, and attaches ShopOrderAdapter over mList, which the fragment changes directly
 * and then notifies. Each successful response replaces the list on page 1 or appends to it,
 * advances mPage, and turns off load-more when fewer than 10 items arrive. Errors end the running
 * indicator and show the empty view on page 1.
 */
package com.ixvera.locallife.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.locallife.R;
import com.ixvera.locallife.api.NetUrlUtils;
import com.ixvera.locallife.base.LazyBaseFragments;
import com.ixvera.locallife.bean.ThirdOrderBean;
import com.ixvera.locallife.http.BaseCallBack;
import com.ixvera.locallife.http.BaseOkHttpClient;
import com.ixvera.locallife.ui.adapter.ShopOrderAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ShopOrderFragment extends LazyBaseFragments {

    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.llyt_no_data)
    LinearLayout mLlytNoData;
    @BindView(R.id.rlv_order)
    RecyclerView rlvOrder;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    private int mType = 0;
    /**
     * Next page to request, starting at 1; each successful response advances it by one, so after
     * page 1 loads it is 2.
     */
    private int mPage = 1;
    private ShopOrderAdapter mShopOrderAdapter;
    /**
     * mList backs the adapter and is changed in place; mListYuan only holds a copy of mList taken
     * before an append, to work out the inserted range.
     */
    private List<ThirdOrderBean> mList = new ArrayList<>();
    private List<ThirdOrderBean> mListYuan = new ArrayList<>();

    @Override
    public View bindLayout(LayoutInflater inflater) {
        mRootView = inflater.inflate(R.layout.fragment_shop_order, null);
        return mRootView;
    }

    @Override
    public void initView() {

        // Needs arguments to be set; a missing "index" key gives type 1.
        mType = getArguments().getInt("index", 1);
        initRefreshLayout();
        // The first load shows the dialog and passes isRefresh false, since no refresh or
        // load-more animation is running yet.
        getData(true, false);

        rlvOrder.setLayoutManager(new LinearLayoutManager(mContext));
        mShopOrderAdapter = new ShopOrderAdapter(R.layout.item_shop_order, mList);
        rlvOrder.setAdapter(mShopOrderAdapter);
    }

    private void initRefreshLayout() {
        // Pull-to-refresh resets to page 1 and turns load-more back on. Load-more keeps mPage,
        // which was already advanced after the last successful page.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            mRefreshLayout.setNoMoreData(false);
            getData(false, true);
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> getData(false, true));
    }

    private void setDialogShow(boolean isDialogShow) {
        if (isDialogShow) {
            StyledDialogUtils.getInstance().loading(mContext);
        }
    }

    /**
     * In onSuccess this runs before mPage is advanced, and on error mPage is unchanged, so mPage
     * is still the requested page: page 1 ends a refresh and any later page ends a load-more.
     * isNoData only ever shows the empty view, never hides it.
     */
    private void setDialogDismiss(boolean isDialogShow, boolean isRefresh, boolean isNoData) {
        if (isDialogShow) {
            StyledDialogUtils.getInstance().dismissLoading();
        }
        if (isRefresh) {
            if (mPage == 1) {
                mRefreshLayout.finishRefresh();
            } else {
                mRefreshLayout.finishLoadMore();
            }
        }
        if (isNoData) {
            if (mPage == 1) {
                mLlytNoData.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The empty view follows mList after each success: shown when the list is empty, hidden
     * otherwise.
     */
    private void setDataChange() {
        if (mList.size() > 0) {
            mLlytNoData.setVisibility(View.GONE);
        } else {
            mLlytNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取订单数据
     */
    private void getData(boolean isDialogShow, boolean isRefresh) {
        setDialogShow(isDialogShow);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.SHOP_THIRD_ORDER_LIST)
                .addParam("type", mType + "")
                .addParam("page", mPage + "")
                .addParam("page_size", "10")
                .post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String response, String message) {
                try {
                    setDialogDismiss(isDialogShow, isRefresh, false);
                    List<ThirdOrderBean> datas = JSONUtils.jsonString2Beans(response, ThirdOrderBean.class);
                    // No list is no orders: page 1 then shows the empty view.
                    if (datas == null) {
                        datas = new ArrayList<>();
                    }
                    if (datas != null) {
                        // A short page ends paging: page 3 returning 7 orders turns load-more off,
                        // while a full page of 10 leaves it on, and an empty page after it then
                        // turns it off.
                        if (datas.size() < 10) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                    if (datas.size() >= 0) {
                        if (mPage == 1) {
                            mList.clear();
                            mList.addAll(datas);
                            mShopOrderAdapter.notifyDataSetChanged();
                        } else {
                            // Copy taken before appending: with 20 items shown and 10 new ones,
                            // this notifies an insert of 10 items at position 20.
                            mListYuan.clear();
                            mListYuan.addAll(mList);
                            mList.addAll(datas);
                            mShopOrderAdapter.notifyItemRangeInserted(mListYuan.size(), mList.size() - mListYuan.size());
                        }
                        mPage++;
                    }
                    setDataChange();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                setDialogDismiss(isDialogShow, isRefresh, true);
                toast(msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                setDialogDismiss(isDialogShow, isRefresh, true);
                toast(getString(R.string.toast_service_error));
            }
        });
    }

    @Override
    public void initData() {

    }
}
