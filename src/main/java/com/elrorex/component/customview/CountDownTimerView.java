package com.elrorex.component.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Shows, without ticking, the time a discount starts, as "03月15日 10:30".
 */
public class CountDownTimerView extends TextView {

    public CountDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTime(String month, String day, String hour, String minute) {
        // Parts are joined as given, with no padding: ("3","15","10","5") shows "3月15日 10:5".
        setText(month + "月" + day + "日 " + hour + ":" + minute);
    }
}
