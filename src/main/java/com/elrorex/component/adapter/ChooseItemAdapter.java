/*
 * Shows a list of CompositeKey options as two-column rows and tracks one selection by the option's
 * second-key text. getView stores each row's position and item as tags on the left text. Taps on
 * either column reach ChooseItemClickListener, which calls selectPosition and then the optional
 * ItemChooseListener. updateSelection swaps the list without refreshing, so the caller must
 * notify.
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

public class ChooseItemAdapter extends BaseAdapter {
	private List<CompositeKey> items;
	private Context context;

	/**
	 * This is only loaded when selectedTextRes is non-zero.
	 */
	private Drawable background;
	private int backgroundRes;
	// 选中商品位置
	int selectedPosition = -1;
	/**
	 * Rows are highlighted by matching this text, not by position. Two options with equal second
	 * keys both turn red.
	 */
	private String selectedText = "";
	private int grayColor;
	private int redColor;
	private View.OnClickListener clickListener;
	ItemChooseListener itemChooseListener;
	/**
	 * getView applies this in sp. It stays 0 until setTextSize is called.
	 */
	private float textSize;
	
	public ChooseItemAdapter(Context context, List<CompositeKey> items,
			int selectedTextRes, int backgroundRes) {
		this.context = context;
		this.grayColor = this.context.getResources().getColor(R.color.background_gray);
		this.redColor = this.context.getResources().getColor(R.color.priceRed);
		this.items = items;
		if (selectedTextRes != 0) {
			this.background = this.context.getResources().getDrawable(selectedTextRes);
		}
		this.backgroundRes = backgroundRes;
		this.initClickListener();
	}
	
	private void initClickListener() {
		this.clickListener = new ChooseItemClickListener(this);
	}
	
	public void setTextSize(float textSize) {
		this.textSize = textSize;
	}
	
	/**
	 * An index at or past the end, or a null list, is ignored; for example, position 3 with three
	 * items changes nothing. When the index is in range, the list refreshes.
	 */
	public void selectPosition(int position) {
		if (this.items != null && position < this.items.size()) {
			this.selectedPosition = position;
			
			if (this.items.get(position).getSecondKey()!=null) {
				this.selectedText = this.items.get(position).getSecondKey();
			}else{
				this.selectedText = "";
			}
			notifyDataSetChanged();
		}
	}
	
	/**
	 * The position is stored even when it is out of range. In that case selectedText keeps its old
	 * value, and no refresh happens here.
	 */
	public void updateSelection(int position , ArrayList<CompositeKey> saleAttrs) {
		this.selectedPosition = position;
		this.items = saleAttrs;
		if (this.items != null && position < this.items.size()) {
			if (this.items.get(position).getSecondKey()!=null) {
				this.selectedText = this.items.get(position).getSecondKey();
			}else{
				this.selectedText = "";
			}
		}
	}
	
	public void setItemChooseListener(ItemChooseListener listener) {
		this.itemChooseListener = listener;
	}

	@Override
	public int getCount() {
		// This needs a non-null list.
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
		View view = convertView;
		ChooseViewHolder holder;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(
					R.layout.choose_item, parent, false);
			holder = new ChooseViewHolder(this,view);
			view.setTag(holder);
		}else{
			holder = (ChooseViewHolder) view.getTag();
		}
		
		// ChooseItemClickListener reads the position from tag_first; tag_second holds the option
		// itself.
		holder.leftText.setTag(R.id.tag_first, position);
		String textLeft = "";
		String textRight = null;
		if (this.items!=null && position < this.items.size()) {
			if (this.items.get(position).getSecondKey()!=null) {
				textLeft = this.items.get(position).getSecondKey();
			}else{
				textLeft = "";
			}
			textRight = this.items.get(position).getValue();
			holder.leftText.setTag(R.id.tag_second, this.items.get(position));
		}
		String no = this.context.getString(R.string.bx);
		// Any text containing the bx string is shown as just that string and the right text is
		// cleared.
		if (textLeft.contains(no)) {
			holder.leftText.setText(no);
			holder.rightText.setText("");
		}else{
			if (textRight != null) {
				holder.leftText.setText(textLeft);
				holder.rightText.setText(textRight);
				holder.rightText.setVisibility(View.VISIBLE);
			} else {
				holder.leftText.setText(textLeft);
				holder.rightText.setText("");
			}
		}
		holder.leftText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		// Because selectedText starts as "", a row whose second key is null has textLeft "" and
		// shows red before anything is chosen. Only the non-matching branch sets the background
		// drawable and the white background of the right text.
		if (selectedText != null && selectedText.equals(textLeft)) {
			holder.leftText.setTextColor(redColor);
		} else {
			holder.leftText.setBackgroundDrawable(this.context.getResources()
					.getDrawable(this.backgroundRes));
			holder.leftText.setTextColor(Color.BLACK);
			holder.rightText.setBackgroundColor(Color.WHITE);
		}
		holder.leftText.setPadding(20, 0, 0, 0);
		holder.rightText.setPadding(0, 0, 20, 0);
		holder.leftText.setOnClickListener(this.clickListener);
		// A new listener is made on each bind because it holds this row's holder.
		holder.rightText.setOnClickListener(new ChooseRightClickListener(this, holder));
		return view;
	}

}
