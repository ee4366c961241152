/*
 * Shows one self-operated product, fetched by the id extra, in one of three layouts chosen by
 * activity_type: ordinary (0), group buying (5) or flash sale (6). getDetail stores the raw JSON
 * in detail and setDetail fills the views from it; later actions read fields from that same JSON
 * through get. After each detail load it requests a short review preview and, for group products,
 * the open groups. Purchase actions pass a login check and a spec dialog, which either adds to the
 * cart or fetches order data and opens the order screen. An EventBus subscription reloads the
 * detail after a login, and all timers stop on destroy.
 */
package com.ixvera.locallife.ui.home;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.callback.Callback;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.locallife.MyApplication;
import com.ixvera.locallife.ui.vip.BayVipActivity;
import com.ixvera.locallife.R;
import com.ixvera.locallife.api.Const;
import com.ixvera.locallife.api.NetUrlUtils;
import com.ixvera.locallife.base.BaseActivity;
import com.ixvera.locallife.bean.EvaluateBean;
import com.ixvera.locallife.bean.MessageEvent;
import com.ixvera.locallife.bean.ProductSpellingBean;
import com.ixvera.locallife.bean.SubOrderBean;
import com.ixvera.locallife.bean.SystemCouponBean;
import com.ixvera.locallife.http.BaseCallBack;
import com.ixvera.locallife.http.BaseOkHttpClient;
import com.ixvera.locallife.popu.PopupShareBottomUtils;
import com.ixvera.locallife.popu.PopupSpellListBottomUtils;
import com.ixvera.locallife.ui.Bean.SpecificationsBean;
import com.ixvera.locallife.ui.adapter.PinSpecificationsAdapter;
import com.ixvera.locallife.ui.adapter.ProductSpellAdapter;
import com.ixvera.locallife.ui.adapter.ReceiveCouponAdapter;
import com.ixvera.locallife.ui.person.MineShopCarBagActivity;
import com.ixvera.locallife.util.CommonUtil;
import com.ixvera.locallife.util.DateUtils;
import com.ixvera.locallife.util.GlideImageLoaderHome;
import com.ixvera.locallife.util.LoginCheckUtils;
import com.ixvera.locallife.widge.NoScrollWebView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 自营商品详情：普通商品、拼团商品、秒杀商品
 */
public class OptimizationDetailsActivity extends BaseActivity {

    /**
     * Views of the detail page. Names with Collage, PinTuan or Spell belong to the group-buying
     * layout; MiaoSha and the Hour, Minute and Second texts belong to the flash-sale countdown.
     */
    ImageView rightTitle;
    Banner homeBanner;
    TextView tvDetailsBannerCount;
    TextView tvDetailsCollageName;
    TextView tvCollageDetailsContent;
    TextView tvCollageDetailsPrice;
    TextView tvCollageDetailsPrice1;
    TextView tvCollageDetailsDiscountPrice;
    TextView tvDetailsCollageSong;
    ImageView imgDetailsCollageSongBack;
    TextView tvDetailsCollageYou;
    ImageView imgDetailsCollageYouBack;
    TextView tvDetailsCollageExplain;
    ImageView imgDetailsCollageExplainBack;
    TextView tvDetailsCollageEvaluateCount;
    TextView tvEvaluate;
    RelativeLayout relativeDetailsCollageEvaluateMore;
    LinearLayout linearDetailsCollageEvaluate;
    RecyclerView recyclerCollageEvaluate;
    NoScrollWebView webViewDetailsCollage;
    TextView tvDetailsBottomCart;
    TextView tvDetailsBottomCollection;
    LinearLayout textDetailsOptimizationCart;
    LinearLayout textDetailsOptimizationPurchase;
    ImageView mIvEmpty;
    TextView mTvNoData;
    LinearLayout mLlytNoData;
    SmartRefreshLayout mRefreshLayout;
    TextView mTvSales;
    RelativeLayout mRelActiveTop;
    TextView mTvTuanCount;
    TextView mTvSpellCount;
    TextView mTvHour;
    TextView mTvMinute;
    TextView mTvSecond;
    TextView mTvSpellingCount;
    RelativeLayout relSpellMore;
    RecyclerView mRlvSpell;
    LinearLayout mLlytCollect;
    ImageView ivCollect;
    LinearLayout mLlytAlone;
    TextView mTvSinglePrice;
    TextView mTvGroupPrice;
    TextView mTvGroupText;
    LinearLayout mLlytSelf;
    LinearLayout mLlytGroup;
    LinearLayout mLlytPinTuan;
    LinearLayout mLlytMiaoSha;
    LinearLayout mLlytSpelling;
    RelativeLayout mRlytShare;
    RelativeLayout rlBack;
    RelativeLayout rlRight;
    TextView centerTitle;
    TextView tvPriceNew;
    TextView tvPriceNewLine;
    TextView tvPriceCut;
    LinearLayout llytSelfNew;
    ImageView imgCollageShare;
    LinearLayout llytDetailsCollageSongBack;
    LinearLayout llytDetailsCollageYouBack;
    LinearLayout llytDetailsCollageExplainBack;
    TextView tvCollage;
    TextView tvCollectShow;
    LinearLayout linearDetailsCollageLaunch;
    TextView tvPriceVipNew;
    LinearLayout llVipPrice;
    RelativeLayout rlPriceNew;
    TextView tvPriceCar;
    TextView tvPriceBay;
    TextView tvDetailsBottomKefu;

    //商品ID
    private String id;
    //商品详情（接口返回的JSON）
    private String detail;
    //商品类型：0 普通，5 拼团，6 秒杀
    private String kind = "";
    /**
     * Mirrors the is_collect value from the last detail or collect response, and picks the
     * collection icon.
     */
    private boolean isCollect = false;
    /**
     * Members needed for a group, parsed from group_num. It is only set for kind 5 and is passed
     * to the group list adapter and popup.
     */
    private int groupNum;
    //正在拼团的小组
    private List<ProductSpellingBean> spellList = new ArrayList<>();
    /**
     * Rebuilt on each group list load. Its timers are cancelled before it is replaced and when the
     * activity is destroyed.
     */
    private ProductSpellAdapter spellAdapter;
    private EvaluateAdapter evaluateAdapter;
    /**
     * Only one countdown runs at a time, because startFlashTimer cancels the old one first.
     */
    private CountDownTimer flashTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_optimization_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so login events reach this screen for its
        // whole lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        initTitle("商品详情");
        id = getIntent().getStringExtra("id");
        // The detail is a single page, so only pull-to-refresh is used, and it reloads the detail.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> getDetail());
        evaluateAdapter = new EvaluateAdapter();
        recyclerCollageEvaluate.setLayoutManager(new LinearLayoutManager(mContext));
        // Makes both lists move with the page's outer scrolling instead of scrolling on their own.
        recyclerCollageEvaluate.setNestedScrollingEnabled(false);
        recyclerCollageEvaluate.setAdapter(evaluateAdapter);
        mRlvSpell.setLayoutManager(new LinearLayoutManager(mContext));
        mRlvSpell.setNestedScrollingEnabled(false);
        // The loading dialog is only shown for the first load; refreshes rely on the pull
        // indicator, and every callback closes both.
        StyledDialogUtils.getInstance().loading(mContext);
        getDetail();
    }

    /**
     * 商品详情
     */
    private void getDetail() {
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.HOME_AUTOTROPHY_PRODUCT_DETAIL)
                .addParam("id", id)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        mRefreshLayout.finishRefresh();
                        // setDetail runs first because it sets kind, which decides just below
                        // whether the group list is needed.
                        setDetail(data);
                        // Two reviews serve as a preview; the "more" row asks for up to 100.
                        getEvaluate(2);
                        if ("5".equals(kind)) {
                            getGroupList();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        mRefreshLayout.finishRefresh();
                        toast(msg);
                        // An error response replaces the page with the no-data view and hides the
                        // bottom bar, so no purchase actions are offered. onFailure keeps whatever
                        // was shown before.
                        mLlytNoData.setVisibility(View.VISIBLE);
                        findViewById(R.id.llyt_details_content).setVisibility(View.GONE);
                        findViewById(R.id.ll_details_bottom).setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        mRefreshLayout.finishRefresh();
                        toast(getString(R.string.toast_service_error));
                    }
                });
    }

    /**
     * Reads a top-level key from the latest detail JSON, so every caller depends on setDetail
     * having set detail.
     */
    private String get(String key) {
        return JSONUtils.getNoteJson(detail, key);
    }

    private void setDetail(String data) {
        // Stored before any get call below, since get reads this field.
        detail = data;
        kind = get("activity_type");
        mLlytNoData.setVisibility(View.GONE);
        findViewById(R.id.llyt_details_content).setVisibility(View.VISIBLE);
        findViewById(R.id.ll_details_bottom).setVisibility(View.VISIBLE);

        List<String> banners = JSONUtils.jsonString2Beans(get("banners"), String.class);
        List<String> images = new ArrayList<>();
        // Each banner path goes through CommonUtil.getUrl before it is displayed.
        for (String banner : banners) {
            images.add(CommonUtil.getUrl(banner));
        }
        // The counter starts at 1 of the total and follows the selected page. For example,
        // position 2 of 5 shows "3/5".
        tvDetailsBannerCount.setText("1/" + images.size());
        homeBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        homeBanner.setImageLoader(new GlideImageLoaderHome());
        homeBanner.setImages(images);
        homeBanner.isAutoPlay(true);
        // Auto-plays every 3000 ms.
        homeBanner.setDelayTime(3000);
        homeBanner.setIndicatorGravity(BannerConfig.CENTER);
        homeBanner.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tvDetailsBannerCount.setText((position + 1) + "/" + images.size());
            }
        });
        homeBanner.start();

        tvDetailsCollageName.setText(get("name"));
        tvCollageDetailsContent.setText(get("desc"));
        tvCollage.setText("库存" + get("stock") + "件");
        tvDetailsCollageSong.setText(get("song"));
        tvDetailsCollageYou.setText("领取优惠券");
        tvDetailsCollageExplain.setText(get("explain"));
        tvDetailsCollageEvaluateCount.setText("商品评价（" + get("comment_count") + "）");
        // "1" means the product is collected; any other value shows the uncollected icon.
        isCollect = "1".equals(get("is_collect"));
        ivCollect.setImageResource(isCollect ? R.mipmap.details_collection : R.mipmap.details_no_collection);
        // The content field is rendered as HTML with no base URL.
        webViewDetailsCollage.loadDataWithBaseURL(null, get("content"), "text/html", "utf-8", null);

        // Layout by kind: 0 shows llytSelfNew, 5 shows the group blocks and hides mLlytSelf, and 6
        // shows the flash-sale block. For kind "6", llytSelfNew, mLlytPinTuan and mLlytGroup are
        // gone, while mLlytMiaoSha and mLlytSelf are visible.
        llytSelfNew.setVisibility("0".equals(kind) ? View.VISIBLE : View.GONE);
        mLlytMiaoSha.setVisibility("6".equals(kind) ? View.VISIBLE : View.GONE);
        mLlytPinTuan.setVisibility("5".equals(kind) ? View.VISIBLE : View.GONE);
        mLlytGroup.setVisibility("5".equals(kind) ? View.VISIBLE : View.GONE);
        mLlytSelf.setVisibility("5".equals(kind) ? View.GONE : View.VISIBLE);
        if ("0".equals(kind)) {
            tvPriceNew.setText("¥" + get("price"));
            tvPriceNewLine.setText("¥" + get("market_price"));
            // Adds strike-through to the existing paint flags, so the flags already set are kept.
            tvPriceNewLine.getPaint().setFlags(tvPriceNewLine.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tvPriceCut.setText("已售" + get("sales") + "件");
            tvPriceVipNew.setText("会员价 ¥" + get("vip_price"));
        } else {
            // Group and flash-sale products show the market price crossed out next to their
            // activity price.
            tvCollageDetailsDiscountPrice.setText("¥" + get("market_price"));
            tvCollageDetailsDiscountPrice.getPaint().setFlags(tvCollageDetailsDiscountPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        if ("5".equals(kind)) {
            // group_num is parsed as an integer here; it drives the "N人团" labels and the group
            // adapter.
            groupNum = Integer.parseInt(get("group_num"));
            tvCollageDetailsPrice.setText("¥" + get("group_price"));
            tvCollageDetailsPrice1.setText(groupNum + "人团");
            mTvTuanCount.setText(groupNum + "人团");
            mTvSinglePrice.setText("¥" + get("price"));
            mTvGroupPrice.setText("¥" + get("group_price"));
        } else if ("6".equals(kind)) {
            tvCollageDetailsPrice.setText("¥" + get("price"));
            tvCollageDetailsPrice1.setText("限时秒杀");
            mTvSales.setText("已抢" + get("sales") + "件");
            // Remaining time is end_time in milliseconds minus now; a past end_time gives a
            // negative value, which startFlashTimer handles.
            startFlashTimer(DateUtils.StringToLong(get("end_time")) - System.currentTimeMillis());
        }
    }

    /**
     * 秒杀倒计时
     */
    private void startFlashTimer(long time) {
        // Cancelling first stops a refresh from leaving two timers writing to the same views.
        if (flashTimer != null) {
            flashTimer.cancel();
        }
        // Negative time is clamped to 0, so an ended sale goes straight to onFinish and shows
        // 00:00:00. Ticks come every second.
        flashTimer = new CountDownTimer(Math.max(time, 0), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Example: 3725000 ms left is 3725 s, shown as 01, 02 and 05. Hours are not
                // wrapped at 24, so 30 hours shows 30.
                long second = millisUntilFinished / 1000;
                mTvHour.setText(String.format("%02d", second / 3600));
                mTvMinute.setText(String.format("%02d", second % 3600 / 60));
                mTvSecond.setText(String.format("%02d", second % 60));
            }

            @Override
            public void onFinish() {
                mTvHour.setText("00");
                mTvMinute.setText("00");
                mTvSecond.setText("00");
            }
        };
        flashTimer.start();
    }

    /**
     * 商品评价，size 为条数
     */
    private void getEvaluate(int size) {
        // Always reads page 1; size decides how many reviews are shown.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.USER_GET_PRODUCT_COMMENT_LIST)
                .addParam("id", id)
                .addParam("page", 1)
                .addParam("page_size", size)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        List<EvaluateBean> list = JSONUtils.jsonString2Beans(data, EvaluateBean.class);
                        // A missing list clears the adapter. A larger request then replaces the
                        // preview instead of adding to it.
                        evaluateAdapter.setNewData(list == null ? new ArrayList<>() : list);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        toast(msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        toast(getString(R.string.toast_service_error));
                    }
                });
    }

    /**
     * 正在拼团的小组
     */
    private void getGroupList() {
        // Requests up to 50 open groups in one page.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.GET_GROUP_LIST)
                .addParam("id", id)
                .addParam("page", 1)
                .addParam("page_size", 50)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        List<ProductSpellingBean> list = JSONUtils.jsonString2Beans(data, ProductSpellingBean.class);
                        // spellList keeps every group for the count and the full popup, while the
                        // inline list shows only the first two.
                        spellList.clear();
                        if (list != null) {
                            spellList.addAll(list);
                        }
                        mTvSpellCount.setText(spellList.size() + "个团正在拼团，可直接参与");
                        // The "more" text only appears when there are more than two groups.
                        mTvSpellingCount.setText(spellList.size() > 2 ? "查看更多" : "");
                        if (spellAdapter != null) {
                            // The old adapter's timers are cancelled before a new adapter replaces
                            // it.
                            spellAdapter.cancelTimers();
                        }
                        // The first two groups are copied into a new list, so clearing spellList
                        // on the next load does not touch this adapter. Example: with 5 groups,
                        // the count says 5, two rows show inline, and "查看更多" appears.
                        spellAdapter = new ProductSpellAdapter(R.layout.adapter_details_collage_more,
                                new ArrayList<>(spellList.subList(0, Math.min(2, spellList.size()))), groupNum, item -> {
                        });
                        // Any child click in a group row tries to join that group.
                        spellAdapter.setOnItemChildClickListener((adapter, view, position) -> joinGroup(spellAdapter.getItem(position)));
                        mRlvSpell.setAdapter(spellAdapter);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        toast(msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        toast(getString(R.string.toast_service_error));
                    }
                });
    }

    private void joinGroup(ProductSpellingBean bean) {
        // A group whose expire_time is already past is refused with a toast, before any login
        // check.
        if (DateUtils.StringToLong(bean.getExpire_time()) - System.currentTimeMillis() < 0) {
            toast("该拼团小组已结束");
            return;
        }
        if (LoginCheckUtils.checkLoginShowDialog(mContext)) {
            // Joining uses order type 5 with the group's id, which is passed on to the order
            // screen.
            showSpecDialog("5", bean.getGroup_id());
        }
    }

    /**
     * Handles taps on detail views. Views with no case here fall to default, which needs both a
     * loaded detail and a login.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.right_title:
                // 返回上一页
                finish();
                break;
            case R.id.llyt_details_collage_song_back:
                // The delivery and service texts come from the stored detail JSON.
                showText("配送", get("song"));
                break;
            case R.id.llyt_details_collage_explain_back:
                showText("服务", get("explain"));
                break;
            case R.id.llyt_details_collage_you_back:
                getCouponList();
                break;
            case R.id.relative_details_collage_evaluate_more:
                // Replaces the two-review preview with up to 100 reviews.
                getEvaluate(100);
                break;
            case R.id.relative_details_collage_pin_more:
                // The popup gets the full spellList, not just the two rows shown inline.
                PopupSpellListBottomUtils.getInstance().getShareDialog(mContext, spellList, groupNum, new PopupSpellListBottomUtils.PopupYearWindowCallBack() {
                    @Override
                    public void doWork(ProductSpellingBean bean) {
                        joinGroup(bean);
                    }

                    @Override
                    public void doBack() {

                    }
                });
                break;
            case R.id.relative_details_collage_share:
                share();
                break;
            case R.id.ll_vip_price:
                // 会员卡购买页：从全部会员卡中选择
                String vipType = MyApplication.mPreferenceProvider.getVipType();
                startActivity(new Intent(mContext, BayVipActivity.class).putExtra("type", "2")
                        .putExtra("vip_type", TextUtils.isEmpty(vipType) ? "0" : vipType));
                break;
            default:
                // detail is null until the first successful load, so purchase taps before that do
                // nothing; if checkLoginShowDialog returns false, the tap also stops here.
                if (detail != null && LoginCheckUtils.checkLoginShowDialog(mContext)) {
                    onLoggedInClick(view.getId());
                }
                break;
        }
    }

    /**
     * 需要登录的操作
     */
    private void onLoggedInClick(int viewId) {
        // Order types passed to showSpecDialog: null adds to the cart, 3 buys alone, 5 buys as a
        // group, and 6 is the flash-sale purchase.
        switch (viewId) {
            case R.id.linear_details_collage_collection:
            case R.id.tv_details_bottom_collection:
                collect();
                break;
            case R.id.tv_details_bottom_cart:
                startActivity(MineShopCarBagActivity.class);
                break;
            case R.id.tv_details_bottom_kefu:
                // Same customer-service flow as the message center. It opens the chat when a chat
                // session exists; otherwise it logs in with the stored user id and opens the chat
                // only on success.
                if (ChatClient.getInstance().isLoggedInBefore()) {
                    startActivity(new IntentBuilder(mContext).setServiceIMNumber(Const.hXIMServceId).build());
                } else {
                    ChatClient.getInstance().login(MyApplication.mPreferenceProvider.getUId(), "123456", new Callback() {
                        @Override
                        public void onSuccess() {
                            startActivity(new IntentBuilder(mContext).setServiceIMNumber(Const.hXIMServceId).build());
                        }

                        @Override
                        public void onError(int code, String error) {

                        }

                        @Override
                        public void onProgress(int progress, String status) {

                        }
                    });
                }
                break;
            case R.id.text_details_optimization_cart:
                showSpecDialog(null, "");
                break;
            case R.id.text_details_optimization_purchase:
                // The main buy button uses type 6 for flash-sale products and 3 for everything
                // else.
                showSpecDialog("6".equals(kind) ? "6" : "3", "");
                break;
            case R.id.linear_details_collage_alone:
                showSpecDialog("3", "");
                break;
            case R.id.linear_details_collage_launch:
                // Starting a new group passes an empty group id, unlike joinGroup, which passes an
                // existing one.
                showSpecDialog("5", "");
                break;
        }
    }

    private void showText(String title, String text) {
        new AlertDialog.Builder(mContext).setTitle(title).setMessage(text).setPositiveButton("知道了", null).show();
    }

    private Dialog bottomDialog(int layout) {
        // Shows the dialog before returning, so callers find and fill views on a dialog that is
        // already visible. It sits at the bottom at full width.
        Dialog dialog = new Dialog(mContext);
        dialog.setContentView(layout);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
        return dialog;
    }

    /**
     * 选择规格和数量；orderType 为 null 时加入购物车，否则下单
     */
    private void showSpecDialog(String orderType, String groupId) {
        Dialog dialog = bottomDialog(R.layout.dialog_details_specifications);
        // Spec groups are read from the stored detail each time the dialog opens. Each dialog gets
        // a new adapter, so choices do not carry over.
        List<SpecificationsBean> specs = JSONUtils.jsonString2Beans(get("specs"), SpecificationsBean.class);
        PinSpecificationsAdapter specAdapter = new PinSpecificationsAdapter(R.layout.adapter_pin_specifications, specs);
        RecyclerView recycler = dialog.findViewById(R.id.recycler_spec);
        recycler.setLayoutManager(new LinearLayoutManager(mContext));
        recycler.setAdapter(specAdapter);
        ImageUtils.getPic(CommonUtil.getUrl(get("thumb")), dialog.findViewById(R.id.img_spec_thumb), mContext);
        ((TextView) dialog.findViewById(R.id.tv_spec_price)).setText("¥" + get("5".equals(orderType) ? "group_price" : "price"));
        ((TextView) dialog.findViewById(R.id.tv_spec_stock)).setText("库存" + get("stock") + "件");
        // Quantity field: count reads it, and minus stops at 1.
        EditText edtNumber = dialog.findViewById(R.id.edt_spec_number);
        dialog.findViewById(R.id.tv_spec_minus).setOnClickListener(v -> {
            int number = count(edtNumber);
            if (number > 1) {
                edtNumber.setText(String.valueOf(number - 1));
            }
        });
        dialog.findViewById(R.id.tv_spec_plus).setOnClickListener(v ->
                edtNumber.setText(String.valueOf(count(edtNumber) + 1)));
        dialog.findViewById(R.id.tv_spec_sure).setOnClickListener(v -> {
            // Builds the sku key by joining each spec group's chosen value with single spaces, in
            // spec order. For example, "红" and "L" give "红 L". Any group without a choice stops
            // the dialog with a toast naming that group.
            StringBuilder keyName = new StringBuilder();
            for (int i = 0; i < specs.size(); i++) {
                String chosen = specAdapter.getChosen(i);
                if (chosen == null) {
                    toast("请选择" + specs.get(i).getName());
                    return;
                }
                keyName.append(i == 0 ? "" : " ").append(chosen);
            }
            String skuId = null;
            // Scans skus for a key_name equal to that key. The last match wins, and skuId stays
            // null if nothing matches.
            for (JsonElement sku : JsonParser.parseString(get("skus")).getAsJsonArray()) {
                if (sku.getAsJsonObject().get("key_name").getAsString().equals(keyName.toString())) {
                    skuId = sku.getAsJsonObject().get("sku_id").getAsString();
                }
            }
            // The dialog closes before the request is sent.
            dialog.dismiss();
            if (orderType == null) {
                addCart(skuId, edtNumber.getText().toString());
            } else {
                buy(orderType, skuId, edtNumber.getText().toString(), groupId);
            }
        });
    }

    /**
     * Empty or non-numeric text counts as 1. For example, "" or "abc" gives 1, so tapping plus
     * then sets 2.
     */
    private static int count(EditText edtNumber) {
        try {
            return Integer.parseInt(edtNumber.getText().toString());
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    private void addCart(String skuId, String number) {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.HOME_AUTOTROPHY_PRODUCT_ADD_CAR)
                .addParam("id", id)
                .addParam("sku_id", skuId)
                .addParam("number", number)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        toast(msg);
                        // After success it posts a cart-changed event, so subscribers elsewhere
                        // can refresh the cart.
                        EventBus.getDefault().post(new MessageEvent(Const.isCarDataChange));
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
     * 立即购买（3）、拼团（5）、秒杀（6）：取订单信息后去提交订单
     */
    private void buy(String orderType, String skuId, String number, String groupId) {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.MINE_SELF_SHOP_PRODUCT_ORDER)
                .addParam("id", id)
                .addParam("sku_id", skuId)
                .addParam("number", number)
                .addParam("order_type", orderType)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        Intent intent = new Intent(mContext, PlaceOrderActivity.class);
                        // The response is parsed into SubOrderBean and passed along with orderType
                        // and group_id, so the order screen knows which kind of order to submit.
                        intent.putExtra("bean", JSONUtils.jsonString2Bean(data, SubOrderBean.class));
                        intent.putExtra("orderType", orderType);
                        intent.putExtra("group_id", groupId);
                        startActivity(intent);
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

    private void collect() {
        // One endpoint both collects and cancels. The icon follows the is_collect value the server
        // returns rather than flipping locally.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.HOME_AUTOTROPHY_PRODUCT_COLLECT_CANCEL)
                .addParam("type", "1")
                .addParam("id", id)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        toast(msg);
                        isCollect = "1".equals(JSONUtils.getNoteJson(data, "is_collect"));
                        ivCollect.setImageResource(isCollect ? R.mipmap.details_collection : R.mipmap.details_no_collection);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        toast(msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        toast(getString(R.string.toast_service_error));
                    }
                });
    }

    /**
     * 可领取的优惠券
     */
    private void getCouponList() {
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.GET_SYSTEM_COUPON_LIST)
                .addParam("id", id)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        List<SystemCouponBean> list = JSONUtils.jsonString2Beans(data, SystemCouponBean.class);
                        // The dialog opens only after the list arrives. Receiving a coupon needs a
                        // login, which receiveCoupon checks on each tap.
                        Dialog dialog = bottomDialog(R.layout.dialog_list_bottom);
                        ((TextView) dialog.findViewById(R.id.tv_dialog_title)).setText("领取优惠券");
                        RecyclerView recycler = dialog.findViewById(R.id.recycler_dialog);
                        recycler.setLayoutManager(new LinearLayoutManager(mContext));
                        recycler.setAdapter(new ReceiveCouponAdapter(R.layout.adapter_receive_coupon, list, item -> receiveCoupon(item, recycler)));
                    }

                    @Override
                    public void onError(int code, String msg) {
                        toast(msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        toast(getString(R.string.toast_service_error));
                    }
                });
    }

    private void receiveCoupon(SystemCouponBean item, RecyclerView recycler) {
        // Stops when the user is not logged in, and the dialog stays open.
        if (!LoginCheckUtils.checkLoginShowDialog(mContext)) {
            return;
        }
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.RECEIVE_SYSTEM_COUPON)
                .addParam("id", item.getId())
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        toast(msg);
                        // Marks the coupon received locally and redraws the whole list.
                        item.setIsReceived("1");
                        recycler.getAdapter().notifyDataSetChanged();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        toast(msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        toast(getString(R.string.toast_service_error));
                    }
                });
    }

    /**
     * 分享商品链接到微信好友（1）或朋友圈（2）
     */
    private void share() {
        // Nothing can be shared until the detail has loaded, because link, name and desc come from
        // it.
        if (detail == null) {
            return;
        }
        PopupShareBottomUtils.getInstance().getShareDialog(mContext, new PopupShareBottomUtils.PopupYearWindowCallBack() {
            @Override
            public void doWork(int type) {
                UMWeb web = new UMWeb(get("link"));
                web.setTitle(get("name"));
                web.setDescription(get("desc"));
                // Type 1 shares to WeChat friends; any other value shares to Moments.
                new ShareAction(mContext)
                        .setPlatform(type == 1 ? SHARE_MEDIA.WEIXIN : SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withMedia(web)
                        .setCallback(shareListener)
                        .share();
            }

            @Override
            public void doBack() {

            }
        });
    }

    /**
     * Only reports the share outcome with a toast.
     */
    private final UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            toast("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            toast("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            toast("分享取消");
        }
    };

    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        // Reloads the detail after a login event, so the page shows what the server returns once
        // logged in.
        if (event.type == Const.isLoginFromApp) {
            getDetail();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown and the group timers so they do not keep updating views of a
        // destroyed activity.
        if (flashTimer != null) {
            flashTimer.cancel();
        }
        if (spellAdapter != null) {
            spellAdapter.cancelTimers();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * 商品评价列表
     */
    static class EvaluateAdapter extends BaseQuickAdapter<EvaluateBean, BaseViewHolder> {

        /**
         * Review rows with head image, name, time and content. The class is static, so it holds no
         * reference to the activity.
         */
        EvaluateAdapter() {
            super(R.layout.adapter_details_evaluate);
        }

        @Override
        protected void convert(BaseViewHolder helper, EvaluateBean item) {
            // mContext here is BaseQuickAdapter's own field, since a static nested class cannot
            // reach the activity's.
            ImageUtils.getPic(CommonUtil.getUrl(item.getUser_head()), helper.getView(R.id.img_evaluate_head), mContext);
            helper.setText(R.id.tv_evaluate_name, item.getUser_name());
            helper.setText(R.id.tv_evaluate_time, item.getCreate_time());
            helper.setText(R.id.tv_evaluate_content, item.getContent());
        }
    }
}
