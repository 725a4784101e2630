/*
 * Toggles the cell's check box when its thumbnail is tapped, so the change goes through the same
 * check listener and selection cap as a direct tap on the box.
 */
package com.elrorex.other.apppickimagev3.adapter;

import android.view.View;

/**
 * <p>Title: PhotoWallClickListener</p>
 * <p>Description: 图片页点击监听器</p>
 */
class PhotoWallClickListener implements View.OnClickListener {
    final PhotoWallAdapter adapter;
    private final PhotoWallHolder holder;

    PhotoWallClickListener(PhotoWallAdapter adapter, PhotoWallHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.checkBox.setChecked(!holder.checkBox
                .isChecked());
    }
}
