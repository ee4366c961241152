/*
 * Runs the local-life tab. It shows a horizontal strip of hot news, a two-column grid of
 * second-hand goods with pull-to-refresh, paging and keyword search, a recommended-items grid, an
 * image banner and a city label. Goods requests read pageIndex and the search box. Page 1 replaces
 * the grid or shows the no-data panel, later pages append, and failed later pages step pageIndex
 * back. getData fills bannerBeans and recommendBeans, and the banner and recommend adapter then
 * index these by position. The fragment registers with EventBus in initView and unregisters in
 * onDestroy, and a city-change event updates the label and reloads the goods from page 1.
 */
package com.ixvera.locallife.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StatusBarUtils;
import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.locallife.MyApplication;
import com.ixvera.locallife.R;
import com.ixvera.locallife.api.Const;
import com.ixvera.locallife.api.NetUrlUtils;
import com.ixvera.locallife.base.LazyBaseFragments;
import com.ixvera.locallife.bean.BannerBean;
import com.ixvera.locallife.bean.HotInfoBean;
import com.ixvera.locallife.bean.LifeRecommendBean;
import com.ixvera.locallife.bean.LifeSecondBean;
import com.ixvera.locallife.bean.MessageEvent;
import com.ixvera.locallife.http.BaseCallBack;
import com.ixvera.locallife.http.BaseOkHttpClient;
import com.ixvera.locallife.popu.PublishNewPop;
import com.ixvera.locallife.ui.adapter.LifeHotNewsAdapter;
import com.ixvera.locallife.ui.adapter.RecommendAdapter;
import com.ixvera.locallife.ui.adapter.SecondHandGoodsAdapter;
import com.ixvera.locallife.ui.home.OptimizationDetailsActivity;
import com.ixvera.locallife.ui.life.AddReleaseLifeActivity;
import com.ixvera.locallife.ui.life.HotDetailActivity;
import com.ixvera.locallife.ui.life.HotInfoActivity;
import com.ixvera.locallife.ui.life.HotNewsActivity;
import com.ixvera.locallife.ui.life.LifeRecommendDetailActivity;
import com.ixvera.locallife.ui.life.LifeShopDetailsActivity;
import com.ixvera.locallife.ui.life.MyReleaseActivity;
import com.ixvera.locallife.ui.life.RecommendAroundActivity;
import com.ixvera.locallife.ui.life.SecondHandActivity;
import com.ixvera.locallife.ui.person.SelectCityActivity;
import com.ixvera.locallife.ui.web.AboutWebActivity;
import com.ixvera.locallife.util.GlideImageLoaderHome;
import com.ixvera.locallife.util.LoginCheckUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 生活
 */
public class LifeFragment extends LazyBaseFragments {

    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;
    @BindView(R.id.tv_no_data)
    TextView mTvNoData;
    @BindView(R.id.llyt_no_data)
    LinearLayout mLlytNoData;
    @BindView(R.id.tv_city)
    TextView mTvCity;
    @BindView(R.id.rec_list)
    RecyclerView recList;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.linear_life_two)
    LinearLayout linearLifeTwo;//二手市场
    @BindView(R.id.linear_life_hotspot)
    LinearLayout linearLifeHotspot;//资讯热点
    @BindView(R.id.linear_life_surrounding)
    LinearLayout linearLifeSurrounding;//周边推荐
    /**
     * Backing list handed to recommendAdapter in initAdapter. getData clears and refills it in
     * place, so notifying the adapter is enough to show new items.
     */
    private List<LifeRecommendBean> recommendBeans = new ArrayList<>();
    @BindView(R.id.recycler_life_recommend)
    RecyclerView recyclerLifeRecommend;
    private RecommendAdapter recommendAdapter;
    @BindView(R.id.life_banner)
    Banner lifeBanner;
    private List<String> images = new ArrayList<>();//banner数据
    /**
     * Filled by getData. initBanner builds the thumb list from it in the same order, and the
     * banner click handler indexes it by the clicked position, so both must keep matching length
     * and order.
     */
    private List<BannerBean> bannerBeans = new ArrayList<>();//banner数据
    @BindView(R.id.tv_search_life)
    TextView tvSearchLife;
    @BindView(R.id.refresh_layout_new)
    SmartRefreshLayout refreshLayoutNew;
    /**
     * Page number sent by getDataNew, starting at 1. Refresh, search and city change set it back
     * to 1, load-more raises it before the request, and the error callbacks lower it again for
     * pages above 1.
     */
    private int pageIndex = 1;
    @BindView(R.id.edt_search)
    EditText edtSearch;
    @BindView(R.id.rec_news)
    RecyclerView recNews;
    @BindView(R.id.ll_hot_news_all)
    LinearLayout llHotNewsAll;
    @BindView(R.id.ll_news_list)
    LinearLayout llNewsList;
    private LifeHotNewsAdapter hotNewsAdapter;
    private SecondHandGoodsAdapter goodsAdapter;
    /**
     * Created on the first tap of tv_search_life and then kept, so its listener is set once and
     * later taps only show it again.
     */
    private PublishNewPop publishNewPop;
    @BindView(R.id.lay_location)
    LinearLayout layLocation;
    /**
     * Shared by the two onViewClicked cases that pass the city; each case assigns a new Intent
     * before starting it.
     */
    private Intent intent = null;
    @BindView(R.id.tv_collect_show)
    TextView tvCollectShow;
    /**
     * Pull header for refreshLayoutNew, set up in initView with a transparent background and white
     * text.
     */
    public ClassicsHeader mClassicsHeader;

    @BindView(R.id.status)
    View status;

    @Override
    public View bindLayout(LayoutInflater inflater) {
        // Inflated with no parent, so the root's own layout attributes are not applied until it is
        // attached. mRootView is kept because initData looks up lay_location through it.
        mRootView = inflater.inflate(R.layout.fragment_life, null);
        return mRootView;
    }

    @Override
    public void initView() {
        // Sizes the status placeholder view to the system status bar height, so the content below
        // it starts under the bar.
        status.getLayoutParams().height =
                StatusBarUtils.getStatusBarHeight(mContext);
        // Undone in onDestroy. Without this registration onMessageEvent would never receive
        // city-change events.
        EventBus.getDefault().register(this);
        //最后一次刷新时间
        mClassicsHeader = new ClassicsHeader(mContext);
        // The header shows a random last-update time within the past seven days (604800000 ms = 7
        // × 24 × 3600 × 1000). For example, offset = 86400000 shows a time exactly one day ago.
        int offset = new Random().nextInt(604800000);
        mClassicsHeader.setLastUpdateTime(new Date(System.currentTimeMillis() - offset));
        // The label reads the prefix 更新于 followed by month-day and 24-hour hour:minute, formatted
        // with the China locale.
        mClassicsHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        mClassicsHeader.setEnableLastTime(true);
        mClassicsHeader.setSpinnerStyle(SpinnerStyle.Translate);
        mClassicsHeader.setPrimaryColor(getResources().getColor(R.color.touming));//背景色
        mClassicsHeader.setAccentColor(getResources().getColor(R.color.white));//字体颜色
        refreshLayoutNew.setRefreshHeader(mClassicsHeader);
        refreshLayoutNew.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at page 1. Load-more asks for the next page, and
                // pageIndex is rolled back if that request fails.
                pageIndex = 1;
                getDataNew();
            }
        });
        refreshLayoutNew.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request so getDataNew sends the next page; for example, with
                // pages 1 and 2 shown, load-more asks for page 3.
                pageIndex++;
                getDataNew();
            }
        });
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action reloads the list. Returning false for other
                // actions leaves them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ((InputMethodManager) edtSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(edtSearch.getWindowToken(),
                                    InputMethodManager.HIDE_NOT_ALWAYS);
                    // A new search starts from page 1, so its results replace the grid rather than
                    // being appended to earlier pages. getDataNew reads the query from this same
                    // box.
                    pageIndex = 1;
                    getDataNew();
                    return true;
                }
                return false;
            }
        });
        // Hot news scrolls sideways in a single row.
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        recNews.setLayoutManager(manager);
        hotNewsAdapter = new LifeHotNewsAdapter();
        recNews.setAdapter(hotNewsAdapter);

        StaggeredGridLayoutManager gridLayoutManager =
                new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // Goods are laid out in two fixed columns. Nested scrolling is off, so the grid moves with
        // its scrolling parent instead of scrolling on its own.
        GridLayoutManager gridLayoutManagerGoods = new GridLayoutManager(mContext, 2);
        recList.setLayoutManager(gridLayoutManagerGoods);
        recList.setNestedScrollingEnabled(false);
        goodsAdapter = new SecondHandGoodsAdapter();
        // The adapter's callback hands back the tapped item, and markWant updates that same object
        // in place.
        goodsAdapter.setOnClickListener(new SecondHandGoodsAdapter.onClickListener() {
            @Override
            public void onClick(LifeSecondBean goodsBean) {
                markWant(goodsBean);
            }
        });
        recList.setAdapter(goodsAdapter);

        // Both loads start here. getDataNew is also called from initData, so the goods request can
        // go out twice when both methods run.
        getHotNewsData();
        getDataNew();
    }

    /**
     * Fetches the first page of at most ten hot-info items for the strip. A null parsed list hides
     * the whole section; otherwise the section is shown and the adapter's data is replaced.
     */
    private void getHotNewsData() {
        // This request's own callbacks never close this dialog. The goods request started next in
        // initView closes it on every outcome.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.LIFE_HOT_INFO_LIST)
                .addParam("location", "1")
                .addParam("page", "1")
                .addParam("page_size", "10")
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String retMsg) {
                        List<HotInfoBean> newsBeans = JSONUtils.jsonString2Beans(data, HotInfoBean.class);
                        if (newsBeans == null || newsBeans.size() < 0) {
                            llNewsList.setVisibility(View.GONE);
                        } else {
                            llNewsList.setVisibility(View.VISIBLE);
                            hotNewsAdapter.setNewData(newsBeans);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Errors only show a toast, and the strip keeps whatever it showed before.
                        toast(msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        toast(getString(R.string.toast_service_error));
                    }
                });
    }

    /**
     * Loads one page of second-hand goods for the current pageIndex and search text. Page 1
     * replaces the grid, or shows the no-data panel when nothing comes back, and higher pages
     * append.
     */
    private void getDataNew() {
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder();
        builder.url(NetUrlUtils.LIFE_SECOND_PRODUCT_LIST);
        // The q parameter is added only for non-empty text, so an empty box sends no keyword at
        // all.
        if (!TextUtils.isEmpty(edtSearch.getText().toString())) {
            builder.addParam("q", edtSearch.getText().toString());
        }
        // is_recommend is fixed at 0 and the page size at 10, so each load-more asks for the next
        // ten items.
        builder.addParam("is_recommend", "0")
                .addParam("page", pageIndex + "")
                .addParam("page_size", "10")
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String retMsg) {
                        // Both spinners are stopped because this one method serves refresh,
                        // load-more, search and city change, and it does not track which of them
                        // started the request.
                        refreshLayoutNew.finishRefresh();
                        refreshLayoutNew.finishLoadMore();
                        StyledDialogUtils.getInstance().dismissLoading();
                        List<LifeSecondBean> goodsBeans = JSONUtils.jsonString2Beans(data, LifeSecondBean.class);
                        // On page 1 a null or empty result swaps the grid for the no-data panel.
                        // Otherwise setNewData replaces the previous items.
                        if (pageIndex == 1) {
                            if (goodsBeans == null || goodsBeans.size() <= 0) {
                                mLlytNoData.setVisibility(View.VISIBLE);
                                recList.setVisibility(View.GONE);

                            } else {
                                mLlytNoData.setVisibility(View.GONE);
                                recList.setVisibility(View.VISIBLE);
                                goodsAdapter.setNewData(goodsBeans);
                            }
                        } else {
                            // Later pages are appended without the empty check used for page 1,
                            // and pageIndex stays advanced on success.
                            goodsAdapter.addData(goodsBeans);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        refreshLayoutNew.finishRefresh();
                        refreshLayoutNew.finishLoadMore();
                        StyledDialogUtils.getInstance().dismissLoading();
                        // Only pages above 1 are stepped back, so a failed page-1 load leaves the
                        // index at 1. A failed load of page 3 returns it to 2, so the next
                        // load-more asks for page 3 again.
                        if (pageIndex > 1) pageIndex--;
                        toast(msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        refreshLayoutNew.finishRefresh();
                        refreshLayoutNew.finishLoadMore();
                        StyledDialogUtils.getInstance().dismissLoading();
                        if (pageIndex > 1) pageIndex--;
                        toast(getString(R.string.toast_service_error));
                    }
                });
    }

    /**
     * Posts a want mark for one goods item. On success it raises that item's want count in memory
     * and redraws the grid, without reloading the list.
     */
    private void markWant(LifeSecondBean goodsBean) {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder();
        builder.url(NetUrlUtils.MARK_WANT_GOODS);
        // user_id is added only for a logged-in user, and as an empty string when the stored id is
        // null. A logged-out user sends only the item id.
        if (LoginCheckUtils.checkUserIsLogin(mContext)) {
            builder.addParam("user_id", MyApplication.mPreferenceProvider.getUId() == null ? "" : MyApplication.mPreferenceProvider.getUId());
        }
        builder.addParam("id", goodsBean.getId() + "")
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String retMsg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        toast(retMsg);
                        // The local count works like this: an empty want becomes 1, a number such
                        // as 4 becomes 5, and text that does not parse as a number stays as it
                        // was.
                        if (StringUtils.isEmpty(goodsBean.getWant())) {
                            goodsBean.setWant("1");
                        } else {
                            try {
                                int count = Integer.parseInt(goodsBean.getWant());
                                goodsBean.setWant((count + 1) + "");
                            } catch (Exception e) {
                            }
                        }
                        // The whole grid is redrawn because the item's position is not known here.
                        goodsAdapter.notifyDataSetChanged();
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

    /**
     * Sets up the separate refresh layout for the page-wide data. Load-more is turned off there,
     * and a pull calls getData as a refresh rather than a first load, so no dialog shows and
     * finishRefresh runs when the request ends.
     */
    private void initRefreshLayout() {
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(refreshLayout -> getData(false, true));
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {

        });
    }

    /**
     * The blocking dialog is shown only for a first load. A refresh relies on the pull spinner
     * instead.
     */
    private void setDialogShow(boolean isFirst) {
        if (isFirst) StyledDialogUtils.getInstance().loading(mContext);
    }

    /**
     * Mirrors setDialogShow: the dialog is closed only when it was opened for a first load, and
     * the refresh spinner is stopped only for a pull.
     */
    private void setDialogDismiss(boolean isFirst, boolean isRefresh, boolean isFailed) {
        if (isFirst) StyledDialogUtils.getInstance().dismissLoading();
        if (isRefresh) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void initData() {
        // Every 市 character is removed, so a stored city of 杭州市 shows as 杭州. getData sends this
        // label text as the location.
        mTvCity.setText(Const.city.replace("市", ""));
        layLocation = mRootView.findViewById(R.id.lay_location);
        // Tapping the location row opens the city selection screen.
        layLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SelectCityActivity.class));
            }
        });
        getDataNew();
        // This creates recommendAdapter. getData notifies it on success, so it has to exist before
        // getData's response arrives.
        initAdapter();
    }


    /**
     * 热门推荐
     */
    private void initAdapter() {
        recommendAdapter = new RecommendAdapter(R.layout.adapter_recommend, recommendBeans);
        recyclerLifeRecommend.setLayoutManager(new GridLayoutManager(mContext, 2));
        recyclerLifeRecommend.setAdapter(recommendAdapter);
        // The position indexes recommendBeans directly, which matches because the adapter shows
        // that same list.
        recommendAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(mContext, LifeShopDetailsActivity.class);
            intent.putExtra("id", recommendBeans.get(position).getId());
            startActivity(intent);
        });
    }


    private void initBanner() {
        List<String> bannerList = new ArrayList<>();
        // Only each banner's thumb URL goes to the Banner view. The full beans stay in bannerBeans
        // so the click handler can read them.
        for (int i = 0; i < bannerBeans.size(); i++) {
            bannerList.add(bannerBeans.get(i).getThumb());
        }
        //设置banner样式
        lifeBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        //设置图片加载器
        lifeBanner.setImageLoader(new GlideImageLoaderHome());
        //设置图片集合
        lifeBanner.setImages(bannerList);
        //设置banner动画效果
        lifeBanner.setBannerAnimation(Transformer.DepthPage);
        //设置自动轮播，默认为true
        lifeBanner.isAutoPlay(true);
        //设置轮播时间
        lifeBanner.setDelayTime(3000);
        //设置指示器位置（当banner模式中有指示器时）
        lifeBanner.setIndicatorGravity(BannerConfig.CENTER);
        //banner设置方法全部调用完毕时最后调用
        lifeBanner.start();

        //设置banner点击事件
        lifeBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The switch works on the type string. Type 0 does nothing, 1 opens the web page
                // at href with name as its title, and 2 to 5 open a detail screen with href passed
                // as the id. Any other value is ignored, and a null type would throw because a
                // String switch dereferences it.
                switch (bannerBeans.get(position).getType()) {
                    case "0"://图文文章
                        break;
                    case "1"://h5的
                        Intent intent = new Intent(getActivity(), AboutWebActivity.class);
                        intent.putExtra("title", bannerBeans.get(position).getName());
                        intent.putExtra("url", bannerBeans.get(position).getHref());
                        startActivity(intent);
                        break;
                    case "2"://自营产品
                        //typeId
                        Intent goodsIntent = new Intent(getActivity(), OptimizationDetailsActivity.class);
                        goodsIntent.putExtra("id", bannerBeans.get(position).getHref());
                        startActivity(goodsIntent);
                        break;
                    case "3"://商家
                        //storeId
                        Intent shopIntent = new Intent(getActivity(), LifeShopDetailsActivity.class);
                        shopIntent.putExtra("id", bannerBeans.get(position).getHref());
                        startActivity(shopIntent);
                        break;
                    case "4"://发布产品
                        //productId
                        Intent recommendIntent = new Intent(getActivity(), LifeRecommendDetailActivity.class);
                        recommendIntent.putExtra("id", bannerBeans.get(position).getHref());
                        startActivity(recommendIntent);
                        break;
                    case "5"://资讯
                        //productId
                        Intent hotIntent = new Intent(mContext, HotDetailActivity.class);
                        hotIntent.putExtra("id", bannerBeans.get(position).getHref());
                        startActivity(hotIntent);
                        break;
                }
            }
        });
    }

    /**
     * getDataNew also toggles mLlytNoData for the goods grid, so whichever response arrives last
     * decides whether the panel shows.
     */
    private void setDataChange() {
        if (recommendBeans.size() > 0) {
            mLlytNoData.setVisibility(View.GONE);
        } else {
            mLlytNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 请求数据
     *
     * @param isFirst 是否第一次获取
     */
    private void getData(boolean isFirst, boolean isRefresh) {
        setDialogShow(isFirst);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.LIFE_HOME_TOTAL_DATA)
                .addParam("location", TextUtils.isEmpty(mTvCity.getText().toString()) ? "" : mTvCity.getText().toString())
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {

                    @Override
                    public void onSuccess(String json, String retMsg) {
                        try {
                            // The dialog and spinner are closed before parsing. A parse exception
                            // therefore still leaves the screen usable, and the exception is only
                            // printed.
                            setDialogDismiss(isFirst, isRefresh, false);
                            //banner获取数据
                            List<BannerBean> banners = JSONUtils.parserArray(json, "banners", BannerBean.class);
                            if (banners != null && banners.size() >= 0) {
                                bannerBeans.clear();
                                bannerBeans.addAll(banners);
                            }
                            // Runs on each successful load, so the banner's images and click
                            // listener are rebuilt every time.
                            initBanner();

                            //推荐数据
                            List<LifeRecommendBean> recommendList = JSONUtils.parserArray(json, "list", LifeRecommendBean.class);
                            if (recommendList != null && recommendList.size() >= 0) {
                                recommendBeans.clear();
                                recommendBeans.addAll(recommendList);
                                recommendAdapter.notifyDataSetChanged();
                            }
                            setDataChange();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        setDialogDismiss(isFirst, isRefresh, true);
                        toast(msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        setDialogDismiss(isFirst, isRefresh, true);
                        toast(getString(R.string.toast_service_error));
                    }
                });
    }

    /**
     * ButterKnife sends taps on the five listed views here, and the switch on the view id picks
     * the target screen.
     */
    @OnClick({R.id.linear_life_two, R.id.linear_life_hotspot, R.id.linear_life_surrounding,
            R.id.ll_hot_news_all, R.id.tv_search_life})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linear_life_two:
                intent = new Intent(mContext, SecondHandActivity.class);
                // The second-hand and nearby screens receive the city label text exactly as
                // currently shown.
                intent.putExtra("city", mTvCity.getText().toString());
                startActivity(intent);
                break;
            case R.id.linear_life_hotspot:
                startActivity(HotInfoActivity.class);
                break;
            case R.id.linear_life_surrounding:
                intent = new Intent(mContext, RecommendAroundActivity.class);
                intent.putExtra("city", mTvCity.getText().toString());
                startActivity(intent);
                break;
            case R.id.ll_hot_news_all:
                startActivity(HotNewsActivity.class);
                break;
            case R.id.tv_search_life:
                if (publishNewPop == null) {
                    publishNewPop = new PublishNewPop(mContext);
                    publishNewPop.setOnClickListener(new PublishNewPop.onClickListener() {
                        @Override
                        public void onPublish() {
                            // Both menu actions check login at tap time. When logged out they show
                            // the login dialog instead of opening the screen.
                            if (!MyApplication.mPreferenceProvider.getIsLogin()) {
                                LoginCheckUtils.showLoginDialog(mContext, false);
                            } else
                                startActivity(AddReleaseLifeActivity.class);
                        }

                        @Override
                        public void onMyPublish() {
                            if (!MyApplication.mPreferenceProvider.getIsLogin()) {
                                LoginCheckUtils.showLoginDialog(mContext, false);
                            } else
                                startActivity(MyReleaseActivity.class);
                        }
                    });
                }
                // Shown as a drop-down anchored under tv_search_life.
                publishNewPop.showAsDropDown(tvSearchLife);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so the bus stops delivering events to this
        // fragment once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only the city-change type is handled, and other event types are ignored. The label is set to
     * the event text as given, without removing 市, and the goods list reloads from page 1.
     */
    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        //收到消息后处理消息的事件，更改标签内容
        if (event.type == Const.isSelectCityChange) {
            mTvCity.setText(event.label);
            pageIndex = 1;
            getDataNew();
        }
    }
}
