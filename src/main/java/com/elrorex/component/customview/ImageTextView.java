/*
 * Shows an icon above a label, centred in a vertical LinearLayout, by inflating a layout into
 * itself and keeping its ImageView and TextView. When attributes are supplied, it takes
 * android:src and android:text resource ids and an icon size from the ImageTextView styleable. The
 * code-only constructor passes none, so there the content comes from setImage and setText.
 */
package com.elrorex.component.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrorex.kpm.R;

public class ImageTextView extends LinearLayout {

    private ImageView icon;
    private TextView label;

    public ImageTextView(Context context) {
        super(context);
        this.init(null);
    }

    private void init(AttributeSet attrs) {
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
        View view = View.inflate(this.getContext(), R.layout.item_image_text_view, this);
        icon = (ImageView) view.findViewById(R.id.iv);
        label = (TextView) view.findViewById(R.id.tv);
        // A resource id of 0 means the attribute is absent, so that value is skipped.
        if (attrs != null) {
            int picRes = attrs.getAttributeResourceValue("http://schemas." +
                    "android.com/apk/res/android", "src", 0);
            int textRes = attrs.getAttributeResourceValue("http://schemas." +
                    "android.com/apk/res/android", "text", 0);
            if (picRes > 0)
                icon.setImageResource(picRes);
            if (textRes > 0)
                label.setText(textRes);

            TypedArray a = this.getContext().obtainStyledAttributes(attrs, R.styleable.ImageTextView);
            // Styleable indexes 0 and 1 are read as height and width; both must be positive before
            // the icon's layout params are replaced.
            int height = a.getDimensionPixelOffset(0, 0);
            int width = a.getDimensionPixelOffset(1, 0);
            if (width > 0 && height > 0) {
                icon.setLayoutParams(new LinearLayout.LayoutParams(height, width));
            }
            a.recycle();
        }
    }

    /**
     * Exposes the label itself so callers can style it beyond setText.
     */
    public TextView getTv() {
        return label;
    }

    public void setImage(int resId) {
        icon.setImageResource(resId);
    }

    public void setText(String text) {
        label.setText(text);
    }
}
