package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

/**
 * Stand-in for the old WeChat SDK (libammsdk) and the WeChat app behind it. It answers each request
 * as WeChat would, by starting the app's wxapi.WXEntryActivity (WXPayEntryActivity for pay) with
 * the response in the intent: sign-in with the account id of the system property
 * "wechat.account" as code (cancelled when it is not set), share as sent, pay as cancelled unless a
 * test called setPaid(true). It keeps the requests it was given in received.
 */
public final class WXAPIFactory {
	private static boolean paid;
	/** The requests WeChat was given, oldest first (what it would have shared or signed in with). */
	public static final java.util.List<BaseReq> received = new java.util.ArrayList<BaseReq>();

	private WXAPIFactory() {
	}

	/** For tests only: answer later pay requests as paid (true) or cancelled (false). */
	public static void setPaid(boolean paid) {
		WXAPIFactory.paid = paid;
	}

	public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
		return new IWXAPI() {
			@Override
			public boolean registerApp(String id) {
				return true;
			}

			// Always true here; the WeChat SDK reports whether WeChat is installed on the device.
			@Override
			public boolean isWXAppInstalled() {
				return true;
			}

			@Override
			public boolean sendReq(BaseReq req) {
				BaseResp resp;
				received.add(req);
				String entry = ".wxapi.WXEntryActivity";
				if (req instanceof SendAuth.Req) {
					String account = System.getProperty("wechat.account", "");
					SendAuth.Resp auth = new SendAuth.Resp();
					auth.errCode = account.isEmpty() ? BaseResp.ErrCode.ERR_USER_CANCEL : BaseResp.ErrCode.ERR_OK;
					auth.code = account.isEmpty() ? null : account;
					auth.state = ((SendAuth.Req) req).state;
					resp = auth;
				} else if (req instanceof PayReq) {
					PayResp pay = new PayResp();
					pay.errCode = paid ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_USER_CANCEL;
					pay.extData = ((PayReq) req).extData;
					resp = pay;
					entry = ".wxapi.WXPayEntryActivity";
				} else if (req instanceof SendMessageToWX.Req) {
					resp = new SendMessageToWX.Resp();
				} else {
					return false;
				}
				resp.transaction = req.transaction;
				Bundle extras = new Bundle();
				resp.toBundle(extras);
				String pkg = context.getPackageName();
				context.startActivity(new Intent().setClassName(pkg, pkg + entry).putExtras(extras)
						.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
				return true;
			}

			@Override
			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				Bundle extras = intent == null ? null : intent.getExtras();
				int type = extras == null ? 0 : extras.getInt("_wxapi_command_type");
				BaseResp resp = type == 1 ? new SendAuth.Resp() : type == 2 ? new SendMessageToWX.Resp()
						: type == 5 ? new PayResp() : null;
				if (resp == null) {
					return false;
				}
				resp.fromBundle(extras);
				handler.onResp(resp);
				return true;
			}
		};
	}
}
