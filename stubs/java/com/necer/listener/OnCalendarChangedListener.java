// Stand-in for NCalendar (com.necer.listener.OnCalendarChangedListener): reports the shown month
// and the chosen date. changeType is MonthCalendar.CHANGE_PAGE when only the shown month changed
// and MonthCalendar.CHANGE_CLICK when a day was tapped.
package com.necer.listener;

import com.necer.calendar.BaseCalendar;
import com.necer.enumeration.DateChangeBehavior;

import java.time.LocalDate;

public interface OnCalendarChangedListener {
    void onCalendarChange(BaseCalendar baseCalendar, int year, int month, int day, int changeType,
                          LocalDate localDate, DateChangeBehavior behavior);
}
