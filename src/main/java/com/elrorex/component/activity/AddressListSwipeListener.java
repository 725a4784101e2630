/*
 * Subclass of the swipe list library's base class a whose a() override calls g() on the owning
 * activity's swipeListView.
 */
package com.elrorex.component.activity;

//定义AddressListSwipeListener类-地址列表滑动的监听器
class AddressListSwipeListener extends com.fortysevendeg.swipelistview.a {
	final AddressListActivity activity;

	AddressListSwipeListener(AddressListActivity activity){
		this.activity = activity;
	}

	@Override
	public void a() {
		activity.swipeListView.g();
	}
}
