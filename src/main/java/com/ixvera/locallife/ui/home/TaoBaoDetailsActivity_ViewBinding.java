/*
 * Connects TaoBaoDetailsActivity to its views. The constructor fills twenty-nine fields and
 * installs six listeners that all call onViewClicked with the tapped view, and unbind undoes both.
 * Between the two phases the state is target plus one private reference per clickable view. The
 * collection row has only that private reference, since no activity field holds it. unbind must
 * follow a successful constructor and may run only once.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

/**
 * Binds the views of activity_tao_bao_details into the activity fields and wires the six clicks to
 * onViewClicked. Every required view must exist in the layout, or binding throws.
 */
public class TaoBaoDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity between binding and unbind; null afterwards marks the binding as cleared.
     */
    private TaoBaoDetailsActivity target;
    /**
     * Each of these six references exists only so unbind can remove the listener it installed.
     */
    private View viewlinearDetailsBaoShare;
    private View viewlinearDetailsBaoPurchase;
    private View viewrightTitle;
    private View viewrelativeBaoDetailsReceiveCoupon;
    private View viewrelativeBaoDetailsShop;
    /**
     * The collection row is kept here only, with no matching activity field.
     */
    private View viewlinearDetailsCollageCollection;

    /**
     * Searches the whole window by starting from the decor view.
     */
    public TaoBaoDetailsActivity_ViewBinding(TaoBaoDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source must hold the inflated details layout. The lookups run in order, and the first
     * missing or mistyped id throws.
     */
    public TaoBaoDetailsActivity_ViewBinding(final TaoBaoDetailsActivity target, View source) {
        this.target = target;

        View view;
        // rightTitle is cast to ImageView, so the view with this id must be an ImageView or
        // castView throws.
        view = Utils.findRequiredView(source, R.id.right_title, "field 'rightTitle' and method 'onViewClicked'");
        target.rightTitle = Utils.castView(view, R.id.right_title, "field 'rightTitle'", ImageView.class);
        viewrightTitle = view;
        // The debounced listener ignores extra taps that arrive before the first is handled, then
        // forwards the view to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The refresh container is bound as a SmartRefreshLayout.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.imgBaoDetailsShopHead = Utils.findRequiredViewAsType(source, R.id.img_bao_details_shop_head, "field 'imgBaoDetailsShopHead'", ImageView.class);
        // relCoupon and relativeBaoDetailsReceiveCoupon are separate ids: only the second gets a
        // click listener.
        target.relCoupon = Utils.findRequiredViewAsType(source, R.id.rel_coupon, "field 'relCoupon'", RelativeLayout.class);
        target.mLlytPicture = Utils.findRequiredViewAsType(source, R.id.lay_picture, "field 'mLlytPicture'", LinearLayout.class);
        // The field name differs from the id: homeBanner is filled from
        // banner_details_bao_collage.
        target.homeBanner = Utils.findRequiredViewAsType(source, R.id.banner_details_bao_collage, "field 'homeBanner'", Banner.class);
        // The banner count, price, discount price and pay count are display-only TextViews.
        target.tvBaoDetailsBannerCount = Utils.findRequiredViewAsType(source, R.id.tv_bao_details_banner_count, "field 'tvBaoDetailsBannerCount'", TextView.class);
        target.tvBaoDetailsBannerPrice = Utils.findRequiredViewAsType(source, R.id.tv_bao_details_banner_price, "field 'tvBaoDetailsBannerPrice'", TextView.class);
        target.tvBaoDetailsBannerDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_bao_details_banner_discount_price, "field 'tvBaoDetailsBannerDiscountPrice'", TextView.class);
        target.tvBaoDetailsBannerPayCount = Utils.findRequiredViewAsType(source, R.id.tv_bao_details_banner_pay_count, "field 'tvBaoDetailsBannerPayCount'", TextView.class);
        target.tvBaoDetailsShopName = Utils.findRequiredViewAsType(source, R.id.tv_bao_details_shop_name, "field 'tvBaoDetailsShopName'", TextView.class);
        target.tvBaoDetailsShopContent = Utils.findRequiredViewAsType(source, R.id.tv_bao_details_shop_content, "field 'tvBaoDetailsShopContent'", TextView.class);
        target.tvBaoDetailsEarn = Utils.findRequiredViewAsType(source, R.id.tv_bao_details_earn, "field 'tvBaoDetailsEarn'", TextView.class);
        target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
        target.tvBaoDetailsBannerPri = Utils.findRequiredViewAsType(source, R.id.tv_bao_details_banner_pri, "field 'tvBaoDetailsBannerPri'", TextView.class);
        // Hour, minute and second are three separate TextViews, so the activity updates each part
        // on its own.
        target.tvBaoDetailsBannerHour = Utils.findRequiredViewAsType(source, R.id.tv_bao_details_banner_hour, "field 'tvBaoDetailsBannerHour'", TextView.class);
        target.tvBaoDetailsBannerMinute = Utils.findRequiredViewAsType(source, R.id.tv_bao_details_banner_minute, "field 'tvBaoDetailsBannerMinute'", TextView.class);
        target.tvBaoDetailsBannerSecond = Utils.findRequiredViewAsType(source, R.id.tv_bao_details_banner_second, "field 'tvBaoDetailsBannerSecond'", TextView.class);
        // ivCollect is the icon inside the collection row. Taps are caught by the row at
        // linear_details_collage_collection, not by this image.
        target.ivCollect = Utils.findRequiredViewAsType(source, R.id.image_details_collage_collection, "field 'ivCollect'", ImageView.class);
        // The coupon row is both a field and a click source.
        view = Utils.findRequiredView(source, R.id.relative_bao_details_receive_coupon, "field 'relativeBaoDetailsReceiveCoupon' and method 'onViewClicked'");
        target.relativeBaoDetailsReceiveCoupon = Utils.castView(view, R.id.relative_bao_details_receive_coupon, "field 'relativeBaoDetailsReceiveCoupon'", RelativeLayout.class);
        viewrelativeBaoDetailsReceiveCoupon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvBaoDetailsCouponPrice = Utils.findRequiredViewAsType(source, R.id.tv_bao_details_coupon_price, "field 'tvBaoDetailsCouponPrice'", TextView.class);
        target.tvBaoDetailsCouponTime = Utils.findRequiredViewAsType(source, R.id.tv_bao_details_coupon_time, "field 'tvBaoDetailsCouponTime'", TextView.class);
        // The shop row is likewise both a field and a click source.
        view = Utils.findRequiredView(source, R.id.relative_bao_details_shop, "field 'relativeBaoDetailsShop' and method 'onViewClicked'");
        target.relativeBaoDetailsShop = Utils.castView(view, R.id.relative_bao_details_shop, "field 'relativeBaoDetailsShop'", RelativeLayout.class);
        viewrelativeBaoDetailsShop = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // mTvCouponAfterPrice comes from tv_price_coupon_after, another case where field and id
        // names differ.
        target.mTvCouponAfterPrice = Utils.findRequiredViewAsType(source, R.id.tv_price_coupon_after, "field 'mTvCouponAfterPrice'", TextView.class);
        // The share and purchase rows are LinearLayouts and both forward taps to onViewClicked.
        view = Utils.findRequiredView(source, R.id.linear_details_bao_share, "field 'linearDetailsBaoShare' and method 'onViewClicked'");
        target.linearDetailsBaoShare = Utils.castView(view, R.id.linear_details_bao_share, "field 'linearDetailsBaoShare'", LinearLayout.class);
        viewlinearDetailsBaoShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.linear_details_bao_purchase, "field 'linearDetailsBaoPurchase' and method 'onViewClicked'");
        target.linearDetailsBaoPurchase = Utils.castView(view, R.id.linear_details_bao_purchase, "field 'linearDetailsBaoPurchase'", LinearLayout.class);
        viewlinearDetailsBaoPurchase = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.linearBaoDetailsPrice = Utils.findRequiredViewAsType(source, R.id.linear_bao_details_price, "field 'linearBaoDetailsPrice'", LinearLayout.class);
        // relImage is a RecyclerView, bound from rlv_image.
        target.relImage = Utils.findRequiredViewAsType(source, R.id.rlv_image, "field 'relImage'", RecyclerView.class);
        target.tvInteger = Utils.findRequiredViewAsType(source, R.id.tv_integer, "field 'tvInteger'", TextView.class);
        // This message names only the method, because this view is looked up for its click alone
        // and no field receives it.
        view = Utils.findRequiredView(source, R.id.linear_details_collage_collection, "method 'onViewClicked'");
        viewlinearDetailsCollageCollection = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Throws if called again; otherwise it clears the fields first and the listeners second.
     */
    @Override
    public void unbind() {
        TaoBaoDetailsActivity target = this.target;
        // A second unbind fails here instead of touching fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All twenty-nine fields set in the constructor are nulled, so the activity stops
        // referencing views after teardown.
        target.rightTitle = null;
        target.mRefreshLayout = null;
        target.imgBaoDetailsShopHead = null;
        target.relCoupon = null;
        target.mLlytPicture = null;
        target.homeBanner = null;
        target.tvBaoDetailsBannerCount = null;
        target.tvBaoDetailsBannerPrice = null;
        target.tvBaoDetailsBannerDiscountPrice = null;
        target.tvBaoDetailsBannerPayCount = null;
        target.tvBaoDetailsShopName = null;
        target.tvBaoDetailsShopContent = null;
        target.tvBaoDetailsEarn = null;
        target.tvShopName = null;
        target.tvBaoDetailsBannerPri = null;
        target.tvBaoDetailsBannerHour = null;
        target.tvBaoDetailsBannerMinute = null;
        target.tvBaoDetailsBannerSecond = null;
        target.ivCollect = null;
        target.relativeBaoDetailsReceiveCoupon = null;
        target.tvBaoDetailsCouponPrice = null;
        target.tvBaoDetailsCouponTime = null;
        target.relativeBaoDetailsShop = null;
        target.mTvCouponAfterPrice = null;
        target.linearDetailsBaoShare = null;
        target.linearDetailsBaoPurchase = null;
        target.linearBaoDetailsPrice = null;
        target.relImage = null;
        target.tvInteger = null;

        // Each listener captures target, so removing it releases the activity from the view. The
        // order of these six removals does not matter.
        viewlinearDetailsBaoShare.setOnClickListener(null);
        viewlinearDetailsBaoShare = null;
        viewlinearDetailsBaoPurchase.setOnClickListener(null);
        viewlinearDetailsBaoPurchase = null;
        viewrightTitle.setOnClickListener(null);
        viewrightTitle = null;
        viewrelativeBaoDetailsReceiveCoupon.setOnClickListener(null);
        viewrelativeBaoDetailsReceiveCoupon = null;
        viewrelativeBaoDetailsShop.setOnClickListener(null);
        viewrelativeBaoDetailsShop = null;
        // The collection row's listener is removed even though no activity field was bound for it.
        viewlinearDetailsCollageCollection.setOnClickListener(null);
        viewlinearDetailsCollageCollection = null;
    }
}
