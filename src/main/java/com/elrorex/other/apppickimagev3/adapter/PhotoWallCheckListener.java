/*
 * Reacts to a change on a photo cell's check box, using the position and the thumbnail that
 * PhotoWallAdapter stored on the box's tags. Checking is refused once the selection already holds
 * maxSelect entries. Otherwise checking tints the thumbnail and records the position, and
 * unchecking clears both.
 */
package com.elrorex.other.apppickimagev3.adapter;

import android.widget.CompoundButton;
import android.widget.ImageView;

import com.elrorex.kpm.R;
import com.elrorex.other.apppickimagev3.util.ImageUtils;

/**
 * <p>Title: PhotoWallCheckListener</p>
 * <p>Description: CheckBox点击监听器</p>
 */
class PhotoWallCheckListener implements CompoundButton.OnCheckedChangeListener {
    final PhotoWallAdapter adapter;

    PhotoWallCheckListener(PhotoWallAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView,
                                 boolean isChecked) {
        Integer position = (Integer) buttonView
                .getTag(R.id.tag_first);

        ImageView thumbnail = (ImageView) buttonView
                .getTag(R.id.tag_second);

        // The cap applies only to a newly selected position: with maxSelect 3 and three already
        // selected, checking a fourth shows the tip once and unchecks the box, which calls this
        // method again with isChecked false.
        if (isChecked && !adapter.selected.get(position) && adapter.selected.size() >= adapter.maxSelect)
        {
            if (!adapter.maxToastShown)
            {
                ImageUtils.showTip(adapter.context,String.format(adapter.context.getString(R.string.max_photo),adapter.maxSelect));
                adapter.maxToastShown = true;
            }
            buttonView.setChecked(false);
        }
        else if (isChecked) {
            thumbnail.setColorFilter(adapter.context.getResources().getColor(
                    R.color.image_checked_bg));
            adapter.selected.put(position, true);
        } else {
            thumbnail.setColorFilter(null);
            adapter.selected.delete(position);
        }
    }
}
