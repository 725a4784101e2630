/*
 * Dialog button handler that, for whichever button is pressed, asks ShareStarRequests for the cart
 * page again, passing the owning fragment's host, its current page index and the fragment itself.
 */
package com.elrorex.component.home;

import android.content.DialogInterface;

import com.elrorex.constant.ApiConstants;
import com.elrorex.request.ShareStarRequests;

class CartDialogClickListener implements DialogInterface.OnClickListener {
	final ShareStarProductFragment dialogOwner;

	CartDialogClickListener(ShareStarProductFragment owner) {
		this.dialogOwner = owner;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		ShareStarRequests.requestCartPage(dialogOwner.host, ApiConstants.CART_PAGE, dialogOwner.pageIndex, dialogOwner);
	}
}
