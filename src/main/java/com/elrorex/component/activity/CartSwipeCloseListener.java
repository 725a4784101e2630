/*
 * Swipe listener bound to one warehouse's list in the cart. Its a() override calls g() on that
 * list. Once the warehouse has no cart items left, it removes the warehouse from the activity.
 * When no warehouses remain, it replaces the container's content with an empty-cart view and hides
 * the ll_js bar.
 */
package com.elrorex.component.activity;

import android.view.View;
import android.widget.RelativeLayout;

import com.fortysevendeg.swipelistview.SwipeListView;
import com.elrorex.api.model.WarehouseModel;
import com.elrorex.kpm.R;
import com.elrorex.utils.ViewFactory;

//定义类CartSwipeCloseListener-购物车滑动列表的监听
class CartSwipeCloseListener extends com.fortysevendeg.swipelistview.a {
	final ShoppingCarActivity activity;
	private final SwipeListView swipeListView;
	private final WarehouseModel warehouse;

	CartSwipeCloseListener(ShoppingCarActivity activity, SwipeListView swipeListView, WarehouseModel warehouse){
		this.activity = activity;
		this.swipeListView = swipeListView;
		this.warehouse = warehouse;
	}

	@Override
	public void a() {
		swipeListView.g();
		// Only an emptied warehouse changes the layout; otherwise only g() runs.
		if(warehouse.getShopCartInfo().size() == 0){
			activity.warehouses.remove(warehouse);// 仓库移除相应的仓库内容
			if(activity.warehouses.size() == 0){// 如果仓库内已没有任何商品，则显示提示信息，并将下单作相应调整
				activity.warehouseContainer.removeAllViews();
				((RelativeLayout)activity.findViewById(R.id.ll_js)).setVisibility(View.GONE);
				RelativeLayout.LayoutParams lp= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);//设置填充父控件
				// The empty view is created once and reused for later empty states.
				if(activity.emptyView == null){//如果空视图尚未创建
					activity.emptyView = ViewFactory.createDatalessLinearView(activity, R.drawable.less_car, R.string.car_less);//创建带图片和文字的空视图
				}
				activity.emptyView.setBackgroundResource(R.color.shopCar_bg);// 设置背景颜色
				// Added with fill-parent params after removeAllViews, so it fills the whole
				// container.
				activity.warehouseContainer.addView(activity.emptyView, lp); // 购物车为空，一些功能移除
			}else{
				((RelativeLayout)activity.findViewById(R.id.ll_js)).setVisibility(View.VISIBLE);// 显示下单选项
			}
		}
	}

}
