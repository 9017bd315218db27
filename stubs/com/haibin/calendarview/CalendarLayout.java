// Stand-in for com.haibin.calendarview.CalendarLayout (huanghaibin CalendarView, not served by any
// registry): the vertical container of the CalendarView and the content below it. The stand-in
// has no drag-to-collapse, so the month stays expanded.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {
    private boolean mExpanded = true;

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public boolean isExpand() {
        return mExpanded;
    }

    public boolean expand() {
        mExpanded = true;
        requestLayout();
        return true;
    }
}
