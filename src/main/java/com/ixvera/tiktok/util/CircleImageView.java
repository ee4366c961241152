/*
 * A circular image view with the same behaviour as its commoncore parent, made available under
 * this package.
 */
package com.ixvera.tiktok.util;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 圆形头像（与 commoncore 的 CircleImageView 相同）
 */
public class CircleImageView extends com.ixvera.commoncore.widget.CircleImageView {

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
