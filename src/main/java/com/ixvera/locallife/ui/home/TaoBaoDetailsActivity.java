/*
 * Shows one product's detail page, loaded by the id passed in the launching intent. getData posts
 * that id, plus the user id when one is stored, and its callback fills the banner, the detail
 * image list, prices, shop, coupon and collect state. It also keeps the values that later actions
 * reuse: the share text, the share picture, opening the shop link, and the buy call that opens a
 * link through the AlibcTrade SDK. The activity registers with EventBus in onCreate and
 * unregisters in onDestroy, and reloads the details when a login event arrives so the collect
 * state matches the new user.
 */
package com.ixvera.locallife.ui.home;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.ixvera.commoncore.utils.AppManager;
import com.ixvera.commoncore.utils.AppUtils;
import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.locallife.MainActivity;
import com.ixvera.locallife.MyApplication;
import com.ixvera.locallife.R;
import com.ixvera.locallife.api.Const;
import com.ixvera.locallife.api.NetUrlUtils;
import com.ixvera.locallife.base.BaseActivity;
import com.ixvera.locallife.bean.MessageEvent;
import com.ixvera.locallife.http.BaseCallBack;
import com.ixvera.locallife.http.BaseOkHttpClient;
import com.ixvera.locallife.popu.PopuPictureShareDialogUtils;
import com.ixvera.locallife.popu.PopupTaoBaoShareBottomUtils;
import com.ixvera.locallife.ui.adapter.ImageAdapter2;
import com.ixvera.locallife.util.CommonUtil;
import com.ixvera.locallife.util.FileUtil;
import com.ixvera.locallife.util.GlideEngine;
import com.ixvera.locallife.util.GlideImageLoaderHome;
import com.ixvera.locallife.util.LoginCheckUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 描述:淘宝商品
 */
public class TaoBaoDetailsActivity extends BaseActivity {
    @BindView(R.id.right_title)
    ImageView rightTitle;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.img_bao_details_shop_head)
    ImageView imgBaoDetailsShopHead;
    @BindView(R.id.rel_coupon)
    RelativeLayout relCoupon;
    @BindView(R.id.lay_picture)
    LinearLayout mLlytPicture;
    @BindView(R.id.banner_details_bao_collage)
    Banner homeBanner;
    @BindView(R.id.tv_bao_details_banner_count)
    TextView tvBaoDetailsBannerCount;
    @BindView(R.id.tv_bao_details_banner_price)
    TextView tvBaoDetailsBannerPrice;
    @BindView(R.id.tv_bao_details_banner_discount_price)
    TextView tvBaoDetailsBannerDiscountPrice;
    @BindView(R.id.tv_bao_details_banner_pay_count)
    TextView tvBaoDetailsBannerPayCount;
    @BindView(R.id.tv_bao_details_shop_name)
    TextView tvBaoDetailsShopName;
    @BindView(R.id.tv_bao_details_shop_content)
    TextView tvBaoDetailsShopContent;
    @BindView(R.id.tv_bao_details_earn)
    TextView tvBaoDetailsEarn;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_bao_details_banner_pri)
    TextView tvBaoDetailsBannerPri;
    @BindView(R.id.tv_bao_details_banner_hour)
    TextView tvBaoDetailsBannerHour;
    @BindView(R.id.tv_bao_details_banner_minute)
    TextView tvBaoDetailsBannerMinute;
    @BindView(R.id.tv_bao_details_banner_second)
    TextView tvBaoDetailsBannerSecond;
    /**
     * Collect icon; its image is always set from isCollect, both after loading and after each
     * successful collect call.
     */
    @BindView(R.id.image_details_collage_collection)
    ImageView ivCollect;
    @BindView(R.id.relative_bao_details_receive_coupon)
    RelativeLayout relativeBaoDetailsReceiveCoupon;
    @BindView(R.id.tv_bao_details_coupon_price)
    TextView tvBaoDetailsCouponPrice;
    @BindView(R.id.tv_bao_details_coupon_time)
    TextView tvBaoDetailsCouponTime;
    @BindView(R.id.relative_bao_details_shop)
    RelativeLayout relativeBaoDetailsShop;
    @BindView(R.id.tv_price_coupon_after)
    TextView mTvCouponAfterPrice;
    @BindView(R.id.linear_details_bao_share)
    LinearLayout linearDetailsBaoShare;
    @BindView(R.id.linear_details_bao_purchase)
    LinearLayout linearDetailsBaoPurchase;
    @BindView(R.id.linear_bao_details_price)
    LinearLayout linearBaoDetailsPrice;
    @BindView(R.id.rlv_image)
    RecyclerView relImage;
    @BindView(R.id.tv_integer)
    TextView tvInteger;

    /**
     * Replaced in initData by the intent's "id" extra. Every request here sends it, so when the
     * extra is missing the value is null.
     */
    private String productId = "";
    private String imageUrl;
    /**
     * Banner URLs. setImages replaces this list on each load, and the banner click and page
     * listeners read it when they fire, not when they are created.
     */
    private List<String> images = new ArrayList<>();
    private ImageAdapter2 adapter;
    /**
     * Detail image URLs. This same list object is passed to the adapter on each refresh and is
     * cleared and refilled in place, never replaced.
     */
    private List<String> pictures = new ArrayList<>();
    /**
     * couponUrl is the link taobaoBuy falls back to when its response has no url. shortUrl feeds
     * the picture share dialog, shopUrl is opened by the shop row, and invite_url goes into the
     * copied share text.
     */
    private String couponUrl="",shortUrl="",shopUrl="",productPrice="",invite_url="";
    /**
     * Filled from the detail response and joined into the clipboard text by copy. masketPrice and
     * price stay null until the first load succeeds.
     */
    private String commission="",masketPrice,productName="",price,taoText="";
    /**
     * Collect state from the server's is_collect field, flipped locally after each successful
     * collect request.
     */
    private boolean isCollect=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregister in onDestroy; onMessageEvent gets login
        // events only between the two.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tao_bao_details;
    }

    @Override
    protected void initData() {
        // getStringExtra returns null when the extra is absent, replacing the empty default.
        productId = getIntent().getStringExtra("id");
        initRefreshLayout();
        // With a fixed size, changes to the adapter's contents do not change the RecyclerView's
        // own size. With nested scrolling off, the list does not take part in nested scrolling.
        relImage.setHasFixedSize(true);
        relImage.setNestedScrollingEnabled(false);
        initTitleRightImage(getString(R.string.commodity_details), R.mipmap.details_home_tip);
        // First load: it shows the loading dialog, and there is no pull-to-refresh to finish. The
        // response handler calls setDetailImages, which uses adapter, so adapter must be set
        // before that response is handled.
        getData(true,false);
        adapter = new ImageAdapter2(mContext);
        // The list never scrolls vertically by itself, so all detail images are laid out in one
        // run instead of scrolling inside their own area.
        LinearLayoutManager manager = new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                //禁止滑动
                return false;
            }
        };
        relImage.setLayoutManager(manager);
        relImage.setAdapter(adapter);
    }

    /**
     * 设置下拉刷新
     */
    private void initRefreshLayout() {
        // Only pull-to-refresh is used. A refresh reloads without the dialog and then finishes the
        // refresh animation.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            getData(false,true);
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
        });
    }

    /**
     * 是否显示弹出窗
     */
    private void setDialogShow(boolean isShow) {
        // With false nothing is shown, and the matching setDialogDismiss call must also get false
        // so it does not dismiss a dialog it never opened.
        if (isShow) {
            StyledDialogUtils.getInstance().loading(mContext);
        }
    }

    /**
     * 关闭弹出窗并结束刷新
     */
    private void setDialogDismiss(boolean isDialogShow, boolean isRefresh, boolean isFailed) {
        // The isFailed flag does not affect anything here; success and failure close the same way.
        if (isDialogShow) {
            StyledDialogUtils.getInstance().dismissLoading();
        }
        if (isRefresh) {
            mRefreshLayout.finishRefresh();
        }
    }

    /**
     * 获取淘宝详细
     */
    private void getData(boolean isDialogShow, boolean isRefresh) {
        // isDialogShow and isRefresh are captured by the callback and passed unchanged to
        // setDialogDismiss, so each call closes exactly what it opened. Example: a refresh passes
        // (false,true), which shows no dialog and later only finishes the refresh.
        setDialogShow(isDialogShow);
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.TAOBAO_PRODUCT_DETAIL)
                .addParam("id", productId);
        // user_id is added only when a user id is stored, so the is_collect value the server
        // returns can refer to that user.
        String uId=MyApplication.mPreferenceProvider.getUId();
        if (!TextUtils.isEmpty(uId)){
            builder.addParam("user_id", uId);
        }
        builder.post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                try {
                    // The dialog and refresh are closed before any parsing, so a parse exception
                    // caught below cannot leave them open.
                    setDialogDismiss(isDialogShow, isRefresh, false);

                    // thumb is only a default. setImages overwrites imageUrl with the first banner
                    // when there is one. Example: banners ["a","b"] give imageUrl "a"; an empty
                    // banner list keeps the thumb.
                    imageUrl = JSONUtils.getNoteJson(data, "thumb");
                    String banners = JSONUtils.getNoteJson(data, "banners");
                    setImages(banners);
                    //详细图片
                    String detail = JSONUtils.getNoteJson(data, "detail");
                    setDetailImages(detail);
                    productName=JSONUtils.getNoteJson(data, "name");
                    tvBaoDetailsShopName.setText(JSONUtils.getNoteJson(data, "name"));
                    tvBaoDetailsShopContent.setText(JSONUtils.getNoteJson(data, "desc"));
                    tvBaoDetailsBannerPrice.setText(JSONUtils.getNoteJson(data, "price"));
                    // original_price is stored only in productPrice. The share code uses price and
                    // masketPrice.
                    productPrice=JSONUtils.getNoteJson(data, "original_price");
                    price=JSONUtils.getNoteJson(data, "price");
                    mTvCouponAfterPrice.setText(JSONUtils.getNoteJson(data, "price"));
                    invite_url=JSONUtils.getNoteJson(data,"invite_url");
                    masketPrice=JSONUtils.getNoteJson(data, "market_price");
                    tvBaoDetailsBannerDiscountPrice.setText("¥"+JSONUtils.getNoteJson(data, "market_price"));
                    // OR-ing keeps the paint's existing flags and adds strike-through to the
                    // market price.
                    tvBaoDetailsBannerDiscountPrice.getPaint().setFlags(tvBaoDetailsBannerDiscountPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    // The same commission value fills three places: this earnings line with its
                    // prefix, tvInteger, and the commission field used in the copied text.
                    tvBaoDetailsEarn.setText("积分" + CommonUtil.getStringTwoPrice(JSONUtils.getNoteJson(data, "commission")));
                    String sales = JSONUtils.getNoteJson(data, "sales");
                    // Integer.valueOf throws on a value that is not a whole number. The catch
                    // below then stops the rest of this method, so the shop, coupon and collect
                    // fields keep their previous state.
                    if (!TextUtils.isEmpty(sales)){
                        tvBaoDetailsBannerPayCount.setText("已卖" + CommonUtil.getValueNum(Integer.valueOf(sales)) + "件");
                    }else {
                        tvBaoDetailsBannerPayCount.setText("已卖0件");
                    }
                    // A missing shop_icon is turned into an empty string before CommonUtil.getUrl
                    // gets it.
                    ImageUtils.getPic(CommonUtil.getUrl(JSONUtils.getNoteJson(data, "shop_icon") == null ? "" : JSONUtils.getNoteJson(data, "shop_icon")), imgBaoDetailsShopHead, mContext);
                    tvShopName.setText(JSONUtils.getNoteJson(data, "shop_title"));
                    // tkl is the text appended at the end of the clipboard message built by copy.
                    taoText = JSONUtils.getNoteJson(data, "tkl");
                    commission=JSONUtils.getNoteJson(data, "commission");
                    tvInteger.setText(CommonUtil.getStringTwoPrice(JSONUtils.getNoteJson(data, "commission")));
                    String coupon_money = JSONUtils.getNoteJson(data, "coupon_money");
                    shopUrl = JSONUtils.getNoteJson(data, "shop_url");
                    // Coupon data is read only when coupon_money is non-empty. Otherwise couponUrl
                    // and shortUrl keep whatever they held before, empty on a first load.
                    if (!TextUtils.isEmpty(coupon_money)) {
                        couponUrl = JSONUtils.getNoteJson(data, "coupon_url");
                        shortUrl = JSONUtils.getNoteJson(data, "short_url");
                        tvBaoDetailsCouponPrice.setText(JSONUtils.getNoteJson(data, "coupon_info"));
                        tvBaoDetailsCouponTime.setText("使用期限：" +
                                JSONUtils.getNoteJson(data, "coupon_start_time") + "-" +
                                JSONUtils.getNoteJson(data, "coupon_end_time"));
                    } else {
                        // The whole coupon block is hidden when there is no coupon amount. Nothing
                        // here makes it visible again on a later load.
                        relCoupon.setVisibility(View.GONE);
                    }
                    // An empty or missing is_collect leaves isCollect unchanged. "0" means not
                    // collected, and any other non-empty value means collected.
                    String iscollect = JSONUtils.getNoteJson(data, "is_collect");
                    if (!TextUtils.isEmpty(iscollect)){
                        if (iscollect.equals("0")){
                            isCollect=false;
                        }else {
                            isCollect=true;
                        }
                    }
                    // The icon is set on every successful load, even when is_collect was absent,
                    // so it always matches isCollect.
                    if (isCollect){
                        ivCollect.setImageResource(R.mipmap.details_collection);
                    }else {
                        ivCollect.setImageResource(R.mipmap.details_no_collection);
                    }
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
     * An empty or missing detail field leaves the current list as it is, and so does JSON that
     * yields null.
     */
    private void setDetailImages(String images) {
        if (TextUtils.isEmpty(images)) {
            return;
        }
        // The detail field is parsed as a JSON array of strings, one image URL per entry.
        List<String> beans = JSONUtils.jsonString2Beans(images, String.class);
        if (beans != null) {
            pictures.clear();
            pictures.addAll(beans);
            adapter.refreshList(pictures);
            // The same list is refreshed again one second later, through a Handler bound to the
            // calling thread's looper, so the adapter binds the list a second time.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    adapter.refreshList(pictures);
                }
            },1000);
        }
    }

    /**
     * 设置首页轮播图
     */
    private void setImages(String banners) {
        // Replaces the list that the banner click and page listeners read, so both always index
        // the latest banners. The counter shows "1/N", for example "1/5" for five banners, and is
        // hidden when there are none, also when banners is empty or does not parse.
        images = JSONUtils.jsonString2Beans(banners, String.class);
        // A null result is swapped for an empty list so that the size checks here and in both
        // listeners never get a null list.
        if (images == null) {
            images = new ArrayList<>();
        }
        if (images.size() > 0) {
            imageUrl = images.get(0);
            tvBaoDetailsBannerCount.setVisibility(View.VISIBLE);
            tvBaoDetailsBannerCount.setText("1/" + images.size());
        } else {
            tvBaoDetailsBannerCount.setVisibility(View.GONE);
        }
        // The banner is set up and started even with no images, so an empty result clears the
        // banner's images.
        homeBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        //设置图片加载器
        homeBanner.setImageLoader(new GlideImageLoaderHome());
        //设置图片集合
        homeBanner.setImages(images);
        //设置是否自动轮播
        homeBanner.isAutoPlay(true);
        //设置轮播时间 3s
        homeBanner.setDelayTime(3000);
        //设置指示器位置（当banner模式中有指示器时）
        homeBanner.setIndicatorGravity(BannerConfig.CENTER);
        //banner执行轮播
        homeBanner.start();
        //点击事件监听
        homeBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The preview gets every banner, not just the tapped one, and position picks where
                // it opens. Example: tapping the third of five opens the preview at index 2 of
                // five items.
                List<LocalMedia> selectList = new ArrayList<>();
                for (int i = 0; i < images.size(); i++) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPath(images.get(i));
                    selectList.add(localMedia);
                }
                PictureSelector.create(mContext)
                        .themeStyle(R.style.picture_default_style)
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .isNotPreviewDownload(true)
                        .imageEngine(GlideEngine.createGlideEngine())
                        .openExternalPreview(position, selectList);
            }
        });
        homeBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // The bound view is checked for null before use. Positions are 0-based, so
                // selecting position 2 of 5 shows "3/5".
                if (tvBaoDetailsBannerCount != null) {
                    tvBaoDetailsBannerCount.setText((position + 1) + "/" + images.size());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick({R.id.linear_details_bao_share, R.id.linear_details_bao_purchase, R.id.right_title, R.id.relative_bao_details_receive_coupon, R.id.relative_bao_details_shop,R.id.linear_details_collage_collection})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //收藏
            case R.id.linear_details_collage_collection:
                // Collecting needs a login. Without one the login dialog is shown and no request
                // is sent.
                if (!MyApplication.mPreferenceProvider.getIsLogin()) {
                    LoginCheckUtils.showLoginDialog(mContext,false);
                    return;
                }
                collectProduct();
                break;
            //分享
            case R.id.linear_details_bao_share:
                // The bottom dialog reports a type. 1 copies the share text, 2 opens the picture
                // share dialog, and any other value does nothing.
                PopupTaoBaoShareBottomUtils.getInstance().getShareDialog(mContext, new PopupTaoBaoShareBottomUtils.PopupYearWindowCallBack() {
                    @Override
                    public void doWork(int type) {
                        switch (type) {
                            case 1:
                                copy(taoText);
                                break;
                            case 2:
                                // The picture dialog gets the prices, short link and main image as
                                // they are at tap time, so it shows the values from the latest
                                // load.
                                PopuPictureShareDialogUtils.getInstance().getCommonDialog(mContext,price,masketPrice,shortUrl, imageUrl, new PopuPictureShareDialogUtils.PopuCommondDialogCallBack() {
                                    @Override
                                    public void doWork(LinearLayout linearLayout, int option) {
                                        switch (option){
                                            // Options 1 and 2 both render the dialog's layout to a
                                            // bitmap with createBitmapFromView and share it as an
                                            // image. They differ only in the SHARE_MEDIA target;
                                            // results come back through listener.
                                            case 1:
                                                //微信
                                                new ShareAction(mContext).setPlatform(SHARE_MEDIA.WEIXIN)
                                                        .setCallback(listener)
                                                        .withMedia(new UMImage(mContext,
                                                                createBitmapFromView(linearLayout))).share();
                                                break;
                                            case 2:
                                                //朋友圈
                                                new ShareAction(mContext).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                                        .setCallback(listener)
                                                        .withMedia(new UMImage(mContext,
                                                                createBitmapFromView(linearLayout))).share();
                                                break;
                                            // Option 3 writes the same rendered bitmap to storage
                                            // instead of sharing it.
                                            case 3:
                                                //保存
                                                saveLocal(linearLayout);
                                                break;
                                        }
                                    }

                                    // The size argument is ignored. This callback always copies
                                    // the same share text as type 1.
                                    @Override
                                    public void doWord(int size) {
                                        copy(taoText);
                                    }

                                    @Override
                                    public void doBack() {

                                    }
                                });
                                break;
                        }
                    }

                    @Override
                    public void doBack() {

                    }
                });
                break;
            //购买
            case R.id.linear_details_bao_purchase:
                taobaoBuy();
                break;
            //首页
            case R.id.right_title:
                // MainActivity.check is set to 0 before AppManager is asked to pop every activity
                // except MainActivity.
                MainActivity.check = 0;
                AppManager.getInstance().popAllActivityExceptOne(MainActivity.class);
                break;
            case R.id.relative_bao_details_shop:
                // Without a loaded shop link there is nothing to open.
                if (TextUtils.isEmpty(shopUrl)) {
                    break;
                }
                // The shop link is opened with ACTION_VIEW. When the package checked below is
                // installed, the intent is bound to that app; otherwise any handler of the link
                // may take it.
                Uri uri = Uri.parse(shopUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                //是否安装淘宝
                if (AppUtils.checkApkExist(mContext, "com.taobao.taobao")) {
                    intent.setPackage("com.taobao.taobao");
                }
                startActivity(intent);
                break;
            //打开优惠券
            case R.id.relative_bao_details_receive_coupon:
                taobaoBuy();
                break;
        }
    }

    /**
     * Gets the results of image shares started from the picture dialog and shows a toast for
     * success, failure and cancel.
     */
    UMShareListener listener=new UMShareListener() {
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is forwarded to UMShareAPI so the share SDK can finish its flow
        // and report to listener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private void saveLocal(LinearLayout linearLayout) {
        // The bitmap is a copy, so it can be recycled after saving without touching the view's
        // drawing.
        Bitmap bitmap = createBitmapFromView(linearLayout);
        String path = FileUtil.saveBitmap(this, "locallife", bitmap);
        toast("保存成功路径为"+path);
        bitmap.recycle();
    }

    public static Bitmap createBitmapFromView(View view) {
        // The drawing cache is turned on only long enough to render the view, then destroyed and
        // turned off, so nothing is cached once this returns.
        view.setDrawingCacheEnabled(true);
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        // getDrawingCache can return null, for example for a view that has not been laid out, and
        // then this method returns null.
        Bitmap bitmap = view.getDrawingCache();
        if (bitmap != null && !bitmap.isRecycled()) {
            // Copied because destroyDrawingCache below releases the cached bitmap; returning the
            // cache itself would give the caller a released bitmap.
            bitmap = Bitmap.createBitmap(bitmap);
        } else {
            bitmap = null;
        }

        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(false);
        return bitmap;
    }

    private void copy(String taoText) {
        // Builds the clipboard message from fields filled by the last successful getData. The
        // taoText parameter shadows the field, though every caller passes the field.
        String data="👇👇👇 \n" +
                "【宝贝名称】"+productName+"\n" +
                "【在售价】¥"+masketPrice+"元\n" +
                "【抢购价】¥"+price+"元\n" +
                "【免费下载学长家下单】预计可赚"+commission+"积分\n" +
                "【下载链接】"+invite_url+"\n" +
                "-------------------\n" +
                "复制这条信息，"+taoText+"去【tao宝】下单";
        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("Label", data);
        cmb.setPrimaryClip(mClipData);
        toast("复制成功");
    }

    /**
     * Sends the same request whether collecting or uncollecting. The server's message is shown,
     * and the local state is flipped only on success.
     */
    private void collectProduct(){
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.HOME_AUTOTROPHY_PRODUCT_COLLECT_CANCEL)
                .addParam("type","3")
                .addParam("id",productId)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        toast(msg);
                        // The flip is based only on the local flag and ignores the response data,
                        // so it relies on isCollect having matched the server before the call.
                        if (!isCollect) {
                            isCollect=true;
                            ivCollect.setImageResource(R.mipmap.details_collection);
                        }else {
                            isCollect=false;
                            ivCollect.setImageResource(R.mipmap.details_no_collection);
                        }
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
     * 领券
     */
    private void taobaoBuy() {
        // The loading dialog closes in every callback below. On success it closes before the trade
        // page opens.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.TAOBAO_PRODUCT_BUY)
                .addParam("id", productId)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // Falls back to couponUrl when the response has no url field. Example: a
                        // response with no url opens the coupon link saved by getData.
                        String url = JSONUtils.getNoteJson(data, "url")==null?couponUrl: JSONUtils.getNoteJson(data, "url");
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        //是否安装淘宝
                        if (AppUtils.checkApkExist(mContext, "com.taobao.taobao")) {
                            intent.setPackage("com.taobao.taobao");
                        }
                        // Asks AlibcTrade to open the link natively in the client type set here,
                        // and to fall back to the browser when the native open fails.
                        AlibcShowParams showParams=new AlibcShowParams();
                        showParams.setOpenType(OpenType.Native);
                        showParams.setClientType("taobao");
                        showParams.setBackUrl("alisdk://");
                        showParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpBROWER);
                        AlibcTaokeParams taokeParams = new AlibcTaokeParams("", "", "");
                        Map<String, String> trackParams = new HashMap<>();
                        // This call opens the link; the url is read again with the same fallback
                        // as above.
                        AlibcTrade.openByUrl(mContext, "",
                                JSONUtils.getNoteJson(data, "url")==null?couponUrl: JSONUtils.getNoteJson(data, "url"),
                                null, new WebViewClient(), new WebChromeClient(),showParams,
                                taokeParams,trackParams,new AlibcTradeCallback() {
                                    @Override
                                    public void onTradeSuccess(AlibcTradeResult tradeResult) {
                                        Log.e("zhefu_ali_open", "request success");
                                    }

                                    @Override
                                    public void onFailure(int code, String msg) {
                                        Log.e("zhefu_ali_open", "code=" + code + ", msg=" + msg );
                                        // Only failure code -1 is shown to the user. Every
                                        // failure, and every success, is only logged.
                                        if( -1 == code){
                                            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the register in onCreate, so no event is delivered to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    //登录成功
    @Subscribe()
    public void onMessageEvent(MessageEvent event) {
        // Only the login event reloads. It reloads with the dialog, so user_id is now sent and
        // is_collect reflects the logged-in user.
        if (event.type== Const.isLoginFromApp){
            getData(true,false);
        }
    }
}
