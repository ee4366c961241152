/*
 * A small rating bar fixed at five stars in half-star steps. It is read-only, and setStar only
 * forwards to setRating.
 */
package com.ixvera.locallife.widge;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * 只读的小星级条（5 颗星），setStar 设置评分
 */
public class CustomRatingBar extends RatingBar {

    public CustomRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.ratingBarStyleSmall);
        setNumStars(5);
        setStepSize(0.5f);
        // As an indicator the bar ignores touches, so only code can change the rating.
        setIsIndicator(true);
    }

    public void setStar(float star) {
        setRating(star);
    }
}
