/*
 * Backs a grid of photos to pick from, with a thumbnail and a check box in each cell. Selection
 * lives in a SparseBooleanArray keyed by position and shared with PhotoWallCheckListener, which
 * applies the maxSelect cap, and with PhotoWallClickListener, which toggles the box on a thumbnail
 * tap. Each getView stores the position and the thumbnail on the box's tags for the check
 * listener, then restores the checked state from the array. Position 0 may hold a drawable
 * resource id instead of a file path.
 */
package com.elrorex.other.apppickimagev3.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.elrorex.kpm.R;
import com.elrorex.other.apppickimagev3.util.BitmapLoader;
import com.elrorex.other.apppickimagev3.util.ImagePickerConfig;

import java.util.ArrayList;

/**
 * <p>Title: PhotoWallAdapter</p>
 * <p>Description: 图片页适配器</p>
 */
public class PhotoWallAdapter extends BaseAdapter {
    Context context;
    int maxSelect;
    /**
     * Maps a position to true for each selected cell, and unchecked positions are deleted, so
     * size() equals the selection count.
     */
    SparseBooleanArray selected;
    private BitmapLoader imageLoader;
    private ArrayList<String> paths = null;
    /**
     * Set once the over-limit tip has appeared, so the tip shows at most once for this adapter;
     * nothing here resets it.
     */
    boolean maxToastShown = false;

    public PhotoWallAdapter(Context context, ArrayList<String> paths,
                            int maxSelect) {
        this.context = context;
        this.paths = paths;
        this.maxSelect = maxSelect;
        imageLoader = new BitmapLoader(ImagePickerConfig.getScreenWidth(),
                ImagePickerConfig.getScreenHeight());
        selected = new SparseBooleanArray();
    }

    public SparseBooleanArray getSelected() {
        return selected;
    }

    /**
     * Clears only the array; check boxes already on screen keep their state until they are bound
     * again.
     */
    public void clearSelection() {
        selected.clear();
    }

    @Override
    public int getCount() {
        return paths == null ? 0 : paths.size();
    }

    @Override
    public Object getItem(int position) {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String path = (String) getItem(position);
        PhotoWallHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.photo_wall_item,
                    null);
            holder = new PhotoWallHolder(this);
            holder.thumbnail = (ImageView) convertView
                    .findViewById(R.id.photo_wall_item_photo);
            holder.checkBox = (CheckBox) convertView
                    .findViewById(R.id.photo_wall_item_cb);
            convertView.setTag(holder);
        } else {
            holder = (PhotoWallHolder) convertView.getTag();
        }
        // These tags must be set before setChecked below, because setChecked can fire the check
        // listener, which reads the position and thumbnail from them.
        holder.checkBox.setTag(R.id.tag_first, Integer
                .valueOf(position));
        holder.checkBox.setTag(R.id.tag_second, holder.thumbnail);
        holder.checkBox
                .setOnCheckedChangeListener(new PhotoWallCheckListener(this));
        holder.thumbnail.setOnClickListener(new PhotoWallClickListener(this,
                holder));
        // If this differs from the recycled box's state, the new listener fires and brings the
        // color filter and the array into line with it.
        holder.checkBox.setChecked(selected.get(position));


        holder.thumbnail.setTag(path);
        // Reset on every bind because a view recycled from position 0 may still have its box
        // hidden.
        holder.checkBox.setVisibility(View.VISIBLE);
        // When position 0 parses as an integer, that drawable is shown with a no-op click and no
        // box; otherwise parseInt throws and the path loads as a normal image.
        if (position == 0) {
            // The first item may carry a drawable resource id instead of a path
            try {
                holder.thumbnail.setImageResource(Integer.parseInt(path));
                holder.thumbnail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                holder.checkBox.setVisibility(View.GONE);
            } catch (Exception e) {
                imageLoader.displayImage(4, path, holder.thumbnail);
            }


        } else {
            imageLoader.displayImage(4, path, holder.thumbnail);
        }

        return convertView;
    }

}
