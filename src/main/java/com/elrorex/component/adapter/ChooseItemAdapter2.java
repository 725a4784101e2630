/*
 * Shows a selectable list of CompositeKey entries, with each row labeled by its second key, and
 * highlights the row whose label matches the selected text. Taps on a row's left label go to one
 * shared ItemClickHandler. That handler reads the row position from the label's tag, calls
 * selectItem, and then forwards the tap to the OnItemClickListener if one is set. Selection is
 * kept both as selectedPosition and as selectedText, but rendering compares text, so every row
 * with an equal second key is highlighted together.
 */
package com.elrorex.component.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.elrorex.api.model.CompositeKey;
import com.elrorex.kpm.R;

import java.util.ArrayList;
import java.util.List;

public class ChooseItemAdapter2 extends BaseAdapter {
    private Context context;
    private List<CompositeKey> items;
    OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Empty until a selection is made, and each row compares its label text against it to decide
     * whether it is highlighted.
     */
    private String selectedText = "";
    private int selectedColor;
    private Drawable selectedDrawable = null;
    private int normalDrawableId = 0;
    private float textSize;
    private View.OnClickListener clickListener;
    int selectedPosition = -1;

    public ChooseItemAdapter2(Context context, List<CompositeKey> items, int selectedDrawableId, int normalDrawableId) {
        this.context = context;
        // Background for the right text of the selected row; every other row gets white.
        selectedColor = this.context.getResources().getColor(R.color.background_gray);
        this.items = items;
        // The selected drawable is loaded once and shared by each selected row, while the normal
        // drawable is looked up again by id for each row.
        selectedDrawable = this.context.getResources().getDrawable(selectedDrawableId);
        this.normalDrawableId = normalDrawableId;

        initClickListener();
    }

    private void initClickListener() {
        clickListener = new ItemClickHandler(this);
    }

    public void setTextSize(float size) {
        textSize = size;
    }

    /**
     * Does nothing for a null list or a position at or past the end; otherwise it stores the new
     * selection and redraws.
     */
    public void selectItem(int selectedPosition) {
        if (items == null || selectedPosition >= items.size()) {
            return;
        }
        this.selectedPosition = selectedPosition;
        selectedText = items.get(selectedPosition).getSecondKey();
        notifyDataSetChanged();
    }

    /**
     * Replaces the list and the selection without calling notifyDataSetChanged, so the caller has
     * to refresh the list. If the position is out of range, the earlier selectedText is kept.
     */
    public void setData(int selectedPosition, ArrayList<CompositeKey> list) {
        this.selectedPosition = selectedPosition;
        this.items = list;
        if (items != null && selectedPosition < items.size()) {
            selectedText = items.get(selectedPosition).getSecondKey();
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChooseItemHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.choose_item, parent, false);
            holder = new ChooseItemHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChooseItemHolder) convertView.getTag();
        }

        // The position is stored on the label so the click handler can tell which row was tapped.
        holder.leftText.setTag(position);
        String text = "";
        if (items != null && position < items.size()) {
            text = items.get(position).getSecondKey();
        }
        String all = context.getString(R.string.bx);
        // Any label that contains the bx string is shown as just that string, but highlighting
        // still compares the full text.
        if (text != null && text.contains(all))
            holder.leftText.setText(all);
        else
            holder.leftText.setText(text);
        holder.leftText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

        if (selectedText != null && selectedText.equals(text)) {
            holder.leftText.setBackgroundDrawable(selectedDrawable);
            holder.rightText.setBackgroundColor(selectedColor);
        } else {
            holder.leftText.setBackgroundDrawable(context.getResources().getDrawable(normalDrawableId));
            holder.rightText.setBackgroundColor(Color.WHITE);
        }
        holder.leftText.setPadding(20, 0, 0, 0);
        holder.leftText.setOnClickListener(clickListener);
        return convertView;
    }


}
