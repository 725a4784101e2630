/*
 * Lets the user pick a goods spec and a quantity. The constructor inflates pop_specifications,
 * shows the sale price, and either hides the spec row when the list is empty or adds one styled
 * TextView per spec to a FlowGroupView. Its package-visible fields are state shared with
 * SpecSelectListener, IncreaseCountListener and DecreaseCountListener, which update goodsId,
 * unitPrice, quantity and the views that show them. Callers read the choice through getGoodsId and
 * getQuantity.
 */
package com.elrorex.component.pop;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elrorex.api.model.GoodsEnableSpecsModel;
import com.elrorex.api.model.GoodsModel;
import com.elrorex.base.BaseActivity;
import com.elrorex.base.BasePopup;
import com.elrorex.common.image.ImageLoaderConfig;
import com.elrorex.kpm.R;
import com.elrorex.utils.FlowGroupView;

import java.math.BigDecimal;
import java.util.List;

/**
 * 加入购物车规格选择
 */
public class SpecPop extends BasePopup implements OnClickListener {
	private View contentView;
	BaseActivity activity;
	ImageView goodsImage;
	TextView priceText;
	TextView specNameText;
	TextView countText;
	TextView subButton;
	FlowGroupView specContainer;
	List<GoodsEnableSpecsModel> specList;
	String goodsId;
	/**
	 * Price of one unit of the current spec. It is set from the goods sale price when there are no
	 * specs, or from the matching in-stock spec, and the count listeners multiply it by quantity.
	 */
	BigDecimal unitPrice;
	/**
	 * Count kept as a decimal string, starting at "1", so it can be passed straight to new
	 * BigDecimal.
	 */
	String quantity;
	private TextView okButton;
	private TextView addButton;
	private OnClickListener okListener;
	

	public SpecPop(Activity context,final GoodsModel gm,List<GoodsEnableSpecsModel> specs,OnClickListener okListener) {
		this.okListener = okListener;
		activity = (BaseActivity) context;
		specList = specs;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.pop_specifications, null);
		LinearLayout popLayout = (LinearLayout) contentView.findViewById(R.id.pop_layout);

		contentView.findViewById(R.id.tv_close).setOnClickListener(this);
		contentView.findViewById(R.id.btn_ok).setOnClickListener(this);
		
		super.initContentView(contentView);
		
		goodsImage =  (ImageView)contentView.findViewById(R.id.tv_goodsimg);
		goodsId = gm.getGoodsID();
		priceText = (TextView)contentView.findViewById(R.id.tv_goods_newprice);
		priceText.setText("¥"+gm.getGoodsSalePrice());
		TextView countLabel = (TextView)contentView.findViewById(R.id.tv_goods_count);
		countLabel.setText("数量");
		TextView guigeLabel = (TextView)contentView.findViewById(R.id.tv_goods_guige);
		guigeLabel.setText("规格");
		specNameText = (TextView)contentView.findViewById(R.id.tv_goods_guigetext);
		ScrollView line2extend = (ScrollView)contentView.findViewById(R.id.sv_guige);
		specContainer = (FlowGroupView)contentView.findViewById(R.id.search_srcollview_content);
		
		// With no specs, the goods image and sale price are used, and the spec label and scroll
		// row are hidden.
		if(specs.size() == 0){
			activity.getImageLoader().displayImage(gm.getGoodsImgUrl(), goodsImage, ImageLoaderConfig.initDisplayOptions(1));
			unitPrice = new BigDecimal(gm.getGoodsSalePrice());
			guigeLabel.setVisibility(View.GONE);
			line2extend.setVisibility(View.GONE);
		}else{
			for(GoodsEnableSpecsModel specItem:specs){
				TextView text = new TextView(context);
				ViewGroup.MarginLayoutParams param = new ViewGroup.MarginLayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT); 
				param.setMargins(0, 0, 24, 20);//分别为左 上 右 下
				text.setLayoutParams(param);
				text.setText(specItem.getSkuSpec());
				// Out-of-stock specs, with a quantity below 1, are greyed and get no click
				// listener below. An in-stock spec whose product id equals the goods id is
				// highlighted and sets the spec name, unit price and image.
				if (specItem.getQty().intValue() < 1) {			
					text.setBackgroundResource(R.drawable.btn_wjmm7);
					text.setTextColor(context.getResources().getColor(R.color.login_gray));
				} else{
					if (specItem.getProductGoodsId().toString().equals(gm.getGoodsID())) {
						text.setBackgroundResource(R.drawable.btn_wjmm6);
						text.setTextColor(context.getResources().getColor(R.color.white));
						specNameText.setText(specItem.getSkuSpec());
						unitPrice = specItem.getReferencePrice();
						activity.getImageLoader().displayImage(specItem.getPictureUrl(), goodsImage, ImageLoaderConfig.initDisplayOptions(1));
					}else{
						text.setBackgroundResource(R.drawable.btn_wjmm2);
						text.setTextColor(context.getResources().getColor(R.color.jia_pressed));
					}
				}
				text.setTag(specItem);
				text.setTextSize(13);
				text.setPadding(34, 22, 34, 22);
				if (specItem.getQty().intValue() > 0) {
					bindSpecClick(text);
				}
				specContainer.addView(text);
			}
			
		}
		
		countText = (TextView)contentView.findViewById(R.id.shoppingcar_text_count);
		countText.setText("1");
		quantity ="1";
		okButton = (TextView)contentView.findViewById(R.id.btn_ok);
		// This replaces the listener set on btn_ok earlier, so a confirm tap goes to the caller's
		// okListener.
		okButton.setOnClickListener(okListener);
		addButton = (TextView)contentView.findViewById(R.id.btn_add);
		subButton = (TextView)contentView.findViewById(R.id.btn_sub);
		// The count was just set to 1, so the minus button always starts with the
		// border_backtrans_one background.
		if(Integer.parseInt(countText.getText().toString()) == 1) subButton.setBackgroundResource(R.drawable.border_backtrans_one);
		addButton.setOnClickListener(new IncreaseCountListener(this));
		subButton.setOnClickListener(new DecreaseCountListener(this));
		
	}

	/**
	 * Also called by SpecSelectListener, which rebuilds the spec tiles and binds each in-stock one
	 * again through here.
	 */
	void bindSpecClick(final TextView text){
		text.setOnClickListener(new SpecSelectListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_close:
			this.dismiss();
			break;
		default:
			break;
		}
	}

	/**
	 * Returns the decimal string the count listeners keep, for example "3".
	 */
	public String getQuantity() {
		return quantity;
	}
	
	/**
	 * Returns goodsId as a string; after a spec tap it holds that spec's product id.
	 */
	public String getGoodsId(){
		return goodsId+"";
	}
}
