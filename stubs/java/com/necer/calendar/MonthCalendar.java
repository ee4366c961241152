// Stand-in for NCalendar (com.necer.calendar.MonthCalendar): a month grid of day cells under the
// week day names. toLastPager/toNextPager turn the month (reported as CHANGE_PAGE, the same day
// of the new month chosen); a tapped day reports itself (CHANGE_CLICK).
package com.necer.calendar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.necer.enumeration.DateChangeBehavior;
import com.necer.listener.OnCalendarChangedListener;

import java.time.LocalDate;

/**
 * Unlike NCalendar, whose calendars are pagers that turn months by swiping, this stub is a single
 * fixed grid, so the month changes only through toLastPager and toNextPager.
 */
public class MonthCalendar extends BaseCalendar {
    public static final int CHANGE_CLICK = 0;
    public static final int CHANGE_PAGE = 1;
    private static final String WEEK = "日一二三四五六";
    /**
     * The date is a java.time LocalDate in this stub, whereas NCalendar works with Joda-Time's
     * LocalDate.
     */
    private LocalDate selected = LocalDate.now();
    private OnCalendarChangedListener listener;

    public MonthCalendar(Context context) {
        this(context, null);
    }

    public MonthCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        show();
    }

    /** Reports the month shown now at once, then every change. */
    public void setOnCalendarChangedListener(OnCalendarChangedListener changedListener) {
        listener = changedListener;
        report(CHANGE_PAGE, DateChangeBehavior.INITIALIZE);
    }

    public void toLastPager() {
        selected = selected.minusMonths(1);
        show();
        report(CHANGE_PAGE, DateChangeBehavior.PAGE);
    }

    public void toNextPager() {
        selected = selected.plusMonths(1);
        show();
        report(CHANGE_PAGE, DateChangeBehavior.PAGE);
    }

    private void report(int changeType, DateChangeBehavior behavior) {
        if (listener != null) {
            listener.onCalendarChange(this, selected.getYear(), selected.getMonthValue(),
                    selected.getDayOfMonth(), changeType, selected, behavior);
        }
    }

    private void show() {
        removeAllViews();
        LinearLayout row = newRow();
        for (int i = 0; i < 7; i++) {
            row.addView(cell(String.valueOf(WEEK.charAt(i)), Color.parseColor("#999999")), cellParams());
        }
        LocalDate first = selected.withDayOfMonth(1);
        int lead = first.getDayOfWeek().getValue() % 7;
        int days = selected.lengthOfMonth();
        for (int index = 0; index < lead + days; index++) {
            if (index % 7 == 0) {
                row = newRow();
            }
            if (index < lead) {
                row.addView(cell("", Color.TRANSPARENT), cellParams());
                continue;
            }
            LocalDate date = first.plusDays(index - lead);
            TextView day = cell(String.valueOf(date.getDayOfMonth()), Color.parseColor("#333333"));
            if (date.equals(selected)) {
                GradientDrawable mark = new GradientDrawable();
                mark.setShape(GradientDrawable.OVAL);
                mark.setColor(Color.parseColor("#FA0300"));
                day.setBackground(mark);
                day.setTextColor(Color.WHITE);
            }
            day.setOnClickListener(v -> {
                selected = date;
                show();
                report(CHANGE_CLICK, DateChangeBehavior.CLICK);
            });
            row.addView(day, cellParams());
        }
        while (row.getChildCount() < 7) {
            row.addView(cell("", Color.TRANSPARENT), cellParams());
        }
    }

    private LinearLayout newRow() {
        LinearLayout row = new LinearLayout(getContext());
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        return row;
    }

    private TextView cell(String text, int color) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    private LayoutParams cellParams() {
        return new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
    }
}
