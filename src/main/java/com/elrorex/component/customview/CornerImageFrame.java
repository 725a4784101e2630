/*
 * Wraps an existing ImageView in a frame that overlays four corner images. The frame takes the
 * target's place, index and layout params in its parent. The corner views go into a map keyed by
 * their ids, and the map is set as the target's tag so other code can reach them from the image.
 * Each measure pass makes every corner a square half the frame's smaller side.
 */
package com.elrorex.component.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.elrorex.kpm.R;

import java.util.HashMap;
import java.util.Map;

public class CornerImageFrame extends FrameLayout {

    private Map<Integer, ImageView> cornerImages;
    private Context context;

    /**
     * The target must already have a parent ViewGroup, since wrapping reads its parent and index
     * there.
     */
    public CornerImageFrame(Context context, ImageView target) {
        super(context);
        init(context, target);
    }

    @SuppressLint("UseSparseArrays")
    private void init(Context context, View target) {
        this.context = context;
        View.inflate(this.context, R.layout.view_civ, this);
        // Wrapping runs after inflation, so the target is inserted at index 0 and is drawn beneath
        // the inflated corner views.
        wrapTarget(target);
        cornerImages = new HashMap<Integer, ImageView>();
        cornerImages.put(R.id.iv_left_top, (ImageView) findViewById(R.id.iv_left_top));
        cornerImages.put(R.id.iv_left_bottom, (ImageView) findViewById(R.id.iv_left_bottom));
        cornerImages.put(R.id.iv_right_top, (ImageView) findViewById(R.id.iv_right_top));
        cornerImages.put(R.id.iv_right_bottom, (ImageView) findViewById(R.id.iv_right_bottom));
        target.setTag(cornerImages);
    }

    private void wrapTarget(View target) {
        ViewGroup.LayoutParams params = target.getLayoutParams();
        ViewGroup parent = (ViewGroup) target.getParent();
        int index = parent.indexOfChild(target);
        parent.removeView(target);
        parent.addView(this, index, params);
        this.addView(target, 0);
        parent.invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        for (Integer corIconIvId : cornerImages.keySet()) {
            ImageView img = cornerImages.get(corIconIvId);
            LayoutParams params = (LayoutParams) img.getLayoutParams();
            // Example: at 200x120 the smaller side is 120, so each corner becomes 60x60.
            params.height = width <= height ? width / 2 : height / 2;
            params.width = params.height;
        }
    }
}
