/*
 * Cart list adapter that draws each ShopCartInfoModel row, styles it by status and stock, and
 * wires per-row listeners whose callbacks change items2 and then call back into this adapter. The
 * shared state is items2 together with each model's checked flag. refreshTotal reads this state to
 * sum price times quantity over checked rows and reports the result through summaryListener.
 * updateSelectAll and setAllChecked keep the select-all box and the items in step. summaryListener
 * must be set before the first getView or refreshTotal call, because refreshTotal calls it with no
 * null check.
 */
package com.elrorex.component.adapter;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fortysevendeg.swipelistview.SwipeListView;
import com.elrorex.api.model.ShopCartInfoModel;
import com.elrorex.base.BaseActivity;
import com.elrorex.base.BaseListAdapter;
import com.elrorex.component.home.CartAmountListener;
import com.elrorex.kpm.R;
import com.elrorex.utils.FormatUtils;

import java.math.BigDecimal;
import java.util.List;

public class ShopCartAdapter extends BaseListAdapter<ShopCartInfoModel> {

    /** 去结算按钮 */
    private Button checkoutButton;
    /** 显示总金额Textview */
    private TextView totalText;
    /** 全选CheckBox */
    private CheckBox selectAllBox;
    /** listview */
    SwipeListView listView;
    private BigDecimal totalPrice;
    /**
     * A separate inflater taken from the activity; getView uses it instead of the base class's
     * inflater.
     */
    private final LayoutInflater inflater2;
    /**
     * The same list object passed to the base constructor. Rows are counted, fetched and removed
     * through this reference, and both delete callbacks remove from it directly.
     */
    List<ShopCartInfoModel> items2;

    /**
     * Public field assigned by the caller; it receives the total, the seller flag and the checked
     * quantity.
     */
    public CartAmountListener summaryListener;
    /** 灰色背景 */
    private int grayBackground;
    /** 白色背景 */
    private int whiteBackground;
    /** 店铺类型标识SellerFlag */
    private int sellerFlag;
    /** 拖动删除的布局 */
    LinearLayout container;

    /**
     * The same activity given to the base class. The adapter and its listeners use it for
     * requests, dialogs, navigation and image loading.
     */
    BaseActivity host;

    public ShopCartAdapter(List<ShopCartInfoModel> items, SwipeListView listView, BaseActivity activity,
            CheckBox selectAllBox, TextView totalText, Button checkoutButton, int sellerFlag, LinearLayout container) {
        super(activity, items);
        host = activity;
        // Both row colours are resolved once here rather than on every bind.
        grayBackground = activity.getResources().getColor(R.color.shopCar_ysw_bg);
        whiteBackground = activity.getResources().getColor(R.color.white);
        this.listView = listView;
        this.items2 = items;
        this.inflater2 = activity.getLayoutInflater();
        this.selectAllBox = selectAllBox;
        this.totalText = totalText;
        this.checkoutButton = checkoutButton;
        this.sellerFlag = sellerFlag;
        this.container = container;
        // Only the select-all box gets its listener here; row listeners are attached in getView.
        selectAllBox.setOnClickListener(new SelectAllClickListener(this, selectAllBox));
    }

    /**
     * Checks the select-all box only when every item with stock above 0 is checked, and skips
     * items with no stock. For example, stocks [5, 0] with checked [true, false] end checked,
     * while stocks [5, 3] with checked [true, false] uncheck at the second item and return. An
     * empty list ends checked.
     */
    final void updateSelectAll() {
        for (int i = 0; i < items2.size(); i++) {
            if (items2.get(i).getGoodsStock() > 0) {
                if (!items2.get(i).isChecked()) {
                    selectAllBox.setChecked(false);
                    return;
                }
            }
        }
        selectAllBox.setChecked(true);
    }

    /**
     * 更新选中的总金额与结算按钮
     */
    final void refreshTotal() {
        // The total is built as a BigDecimal from the price and count strings, so binary
        // floating-point rounding never enters it.
        BigDecimal total = new BigDecimal("0.00");
        int quantity = 0;
        for (final ShopCartInfoModel item : items2) {
            // Sold-out and off-shelf items are forced unchecked before summing. This writes to the
            // models themselves, so they stay unchecked for later calls too.
            if (item.getGoodsStock() <= 0) {
                item.setChecked(false);
            }
            if (ShopCartInfoModel.GOODS_STATUS_OFF.equals(item.getGoodsStatus())) {
                item.setChecked(false);
            }
            if (item.isChecked()) {
                // Adds price times count for each checked row. For example, "12.50" × "3" adds
                // 37.50, and a second checked row at "2.00" × "1" brings the total to 39.50 and
                // the quantity to 4. Non-numeric strings throw NumberFormatException.
                total = total.add(new BigDecimal(item.getGoodsSalePrice()).multiply(new BigDecimal(item.getGoodsNum())));
                quantity += Integer.parseInt(item.getGoodsNum()); // 计算总数
            }
        }
        totalPrice = total;
        summaryListener.pass(total, sellerFlag, quantity); // 更新主界面总金额
        // The checkout label is reset to the same fixed text on every refresh.
        checkoutButton.setText("结算");
    }

    /**
     * Writes the same flag into every model, including sold-out and off-shelf ones. The redraw
     * then runs getView, whose refreshTotal call unchecks those items again whenever any row is
     * drawn.
     */
    public void setAllChecked(boolean selected) {
        for (ShopCartInfoModel item : items2) {
            item.setChecked(selected);
        }
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The count comes from items2, the list the callbacks change.
        return items2.size();
    }

    @Override
    public Object getItem(int position) {
        return items2.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as item IDs.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ShoppingCartViewHolder holder;
        View view = convertView;
        // Inflate a row and attach a holder only when there is none to recycle. Because recycled
        // rows keep their holder, each branch below must set every view it touches, or values from
        // another item would remain.
        if (view == null) {
            view = inflater2.inflate(R.layout.item_shoppingcar_subitem, null);
            holder = new ShoppingCartViewHolder(this, view);
            view.setTag(holder);
        } else {
            holder = (ShoppingCartViewHolder) view.getTag();
        }

        final ShopCartInfoModel model = items2.get(position);

        // The delete image starts hidden on each bind.
        holder.deleteImage.setVisibility(View.GONE);

        // Status and stock select one of four looks, tested in this order: off-shelf first (even
        // with stock left), then sold out (stock 0 or less), then low stock (1 to 9), otherwise
        // normal. For example, an on-shelf item with stock 5 takes the third branch, and stock 10
        // takes the last.
        if (ShopCartInfoModel.GOODS_STATUS_OFF.equals(model.getGoodsStatus())) {
            // 已下架商品 无法购买
            holder.frontLayout.setBackgroundColor(grayBackground);
            holder.qhText.setVisibility(View.VISIBLE);
            holder.qhText.setBackgroundResource(R.drawable.corner_gray);
            holder.qhText.setText(R.string.wx);
            holder.backLayout.setBackgroundColor(grayBackground);
            // Hiding the count layout removes the plus and minus controls for items that cannot be
            // bought.
            holder.countLayout.setVisibility(View.GONE);
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.checkBox.setBackgroundResource(R.drawable.shopcargray);
            holder.sqText.setVisibility(View.GONE);
        } else if (model.getGoodsStock() <= 0) {
            // 已售罄
            holder.frontLayout.setBackgroundColor(grayBackground);
            holder.backLayout.setBackgroundColor(grayBackground);
            holder.qhText.setVisibility(View.VISIBLE);
            holder.qhText.setBackgroundResource(R.drawable.corner_gray);
            holder.qhText.setText(R.string.sq);
            holder.countLayout.setVisibility(View.GONE);
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.checkBox.setBackgroundResource(R.drawable.shopcargray);
            holder.sqText.setVisibility(View.GONE);
        } else if (model.getGoodsStock() > 0 && model.getGoodsStock() < 10) {
            // 库存紧张 且可以购买
            holder.frontLayout.setBackgroundColor(whiteBackground);
            holder.backLayout.setBackgroundColor(whiteBackground);
            holder.qhText.setVisibility(View.VISIBLE);
            holder.qhText.setBackgroundResource(R.drawable.corner_shopkcjz);
            holder.qhText.setText(R.string.tightstock);
            holder.countLayout.setVisibility(View.VISIBLE);
            holder.checkBox.setBackgroundResource(R.drawable.selector_checkbox_shoppingcar);
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.sqText.setVisibility(View.GONE);
        } else {
            // 未售罄
            holder.frontLayout.setBackgroundColor(whiteBackground);
            holder.backLayout.setBackgroundColor(whiteBackground);
            holder.qhText.setVisibility(View.VISIBLE);
            holder.qhText.setBackgroundResource(R.color.white);
            // The label stays visible but is cleared, so it shows no text left over from a
            // previous item.
            holder.qhText.setText("");
            holder.countLayout.setVisibility(View.VISIBLE);
            holder.checkBox.setBackgroundResource(R.drawable.selector_checkbox_shoppingcar);
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.sqText.setVisibility(View.GONE);
        }
        holder.goodsNameText.setText(model.getGoodsName());
        holder.singlePriceText.setText(FormatUtils.formatYuan(model.getGoodsSalePrice(), 0)); // 现价
        holder.oldPriceText.setText(FormatUtils.formatYuan(model.getMarketPrice(), 0)); // 原价
        // setFlags replaces all of the paint's flags with the strike-through flag alone.
        holder.oldPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 添加删除线
        holder.countText.setText(model.getGoodsNum());
        // Counts above 1 get the active minus style, and 1 or less get border_backtrans_one. The
        // quantity callbacks switch between the same two styles when the count crosses 1.
        if (Integer.parseInt(model.getGoodsNum()) > 1) {
            holder.minusText.setBackgroundResource(R.drawable.border_backtrans);
        } else {
            holder.minusText.setBackgroundResource(R.drawable.border_backtrans_one);
        }

        // New listeners are created on each bind so a recycled row acts on the model it now shows.
        holder.deleteButton.setOnClickListener(new CartDeleteClickListener(this, model));

        // Stores the position as it is at bind time; the matching delete callback later removes by
        // that index.
        holder.deleteImage.setOnClickListener(new CartItemDeleteClickListener(this, model, position));
        // The holder is passed so the server reply can update this row's count text and minus
        // style directly.
        holder.minusText.setOnClickListener(new CartDecreaseClickListener(this, model, holder));
        holder.plusText.setOnClickListener(new CartIncreaseClickListener(this, model, holder));
        // 设置结算
        holder.checkBox.setChecked(model.isChecked());
        CheckBox checkBox = holder.checkBox;
        // Taps go to the surrounding layout. The box itself is made non-clickable, so only
        // CartItemCheckClickListener toggles it and keeps the model and totals in step.
        holder.checkBoxLayout.setOnClickListener(new CartItemCheckClickListener(this, checkBox, model));
        holder.checkBox.setClickable(false);

        holder.goodsImage.setOnClickListener(new CartProductDetailClickListener(this, model));
        // Loads the product image with the host's image loader and display options, then passes
        // the four corner marks to host.displayImages for the same image view.
        host.getImageLoader().displayImage(model.getGoodsImage(), holder.goodsImage, host.getDisplayOptions());
        host.displayImages(holder.goodsImage, model.getCornerMark1(), model.getCornerMark2(), model.getCornerMark3(),
                model.getCornerMark4());
        // The total is recomputed on every row bind, so a full redraw calls refreshTotal, and with
        // it summaryListener, once per row drawn.
        refreshTotal();
        return view;
    }
}
