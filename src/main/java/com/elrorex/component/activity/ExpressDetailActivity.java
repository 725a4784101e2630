/*
 * Shows the logistics trail for one order. onCreate takes the order model from the IK_COMMON
 * extra, shows its first goods image and its item count, and requests the express detail tagged
 * EXPRESS_DETAIL. onSuccess either falls back to a web page when the carrier lookup failed, or
 * parses an ExpressModel, fills the header texts and appends one node per logistics entry through
 * addLogisticsNode in list order. The copy button copies the waybill number stored by onSuccess.
 */
package com.elrorex.component.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrorex.api.model.ExpressModel;
import com.elrorex.api.model.GoodsModel;
import com.elrorex.api.model.OrderListModel;
import com.elrorex.base.BaseActivity;
import com.elrorex.constant.ApiConstants;
import com.elrorex.kpm.R;
import com.elrorex.request.OrderRequests;
import com.elrorex.utils.ViewUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * 物流信息
 * 物流单详情
 */
public class ExpressDetailActivity extends BaseActivity{
	/**
	 * Set only after a successful parse; until then a copy tap passes null to copyToClipboard.
	 */
	private String expressNumber;
	private TextView companyView;
	private TextView expressNoView;
	OrderListModel orderModel;
	private int highlightColor;
	private TextView statusView;
	private LinearLayout logisticsLayout;

	/**
	 * 添加一个物流时段节点
	 * @param logistics 物流信息
	 * @param index 序号
	 * @param totalCount 总共步数
	 */
	private void addLogisticsNode(Map<String, String> logistics, int index, int totalCount) {
		RelativeLayout nodeLayout = (RelativeLayout) getLayoutInflater().inflate(R.layout.item_express, null);
		TextView content = (TextView) nodeLayout.findViewById(R.id.tv_content);
		content.setText(logistics.get("context"));
		content.setTextColor(Color.GRAY);
		
		TextView datetime = (TextView) nodeLayout.findViewById(R.id.tv_date);
		datetime.setText(logistics.get("dateTime"));
		
		ImageView nodeImg = (ImageView) nodeLayout.findViewById(R.id.iv_pic);
		
		// Index 0 is drawn highlighted and bold in highlightColor with the current-node image and
		// no line above it; every other index gets the passed-node image.
		switch (index) {
		//当前所在节点，高亮
		case 0:
			ViewUtils.setGone(findViewIn(nodeLayout, R.id.tv_top));
			
			nodeImg.setImageResource(R.drawable.node_current);
			content.setTextColor(highlightColor);
			makeBold(content);
			datetime.setTextColor(highlightColor);
			makeBold(datetime);
			nodeImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
			break;
		default:
			//已经走过的节点
			nodeImg.setImageResource(R.drawable.node_pass);
			break;
		}
		//只有一步，无任何序列节点
		if (totalCount == 1) {
			ViewUtils.setGone(findViewIn(nodeLayout, R.id.tv_top));
			ViewUtils.setGone(findViewIn(nodeLayout, R.id.tv_bottom));
		} else if (index == totalCount - 1) {
			//是最后一步
			ViewUtils.setGone(findViewIn(nodeLayout, R.id.tv_bottom));
			nodeImg.setImageResource(R.drawable.node_pass);
		}
		logisticsLayout.addView(nodeLayout);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(JSONObject response, String method) {
		dismissLoading();
		JSONObject result = response.optJSONObject("result");
		//获取物流信息失败
		if ("1".equals(result.optString("searchFailFlg"))) {
			Bundle bundle = new Bundle();
			bundle.putString("IK_URL", ApiConstants.getExpressUrl(result.optString("number")));
			bundle.putString("IK_TITLE", getString(R.string.wlxq));
			openActivity(WebViewActivity.class, bundle);
			removeActivity(getClass());
		} else {
			ExpressModel expdmodel = ViewUtils.parseJson(result, ExpressModel.class);
			//显示承运商
			companyView.setText(String.format(getString(R.string.express_company), expdmodel.getCompany()));
			//运单编号
			expressNoView.setText(String.format(getString(R.string.express_no), expdmodel.getNumber()));
			expressNumber = expdmodel.getNumber();
			//当前状态
			String status = String.format(getString(R.string.express_status), expdmodel.getCurrentState());
			// The state text is located inside the formatted string, and the span from there to
			// the end is passed to createStyledText with Color.RED.
			statusView.setText(ViewUtils.createStyledText(status, status.indexOf(expdmodel.getCurrentState()), status.length(), false, false, 1F, true, Color.RED));
			// Entries are cast unchecked to string maps and read with the keys context and
			// dateTime.
			int totalCount = expdmodel.getLogisticsInfo().size();
			//添加物流节点
			for (int i = 0; i < totalCount; i++) {
				Map<String, String> info = (Map<String, String>) expdmodel.getLogisticsInfo().get(i);
				addLogisticsNode(info, i, totalCount);
			}
		}
	}

	@Override
	public void onFailure(JSONObject response, String method) {
		dismissLoading();
		showErrorDialog(new ExpressDetailConfirmListener(this), null, response, true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_copy:
			copyToClipboard(expressNumber);
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_express_detail);
		setBackVisible(true);
		setHeadTitle(getString(R.string.wlxq));
		orderModel = (OrderListModel) getIntent().getExtras().getSerializable("IK_COMMON");
		
		statusView = (TextView) findView(R.id.tv_status);
		companyView = (TextView) findViewById(R.id.tv_company);
		expressNoView = (TextView) findViewById(R.id.tv_expressno);
		ImageView img = (ImageView) findViewById(R.id.iv_goodsimage);
		// Requires at least one goods entry; an empty goods list throws here.
		imageLoader.displayImage(((GoodsModel) orderModel.getGoodsInfo().get(0)).getGoodsImage(), img);
		
		TextView totalCount = (TextView) findView(R.id.tv_count);
		//商品件数
		totalCount.setText(String.format(getString(R.string.count_product), orderModel.getGoodsInfo().size()));
		
		// The request goes out before logisticsLayout and highlightColor are assigned below, and
		// onSuccess needs both, so the reply must arrive after onCreate returns.
		OrderRequests.requestOrderDetail(this, orderModel.getOrderID(), ApiConstants.EXPRESS_DETAIL);
		logisticsLayout = (LinearLayout) findViewById(R.id.ll_content2);
		highlightColor = getResources().getColor(R.color.darkgreen_express);
	}
}
