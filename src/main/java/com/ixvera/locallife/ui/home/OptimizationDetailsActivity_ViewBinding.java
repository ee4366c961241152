/*
 * Connects an OptimizationDetailsActivity to the views of its inflated layout. Each activity field
 * is looked up by resource id, cast to its declared widget type and stored on the activity.
 * Sixteen of those views also get a debouncing click listener that forwards to the activity's
 * single onViewClicked(View) method. All of this happens in the constructor, so the layout must
 * already be in the view tree when the binding is created. The binding keeps the activity and its
 * own reference to each clickable view; unbind() later nulls every activity field, detaches every
 * listener and drops those references, and it may run only once.
 */
package com.ixvera.locallife.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.locallife.R;
import com.ixvera.locallife.widge.NoScrollWebView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

/**
 * Implements the library's Unbinder contract, so the caller keeps the returned object and calls
 * unbind() when the views are torn down.
 */
public class OptimizationDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind() sets it to null, and that null is how a
   * second unbind() call is detected and rejected.
   */
  private OptimizationDetailsActivity target;

  /**
   * Each of these sixteen fields holds one clickable view separately from the activity's own field
   * for it. unbind() nulls the activity fields first and still needs these references afterwards
   * to remove the click listeners.
   */
  private View rightTitleClick;
  private View evaluateMoreClick;
  private View cartClick;
  private View collectionClick;
  private View optimizationCartClick;
  private View purchaseClick;
  private View spellMoreClick;
  private View collectClick;
  private View aloneClick;
  private View shareClick;
  private View songBackClick;
  private View youBackClick;
  private View explainBackClick;
  private View launchClick;
  private View vipPriceClick;
  private View kefuClick;

  /**
   * Binds against the activity's whole window, since the decor view is the root of everything set
   * through setContentView. Calling this before the content view is set means the lookups find
   * nothing, and the first required view throws.
   */
  public OptimizationDetailsActivity_ViewBinding(OptimizationDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Performs every lookup and listener installation eagerly, in the order written. If an id is
   * missing from source or a view has the wrong class, the helper throws at that point. Fields
   * bound earlier then stay set on the activity, later ones stay unset, and no binding object is
   * produced.
   */
  public OptimizationDetailsActivity_ViewBinding(final OptimizationDetailsActivity target,
      View source) {
    // Stored first, so that unbind() and the listeners created below, which capture the final
    // target parameter, refer to the same activity.
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent under source. The description string only
    // feeds that exception's message; it names both the field and the click method, so a layout
    // mismatch is easy to trace.
    view = Utils.findRequiredView(source, R.id.right_title, "field 'rightTitle' and method 'onViewClicked'");
    // castView checks the found view against the declared class, here ImageView. When the layout
    // uses another widget it throws a descriptive exception instead of a bare ClassCastException.
    target.rightTitle = Utils.castView(view, R.id.right_title, "field 'rightTitle'", ImageView.class);
    // The same view object is kept on the binding so that unbind() can clear its listener after
    // target.rightTitle has already been nulled.
    rightTitleClick = view;
    // After one click, the debouncing listener ignores further clicks on any debounced view until
    // a runnable it posts to the main thread has run. A quick double tap on one button, or on two
    // different buttons, therefore reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every handler passes the clicked view itself to the same method, so onViewClicked can
        // only tell the sixteen sources apart by the View it receives. Adding a clickable view
        // here means onViewClicked must also recognise it.
        target.onViewClicked(v);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which does the required lookup and
    // the type check in one call. Clickable views use the two-step form instead.
    target.homeBanner = Utils.findRequiredViewAsType(source, R.id.banner_details_collage, "field 'homeBanner'", Banner.class);
    target.tvDetailsBannerCount = Utils.findRequiredViewAsType(source, R.id.tv_details_banner_count, "field 'tvDetailsBannerCount'", TextView.class);
    target.tvDetailsCollageName = Utils.findRequiredViewAsType(source, R.id.tv_details_collage_name, "field 'tvDetailsCollageName'", TextView.class);
    target.tvCollageDetailsContent = Utils.findRequiredViewAsType(source, R.id.tv_collage_details_content, "field 'tvCollageDetailsContent'", TextView.class);
    target.tvCollageDetailsPrice = Utils.findRequiredViewAsType(source, R.id.tv_collage_details_price, "field 'tvCollageDetailsPrice'", TextView.class);
    target.tvCollageDetailsPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_collage_details_price1, "field 'tvCollageDetailsPrice1'", TextView.class);
    target.tvCollageDetailsDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_collage_details_discount_price, "field 'tvCollageDetailsDiscountPrice'", TextView.class);
    target.tvDetailsCollageSong = Utils.findRequiredViewAsType(source, R.id.tv_details_collage_song, "field 'tvDetailsCollageSong'", TextView.class);
    target.imgDetailsCollageSongBack = Utils.findRequiredViewAsType(source, R.id.img_details_collage_song_back, "field 'imgDetailsCollageSongBack'", ImageView.class);
    target.tvDetailsCollageYou = Utils.findRequiredViewAsType(source, R.id.tv_details_collage_you, "field 'tvDetailsCollageYou'", TextView.class);
    target.imgDetailsCollageYouBack = Utils.findRequiredViewAsType(source, R.id.img_details_collage_you_back, "field 'imgDetailsCollageYouBack'", ImageView.class);
    target.tvDetailsCollageExplain = Utils.findRequiredViewAsType(source, R.id.tv_details_collage_explain, "field 'tvDetailsCollageExplain'", TextView.class);
    target.imgDetailsCollageExplainBack = Utils.findRequiredViewAsType(source, R.id.img_details_collage_explain_back, "field 'imgDetailsCollageExplainBack'", ImageView.class);
    target.tvDetailsCollageEvaluateCount = Utils.findRequiredViewAsType(source, R.id.tv_details_collage_evaluate_count, "field 'tvDetailsCollageEvaluateCount'", TextView.class);
    target.tvEvaluate = Utils.findRequiredViewAsType(source, R.id.tv_evaluate, "field 'tvEvaluate'", TextView.class);
    // The untyped View from findRequiredView is what gets stored in evaluateMoreClick and receives
    // the listener. The cast result only goes to the activity field.
    view = Utils.findRequiredView(source, R.id.relative_details_collage_evaluate_more, "field 'relativeDetailsCollageEvaluateMore' and method 'onViewClicked'");
    target.relativeDetailsCollageEvaluateMore = Utils.castView(view, R.id.relative_details_collage_evaluate_more, "field 'relativeDetailsCollageEvaluateMore'", RelativeLayout.class);
    evaluateMoreClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.linearDetailsCollageEvaluate = Utils.findRequiredViewAsType(source, R.id.linear_details_collage_evaluate, "field 'linearDetailsCollageEvaluate'", LinearLayout.class);
    target.recyclerCollageEvaluate = Utils.findRequiredViewAsType(source, R.id.recycler_collage_evaluate, "field 'recyclerCollageEvaluate'", RecyclerView.class);
    // Bound with the app's own NoScrollWebView type, so the layout must declare that class or a
    // subclass at this id for the cast to pass.
    target.webViewDetailsCollage = Utils.findRequiredViewAsType(source, R.id.web_view_details_collage, "field 'webViewDetailsCollage'", NoScrollWebView.class);
    view = Utils.findRequiredView(source, R.id.tv_details_bottom_cart, "field 'tvDetailsBottomCart' and method 'onViewClicked'");
    target.tvDetailsBottomCart = Utils.castView(view, R.id.tv_details_bottom_cart, "field 'tvDetailsBottomCart'", TextView.class);
    cartClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_details_bottom_collection, "field 'tvDetailsBottomCollection' and method 'onViewClicked'");
    target.tvDetailsBottomCollection = Utils.castView(view, R.id.tv_details_bottom_collection, "field 'tvDetailsBottomCollection'", TextView.class);
    collectionClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Unlike the two TextViews bound just above, this clickable id is cast to LinearLayout, so the
    // layout element at text_details_optimization_cart must be a LinearLayout.
    view = Utils.findRequiredView(source, R.id.text_details_optimization_cart, "field 'textDetailsOptimizationCart' and method 'onViewClicked'");
    target.textDetailsOptimizationCart = Utils.castView(view, R.id.text_details_optimization_cart, "field 'textDetailsOptimizationCart'", LinearLayout.class);
    optimizationCartClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_details_optimization_purchase, "field 'textDetailsOptimizationPurchase' and method 'onViewClicked'");
    target.textDetailsOptimizationPurchase = Utils.castView(view, R.id.text_details_optimization_purchase, "field 'textDetailsOptimizationPurchase'", LinearLayout.class);
    purchaseClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The three views bound from here are plain fields. This class never changes their visibility
    // or content.
    target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mIvEmpty'", ImageView.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
    target.mLlytNoData = Utils.findRequiredViewAsType(source, R.id.llyt_no_data, "field 'mLlytNoData'", LinearLayout.class);
    // Typed as SmartRefreshLayout from the third-party refresh library. Swapping the widget in the
    // layout also requires changing the activity field's type, or castView-style checking will
    // throw at bind time.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mTvSales = Utils.findRequiredViewAsType(source, R.id.tv_sales, "field 'mTvSales'", TextView.class);
    target.mRelActiveTop = Utils.findRequiredViewAsType(source, R.id.rel_active_top, "field 'mRelActiveTop'", RelativeLayout.class);
    target.mTvTuanCount = Utils.findRequiredViewAsType(source, R.id.tv_details_tuan_count, "field 'mTvTuanCount'", TextView.class);
    target.mTvSpellCount = Utils.findRequiredViewAsType(source, R.id.tv_details_pin_count, "field 'mTvSpellCount'", TextView.class);
    target.mTvHour = Utils.findRequiredViewAsType(source, R.id.tv_details_collage_hour, "field 'mTvHour'", TextView.class);
    target.mTvMinute = Utils.findRequiredViewAsType(source, R.id.tv_details_collage_minute, "field 'mTvMinute'", TextView.class);
    target.mTvSecond = Utils.findRequiredViewAsType(source, R.id.tv_details_collage_second, "field 'mTvSecond'", TextView.class);
    target.mTvSpellingCount = Utils.findRequiredViewAsType(source, R.id.tv_details_collage_pin_count, "field 'mTvSpellingCount'", TextView.class);
    // The binding field and the activity field have different names here (spellMoreClick versus
    // relSpellMore). Only the binding field is used to detach the listener in unbind().
    view = Utils.findRequiredView(source, R.id.relative_details_collage_pin_more, "field 'relSpellMore' and method 'onViewClicked'");
    target.relSpellMore = Utils.castView(view, R.id.relative_details_collage_pin_more, "field 'relSpellMore'", RelativeLayout.class);
    spellMoreClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRlvSpell = Utils.findRequiredViewAsType(source, R.id.recycler_collage_pin, "field 'mRlvSpell'", RecyclerView.class);
    // ivCollect, bound next, gets no listener of its own; among these two, only this LinearLayout
    // forwards clicks, reporting itself as v.
    view = Utils.findRequiredView(source, R.id.linear_details_collage_collection, "field 'mLlytCollect' and method 'onViewClicked'");
    target.mLlytCollect = Utils.castView(view, R.id.linear_details_collage_collection, "field 'mLlytCollect'", LinearLayout.class);
    collectClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.image_details_collage_collection, "field 'ivCollect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.linear_details_collage_alone, "field 'mLlytAlone' and method 'onViewClicked'");
    target.mLlytAlone = Utils.castView(view, R.id.linear_details_collage_alone, "field 'mLlytAlone'", LinearLayout.class);
    aloneClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvSinglePrice = Utils.findRequiredViewAsType(source, R.id.tv_single_price, "field 'mTvSinglePrice'", TextView.class);
    target.mTvGroupPrice = Utils.findRequiredViewAsType(source, R.id.tv_group_price, "field 'mTvGroupPrice'", TextView.class);
    target.mTvGroupText = Utils.findRequiredViewAsType(source, R.id.tv_group_text, "field 'mTvGroupText'", TextView.class);
    target.mLlytSelf = Utils.findRequiredViewAsType(source, R.id.llyt_self, "field 'mLlytSelf'", LinearLayout.class);
    target.mLlytGroup = Utils.findRequiredViewAsType(source, R.id.llyt_group, "field 'mLlytGroup'", LinearLayout.class);
    target.mLlytPinTuan = Utils.findRequiredViewAsType(source, R.id.llyt_pintuan, "field 'mLlytPinTuan'", LinearLayout.class);
    target.mLlytMiaoSha = Utils.findRequiredViewAsType(source, R.id.llyt_miaosha, "field 'mLlytMiaoSha'", LinearLayout.class);
    target.mLlytSpelling = Utils.findRequiredViewAsType(source, R.id.llyt_spelling, "field 'mLlytSpelling'", LinearLayout.class);
    // The share container is clickable, while imgCollageShare, bound later as a plain ImageView,
    // has no listener attached by this class.
    view = Utils.findRequiredView(source, R.id.relative_details_collage_share, "field 'mRlytShare' and method 'onViewClicked'");
    target.mRlytShare = Utils.castView(view, R.id.relative_details_collage_share, "field 'mRlytShare'", RelativeLayout.class);
    shareClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // rlBack, rlRight and centerTitle are bound without listeners here, unlike rightTitle at the
    // top of the constructor.
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.rlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'rlRight'", RelativeLayout.class);
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    target.tvPriceNew = Utils.findRequiredViewAsType(source, R.id.tv_price_new, "field 'tvPriceNew'", TextView.class);
    target.tvPriceNewLine = Utils.findRequiredViewAsType(source, R.id.tv_price_new_line, "field 'tvPriceNewLine'", TextView.class);
    target.tvPriceCut = Utils.findRequiredViewAsType(source, R.id.tv_price_cut, "field 'tvPriceCut'", TextView.class);
    target.llytSelfNew = Utils.findRequiredViewAsType(source, R.id.llyt_self_new, "field 'llytSelfNew'", LinearLayout.class);
    target.imgCollageShare = Utils.findRequiredViewAsType(source, R.id.img_collage_share, "field 'imgCollageShare'", ImageView.class);
    // For the song, you and explain rows, these LinearLayouts receive clicks. The img..._back
    // ImageViews bound earlier are plain fields, so a click here is reported with the container as
    // v, not the image.
    view = Utils.findRequiredView(source, R.id.llyt_details_collage_song_back, "field 'llytDetailsCollageSongBack' and method 'onViewClicked'");
    target.llytDetailsCollageSongBack = Utils.castView(view, R.id.llyt_details_collage_song_back, "field 'llytDetailsCollageSongBack'", LinearLayout.class);
    songBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_details_collage_you_back, "field 'llytDetailsCollageYouBack' and method 'onViewClicked'");
    target.llytDetailsCollageYouBack = Utils.castView(view, R.id.llyt_details_collage_you_back, "field 'llytDetailsCollageYouBack'", LinearLayout.class);
    youBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_details_collage_explain_back, "field 'llytDetailsCollageExplainBack' and method 'onViewClicked'");
    target.llytDetailsCollageExplainBack = Utils.castView(view, R.id.llyt_details_collage_explain_back, "field 'llytDetailsCollageExplainBack'", LinearLayout.class);
    explainBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCollage = Utils.findRequiredViewAsType(source, R.id.tv_collage, "field 'tvCollage'", TextView.class);
    target.tvCollectShow = Utils.findRequiredViewAsType(source, R.id.tv_collect_show, "field 'tvCollectShow'", TextView.class);
    // linearDetailsCollageLaunch is a separate clickable view from textDetailsOptimizationPurchase.
    // Both send their clicks to onViewClicked.
    view = Utils.findRequiredView(source, R.id.linear_details_collage_launch, "field 'linearDetailsCollageLaunch' and method 'onViewClicked'");
    target.linearDetailsCollageLaunch = Utils.castView(view, R.id.linear_details_collage_launch, "field 'linearDetailsCollageLaunch'", LinearLayout.class);
    launchClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPriceVipNew = Utils.findRequiredViewAsType(source, R.id.tv_price_vip_new, "field 'tvPriceVipNew'", TextView.class);
    // Of the two VIP price views, only the llVipPrice container forwards clicks; tvPriceVipNew
    // above it is a plain TextView field.
    view = Utils.findRequiredView(source, R.id.ll_vip_price, "field 'llVipPrice' and method 'onViewClicked'");
    target.llVipPrice = Utils.castView(view, R.id.ll_vip_price, "field 'llVipPrice'", LinearLayout.class);
    vipPriceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlPriceNew = Utils.findRequiredViewAsType(source, R.id.rl_price_new, "field 'rlPriceNew'", RelativeLayout.class);
    target.tvPriceCar = Utils.findRequiredViewAsType(source, R.id.tv_price_car, "field 'tvPriceCar'", TextView.class);
    target.tvPriceBay = Utils.findRequiredViewAsType(source, R.id.tv_price_bay, "field 'tvPriceBay'", TextView.class);
    // The last of the sixteen clickable views. Each clickable view bound in this constructor has a
    // matching setOnClickListener(null) and null assignment in unbind().
    view = Utils.findRequiredView(source, R.id.tv_details_bottom_kefu, "field 'tvDetailsBottomKefu' and method 'onViewClicked'");
    target.tvDetailsBottomKefu = Utils.castView(view, R.id.tv_details_bottom_kefu, "field 'tvDetailsBottomKefu'", TextView.class);
    kefuClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Releases the activity. After this call the activity's view fields are null, and none of the
   * sixteen views still holds a listener that references the activity.
   */
  @Override
  public void unbind() {
    // Copied to a local because the field is cleared immediately below, while the rest of the
    // method still needs the same activity.
    OptimizationDetailsActivity target = this.target;
    // A repeated call fails fast instead of silently doing nothing, which surfaces mismatched bind
    // and unbind calls.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the remaining teardown, so even if a later step throws, a retry hits the
    // exception above instead of repeating part of the work.
    this.target = null;

    // Every field assigned in the constructor is nulled here in the same order. Later access to a
    // view through the activity then yields null rather than a view from the torn-down layout.
    target.rightTitle = null;
    target.homeBanner = null;
    target.tvDetailsBannerCount = null;
    target.tvDetailsCollageName = null;
    target.tvCollageDetailsContent = null;
    target.tvCollageDetailsPrice = null;
    target.tvCollageDetailsPrice1 = null;
    target.tvCollageDetailsDiscountPrice = null;
    target.tvDetailsCollageSong = null;
    target.imgDetailsCollageSongBack = null;
    target.tvDetailsCollageYou = null;
    target.imgDetailsCollageYouBack = null;
    target.tvDetailsCollageExplain = null;
    target.imgDetailsCollageExplainBack = null;
    target.tvDetailsCollageEvaluateCount = null;
    target.tvEvaluate = null;
    target.relativeDetailsCollageEvaluateMore = null;
    target.linearDetailsCollageEvaluate = null;
    target.recyclerCollageEvaluate = null;
    target.webViewDetailsCollage = null;
    target.tvDetailsBottomCart = null;
    target.tvDetailsBottomCollection = null;
    target.textDetailsOptimizationCart = null;
    target.textDetailsOptimizationPurchase = null;
    target.mIvEmpty = null;
    target.mTvNoData = null;
    target.mLlytNoData = null;
    target.mRefreshLayout = null;
    target.mTvSales = null;
    target.mRelActiveTop = null;
    target.mTvTuanCount = null;
    target.mTvSpellCount = null;
    target.mTvHour = null;
    target.mTvMinute = null;
    target.mTvSecond = null;
    target.mTvSpellingCount = null;
    target.relSpellMore = null;
    target.mRlvSpell = null;
    target.mLlytCollect = null;
    target.ivCollect = null;
    target.mLlytAlone = null;
    target.mTvSinglePrice = null;
    target.mTvGroupPrice = null;
    target.mTvGroupText = null;
    target.mLlytSelf = null;
    target.mLlytGroup = null;
    target.mLlytPinTuan = null;
    target.mLlytMiaoSha = null;
    target.mLlytSpelling = null;
    target.mRlytShare = null;
    target.rlBack = null;
    target.rlRight = null;
    target.centerTitle = null;
    target.tvPriceNew = null;
    target.tvPriceNewLine = null;
    target.tvPriceCut = null;
    target.llytSelfNew = null;
    target.imgCollageShare = null;
    target.llytDetailsCollageSongBack = null;
    target.llytDetailsCollageYouBack = null;
    target.llytDetailsCollageExplainBack = null;
    target.tvCollage = null;
    target.tvCollectShow = null;
    target.linearDetailsCollageLaunch = null;
    target.tvPriceVipNew = null;
    target.llVipPrice = null;
    target.rlPriceNew = null;
    target.tvPriceCar = null;
    target.tvPriceBay = null;
    target.tvDetailsBottomKefu = null;

    // Listeners are removed through the binding's own references because the activity fields were
    // just nulled. Each anonymous listener captures the activity, so leaving one attached would
    // keep the activity reachable from that view. All sixteen references are assigned
    // unconditionally in the constructor, so none is null on a first unbind.
    rightTitleClick.setOnClickListener(null);
    rightTitleClick = null;
    evaluateMoreClick.setOnClickListener(null);
    evaluateMoreClick = null;
    cartClick.setOnClickListener(null);
    cartClick = null;
    collectionClick.setOnClickListener(null);
    collectionClick = null;
    optimizationCartClick.setOnClickListener(null);
    optimizationCartClick = null;
    purchaseClick.setOnClickListener(null);
    purchaseClick = null;
    spellMoreClick.setOnClickListener(null);
    spellMoreClick = null;
    collectClick.setOnClickListener(null);
    collectClick = null;
    aloneClick.setOnClickListener(null);
    aloneClick = null;
    shareClick.setOnClickListener(null);
    shareClick = null;
    songBackClick.setOnClickListener(null);
    songBackClick = null;
    youBackClick.setOnClickListener(null);
    youBackClick = null;
    explainBackClick.setOnClickListener(null);
    explainBackClick = null;
    launchClick.setOnClickListener(null);
    launchClick = null;
    vipPriceClick.setOnClickListener(null);
    vipPriceClick = null;
    kefuClick.setOnClickListener(null);
    kefuClick = null;
  }
}
