// Stand-in for SuperTextView (com.allen.library.SuperTextView): a settings row with a text on the
// left (attribute sLeftTextString) and a text on the right (sRightTextString, setRightString).
package com.allen.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvera.locallife.R;

public class SuperTextView extends LinearLayout {
    private final TextView leftText;
    private final TextView rightText;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (15 * getResources().getDisplayMetrics().density);
        setPadding(pad, 0, pad, 0);
        leftText = new TextView(context);
        leftText.setTextColor(Color.parseColor("#333333"));
        rightText = new TextView(context);
        rightText.setTextColor(Color.parseColor("#999999"));
        addView(leftText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(rightText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Only sLeftTextString and sRightTextString are read; the library's other attributes, such
        // as centre texts, icons and sizes, have no effect here.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SuperTextView);
        leftText.setText(a.getString(R.styleable.SuperTextView_sLeftTextString));
        rightText.setText(a.getString(R.styleable.SuperTextView_sRightTextString));
        a.recycle();
    }

    public SuperTextView setRightString(CharSequence string) {
        rightText.setText(string);
        return this;
    }
}
