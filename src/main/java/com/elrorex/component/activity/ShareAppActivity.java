/*
 * Shows a share popup for the app itself when the title bar's right button is clicked. onCreate
 * fills shareModel from string resources. onClick builds one SharePop from that model on the first
 * click, reuses it on later clicks and anchors it to the bottom centre of contentLayout. The JSON
 * callbacks are empty because this screen sends no request.
 */
package com.elrorex.component.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.elrorex.api.model.SharePopModel;
import com.elrorex.base.BaseActivity;
import com.elrorex.common.widget.JsonCallback;
import com.elrorex.component.pop.SharePop;
import com.elrorex.kpm.R;

import org.json.JSONObject;

public class ShareAppActivity extends BaseActivity implements View.OnClickListener, JsonCallback {

    private SharePopModel shareModel = new SharePopModel();
    private SharePop sharePop;



    @Override
    public void onSuccess(JSONObject result, String action) {

    }

    @Override
    public void onFailure(JSONObject result, String action) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_right:
                // Created lazily and kept, so later clicks show the same popup.
                if (sharePop == null) {
                    sharePop = new SharePop(this, shareModel);
                }
                sharePop.showAtLocation(contentLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_share_app);
        setBackVisible(true);
        setRightButton(true, "", R.drawable.share2);
        ((TextView) findViewById(R.id.head_title_text)).setText(R.string.share_app);

        // Filled before any click, since SharePop receives this model when it is first created.
        shareModel.shareName = getString(R.string.share_app_name);
        shareModel.shareDiscription = getString(R.string.share_app_content);
        shareModel.shareImageURL = getString(R.string.share_app_image_url);
        shareModel.shareLink = getString(R.string.share_app_link);
    }

}
