/*
 * Drives a membership screen that fetches the user's VIP status, a paged gift list and a paged
 * brand product list from the server, then renders them into views bound with ButterKnife.
 * initView sizes the status-bar spacer and builds the pull-to-refresh header. initData wires the
 * refresh listeners and the three list adapters, and loadData and onResume issue the first
 * requests. The gift, brand, recommendation and VIP-home requests all end through
 * setDialogDismiss, which reads the shared mPage to choose between the refresh and load-more
 * spinners and to decide whether the empty-state layout appears. VIP-home responses go through
 * initDate, which keeps the parsed bean for later click handlers and restyles the member card for
 * the user's tier.
 */
package com.ixvera.locallife.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StatusBarUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.locallife.MyApplication;
import com.ixvera.locallife.R;
import com.ixvera.locallife.api.NetUrlUtils;
import com.ixvera.locallife.base.LazyBaseFragments;
import com.ixvera.locallife.bean.HomeRecommendBean;
import com.ixvera.locallife.bean.UserInfoBean;
import com.ixvera.locallife.bean.VipGiftBean;
import com.ixvera.locallife.bean.VipInfoBean;
import com.ixvera.locallife.http.BaseCallBack;
import com.ixvera.locallife.http.BaseOkHttpClient;
import com.ixvera.locallife.ui.adapter.HomeRecommendLinearAdapter;
import com.ixvera.locallife.ui.adapter.VipLeftAdapter;
import com.ixvera.locallife.ui.adapter.VipRightAdapter;
import com.ixvera.locallife.ui.home.OptimizationDetailsActivity;
import com.ixvera.locallife.ui.home.TaoBaoDetailsActivity;
import com.ixvera.locallife.ui.vip.BayVipActivity;
import com.ixvera.locallife.ui.vip.GiftDetailActivity;
import com.ixvera.locallife.ui.web.AboutWebActivity;
import com.ixvera.locallife.util.CommonUtil;
import com.ixvera.locallife.util.LoginCheckUtils;
import com.ixvera.locallife.util.SpacesItemDecoration;
import com.ixvera.locallife.widge.CustomRecyclerView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzj.gallery.library.views.BannerViewPager;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import okhttp3.Call;

/**
 * Every annotated field is bound to a view in fragment_member, and the network callbacks below
 * write straight into these views, so they must stay bound while requests are in flight.
 */
public class MemberFragment extends LazyBaseFragments {
    @BindView(R.id.banner)
    BannerViewPager banner;
    @BindView(R.id.iv_bg_top)
    ImageView ivBgTop;
    @BindView(R.id.tv_bay_more)
    TextView tvBayMore;
    @BindView(R.id.iv_center)
    ImageView ivCenter;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.v_line_leeft)
    View vLineLeeft;
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.v_line_right)
    View vLineRight;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.rel_title)
    RelativeLayout relTitle;
    @BindView(R.id.ll_bay_white)
    LinearLayout llBayWhite;
    @BindView(R.id.tv_cut_white)
    TextView tvCutWhite;
    @BindView(R.id.ll_bay_vip_gold)
    LinearLayout llBayVipGold;
    @BindView(R.id.tv_cut_gold)
    TextView tvCutGold;
    @BindView(R.id.ll_bay_king)
    LinearLayout llBayKing;
    @BindView(R.id.tv_cut_king)
    TextView tvCutKing;
    @BindView(R.id.ll_vip_no)
    LinearLayout llVipNo;
    @BindView(R.id.rec_left)
    RecyclerView recLeft;
    @BindView(R.id.rec_right)
    RecyclerView recRight;
    @BindView(R.id.view_top)
    View viewTop;
    //拓展及列表
    @BindView(R.id.recycler_member)
    CustomRecyclerView recyclerMember;
    //背景
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    //会员卡用户头像
    @BindView(R.id.img_member_head)
    RoundedImageView ivAvtar;
    //会员ID
    @BindView(R.id.tv_member_id)
    TextView mTvMemberId;
    //会员名字
    @BindView(R.id.tv_member_hu)
    TextView mTvMemberName;
    //会员等级
    @BindView(R.id.tv_level_name)
    TextView mTvLevelName;
    //会员等级进度
    @BindView(R.id.bar_member_time)
    ProgressBar mBarVipLevel;
    //会员卡文字
    @BindView(R.id.tv_vip_level)
    TextView mTvVipLevel;
    //无数据提示
    @BindView(R.id.tv_no_data)
    TextView mTvNoData;
    //无数据的整个布局
    @BindView(R.id.llyt_no_data)
    LinearLayout mLlytNoData;
    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;
    @BindView(R.id.scroll_member)
    NestedScrollView scrollMember;

    /**
     * Created in initView and installed as the refresh header of mRefreshLayout; it is configured
     * only there.
     */
    public ClassicsHeader mClassicsHeader;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Adapter for the vertical recommendation list, built over mList itself, so any change to
     * mList has to be followed by a matching notify call on this adapter.
     */
    private HomeRecommendLinearAdapter linearAdapter;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Backing list of linearAdapter. getData fills it, and the item click handler in initAdapter
     * reads the tapped position from it, so it must stay in step with what the adapter shows.
     */
    private List<HomeRecommendBean> mList = new ArrayList<>();
    private VipLeftAdapter adapterLeft;
    private VipRightAdapter rightAdapter;
    /**
     * Gift items gathered across pages for the left grid; its size alone decides what
     * setDataChange does with the empty-state layout.
     */
    private List<VipGiftBean.ListBean> mListNew = new ArrayList<>();
    /**
     * Snapshot of mList taken in getData before a page is appended, used only to work out where
     * the new rows start.
     */
    private List<HomeRecommendBean> mListYuan = new ArrayList<>();

    /**
     * One-based page number shared by the gift and brand requests, and read by setDialogDismiss to
     * choose which spinner to finish.
     */
    private int mPage = 1;
    @BindView(R.id.ll_stars)
    LinearLayout llStars;
    /**
     * Last bean passed through initDate; it stays null until a VIP-home request succeeds, and gift
     * item clicks do nothing while it is null.
     */
    private VipInfoBean vipInfoBean;
    @BindView(R.id.tv_t_1)
    TextView tvT1;
    @BindView(R.id.tv_t_2)
    ImageView tvT2;
    @BindView(R.id.img_vip_logo)
    ImageView imgVipLogo;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_top_vip)
    TextView tvTopVip;
    @BindView(R.id.ll_vip_info)
    LinearLayout llVipInfo;
    @BindView(R.id.tv_spend)
    TextView tvSpend;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_collect_show)
    TextView tvCollectShow;
    @BindView(R.id.tv_equity_rules)
    TextView tvEquityRules;
    /**
     * Banner image URLs; initBanner fills it only while it is empty and nothing clears it, so the
     * banner is built from the first non-empty response only.
     */
    List<String> imgList = new ArrayList<>();
    @BindView(R.id.tv_star_1)
    ImageView tvStar1;
    @BindView(R.id.tv_star_2)
    ImageView tvStar2;
    @BindView(R.id.tv_star_3)
    ImageView tvStar3;
    @BindView(R.id.tv_star_4)
    ImageView tvStar4;
    @BindView(R.id.tv_star_5)
    ImageView tvStar5;
    @BindView(R.id.tv_star_6)
    ImageView tvStar6;
    @BindView(R.id.tv_star_7)
    ImageView tvStar7;
    @BindView(R.id.tv_star_8)
    ImageView tvStar8;
    @BindView(R.id.tv_star_9)
    ImageView tvStar9;
    @BindView(R.id.tv_star_10)
    ImageView tvStar10;
    @BindView(R.id.tv_head_member)
    TextView tvHeadMember;

    @Override
    public View bindLayout(LayoutInflater inflater) {
        // With a null parent the root's layout_ attributes are not applied at inflate time; the
        // view is kept in the inherited mRootView and returned.
        mRootView = inflater.inflate(R.layout.fragment_member, null);
        return mRootView;
    }

    @Override
    public void initView() {
        // Makes the spacer view as tall as the status bar, so content placed after it starts below
        // the status bar.
        viewTop.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(mContext);
        mClassicsHeader = new ClassicsHeader(mContext);
        Random random = new Random();
        // The bound is 7*24*60*60*1000 = 604,800,000 ms (one week), which fits in an int, so the
        // header shows a last-update time at a random point within the past week.
        int offset = random.nextInt(7 * 24 * 60 * 60 * 1000);
        mClassicsHeader.setLastUpdateTime(new Date(System.currentTimeMillis() - offset));
        // Locale.CHINA fixes the formatting of the month, day, hour and minute placed after the
        // literal prefix.
        mClassicsHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        mClassicsHeader.setEnableLastTime(true);
        mClassicsHeader.setSpinnerStyle(SpinnerStyle.Translate);
        mClassicsHeader.setPrimaryColor(getResources().getColor(R.color.touming));
        mClassicsHeader.setAccentColor(getResources().getColor(R.color.white));
        // The header must be configured before it is installed, so the colors and time settings
        // apply from the first pull.
        mRefreshLayout.setRefreshHeader(mClassicsHeader);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches the VIP card on every resume while logged in, with the loading dialog but
        // without touching the refresh spinner; a logged-out user keeps whatever the card last
        // showed.
        if (LoginCheckUtils.checkUserIsLogin(mContext)) {
            getDataNew(true, false);
        }
    }

    @Override
    public void initData() {
        // Keeps the nested list from taking focus, since a focused child can make the enclosing
        // scroll view jump to it when rows arrive.
        recyclerMember.setFocusable(false);
        // The refresh listeners and all three adapters must exist before any response callback
        // touches adapterLeft, rightAdapter or linearAdapter.
        initRefreshLayout();
        initAdapter();
        initAdapterNew();
    }

    @Override
    protected void loadData() {
        // Loads the first gift page and the first brand page with the dialog shown and isRefresh
        // false, so neither call finishes a spinner; both read the current mPage.
        getGiftList(true, false);
        getDataNewRight(true, false);
    }


    private void initAdapterNew() {

        // The left tab is a two-column grid of gifts.
        adapterLeft = new VipLeftAdapter();
        adapterLeft.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The detail screen needs the member's vip_type, so taps before the first VIP-home
                // success are ignored.
                if (vipInfoBean == null) {
                    return;
                }
                Intent intent = new Intent(mContext, GiftDetailActivity.class);
                // Both extras are sent as strings by concatenating with an empty string.
                intent.putExtra("id", "" + adapterLeft.getItem(position).getId());
                intent.putExtra("vip_type", "" + vipInfoBean.getVip_type());
                startActivity(intent);
            }
        });
        recLeft.setLayoutManager(new GridLayoutManager(mContext, 2));
        // Nested scrolling is turned off so the outer NestedScrollView scrolls the whole page
        // instead of the grid scrolling on its own.
        recLeft.setNestedScrollingEnabled(false);
        recLeft.setAdapter(adapterLeft);
        // mListNew is normally still empty here; gift rows arrive later through getGiftList.
        adapterLeft.addData(mListNew);

        recRight.setLayoutManager(new LinearLayoutManager(mContext));
        recRight.setNestedScrollingEnabled(false);
        rightAdapter = new VipRightAdapter();

        // In the right-tab brand list, type "1" opens OptimizationDetailsActivity and any other
        // type opens TaoBaoDetailsActivity; the id extra is passed exactly as getId returns it.
        rightAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent;
            if (rightAdapter.getItem(position).getType().equals("1")) {
                intent = new Intent(mContext, OptimizationDetailsActivity.class);
            } else {
                intent = new Intent(mContext, TaoBaoDetailsActivity.class);
            }
            intent.putExtra("id", rightAdapter.getItem(position).getId());
            mContext.startActivity(intent);
        });
        recRight.setAdapter(rightAdapter);

    }

    private void initAdapter() {
        linearAdapter = new HomeRecommendLinearAdapter(R.layout.adapter_member_linear, mList);
        // Returning false from canScrollVertically makes the list lay out every row and leaves
        // scrolling to the enclosing scroll view.
        recyclerMember.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // The 10 dp gap is converted to pixels with DensityUtil; the two boolean flags go to
        // SpacesItemDecoration as given.
        recyclerMember.addItemDecoration(new SpacesItemDecoration(DensityUtil.dp2px(10), false, true));
        recyclerMember.setAdapter(linearAdapter);
        linearAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent;
            // Reads from mList, the same list the adapter was built over, so the position maps
            // straight to the tapped row.
            if (mList.get(position).getType().equals("1")) {
                intent = new Intent(mContext, OptimizationDetailsActivity.class);
            } else {
                intent = new Intent(mContext, TaoBaoDetailsActivity.class);
            }
            intent.putExtra("id", mList.get(position).getId());
            mContext.startActivity(intent);
        });

    }

    /**
     * Both lists share mPage. Refresh resets it to 1 before the requests read it. Load-more
     * advances both lists by one page together, and a failed gift page steps it back once.
     */
    private void initRefreshLayout() {
        // On refresh, the VIP-home and gift requests pass isRefresh true, so each ends the spinner
        // with finishRefresh because mPage is 1. The brand request only shows and dismisses the
        // dialog.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            getDataNew(false, true);
            getGiftList(false, true);
            getDataNewRight(true, false);
        });
        // On load-more, only the gift request passes isRefresh true, so it alone ends the spinner,
        // through finishLoadMore since mPage is now 2 or more.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            mPage++;
            getGiftList(false, true);
            getDataNewRight(true, false);
        });
    }

    /**
     * Each call with isShow true opens the loading dialog, and setDialogDismiss closes it when
     * given the same flag.
     */
    private void setDialogShow(boolean isShow) {
        if (isShow)
            StyledDialogUtils.getInstance().loading(mContext);
    }

    /**
     * Ends the user-visible feedback for one request. For example, a refresh at mPage 1 calls
     * finishRefresh, and a load-more at mPage 3 calls finishLoadMore. A network error shows the
     * empty-state layout only on page 1, so a failed later page leaves the rows already loaded in
     * view.
     */
    private void setDialogDismiss(boolean isShow, boolean isRefresh, boolean isNetError) {
        if (isShow)
            StyledDialogUtils.getInstance().dismissLoading();
        if (isRefresh) {
            if (mPage == 1)
                mRefreshLayout.finishRefresh();
            else
                mRefreshLayout.finishLoadMore();
        }
        if (isNetError) {
            if (mPage == 1) {
                mLlytNoData.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Empty-state visibility follows the gift list only, whichever request calls this, so brand or
     * recommendation rows alone don't hide it.
     */
    private void setDataChange() {
        if (mListNew.size() > 0) {
            mLlytNoData.setVisibility(View.GONE);
        } else {
            mLlytNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Posts to the VIP-home endpoint with no parameters and sends the result to initDate.
     */
    private void getDataNew(boolean isShow, boolean isRefresh) {
        setDialogShow(isShow);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.VIP_HOME)
                .post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                Log.e("zhefu_vip", data);
                VipInfoBean vipInfoBean = JSONUtils.jsonString2Bean(data, VipInfoBean.class);
                // initDate runs before the dismiss, and it returns early on a null bean, so the
                // dialog and spinner still close when parsing yields nothing.
                initDate(vipInfoBean);
                try {
                    setDialogDismiss(isShow, isRefresh, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.show(mContext, msg);
                // Passing isNetError true here shows the empty-state layout when mPage is 1.
                setDialogDismiss(isShow, isRefresh, true);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                setDialogDismiss(isShow, isRefresh, true);
                ToastUtils.show(mContext, mContext.getString(R.string.toast_service_error));
            }
        });
    }

    private void getGiftList(boolean isShow, boolean isRefresh) {
        setDialogShow(isShow);
        // Requests one gift page of size 10, both sent as strings and built from the current
        // mPage.
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.VIP_GIFT_LIST)
                .post()
                .addParam("page", mPage + "")
                .addParam("page_size", 10 + "")
                .build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                Log.e("zhefu_getGiftList", data);
                try {
                    // Dismissing before parsing means a parse exception caught below still leaves
                    // the dialog and spinner closed.
                    setDialogDismiss(isShow, isRefresh, false);
                    VipGiftBean vipGiftBean = JSONUtils.jsonString2Bean(data, VipGiftBean.class);
                    if (vipGiftBean.getList().size() >= 0) {
                        // Page 1 replaces all gifts, and later pages are appended to both mListNew
                        // and the adapter so the two hold the same items.
                        if (mPage == 1) {
                            mListNew.clear();
                            mListNew.addAll(vipGiftBean.getList());
                            adapterLeft.replaceData(mListNew);
                        } else {
                            mListNew.addAll(vipGiftBean.getList());
                            adapterLeft.addData(vipGiftBean.getList());
                        }
                    }
                    setDataChange();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.show(mContext, msg);
                // The dismiss runs before the step back, so mPage is still above 1 and
                // finishLoadMore ends the spinner. For example, a failed page 3 finishes the
                // load-more and leaves mPage at 2, so the next load-more asks for page 3 again;
                // page 1 never drops below 1.
                setDialogDismiss(isShow, isRefresh, true);
                if (mPage > 1) mPage--;
            }

            @Override
            public void onFailure(Call call, IOException e) {
                setDialogDismiss(isShow, isRefresh, true);
                ToastUtils.show(mContext, mContext.getString(R.string.toast_service_error));
                // Same ordering as onError: dismiss on the failed page number first, then step
                // back.
                if (mPage > 1) mPage--;
            }
        });
    }


    /**
     * Same endpoint as getData but with type "brand", and the result goes to the right-tab
     * adapter; user_id is sent empty when no uid is stored.
     */
    private void getDataNewRight(boolean isShow, boolean isRefresh) {
        setDialogShow(isShow);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.HOME_SHOP_LIST)
                .addParam("user_id", MyApplication.mPreferenceProvider.getUId() == null ? "" : MyApplication.mPreferenceProvider.getUId())
                .addParam("type", "brand")
                .addParam("page", mPage + "")
                .addParam("page_size", 10 + "")
                .post()
                .build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                try {
                    setDialogDismiss(isShow, isRefresh, false);
                    List<HomeRecommendBean> listTemp = JSONUtils.jsonString2Beans(data, HomeRecommendBean.class);

                    if (listTemp.size() >= 0) {
                        // Page 1 replaces the adapter's rows with the fresh list, and later pages
                        // are appended to the adapter directly.
                        if (mPage == 1) {
                            mList.clear();
                            rightAdapter.replaceData(listTemp);
                        } else {
                            rightAdapter.addData(listTemp);
                        }
                    }
                    // The empty-state layout still follows mListNew here, not the brand rows just
                    // loaded.
                    setDataChange();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.show(mContext, msg);
                // Unlike the gift request, a failure here does not step mPage back, so recovery of
                // the shared page number depends on the gift request.
                setDialogDismiss(isShow, isRefresh, true);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                setDialogDismiss(isShow, isRefresh, true);
                ToastUtils.show(mContext, mContext.getString(R.string.toast_service_error));
            }
        });
    }

    /**
     * Loads the "vip" list from the shared shop endpoint into mList for the recommendation
     * adapter, using the same mPage and a page size of 10.
     */
    private void getData(boolean isShow, boolean isRefresh) {
        setDialogShow(isShow);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.HOME_SHOP_LIST)
                .addParam("user_id", MyApplication.mPreferenceProvider.getUId() == null ? "" : MyApplication.mPreferenceProvider.getUId())
                .addParam("type", "vip")
                .addParam("page", mPage + "")
                .addParam("page_size", 10 + "")
                .post()
                .build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                try {
                    setDialogDismiss(isShow, isRefresh, false);
                    List<HomeRecommendBean> listTemp = JSONUtils.jsonString2Beans(data, HomeRecommendBean.class);
                    // A short page marks the end of the data; for example, a page of 7 rows stops
                    // further load-more events.
                    if (listTemp != null && listTemp.size() < 10) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                    }
                    if (listTemp.size() >= 0) {
                        // Page 1 rebuilds mList in place, because the adapter holds this same list
                        // object; replacing the field would detach it.
                        if (mPage == 1) {
                            mList.clear();
                            mList.addAll(listTemp);
                            linearAdapter.notifyDataSetChanged();
                        } else {
                            // For example, 20 rows shown and 7 fetched: the snapshot size is 20,
                            // so 7 rows are reported inserted from index 20.
                            mListYuan.clear();
                            mListYuan.addAll(mList);
                            mList.addAll(listTemp);
                            linearAdapter.notifyItemRangeInserted(mListYuan.size(), mList.size() - mListYuan.size());
                        }
                    }
                    setDataChange();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.show(mContext, msg);
                setDialogDismiss(isShow, isRefresh, true);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                setDialogDismiss(isShow, isRefresh, true);
                ToastUtils.show(mContext, mContext.getString(R.string.toast_service_error));
            }
        });
    }

    /**
     * Fetches the nested "user_info" object and fills the member name, ID, avatar and level
     * progress.
     */
    private void getVipInfo() {
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.MEMBER_MINE_INFOMATION)
                .post().build().enqueue(mContext, new BaseCallBack<String>() {

            @Override
            public void onSuccess(String data, String msg) {
                try {
                    UserInfoBean bean = JSONUtils.parserObject(data, "user_info", UserInfoBean.class);
                    mTvLevelName.setText(bean.getUser_level_name());
                    mTvMemberId.setText("ID:" + bean.getId());
                    mTvMemberName.setText(bean.getUser_nickname());
                    ImageUtils.getPic(CommonUtil.getUrl(bean.getHead_img()), ivAvtar, mContext);
                    // The progress bar shows only when bar_show is exactly "1". now_num is parsed
                    // with Integer.valueOf, so a non-numeric value throws NumberFormatException,
                    // which the catch below swallows before the label is set. The label joins
                    // title, now_num, "/" and upgrade_num, for example title + "3/8".
                    if (!TextUtils.isEmpty(bean.getBar_show()) && bean.getBar_show().equals("1")) {
                        mBarVipLevel.setVisibility(View.VISIBLE);
                        mTvVipLevel.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(bean.getNow_num())) {
                            mBarVipLevel.setProgress(Integer.valueOf(bean.getNow_num()));
                        } else {
                            mBarVipLevel.setProgress(0);
                        }
                        mTvVipLevel.setText(bean.getTitle() + bean.getNow_num() + "/" + bean.getUpgrade_num());
                    } else {
                        mBarVipLevel.setVisibility(View.GONE);
                        mTvVipLevel.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Errors are shown through the base class's toast helper rather than ToastUtils.
                toast(msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                toast(getString(R.string.toast_service_error));
            }
        });
    }

    /**
     * One handler covers seven views and dispatches on the clicked view's id.
     */
    @OnClick({R.id.tv_equity_rules, R.id.tv_bay_more, R.id.ll_left, R.id.ll_right, R.id.ll_bay_white, R.id.ll_bay_vip_gold, R.id.ll_bay_king})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_equity_rules:
                // The title extra is passed to AboutWebActivity as a literal string.
                Intent rulesIntent = new Intent(getActivity(), AboutWebActivity.class);
                rulesIntent.putExtra("title", "会员卡规则");
                startActivity(rulesIntent);
                break;
            case R.id.tv_bay_more:
                //买VIP页面
                Intent intent = new Intent(mContext, BayVipActivity.class);
                // vip_type comes from the last VIP-home response, and type "2" marks this entry
                // apart from the three tier buttons below, which pass "1".
                intent.putExtra("vip_type", vipInfoBean.getVip_type() + "");
                intent.putExtra("type", "2");
                startActivity(intent);
                break;
            case R.id.ll_left:
                // Switches to the left tab: the left label and underline are highlighted, the gift
                // grid and the poster image ivCenter are shown, and the brand list is hidden; the
                // right-tab case does the reverse.
                tvLeft.setTextColor(Color.parseColor("#FB464B"));
                vLineLeeft.setVisibility(View.VISIBLE);
                tvRight.setTextColor(Color.parseColor("#2A2A2A"));
                vLineRight.setVisibility(View.INVISIBLE);
                recRight.setVisibility(View.GONE);
                recLeft.setVisibility(View.VISIBLE);
                ivCenter.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_right:
                tvLeft.setTextColor(Color.parseColor("#2A2A2A"));
                vLineLeeft.setVisibility(View.INVISIBLE);
                tvRight.setTextColor(Color.parseColor("#FB464B"));
                vLineRight.setVisibility(View.VISIBLE);
                recRight.setVisibility(View.VISIBLE);
                recLeft.setVisibility(View.GONE);
                ivCenter.setVisibility(View.GONE);
                break;
            // Each tier button opens the purchase screen with a fixed vip_type of 1, 2 or 3 and
            // type "1".
            case R.id.ll_bay_white:
                //买白金卡
                Intent intentWhite = new Intent(mContext, BayVipActivity.class);
                intentWhite.putExtra("vip_type", "1");
                intentWhite.putExtra("type", "1");
                startActivity(intentWhite);
                break;
            case R.id.ll_bay_vip_gold:
                //买黄金卡
                Intent intentVip = new Intent(mContext, BayVipActivity.class);
                intentVip.putExtra("vip_type", "2");
                intentVip.putExtra("type", "1");
                startActivity(intentVip);
                break;
            case R.id.ll_bay_king:
                //买钻石卡
                Intent intentKing = new Intent(mContext, BayVipActivity.class);
                intentKing.putExtra("vip_type", "3");
                intentKing.putExtra("type", "1");
                startActivity(intentKing);
                break;
        }
    }


    private void initDate(VipInfoBean bean) {
        // A null bean means the response did not parse, so the card keeps its previous content.
        if (bean == null) {
            return;
        }
        // A response can arrive after the fragment's lifecycle has reached DESTROYED; returning
        // here leaves the views untouched in that case.
        if (getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        tvNickName.setText(bean.getUser_nickname());
        // For example, an economize value of 120 shows as "¥120+".
        tvMoney.setText("¥" + bean.getEconomize() + "+");
        Glide.with(mContext).load(bean.getVip_gift_post()).into(ivCenter);
        // The tier is written to preferences as a string for every response, before the member or
        // non-member branch is chosen.
        MyApplication.mPreferenceProvider.setVipType("" + bean.getVip_type());
        vipInfoBean = bean;
        // A vip_type above 0 shows the member card; otherwise the purchase options with their
        // prices are shown.
        if (bean.getVip_type() > 0) {
            //购买了VIP
            llVipInfo.setVisibility(View.VISIBLE);
            llVipNo.setVisibility(View.GONE);
            //logo
            switch (bean.getUser_level()) {
                case 1:
                    imgVipLogo.setVisibility(View.INVISIBLE);
                    break;
                case 2:
                    imgVipLogo.setVisibility(View.VISIBLE);
                    imgVipLogo.setBackgroundResource(R.mipmap.ic_logo_white);
                    //白金
                    break;
                case 3:
                    //黄金
                    imgVipLogo.setVisibility(View.VISIBLE);
                    imgVipLogo.setBackgroundResource(R.mipmap.ic_logo_gold);
                    break;
                case 4:
                    imgVipLogo.setVisibility(View.VISIBLE);
                    imgVipLogo.setBackgroundResource(R.mipmap.ic_logo_king);
                    //钻石
                    break;
            }
            //顶部背景
            switch (bean.getVip_type()) {
                case 1:
                    //白金
                    ivBg.setBackground(getResources().getDrawable(R.mipmap.bg_vip_white));
                    tvTopVip.setText("体验卡");
                    tvBayMore.setBackgroundResource(R.mipmap.bg_vip_bay_white);
                    tvBayMore.setTextColor(Color.parseColor("#2A2D35"));
                    tvNickName.setTextColor(Color.parseColor("#2A2D35"));
                    tvTopVip.setTextColor(Color.parseColor("#2A2D35"));
                    tvText.setTextColor(Color.parseColor("#2A2D35"));
                    tvMoney.setTextColor(Color.parseColor("#2A2D35"));
                    tvText.setText("预计可省");
                    tvTime.setTextColor(Color.parseColor("#2A2D35"));
                    tvStar1.setBackgroundResource(R.mipmap.ic_vip_star_white);
                    tvStar2.setBackgroundResource(R.mipmap.ic_vip_star_white);
                    tvStar3.setBackgroundResource(R.mipmap.ic_vip_star_white);
                    tvStar4.setBackgroundResource(R.mipmap.ic_vip_star_white);
                    tvStar5.setBackgroundResource(R.mipmap.ic_vip_star_white);
                    tvStar6.setBackgroundResource(R.mipmap.ic_vip_star_white);
                    tvStar7.setBackgroundResource(R.mipmap.ic_vip_star_white);
                    tvStar8.setBackgroundResource(R.mipmap.ic_vip_star_white);
                    tvStar9.setBackgroundResource(R.mipmap.ic_vip_star_white);
                    tvStar10.setBackgroundResource(R.mipmap.ic_vip_star_white);
                    break;
                case 2:
                    //黄金
                    ivBg.setBackground(getResources().getDrawable(R.mipmap.bg_vip_gold));
                    tvTopVip.setText("VIP");
                    tvTopVip.setTextColor(Color.parseColor("#714A33"));
                    tvNickName.setTextColor(Color.parseColor("#714A33"));
                    tvText.setTextColor(Color.parseColor("#FFFFFF"));
                    tvMoney.setTextColor(Color.parseColor("#FFFFFF"));
                    tvText.setText("全年预计可省");
                    tvTime.setTextColor(Color.parseColor("#714A33"));
                    tvBayMore.setBackgroundResource(R.mipmap.bg_vip_bay_gold);
                    tvBayMore.setTextColor(Color.parseColor("#FFFFFF"));
                    tvStar1.setBackgroundResource(R.mipmap.ic_vip_star_white_gold);
                    tvStar2.setBackgroundResource(R.mipmap.ic_vip_star_white_gold);
                    tvStar3.setBackgroundResource(R.mipmap.ic_vip_star_white_gold);
                    tvStar4.setBackgroundResource(R.mipmap.ic_vip_star_white_gold);
                    tvStar5.setBackgroundResource(R.mipmap.ic_vip_star_white_gold);
                    tvStar6.setBackgroundResource(R.mipmap.ic_vip_star_white_gold);
                    tvStar7.setBackgroundResource(R.mipmap.ic_vip_star_white_gold);
                    tvStar8.setBackgroundResource(R.mipmap.ic_vip_star_white_gold);
                    tvStar9.setBackgroundResource(R.mipmap.ic_vip_star_white_gold);
                    tvStar10.setBackgroundResource(R.mipmap.ic_vip_star_white_gold);
                    break;
                case 3:
                    //钻石
                    tvTime.setTextColor(Color.parseColor("#CB9442"));
                    ivBg.setBackground(getResources().getDrawable(R.mipmap.bg_vip_king));
                    tvTopVip.setText("SVIP");
                    tvTopVip.setTextColor(Color.parseColor("#CB9442"));
                    tvNickName.setTextColor(Color.parseColor("#CB9442"));
                    tvText.setTextColor(Color.parseColor("#403E3F"));
                    tvMoney.setTextColor(Color.parseColor("#403E3F"));
                    tvText.setText("全年预计可省");
                    tvBayMore.setBackgroundResource(R.mipmap.bg_vip_bay_king);
                    tvBayMore.setTextColor(Color.parseColor("#2A2A2B"));
                    tvStar1.setBackgroundResource(R.mipmap.ic_vip_star_white_king);
                    tvStar2.setBackgroundResource(R.mipmap.ic_vip_star_white_king);
                    tvStar3.setBackgroundResource(R.mipmap.ic_vip_star_white_king);
                    tvStar4.setBackgroundResource(R.mipmap.ic_vip_star_white_king);
                    tvStar5.setBackgroundResource(R.mipmap.ic_vip_star_white_king);
                    tvStar6.setBackgroundResource(R.mipmap.ic_vip_star_white_king);
                    tvStar7.setBackgroundResource(R.mipmap.ic_vip_star_white_king);
                    tvStar8.setBackgroundResource(R.mipmap.ic_vip_star_white_king);
                    tvStar9.setBackgroundResource(R.mipmap.ic_vip_star_white_king);
                    tvStar10.setBackgroundResource(R.mipmap.ic_vip_star_white_king);
                    break;
            }
            // With an upgrade count of 8, only eight stars are shown.
            if (bean.getUpgrade_num() == 8) {
                tvStar9.setVisibility(View.GONE);
                tvStar10.setVisibility(View.GONE);
            }
            //星星数量：从当前数量往下依次点亮
            switch (bean.getNow_num()) {
                case 10:
                    if (bean.getVip_type() == 1) {
                        tvStar10.setBackgroundResource(R.mipmap.ic_vip_star_black);
                    } else if (bean.getVip_type() == 2) {
                        tvStar10.setBackgroundResource(R.mipmap.ic_vip_star_gold);
                    } else if (bean.getVip_type() == 3) {
                        tvStar10.setBackgroundResource(R.mipmap.ic_vip_star_king);
                    }
                case 9:
                    if (bean.getVip_type() == 1) {
                        tvStar9.setBackgroundResource(R.mipmap.ic_vip_star_black);
                    } else if (bean.getVip_type() == 2) {
                        tvStar9.setBackgroundResource(R.mipmap.ic_vip_star_gold);
                    } else if (bean.getVip_type() == 3) {
                        tvStar9.setBackgroundResource(R.mipmap.ic_vip_star_king);
                    }
                case 8:
                    if (bean.getVip_type() == 1) {
                        tvStar8.setBackgroundResource(R.mipmap.ic_vip_star_black);
                    } else if (bean.getVip_type() == 2) {
                        tvStar8.setBackgroundResource(R.mipmap.ic_vip_star_gold);
                    } else if (bean.getVip_type() == 3) {
                        tvStar8.setBackgroundResource(R.mipmap.ic_vip_star_king);
                    }
                case 7:
                    if (bean.getVip_type() == 1) {
                        tvStar7.setBackgroundResource(R.mipmap.ic_vip_star_black);
                    } else if (bean.getVip_type() == 2) {
                        tvStar7.setBackgroundResource(R.mipmap.ic_vip_star_gold);
                    } else if (bean.getVip_type() == 3) {
                        tvStar7.setBackgroundResource(R.mipmap.ic_vip_star_king);
                    }
                case 6:
                    if (bean.getVip_type() == 1) {
                        tvStar6.setBackgroundResource(R.mipmap.ic_vip_star_black);
                    } else if (bean.getVip_type() == 2) {
                        tvStar6.setBackgroundResource(R.mipmap.ic_vip_star_gold);
                    } else if (bean.getVip_type() == 3) {
                        tvStar6.setBackgroundResource(R.mipmap.ic_vip_star_king);
                    }
                case 5:
                    if (bean.getVip_type() == 1) {
                        tvStar5.setBackgroundResource(R.mipmap.ic_vip_star_black);
                    } else if (bean.getVip_type() == 2) {
                        tvStar5.setBackgroundResource(R.mipmap.ic_vip_star_gold);
                    } else if (bean.getVip_type() == 3) {
                        tvStar5.setBackgroundResource(R.mipmap.ic_vip_star_king);
                    }
                case 4:
                    if (bean.getVip_type() == 1) {
                        tvStar4.setBackgroundResource(R.mipmap.ic_vip_star_black);
                    } else if (bean.getVip_type() == 2) {
                        tvStar4.setBackgroundResource(R.mipmap.ic_vip_star_gold);
                    } else if (bean.getVip_type() == 3) {
                        tvStar4.setBackgroundResource(R.mipmap.ic_vip_star_king);
                    }
                case 3:
                    if (bean.getVip_type() == 1) {
                        tvStar3.setBackgroundResource(R.mipmap.ic_vip_star_black);
                    } else if (bean.getVip_type() == 2) {
                        tvStar3.setBackgroundResource(R.mipmap.ic_vip_star_gold);
                    } else if (bean.getVip_type() == 3) {
                        tvStar3.setBackgroundResource(R.mipmap.ic_vip_star_king);
                    }
                case 2:
                    if (bean.getVip_type() == 1) {
                        tvStar2.setBackgroundResource(R.mipmap.ic_vip_star_black);
                    } else if (bean.getVip_type() == 2) {
                        tvStar2.setBackgroundResource(R.mipmap.ic_vip_star_gold);
                    } else if (bean.getVip_type() == 3) {
                        tvStar2.setBackgroundResource(R.mipmap.ic_vip_star_king);
                    }
                case 1:
                    if (bean.getVip_type() == 1) {
                        tvStar1.setBackgroundResource(R.mipmap.ic_vip_star_black);
                    } else if (bean.getVip_type() == 2) {
                        tvStar1.setBackgroundResource(R.mipmap.ic_vip_star_gold);
                    } else if (bean.getVip_type() == 3) {
                        tvStar1.setBackgroundResource(R.mipmap.ic_vip_star_king);
                    }
                    break;
            }
        } else {
            //未购买VIP
            llVipNo.setVisibility(View.VISIBLE);
            llVipInfo.setVisibility(View.GONE);
            // Fills each tier's price text by item type 1–3; other types are skipped, and a null
            // or empty list leaves the previous prices in place.
            if (bean.getVip_money_list() != null && bean.getVip_money_list().size() > 0) {
                for (int i = 0; i < bean.getVip_money_list().size(); i++) {
                    switch (bean.getVip_money_list().get(i).getType()) {
                        case 1:
                            tvCutWhite.setText("¥" + bean.getVip_money_list().get(i).getVip_money());
                            break;
                        case 2:
                            tvCutGold.setText("¥" + bean.getVip_money_list().get(i).getVip_money());
                            break;
                        case 3:
                            tvCutKing.setText("¥" + bean.getVip_money_list().get(i).getVip_money());
                            break;
                    }
                }
            }
        }
        // The banner and footer texts are set for members and non-members alike.
        initBanner(bean.getThumb());
        tvTime.setText("有效期至：" + bean.getVip_end_time());
        tvSpend.setText("消费金：¥" + bean.getVip_money());
        tvScore.setText("已赚积分：" + bean.getAll_integral() + "积分");
    }

    /**
     * Builds the auto-paging banner from the response's thumb list; a null or empty list does
     * nothing.
     */
    private void initBanner(List<VipInfoBean.ThumbBean> urlList) {
        if (urlList == null || urlList.size() == 0) {
        } else {
            // Runs only while imgList is empty, so later responses neither rebuild the banner nor
            // rebind the click listener, which keeps using the first urlList.
            if (imgList.size() <= 0) {
                if (urlList != null && urlList.size() > 0) {
                    for (int i = 0; i < urlList.size(); i++) {
                        imgList.add(urlList.get(i).getThumb());
                    }
                }
                // The configuration chain ends with finishConfig, which applies the margins, timer
                // and corner radius given before it.
                banner.initBanner(imgList, true)
                        .addPageMargin(10, 50) // 添加page间隔和滑动一个图片的偏移量 (单位dp)
                        .addStartTimer(2)      // 添加自动翻页
                        .addRoundCorners(12)
                        .finishConfig();
                banner.addBannerListener(new BannerViewPager.OnClickBannerListener() {
                    @Override
                    public void onBannerClick(int position) {
                        // The position indexes urlList in the same order imgList was filled. Types
                        // 1–3 open the purchase screen for that tier with type "1", and other
                        // types do nothing.
                        switch (urlList.get(position).getType()) {
                            case 1:
                                //买白金卡
                                Intent intent = new Intent(mContext, BayVipActivity.class);
                                intent.putExtra("vip_type", "1");
                                intent.putExtra("type", "1");
                                startActivity(intent);
                                break;
                            case 2:
                                //买黄金卡
                                Intent intentVip = new Intent(mContext, BayVipActivity.class);
                                intentVip.putExtra("vip_type", "2");
                                intentVip.putExtra("type", "1");
                                startActivity(intentVip);
                                break;
                            case 3:
                                //买钻石卡
                                Intent intentKing = new Intent(mContext, BayVipActivity.class);
                                intentKing.putExtra("vip_type", "3");
                                intentKing.putExtra("type", "1");
                                startActivity(intentKing);
                                break;
                        }
                    }
                });
            }
        }
    }
}
