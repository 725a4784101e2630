package com.tencent.mm.sdk.modelpay;

import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseResp;

/** Stand-in for the old WeChat SDK's PayResp (a pay response). */
public class PayResp extends BaseResp {
	public String extData;

	@Override
	public int getType() {
		return 5;
	}

	@Override
	public void toBundle(Bundle bundle) {
		super.toBundle(bundle);
		bundle.putString("_wxapi_payresp_extdata", extData);
	}

	@Override
	public void fromBundle(Bundle bundle) {
		super.fromBundle(bundle);
		extData = bundle.getString("_wxapi_payresp_extdata");
	}
}
