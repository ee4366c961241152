// Stand-in for NCalendar (com.necer.enumeration.DateChangeBehavior): what changed the calendar's date.
package com.necer.enumeration;

public enum DateChangeBehavior {
    INITIALIZE, CLICK, PAGE
}
