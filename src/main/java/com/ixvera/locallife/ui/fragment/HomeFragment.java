/*
 * The home tab screen loads one combined home response and fills the banner, two category grids, a
 * news ticker, a module list, a horizontal video row and a daily-picks row from its sections. It
 * also hosts a four-page pager of RecommendFragment lists, and a row of four tabs that is
 * highlighted in step with that pager. Setup runs in this order: bindLayout inflates the view,
 * initView configures the refresh header, banner size and pager and queues the first recommend
 * loads, and initData builds the grids, sends the home request and creates the list adapters. The
 * backing lists are shared with their adapters and are changed in place, so each change must be
 * followed by a notify call. mPage is shared by the pull-to-refresh and load-more paths, and an
 * EventBus subscription keeps the unread counter and the login reload in step with the rest of the
 * app.
 */
package com.ixvera.locallife.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.ixvera.commoncore.utils.DensityUtil;
import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StatusBarUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.locallife.MyApplication;
import com.ixvera.locallife.R;
import com.ixvera.locallife.api.Const;
import com.ixvera.locallife.api.NetUrlUtils;
import com.ixvera.locallife.base.LazyBaseFragments;
import com.ixvera.locallife.bean.HomeCenterListBean;
import com.ixvera.locallife.bean.HomeModel;
import com.ixvera.locallife.bean.HomeOptimizationBean;
import com.ixvera.locallife.bean.HomeOrderBean;
import com.ixvera.locallife.bean.HomeRecommendBean;
import com.ixvera.locallife.bean.MessageEvent;
import com.ixvera.locallife.bean.ShopHotBean;
import com.ixvera.locallife.http.BaseCallBack;
import com.ixvera.locallife.http.BaseOkHttpClient;
import com.ixvera.locallife.playling.TiktokActivity;
import com.ixvera.locallife.ui.Bean.HomeBannerBean;
import com.ixvera.locallife.ui.Bean.HomeVideoBean;
import com.ixvera.locallife.ui.adapter.HomeCenterImgAdapter;
import com.ixvera.locallife.ui.adapter.HomeModelAdapter;
import com.ixvera.locallife.ui.adapter.HomeOptimizationAdapter;
import com.ixvera.locallife.ui.adapter.HomeRecommendAdapter;
import com.ixvera.locallife.ui.adapter.HomeTypeAdapter;
import com.ixvera.locallife.ui.adapter.HomeVideoAdapter;
import com.ixvera.locallife.ui.home.CollageActivity;
import com.ixvera.locallife.ui.home.HomeMessageActivity;
import com.ixvera.locallife.ui.home.HomeSearchActivity;
import com.ixvera.locallife.ui.home.HomeVideoShopActivity;
import com.ixvera.locallife.ui.home.HotSaleActivity;
import com.ixvera.locallife.ui.home.LimitedTimeActivity;
import com.ixvera.locallife.ui.home.LimitedTimeNewActivity;
import com.ixvera.locallife.ui.home.OptimizationActivity;
import com.ixvera.locallife.ui.home.OptimizationDetailsActivity;
import com.ixvera.locallife.ui.home.OptimizationMoreActivity;
import com.ixvera.locallife.ui.home.OtherLikeActivity;
import com.ixvera.locallife.ui.home.PinDuoDuoActivity;
import com.ixvera.locallife.ui.home.TaoBaoActivity;
import com.ixvera.locallife.ui.home.TaoBaoDetailsActivity;
import com.ixvera.locallife.ui.life.HotDetailActivity;
import com.ixvera.locallife.ui.life.LifeRecommendDetailActivity;
import com.ixvera.locallife.ui.life.LifeShopDetailsActivity;
import com.ixvera.locallife.ui.person.MineShopCarBagActivity;
import com.ixvera.locallife.ui.web.AboutWebActivity;
import com.ixvera.locallife.util.CommonUtil;
import com.ixvera.locallife.util.GlideImageLoaderHome;
import com.ixvera.locallife.util.GridSpacingItemDecoration;
import com.ixvera.locallife.util.LoginCheckUtils;
import com.ixvera.locallife.widge.CustomViewpager;
import com.ixvera.locallife.widge.TabFragmentPagerAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.makeramen.roundedimageview.RoundedImageView;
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
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Holds the bound views of the home layout, the adapters for each list section, and the lists that
 * the home and recommend requests fill.
 */
public class HomeFragment extends LazyBaseFragments {
    @BindView(R.id.home_banner)
    Banner homeBanner;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.iv_msg)
    ImageView ivMsg;
    @BindView(R.id.tv_message_num)
    TextView mTvMessageNum;
    @BindView(R.id.iv_shop_car)
    ImageView ivShopCar;
    /**
     * The pager of recommend pages; its height is reset to the measured height of the selected
     * page each time the page changes, so the outer layout fits that page.
     */
    @BindView(R.id.vp_list)
    CustomViewpager vpList;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.linear_home_bao)
    LinearLayout linearHomeBao;
    @BindView(R.id.linear_home_time)
    LinearLayout linearHomeTime;
    @BindView(R.id.linear_home_hot_sale)
    LinearLayout linearHomeHotSale;
    @BindView(R.id.linear_home_collage)
    LinearLayout linearHomeCollage;
    @BindView(R.id.linear_home_duo)
    LinearLayout linearHomeDuo;
    @BindView(R.id.linear_home_other)
    LinearLayout linearHomeOther;
    @BindView(R.id.rec_list)
    RecyclerView recList;
    @BindView(R.id.recycler_home_model)
    RecyclerView recyclerViewModel;
    @BindView(R.id.recycler_home_optimization)
    RecyclerView recyclerHomeOptimization;
    @BindView(R.id.relative_optimization_more)
    RelativeLayout relativeOptimizationMore;
    @BindView(R.id.recycler_home_video)
    RecyclerView recyclerHomeVideo;
    @BindView(R.id.relative_video_more)
    RelativeLayout relativeVideoMore;
    @BindView(R.id.iv_t_l)
    ImageView ivTL;
    @BindView(R.id.tv_n_l)
    TextView tvNL;
    @BindView(R.id.recycler_home_recommend)
    RecyclerView recyclerHomeRecommend;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.ll_first)
    LinearLayout llFirst;
    @BindView(R.id.v_first)
    View vFirst;
    @BindView(R.id.tv_first_top)
    TextView tvFirstTop;
    @BindView(R.id.tv_first_bottom)
    TextView tvFirstBottom;
    @BindView(R.id.ll_second)
    LinearLayout llSecond;
    @BindView(R.id.v_second)
    View vSecond;
    @BindView(R.id.tv_second_top)
    TextView tvSecondTop;
    @BindView(R.id.tv_second_bottom)
    TextView tvSecondBottom;
    @BindView(R.id.ll_third)
    LinearLayout llThird;
    @BindView(R.id.v_third)
    View vThird;
    @BindView(R.id.tv_third_top)
    TextView tvThirdTop;
    @BindView(R.id.tv_third_bottom)
    TextView tvThirdBottom;
    @BindView(R.id.ll_four)
    LinearLayout llFour;
    @BindView(R.id.v_four)
    View vFour;
    @BindView(R.id.tv_four_top)
    TextView tvFourTop;
    @BindView(R.id.tv_four_bottom)
    TextView tvFourBottom;
    /**
     * The order ticker that setViewFlipper fills, one inflated row per order entry.
     */
    @BindView(R.id.view_flipper)
    ViewFlipper viewFlipper;
    @BindView(R.id.iv_center_1)
    ImageView ivCenter1;
    @BindView(R.id.iv_center_2)
    ImageView ivCenter2;
    @BindView(R.id.iv_center_3)
    ImageView ivCenter3;
    @BindView(R.id.iv_center_4)
    ImageView ivCenter4;
    /**
     * The news ticker that setNewsFlipper fills from the "shop_hot" section of the home response.
     */
    @BindView(R.id.view_news)
    ViewFlipper viewNews;
    @BindView(R.id.iv_arrow_news)
    ImageView ivArrowNews;
    @BindView(R.id.rec_center_img)
    RecyclerView recCenterImg;
    @BindView(R.id.linear_home_optimization)
    LinearLayout linearHomeOptimization;
    @BindView(R.id.linear_home_video)
    LinearLayout linearHomeVideo;
    @BindView(R.id.ll_video_more)
    LinearLayout llVideoMore;
    @BindView(R.id.linear_home_jidong)
    LinearLayout linearJiDong;
    @BindView(R.id.view_top)
    View viewTop;
    /**
     * These four adapters are created in initAdapter, and the success handler of getHomeData
     * writes through them.
     */
    HomeModelAdapter modelAdapter;
    HomeVideoAdapter videoAdapter;
    HomeOptimizationAdapter optimizationAdapter;
    HomeRecommendAdapter recommendAdapter;
    /**
     * There is one RecommendFragment per tab, added to the pager in this order: recommend, taobao,
     * jd, pin. Pager positions 0 to 3 and the tab rows ll_first to ll_four follow the same order.
     */
    private RecommendFragment recommendFragment;
    private RecommendFragment taobaoFragment;
    private RecommendFragment jdFragment;
    private RecommendFragment pinFragment;
    /**
     * This is the pull-to-refresh header built in initView and handed to smartRefreshLayout.
     */
    public ClassicsHeader mClassicsHeader;
    private HomeTypeAdapter typeAdapter;
    private HomeCenterImgAdapter centerImgAdapter;

    /**
     * These lists are passed to their adapters in initAdapter and are only changed in place with
     * clear and addAll, so the adapters always read the same instances. Each change is followed by
     * a notify call.
     */
    private List<HomeModel> modelBeanList = new ArrayList<>();
    private List<HomeVideoBean> videoBeanList = new ArrayList<>();
    private List<HomeOptimizationBean> optimizationBeans = new ArrayList<>();
    /**
     * mList backs recommendAdapter. mListYuan takes a copy of mList just before a later page is
     * appended, so the start of the inserted range can be taken from its size.
     */
    private List<HomeRecommendBean> mList = new ArrayList<>();
    private List<HomeRecommendBean> mListYuan = new ArrayList<>();

    private List<String> homeBannerImage = new ArrayList<>();
    /**
     * This is the page number sent with recommend requests and starts at 1. Refresh sets it back
     * to 1, load more pre-increments it, and getRecommendData advances it after each success.
     */
    private int mPage = 1;
    /**
     * The unread count shown by setMessageNum; an EventBus read event lowers it by one.
     */
    private int messageUnreadNum = 0;


    @Override
    public View bindLayout(LayoutInflater inflater) {
        // Because no parent is passed, the layout_ attributes on the XML root are not applied. The
        // inflated view is stored in mRootView and returned.
        mRootView = inflater.inflate(R.layout.fragment_home, null);
        return mRootView;
    }

    @Override
    public void initView() {
        viewFlipper.clearFocus();
        viewNews.clearFocus();
        // The view is rebuilt when the tab comes back from off screen; the unregister is in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        //设置状态栏图标和字体颜色
        StatusBarUtils.setAndroidNativeLightStatusBar(mContext, true);
        //view_top高度设置为状态栏高度
        viewTop.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(mContext);

        // The header is built in code, so its colours, spinner style and last-update label are set
        // here rather than in XML.
        mClassicsHeader = new ClassicsHeader(mContext);
        // The bound is 7 * 24 * 3600 * 1000 = 604,800,000 ms, which fits in an int. The
        // last-update label therefore shows a random moment within the past seven days; for
        // example, an offset of 86,400,000 shows one day ago.
        int offset = new Random().nextInt(7 * 24 * 3600 * 1000);
        mClassicsHeader.setLastUpdateTime(new Date(System.currentTimeMillis() - offset));
        // Locale.CHINA fixes the digits and separators of the "更新于" label, whatever the device
        // locale is.
        mClassicsHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        mClassicsHeader.setEnableLastTime(true);
        mClassicsHeader.setSpinnerStyle(SpinnerStyle.Translate);
        mClassicsHeader.setPrimaryColor(getResources().getColor(R.color.color_home_refresh));
        mClassicsHeader.setAccentColor(getResources().getColor(R.color.white));

        // The header is attached before initRefreshLayout installs the listeners that drive it.
        smartRefreshLayout.setRefreshHeader(mClassicsHeader);

        initRefreshLayout();

        //设置banner高度，宽度为屏幕宽度
        ViewGroup.LayoutParams params = homeBanner.getLayoutParams();
        int width = DensityUtil.getScreenWidth(getActivity());
        params.width = width;
        // The banner keeps a 375:276 width-to-height ratio. For a 1080 px screen the height is
        // 1080 / 375 * 276 = 794.88, which the cast truncates to 794.
        params.height = (int) ((float) width / 375 * 276);
        homeBanner.setLayoutParams(params);

        // All four pages are the same fragment class; they differ only in the type string each one
        // is asked to load.
        ArrayList<LazyBaseFragments> fragments = new ArrayList<>();
        recommendFragment = new RecommendFragment();
        taobaoFragment = new RecommendFragment();
        jdFragment = new RecommendFragment();
        pinFragment = new RecommendFragment();
        fragments.add(recommendFragment);
        fragments.add(taobaoFragment);
        fragments.add(jdFragment);
        fragments.add(pinFragment);
        // Using the child fragment manager nests the pages inside this fragment, so they follow
        // its lifecycle.
        TabFragmentPagerAdapter fragmentPagerAdapter = new TabFragmentPagerAdapter(getChildFragmentManager(), fragments);
        vpList.setAdapter(fragmentPagerAdapter);

        vpList.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The pages can differ in height, so the pager takes the measured height of the
                // child view at the selected index. Without this step, the pager would keep the
                // height of the previous page.
                int height = vpList.getChildAt(position).getMeasuredHeight();
                LinearLayout.LayoutParams vpParams = (LinearLayout.LayoutParams) vpList.getLayoutParams();
                vpParams.height = height;
                vpList.setLayoutParams(vpParams);

                // Each case first resets all four tabs with defaultAll and then marks only the
                // selected one. This is the same styling the tab clicks in onViewClicked apply, so
                // a swipe and a tap leave the tabs in the same state.
                switch (position) {
                    case 0:
                        defaultAll();
                        tvFirstTop.setTextColor(Color.parseColor("#FF0C49"));
                        tvFirstBottom.setTextColor(Color.parseColor("#FF0C49"));
                        vFirst.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        defaultAll();
                        tvSecondTop.setTextColor(Color.parseColor("#FF0C49"));
                        tvSecondBottom.setTextColor(Color.parseColor("#FF0C49"));
                        vSecond.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        defaultAll();
                        tvThirdTop.setTextColor(Color.parseColor("#FF0C49"));
                        tvThirdBottom.setTextColor(Color.parseColor("#FF0C49"));
                        vThird.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        defaultAll();
                        tvFourTop.setTextColor(Color.parseColor("#FF0C49"));
                        tvFourBottom.setTextColor(Color.parseColor("#FF0C49"));
                        vFour.setVisibility(View.VISIBLE);
                        break;
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The limit equals the page count (four), so the pager keeps every page alive. The refresh
        // and load-more paths can then call getRecommendData on all four fragments at any time.
        vpList.setOffscreenPageLimit(fragments.size());

        // The first load is page 1 of the four types, in tab order: "recommend", "taobao", "jd",
        // "pin". It is sent once the pager has laid out its pages, so each page's list exists.
        vpList.post(() -> {
            recommendFragment.getRecommendData("recommend", mPage, true, false);
            taobaoFragment.getRecommendData("taobao", mPage, true, false);
            jdFragment.getRecommendData("jd", mPage, true, false);
            pinFragment.getRecommendData("pin", mPage, true, false);
        });

    }

    @Override
    public void initData() {
        centerImgAdapter = new HomeCenterImgAdapter();
        // Clicks are dispatched on the item's nav_to code. 1 and 10 open the web screen at the
        // item's params URL, 2 opens a goods detail with params as its id, and 3 and 4 open list
        // screens typed by params. 5 and 6 open fixed screens, 7 fetches a link through getTBUrl,
        // 8 passes params to the new limited-time screen, and 9 opens the web screen with "MT"
        // after a login check. Any other code does nothing.
        centerImgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeCenterListBean bean = (HomeCenterListBean) centerImgAdapter.getItem(position);
                switch (bean.getNav_to()) {
                    case 1:
                        Intent webIntent = new Intent(getActivity(), AboutWebActivity.class);
                        webIntent.putExtra("title", bean.getName());
                        webIntent.putExtra("url", bean.getParams());
                        startActivity(webIntent);
                        break;
                    case 2:
                        // Appending "" turns params into a String extra, which is the form the
                        // detail screen reads under "id".
                        startActivity(new Intent(getActivity(), OptimizationDetailsActivity.class)
                                .putExtra("id", bean.getParams() + ""));
                        break;
                    case 3:
                        Intent optimizationIntent = new Intent(mContext, OptimizationActivity.class);
                        optimizationIntent.putExtra("title", bean.getName());
                        optimizationIntent.putExtra("type", bean.getParams());
                        startActivity(optimizationIntent);
                        break;
                    case 4:
                        Intent intent = new Intent(mContext, HotSaleActivity.class);
                        intent.putExtra("type", bean.getParams());
                        intent.putExtra("title", bean.getName());
                        startActivity(intent);
                        break;
                    case 5:
                        startActivity(LimitedTimeActivity.class);
                        break;
                    case 6:
                        startActivity(CollageActivity.class);
                        break;
                    case 7:
                        //淘宝客
                        getTBUrl(bean.getName(), bean.getParams());
                        break;
                    case 8:
                        //限时购新
                        startActivity(new Intent(mContext, LimitedTimeNewActivity.class)
                                .putExtra("param", bean.getParams()));
                        break;
                    case 9:
                        // The screen opens only when checkLoginShowDialog returns true; otherwise
                        // the click ends here.
                        if (LoginCheckUtils.checkLoginShowDialog(mContext)) {
                            //美团
                            Intent meituanIntent = new Intent(getActivity(), AboutWebActivity.class);
                            meituanIntent.putExtra("title", bean.getName());
                            meituanIntent.putExtra("url", "MT");
                            startActivity(meituanIntent);
                        }
                        break;
                    case 10:
                        //自定义链接
                        Intent aboutIntent = new Intent(getActivity(), AboutWebActivity.class);
                        aboutIntent.putExtra("title", bean.getName());
                        aboutIntent.putExtra("url", bean.getParams());
                        startActivity(aboutIntent);
                        break;
                }
            }
        });
        // With nested scrolling off, the grid does not scroll on its own and moves with the outer
        // page.
        recCenterImg.setNestedScrollingEnabled(false);
        recCenterImg.setLayoutManager(new GridLayoutManager(mContext, 2));
        recCenterImg.setAdapter(centerImgAdapter);

        // The nav grid shows four entries per row, against two per row for the centre image grid.
        recList.setLayoutManager(new GridLayoutManager(mContext, 4));
        typeAdapter = new HomeTypeAdapter();
        // This uses the same nav_to dispatch as the centre image grid, but reads its items from
        // typeAdapter.
        typeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeCenterListBean bean = (HomeCenterListBean) typeAdapter.getItem(position);
                switch (bean.getNav_to()) {
                    case 1:
                        Intent webIntent = new Intent(getActivity(), AboutWebActivity.class);
                        webIntent.putExtra("title", bean.getName());
                        webIntent.putExtra("url", bean.getParams());
                        startActivity(webIntent);
                        break;
                    case 2:
                        startActivity(new Intent(getActivity(), OptimizationDetailsActivity.class)
                                .putExtra("id", bean.getParams() + ""));
                        break;
                    case 3:
                        Intent optimizationIntent = new Intent(mContext, OptimizationActivity.class);
                        optimizationIntent.putExtra("title", bean.getName());
                        optimizationIntent.putExtra("type", bean.getParams());
                        startActivity(optimizationIntent);
                        break;
                    case 4:
                        Intent intent = new Intent(mContext, HotSaleActivity.class);
                        intent.putExtra("type", bean.getParams());
                        intent.putExtra("title", bean.getName());
                        startActivity(intent);
                        break;
                    case 5:
                        startActivity(LimitedTimeActivity.class);
                        break;
                    case 6:
                        startActivity(CollageActivity.class);
                        break;
                    case 7:
                        //淘宝客
                        getTBUrl(bean.getName(), bean.getParams());
                        break;
                    case 8:
                        //限时购新
                        startActivity(new Intent(mContext, LimitedTimeNewActivity.class)
                                .putExtra("param", bean.getParams()));
                        break;
                    case 9:
                        if (LoginCheckUtils.checkLoginShowDialog(mContext)) {
                            //美团
                            Intent meituanIntent = new Intent(getActivity(), AboutWebActivity.class);
                            meituanIntent.putExtra("title", bean.getName());
                            meituanIntent.putExtra("url", "MT");
                            startActivity(meituanIntent);
                        }
                        break;
                    case 10:
                        //自定义链接
                        Intent aboutIntent = new Intent(getActivity(), AboutWebActivity.class);
                        aboutIntent.putExtra("title", bean.getName());
                        aboutIntent.putExtra("url", bean.getParams());
                        startActivity(aboutIntent);
                        break;
                }
            }
        });
        recList.setAdapter(typeAdapter);

        // The home request is queued before initAdapter runs. Its success handler writes into
        // modelAdapter, videoAdapter and optimizationAdapter, which initAdapter creates on the
        // next call.
        getHomeData(true, false);

        initAdapter();
    }

    private void initAdapter() {
        // The adapter is given modelBeanList itself, which is why getHomeData refills that list in
        // place instead of replacing it.
        modelAdapter = new HomeModelAdapter(R.layout.item_home_model, modelBeanList);
        recyclerViewModel.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerViewModel.setNestedScrollingEnabled(false);
        recyclerViewModel.setAdapter(modelAdapter);

        //视频
        videoAdapter = new HomeVideoAdapter(R.layout.adapter_linear_video, videoBeanList);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        // Horizontal orientation makes the video section a single sideways-scrolling row.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerHomeVideo.setLayoutManager(manager);
        recyclerHomeVideo.setAdapter(videoAdapter);
        videoAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(getActivity(), TiktokActivity.class);
            // The id is read from videoBeanList at the clicked position, so this list must stay in
            // the same order as the adapter rows.
            intent.putExtra("id", videoBeanList.get(position).getId());
            startActivity(intent);
        });

        //每日
        optimizationAdapter = new HomeOptimizationAdapter(R.layout.adapter_linear_video, optimizationBeans);
        LinearLayoutManager oManager = new LinearLayoutManager(mContext);
        oManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerHomeOptimization.setLayoutManager(oManager);
        recyclerHomeOptimization.setAdapter(optimizationAdapter);
        optimizationAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent;
            // An item of type "1" opens the in-app goods detail, and every other type opens the
            // Taobao goods detail; both screens receive the item id under "id".
            if (optimizationBeans.get(position).getType().equals("1")) {
                intent = new Intent(getActivity(), OptimizationDetailsActivity.class);
            } else {
                intent = new Intent(getActivity(), TaoBaoDetailsActivity.class);
            }
            intent.putExtra("id", optimizationBeans.get(position).getId());
            startActivity(intent);
        });

        //推荐
        recommendAdapter = new HomeRecommendAdapter(R.layout.adapter_home_shop, mList);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        // The spacing values are given in dp and converted to pixels by the refresh library's
        // DensityUtil before the decoration is built.
        recyclerHomeRecommend.addItemDecoration(new GridSpacingItemDecoration(
                com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(16.0F),
                com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(8.0F),
                com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(16.0F)));
        recyclerHomeRecommend.setLayoutManager(layoutManager);
        recyclerHomeRecommend.setAdapter(recommendAdapter);
        recommendAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent;
            // This follows the same rule as the daily-picks row: type "1" opens
            // OptimizationDetailsActivity, and anything else opens TaoBaoDetailsActivity.
            if (mList.get(position).getType().equals("1")) {
                intent = new Intent(getActivity(), OptimizationDetailsActivity.class);
            } else {
                intent = new Intent(getActivity(), TaoBaoDetailsActivity.class);
            }
            intent.putExtra("id", mList.get(position).getId());
            startActivity(intent);
        });

    }

    private void initRefreshLayout() {
        // Load more is switched off here, so the load-more listener below runs only if it is
        // switched back on.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull reloads the home sections without the loading dialog, then resets mPage
                // and asks all four tabs for page 1 again. getHomeData does not read mPage, so
                // calling it before the reset does not change its request.
                getHomeData(false, true);
                mPage = 1;
                // The literal 1 here is the same value that mPage now holds.
                recommendFragment.getRecommendData("recommend", 1, true, false);
                taobaoFragment.getRecommendData("taobao", mPage, true, false);
                jdFragment.getRecommendData("jd", mPage, true, false);
                pinFragment.getRecommendData("pin", mPage, true, false);
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The pre-increment means every tab asks for the next page. For example, with
                // mPage at 1, all four fragments are sent page 2.
                recommendFragment.getRecommendData("recommend", ++mPage, true, false);
                taobaoFragment.getRecommendData("taobao", mPage, true, false);
                jdFragment.getRecommendData("jd", mPage, true, false);
                pinFragment.getRecommendData("pin", mPage, true, false);
            }
        });
    }

    /**
     * The loading dialog is shown on every call; the flag is not read.
     */
    private void setDialogShow(boolean isDialogShow) {
        StyledDialogUtils.getInstance().loading(mContext);
    }

    /**
     * Whatever the flags, this closes the loading dialog and ends both the refresh and the
     * load-more animations, so neither spinner is left running after a response.
     */
    private void setDialogDismiss(boolean isDialogShow, boolean isRefresh, boolean isError) {
        StyledDialogUtils.getInstance().dismissLoading();
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

    private void initBanner(String data) {
        // The "banners" array of the home response is parsed into beans in server order.
        List<HomeBannerBean> homeBannerBean = JSONUtils.parserArray(data, "banners", HomeBannerBean.class);
        // A missing banner section keeps the banners shown, as the sections after it do.
        if (homeBannerBean == null) return;
        // The image list is rebuilt in the same order as homeBannerBean, so a click position from
        // the banner indexes the matching bean.
        homeBannerImage.clear();
        for (int i = 0; i < homeBannerBean.size(); i++) {
            homeBannerImage.add(homeBannerBean.get(i).getThumb());
        }
        // The banner is configured as follows: circle indicators, Glide loading, a depth-page
        // transition, autoplay every 3000 ms, and centred dots. start() then applies these
        // settings.
        homeBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        // 设置图片加载器
        homeBanner.setImageLoader(new GlideImageLoaderHome());
        // 设置轮播图片的数据(url,路径) 这里是轮播图资源数组
        homeBanner.setImages(homeBannerImage);
        // Banner动画样式
        homeBanner.setBannerAnimation(Transformer.DepthPage);
        // 开启自动轮播
        homeBanner.isAutoPlay(true);
        // 轮播间隔
        homeBanner.setDelayTime(3000);
        // 设置指示器的位置（小点点），居中显示
        homeBanner.setIndicatorGravity(BannerConfig.CENTER);
        // 开始轮播
        homeBanner.start();

        // The listener captures the list from this parse. Type "1" treats href as a web URL, while
        // types "2" to "5" pass href as an id to the goods, shop, recommend and hot-topic screens.
        // Any other type is ignored.
        homeBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                String type = homeBannerBean.get(position).getType();
                switch (type) {
                    case "1":
                        //网页h5
                        Intent intent = new Intent(getActivity(), AboutWebActivity.class);
                        intent.putExtra("title", homeBannerBean.get(position).getName());
                        intent.putExtra("url", homeBannerBean.get(position).getHref());
                        startActivity(intent);
                        break;
                    case "2":
                        //商品
                        Intent goodsIntent = new Intent(getActivity(), OptimizationDetailsActivity.class);
                        goodsIntent.putExtra("id", homeBannerBean.get(position).getHref());
                        startActivity(goodsIntent);
                        break;
                    case "3":
                        //店铺
                        Intent shopIntent = new Intent(getActivity(), LifeShopDetailsActivity.class);
                        shopIntent.putExtra("id", homeBannerBean.get(position).getHref());
                        startActivity(shopIntent);
                        break;
                    case "4":
                        //推荐
                        Intent recommendIntent = new Intent(getActivity(), LifeRecommendDetailActivity.class);
                        recommendIntent.putExtra("id", homeBannerBean.get(position).getHref());
                        startActivity(recommendIntent);
                        break;
                    case "5":
                        //热点
                        Intent hotIntent = new Intent(mContext, HotDetailActivity.class);
                        hotIntent.putExtra("id", homeBannerBean.get(position).getHref());
                        startActivity(hotIntent);
                        break;
                }
            }
        });
    }

    /**
     * 获取淘宝客地址
     *
     * @param activity_id
     */
    private void getTBUrl(String name, String activity_id) {
        // The request posts the activity id; a successful response carries the target URL under
        // "link", which is then opened through AlibcTrade.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.GET_TAOBAO_URL)
                .post()
                .addParam("activity_id", activity_id)
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        Log.e("zhefu_getTBUrl", data);
                        String url = JSONUtils.getNoteJson(data, "link");
                        AlibcShowParams showParams = new AlibcShowParams();
                        // Auto open type with the "taobao" client tries the native app first;
                        // AlibcNativeFailModeJumpH5 falls back to the H5 page when the native open
                        // fails.
                        showParams.setOpenType(OpenType.Auto);
                        showParams.setClientType("taobao");
                        showParams.setBackUrl("alisdk://");
                        showParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpH5);
                        AlibcTaokeParams taokeParams = new AlibcTaokeParams("", "", "");
                        HashMap<String, String> trackParams = new HashMap<>();
                        // The URL is opened with plain WebView and WebChromeClient instances and
                        // the show, taoke and track parameters built above.
                        AlibcTrade.openByUrl(mContext, "", url, null,
                                new WebViewClient(), new WebChromeClient(),
                                showParams, taokeParams, trackParams, new AlibcTradeCallback() {
                                    @Override
                                    public void onTradeSuccess(AlibcTradeResult tradeResult) {
                                        ToastUtils.show(mContext, "百川 onTradeSuccess = " + tradeResult.payResult.paySuccessOrders);
                                        Log.e("zhefu_ali_open", "request success");
                                    }

                                    @Override
                                    public void onFailure(int code, String msg) {
                                        Log.e("zhefu_ali_open", "code=" + code + ", msg=" + msg);
                                        // Only code -1 shows the message to the user; every other
                                        // failure code is only logged.
                                        if (code == -1) {
                                            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // A server error or network failure is only logged, so a click that fails
                        // here gives the user no visible result.
                        Log.e("zhefu_getTBUrl", "onError = " + msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        Log.e("zhefu_getTBUrl", String.valueOf(e.getMessage()));
                    }
                });
    }

    /**
     * 获取消息数量
     */
    private void getMsgCount() {
        // The request carries no parameters; the response holds three separate counts under
        // "system", "profit" and "order".
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.GET_HOME_MSG_COUNT)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        Log.e("zhefu_getMsgCount", data);
                        String system = JSONUtils.getNoteJson(data, "system");
                        String profit = JSONUtils.getNoteJson(data, "profit");
                        String order = JSONUtils.getNoteJson(data, "order");
                        try {
                            // The badge shows the sum of the three counts. For example, 3 + 0 + 2
                            // gives "5", and 40 + 50 + 20 = 110 is capped to "99".
                            int sum = Integer.parseInt(system) + Integer.parseInt(profit) + Integer.parseInt(order);
                            if (sum == 0) {
                                mTvMessageNum.setVisibility(View.GONE);
                            } else {
                                mTvMessageNum.setVisibility(View.VISIBLE);
                                if (sum >= 99) {
                                    mTvMessageNum.setText("99");
                                } else {
                                    mTvMessageNum.setText(sum + "");
                                }
                            }
                        } catch (Exception e) {
                            Log.e("zhefu_getMsgCount", "Exception = " + e.getMessage());
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        Log.e("zhefu_getMsgCount", "onError = " + msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        Log.e("zhefu_getMsgCount", String.valueOf(e.getMessage()));
                    }
                });
    }


    private void getHomeData(boolean isDialogShow, boolean isRefresh) {
        setDialogShow(isDialogShow);
        // When no user id is stored, an empty user_id is sent instead of the string "null".
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.HOME_BANNER_AND_LIST_TOTAL)
                .addParam("user_id", MyApplication.mPreferenceProvider.getUId() == null ? "" : MyApplication.mPreferenceProvider.getUId())
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        try {
                            // The dialog and spinners are closed first, so they stop even if a
                            // later parsing step throws.
                            setDialogDismiss(isDialogShow, isRefresh, false);
                            //轮播图
                            initBanner(data);
                            //分类
                            List<HomeCenterListBean> centerBeanList = JSONUtils.parserArray(data, "list_two", HomeCenterListBean.class);
                            // The centre image grid is hidden when "list_two" is missing or empty,
                            // and shown again once a response carries entries.
                            if (centerBeanList != null && centerBeanList.size() > 0) {
                                recCenterImg.setVisibility(View.VISIBLE);
                                centerImgAdapter.setNewData(centerBeanList);
                            } else {
                                recCenterImg.setVisibility(View.GONE);
                            }
                            List<HomeCenterListBean> beanList = JSONUtils.parserArray(data, "nav", HomeCenterListBean.class);
                            // The nav list is handed to the adapter as parsed, with no emptiness
                            // check, unlike the sections that follow.
                            typeAdapter.setNewData(beanList);
                            //是否重新获取消息数
                            JSONUtils.getNoteJson(data, "msg_num");

                            // The raw "shop_hot" JSON text goes to setNewsFlipper, which hides the
                            // ticker when that text is empty.
                            setNewsFlipper(JSONUtils.getNoteJson(data, "shop_hot"));
                            List<HomeModel> modelBeans = JSONUtils.parserArray(data, "index_post", HomeModel.class);
                            Log.e("zhefu_home_item", "onSuccess: " + JSONUtils.toJsonString(modelBeans));
                            // This section and the next two replace their rows only when the
                            // response has entries, so a missing or empty section keeps the rows
                            // from the previous load.
                            if (modelBeans != null && modelBeans.size() > 0) {
                                modelBeanList.clear();
                                modelBeanList.addAll(modelBeans);
                                modelAdapter.notifyDataSetChanged();
                            }
                            List<HomeVideoBean> videoBeans = JSONUtils.parserArray(data, "select_video", HomeVideoBean.class);
                            if (videoBeans != null && videoBeans.size() > 0) {
                                videoBeanList.clear();
                                videoBeanList.addAll(videoBeans);
                                videoAdapter.notifyDataSetChanged();
                            }
                            List<HomeOptimizationBean> optimizationBeansList = JSONUtils.parserArray(data, "daily", HomeOptimizationBean.class);
                            if (optimizationBeansList != null && optimizationBeansList.size() > 0) {
                                optimizationBeans.clear();
                                optimizationBeans.addAll(optimizationBeansList);
                                optimizationAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // On a server error the response message is shown, and on a network
                        // failure a fixed service-error string is shown; in both cases the dialog
                        // and spinners are closed first.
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

    // 向ViewFlipper中添加View
    private void setViewFlipper(String data) {
        // An empty or null string hides the ticker and leaves its rows untouched.
        if (!TextUtils.isEmpty(data)) {
            viewFlipper.setVisibility(View.VISIBLE);
            // The old rows are removed before new ones are added, so repeated loads do not stack
            // duplicates.
            viewFlipper.removeAllViews();
            List<HomeOrderBean> order = JSONUtils.jsonString2Beans(data, HomeOrderBean.class);
            // When the text is not empty but parses to no entries, the ticker stays visible with
            // its rows removed, and flipping is not started.
            if (order != null && order.size() > 0) {
                for (int i = 0; i < order.size(); i++) {
                    View view = LayoutInflater.from(mContext).inflate(R.layout.view_home_order, null);
                    RoundedImageView ivAvatar = view.findViewById(R.id.iv_avatar);
                    TextView tvDesc = view.findViewById(R.id.tv_desc);
                    // Each row reads as the nickname followed by "已下单", next to that user's
                    // avatar.
                    tvDesc.setText(order.get(i).getNickname() + "已下单");
                    // The avatar path goes through CommonUtil.getUrl before it is loaded into the
                    // rounded image.
                    ImageUtils.getPic(CommonUtil.getUrl(order.get(i).getAvatar()), ivAvatar, mContext);
                    viewFlipper.addView(view);
                }
                //设置View滚动的动画
                viewFlipper.setInAnimation(mContext, R.anim.come_in);
                viewFlipper.setOutAnimation(mContext, R.anim.go_out);
                //设置自动播放
                viewFlipper.setFlipInterval(3000);
                viewFlipper.startFlipping();
            }
        } else {
            viewFlipper.setVisibility(View.GONE);
        }
    }

    // 向ViewFlipper中添加View
    private void setNewsFlipper(String data) {
        // This follows the same flow as setViewFlipper, but builds rows from ShopHotBean names
        // with no avatar, into the view_home_news layout.
        if (!TextUtils.isEmpty(data)) {
            viewNews.setVisibility(View.VISIBLE);
            viewNews.removeAllViews();
            List<ShopHotBean> order = JSONUtils.jsonString2Beans(data, ShopHotBean.class);
            if (order != null && order.size() > 0) {
                for (int i = 0; i < order.size(); i++) {
                    View view = LayoutInflater.from(mContext).inflate(R.layout.view_home_news, null);
                    TextView tvDesc = view.findViewById(R.id.tv_news);
                    tvDesc.setText(order.get(i).getName() + "已下单");
                    viewNews.addView(view);
                }
                //设置View滚动的动画
                viewNews.setInAnimation(mContext, R.anim.come_in);
                viewNews.setOutAnimation(mContext, R.anim.go_out);
                //设置自动播放
                viewNews.setFlipInterval(3000);
                viewNews.startFlipping();
            }
        } else {
            viewNews.setVisibility(View.GONE);
        }
    }

    /**
     * The badge shows messageUnreadNum capped at 99, so 120 displays as "99". A value of zero or
     * below hides the badge.
     */
    private void setMessageNum() {
        if (messageUnreadNum > 0) {
            mTvMessageNum.setVisibility(View.VISIBLE);
            if (messageUnreadNum >= 99) {
                mTvMessageNum.setText("99");
            } else {
                mTvMessageNum.setText(messageUnreadNum + "");
            }
        } else {
            mTvMessageNum.setVisibility(View.GONE);
        }
    }


    /**
     * This requests the "recommend" type at the current mPage with page_size 5 and the stored user
     * id, or an empty string when there is none.
     */
    private void getRecommendData(boolean isDialogShow, boolean isRefresh) {
        setDialogShow(isDialogShow);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.HOME_COMMEND_LIST_DATA)
                .addParam("type", "recommend")
                .addParam("page", mPage + "")
                .addParam("page_size", "5")
                .addParam("user_id", MyApplication.mPreferenceProvider.getUId() != null ? MyApplication.mPreferenceProvider.getUId() : "")
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        try {
                            setDialogDismiss(isDialogShow, isRefresh, false);
                            List<HomeRecommendBean> list = JSONUtils.jsonString2Beans(data, HomeRecommendBean.class);
                            // A page with fewer than 10 items tells the refresh layout that there
                            // is no more data.
                            if (list != null && list.size() < 10) {
                                smartRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                            if (list.size() >= 0) {
                                // Page 1 replaces the whole list. A later page is appended, and
                                // only the new range is announced to the adapter.
                                if (mPage == 1) {
                                    mList.clear();
                                    mList.addAll(list);
                                    recommendAdapter.notifyDataSetChanged();
                                } else {
                                    // The copy records the size before the append. With 5 rows
                                    // already shown and 5 new ones, notifyItemRangeInserted(5, 5)
                                    // is called.
                                    mListYuan.clear();
                                    mListYuan.addAll(mList);
                                    mList.addAll(list);
                                    recommendAdapter.notifyItemRangeInserted(mListYuan.size(), mList.size() - mListYuan.size());
                                }
                                // mPage advances after each applied page, so the next call asks
                                // for the following page.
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


    /**
     * A single handler serves every click-bound view and routes on the view id.
     */
    @OnClick({R.id.ll_search, R.id.ll_first, R.id.ll_second, R.id.ll_third, R.id.ll_four, R.id.iv_msg, R.id
            .iv_shop_car, R.id.linear_home_bao, R.id.linear_home_time, R.id.linear_home_hot_sale, R.id
            .linear_home_collage, R.id.linear_home_duo, R.id.linear_home_other, R.id.relative_optimization_more, R
            .id.relative_video_more, R.id.iv_center_1, R.id.iv_center_2, R.id.iv_center_3, R.id.iv_center_4, R.id
            .linear_home_optimization, R.id.ll_video_more, R.id.linear_home_video, R.id.linear_home_jidong})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_search:
                //搜索
                startActivity(HomeSearchActivity.class);
                break;
            case R.id.iv_msg:
                //消息列表
                if (!MyApplication.mPreferenceProvider.getIsLogin()) {
                    LoginCheckUtils.showLoginDialog(mContext, false);
                    return;
                }
                startActivity(HomeMessageActivity.class);
                break;
            case R.id.iv_shop_car:
                if (!MyApplication.mPreferenceProvider.getIsLogin()) {
                    LoginCheckUtils.showLoginDialog(mContext, false);
                    return;
                }
                //购物车
                startActivity(MineShopCarBagActivity.class);
                break;
            // Each centre image and the matching entry row share a case, so both open the same
            // screen.
            case R.id.iv_center_1:
            case R.id.linear_home_optimization:
                //每日优选
                startActivity(OptimizationActivity.class);
                break;
            case R.id.iv_center_2:
            case R.id.linear_home_time:
                //限时特卖
                startActivity(LimitedTimeActivity.class);
                break;
            case R.id.iv_center_3:
            case R.id.linear_home_hot_sale:
                //实时热销
                Intent intent = new Intent(mContext, HotSaleActivity.class);
                // The hot-sale screen is given the fixed type "hot" and its title in place of
                // values from the server.
                intent.putExtra("type", "hot");
                intent.putExtra("title", "实时热销");
                startActivity(intent);
                break;
            case R.id.iv_center_4:
            case R.id.linear_home_collage:
                //拼团
                startActivity(CollageActivity.class);
                break;
            case R.id.linear_home_video:
                //视频
                Intent videoIntent = new Intent(getActivity(), HomeVideoShopActivity.class);
                // The video shop screen receives isSelect 0 from this entry and 1 from the two
                // "more" views below.
                videoIntent.putExtra("isSelect", 0);
                startActivity(videoIntent);
                break;
            case R.id.linear_home_bao:
                //特色购
                startActivity(TaoBaoActivity.class);
                break;
            case R.id.linear_home_jidong:
                //特色购
                Intent jiDongIntent = new Intent(getActivity(), PinDuoDuoActivity.class);
                // The jd and pin entries share PinDuoDuoActivity and differ only in the "type"
                // extra.
                jiDongIntent.putExtra("type", "jd");
                startActivity(jiDongIntent);
                break;
            case R.id.linear_home_duo:
                //特色购
                Intent pinIntent = new Intent(getActivity(), PinDuoDuoActivity.class);
                pinIntent.putExtra("type", "pin");
                startActivity(pinIntent);
                break;
            case R.id.linear_home_other:
                //猜你喜欢
                startActivity(OtherLikeActivity.class);
                break;
            case R.id.relative_optimization_more:
                //每日优选
                startActivity(OptimizationMoreActivity.class);
                break;
            case R.id.relative_video_more:
            case R.id.ll_video_more:
                Intent videoMoreIntent = new Intent(getActivity(), HomeVideoShopActivity.class);
                videoMoreIntent.putExtra("isSelect", 1);
                startActivity(videoMoreIntent);
                break;
            // A tab tap applies the highlight and then moves the pager. When the page actually
            // changes, onPageSelected re-applies the same highlight and resizes the pager.
            case R.id.ll_first:
                defaultAll();
                tvFirstTop.setTextColor(Color.parseColor("#FF0C49"));
                tvFirstBottom.setTextColor(Color.parseColor("#FF0C49"));
                vFirst.setVisibility(View.VISIBLE);
                vpList.setCurrentItem(0);
                break;
            case R.id.ll_second:
                defaultAll();
                tvSecondTop.setTextColor(Color.parseColor("#FF0C49"));
                tvSecondBottom.setTextColor(Color.parseColor("#FF0C49"));
                vSecond.setVisibility(View.VISIBLE);
                vpList.setCurrentItem(1);
                break;
            case R.id.ll_third:
                defaultAll();
                tvThirdTop.setTextColor(Color.parseColor("#FF0C49"));
                tvThirdBottom.setTextColor(Color.parseColor("#FF0C49"));
                vThird.setVisibility(View.VISIBLE);
                vpList.setCurrentItem(2);
                break;
            case R.id.ll_four:
                defaultAll();
                tvFourTop.setTextColor(Color.parseColor("#FF0C49"));
                tvFourBottom.setTextColor(Color.parseColor("#FF0C49"));
                vFour.setVisibility(View.VISIBLE);
                vpList.setCurrentItem(3);
                break;
        }
    }


    /**
     * All four tabs go back to unselected text colours, and their indicators become INVISIBLE
     * rather than GONE, which keeps their space so the tab row does not shift.
     */
    private void defaultAll() {
        tvFirstTop.setTextColor(Color.parseColor("#2A2A2A"));
        tvFirstBottom.setTextColor(Color.parseColor("#AFAFAF"));
        vFirst.setVisibility(View.INVISIBLE);

        tvSecondTop.setTextColor(Color.parseColor("#2A2A2A"));
        tvSecondBottom.setTextColor(Color.parseColor("#AFAFAF"));
        vSecond.setVisibility(View.INVISIBLE);

        tvThirdTop.setTextColor(Color.parseColor("#2A2A2A"));
        tvThirdBottom.setTextColor(Color.parseColor("#AFAFAF"));
        vThird.setVisibility(View.INVISIBLE);

        tvFourTop.setTextColor(Color.parseColor("#2A2A2A"));
        tvFourBottom.setTextColor(Color.parseColor("#AFAFAF"));
        vFour.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The unread badge is refreshed each time the screen resumes, but only for a logged-in
        // user.
        if (LoginCheckUtils.checkUserIsLogin(mContext)) {
            getMsgCount();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This unregisters the subscription made in initView, so that events are no longer
        // delivered to this instance.
        EventBus.getDefault().unregister(this);
    }


    /**
     * 接收eventbus
     */
    @Subscribe
    public void onMessageEvent(MessageEvent messageEvent) {
        // A read event lowers the counter by one; the badge changes only when setMessageNum
        // displays the counter.
        if (messageEvent.type == Const.isReadMessage) {
            messageUnreadNum = messageUnreadNum - 1;
        }
        // After a login event the home data is reloaded with the dialog, so the request now
        // carries the stored user id.
        if (messageEvent.type == Const.isLoginFromApp) {
            getHomeData(true, false);
        }
    }


    private void setDataChange() {}
}
