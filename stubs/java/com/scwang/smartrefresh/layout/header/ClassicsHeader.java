// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.header.ClassicsHeader): the
// header above the content that tells the pull state and the time of the last refresh.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ClassicsHeader extends LinearLayout {
    public static final int PULL = 0, RELEASE = 1, REFRESHING = 2;
    private final TextView title;
    private final TextView lastTime;
    private Date lastUpdate;
    private DateFormat timeFormat = new SimpleDateFormat("上次更新 MM-dd HH:mm", Locale.CHINA);
    private SpinnerStyle spinnerStyle = SpinnerStyle.Translate;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        title = new TextView(context);
        lastTime = new TextView(context);
        lastTime.setTextSize(12);
        // The last-update line starts hidden here. SmartRefreshLayout's ClassicsHeader shows it by
        // default.
        lastTime.setVisibility(GONE);
        addView(title);
        addView(lastTime);
        showState(PULL);
    }

    /** Shows the state of the pull: PULL, RELEASE or REFRESHING. */
    public void showState(int state) {
        title.setText(state == REFRESHING ? "正在刷新..." : state == RELEASE ? "释放立即刷新" : "下拉可以刷新");
    }

    public ClassicsHeader setLastUpdateTime(Date time) {
        lastUpdate = time;
        lastTime.setText(timeFormat.format(time));
        return this;
    }

    public ClassicsHeader setTimeFormat(DateFormat format) {
        timeFormat = format;
        if (lastUpdate != null) {
            lastTime.setText(format.format(lastUpdate));
        }
        return this;
    }

    public ClassicsHeader setEnableLastTime(boolean enable) {
        lastTime.setVisibility(enable ? VISIBLE : GONE);
        return this;
    }

    public ClassicsHeader setSpinnerStyle(SpinnerStyle style) {
        // The style is only stored and handed back by the getter. Nothing in this stub moves the
        // header by it, unlike SmartRefreshLayout, where it decides how the header moves during a
        // pull.
        spinnerStyle = style;
        return this;
    }

    public SpinnerStyle getSpinnerStyle() {
        return spinnerStyle;
    }

    public ClassicsHeader setPrimaryColor(int color) {
        setBackgroundColor(color);
        return this;
    }

    public ClassicsHeader setAccentColor(int color) {
        title.setTextColor(color);
        lastTime.setTextColor(color);
        return this;
    }
}
