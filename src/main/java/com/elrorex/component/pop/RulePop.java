/*
 * Full-height popup that lists rule strings, one TextView per entry, inside the pop_rule layout,
 * and closes through the inherited dismissListener when the tv_knowed button is tapped.
 */
package com.elrorex.component.pop;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrorex.base.BasePopup;
import com.elrorex.kpm.R;

import java.util.List;

/**
 * 规则弹窗
 * 
 */
public class RulePop extends BasePopup {

    public RulePop(Context context,List<String> rules) {
        View view = View.inflate(context, R.layout.pop_rule, null);
        LinearLayout layout = (LinearLayout) viewUtils.findView(view, R.id.pop_ll_rule_zone);
        int len = rules.size();
        for (int i = 0; i < len; i++) {
            TextView tv = new TextView(context);
            tv.setText(rules.get(i));
            // Each rule gets 4 dp of bottom padding, converted to pixels, to space the lines
            // apart; an empty list leaves the zone empty.
            tv.setPadding(0, 0, 0, viewUtils.dpToPx(4.0F));
            viewUtils.setTextSizeRes(tv, R.dimen.base_text_size2);
            layout.addView(tv);
        }
        
        super.initContentView(view);
        
        this.setHeight(LayoutParams.MATCH_PARENT);
        this.setAnimationStyle(R.style.popwin_anim_style);
        
        //知道了按钮监听
        view.findViewById(R.id.tv_knowed).setOnClickListener(dismissListener);
    }

    
    
    
}
