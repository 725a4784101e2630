/*
 * Keeps the thumbnail and check box views of one photo cell; it is stored in the cell's tag so
 * that PhotoWallAdapter can rebind recycled cells.
 */
package com.elrorex.other.apppickimagev3.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;

/**
 * <p>Title: PhotoWallHolder</p>
 * <p>Description: 相册页图片ViewHolder</p>
 */
class PhotoWallHolder {
    final PhotoWallAdapter adapter;
    ImageView thumbnail;
    CheckBox checkBox;

    PhotoWallHolder(PhotoWallAdapter adapter) {
        this.adapter = adapter;
    }
}
