/*
 * Holds the thumbnail and label views of one album row, so AlbumAdapter can rebind reused rows
 * without looking the views up again.
 */
package com.elrorex.other.apppickimagev3.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * <p>Title: AlbumViewHolder</p>
 * <p>Description: 相册目录adapterViews</p>
 */
class AlbumViewHolder {
    final AlbumAdapter adapter;
    ImageView thumbnail;
    TextView label;

    AlbumViewHolder(AlbumAdapter adapter) {
        this.adapter = adapter;
    }
}
