/*
 * ImageView that clips its drawing to a rounded rectangle and forces center-crop scaling. The path
 * and rect are reused fields, so onDraw allocates nothing per frame. The clip is rebuilt on each
 * draw to follow the current size.
 */
package com.ixvera.locallife.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 商品图片：圆角（4dp）、居中裁剪
 */
public class CustomImageView extends AppCompatImageView {

    private final Path path = new Path();
    private final RectF rect = new RectF();
    private final float radius;

    public CustomImageView(Context context) {
        this(context, null);
    }

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // dp to px: on a density-3 screen the radius is 12 px.
        radius = 4 * context.getResources().getDisplayMetrics().density;
        // Set after super has read the attributes, so this overrides any scaleType given in XML.
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        rect.set(0, 0, getWidth(), getHeight());
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // save and restore keep the clip limited to this view's own drawing.
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
