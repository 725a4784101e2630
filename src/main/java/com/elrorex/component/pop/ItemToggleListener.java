/*
 * Click listener that toggles the selected flag of one FilterView region item and restyles the
 * clicked TextView to match, swapping its background, text colour, right-hand check icon and left
 * padding.
 */
package com.elrorex.component.pop;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.elrorex.kpm.R;

/**
 * 切换选项选中状态的点击事件
 * 
 */
class ItemToggleListener implements OnClickListener {
    private final int position;
    private final Drawable checkIcon;
    final  FilterView host;
    
    ItemToggleListener(FilterView filterview, int position,Drawable checkIcon){
        this.host = filterview;
        this.position = position;
        this.checkIcon = checkIcon;
    }
    
    @Override
    public void onClick(View v) {
        // The item index is position + 1, so position 0 toggles regionItems entry 1, and entry 0
        // is never reached from here.
        if(host.regionItems.get(position + 1).isSelected()){
            host.regionItems.get(position + 1).setSelected(false);
            v.setBackgroundResource(R.drawable.btn_wjmm7);
            ((TextView) v).setTextColor(host.getResources().getColor(R.color.setting_right));
            ((TextView) v).setCompoundDrawables(null, null, null, null);
            v.setPadding(0,0,0,0);
        }else{
            host.regionItems.get(position + 1).setSelected(true);
            v.setBackgroundResource(R.drawable.btn_wjmm8);
            ((TextView) v).setTextColor(host.getResources().getColor(R.color.clr_full));
            ((TextView) v).setCompoundDrawables(null, null, checkIcon, null);
            // The 38-pixel left padding is applied only while the check icon shows.
            v.setPadding(38,0,0,0);
        }
    }
}
