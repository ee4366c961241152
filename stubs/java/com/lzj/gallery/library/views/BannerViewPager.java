// Stand-in for lzj gallery (com.lzj.gallery.library.views.BannerViewPager): a banner of image URLs
// shown with Glide, optionally as a gallery where the neighbour pages peek in at the sides, with
// page margins, round corners, a page turn every few seconds and a tap listener.
package com.lzj.gallery.library.views;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class BannerViewPager extends FrameLayout {
    private final ViewPager pager;
    private List<String> urls = new ArrayList<>();
    private boolean gallery;
    private int cornerPx;
    private long intervalMs;
    private OnClickBannerListener listener;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (urls.size() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % urls.size(), true);
                postDelayed(this, intervalMs);
            }
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipChildren(false);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        pager.setClipToPadding(false);
        pager.setClipChildren(false);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public interface OnClickBannerListener {
        void onBannerClick(int position);
    }

    /** isGallery: the neighbour pages show at the sides (their width set by addPageMargin). */
    public BannerViewPager initBanner(List<String> urlList, boolean isGallery) {
        urls = urlList;
        gallery = isGallery;
        return this;
    }

    /** pageMargin: the gap between pages, offset: how far the neighbours show; both in dp. */
    public BannerViewPager addPageMargin(int pageMargin, int offset) {
        float density = getResources().getDisplayMetrics().density;
        pager.setPageMargin((int) (pageMargin * density));
        if (gallery) {
            int side = (int) ((offset + pageMargin) * density);
            pager.setPadding(side, 0, side, 0);
        }
        return this;
    }

    /** Turns to the next page every given number of seconds. */
    public BannerViewPager addStartTimer(int seconds) {
        intervalMs = seconds * 1000L;
        return this;
    }

    public BannerViewPager addRoundCorners(int radiusDp) {
        cornerPx = (int) (radiusDp * getResources().getDisplayMetrics().density);
        return this;
    }

    public void addBannerListener(OnClickBannerListener bannerListener) {
        listener = bannerListener;
    }

    /** Builds the pages with the settings made so far and starts the timer. */
    public void finishConfig() {
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView image = new ImageView(getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.setOutlineProvider(new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {
                        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerPx);
                    }
                });
                image.setClipToOutline(cornerPx > 0);
                image.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onBannerClick(position);
                    }
                });
                Glide.with(getContext()).load(urls.get(position)).into(image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        pager.setOffscreenPageLimit(2);
        startTimer();
    }

    private void startTimer() {
        removeCallbacks(next);
        if (intervalMs > 0) {
            postDelayed(next, intervalMs);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            removeCallbacks(next);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startTimer();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
