/*
 * Bottom popup with three actions: iv_pengyouquan starts a customer-service call, iv_weixinhaoyou
 * opens an online chat page, and iv_copy_url copies a share link. The listeners read the
 * package-private activity, goods, sharePopModel and shareLink fields. The copy action fills
 * title, content, imageUrl and shareLink through setGoodsData when goods is set, and through
 * setShareData otherwise. The popup also closes on a click on pop_layout or a release above it.
 */
package com.elrorex.component.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.elrorex.api.model.GoodsModel;
import com.elrorex.api.model.SharePopModel;
import com.elrorex.base.BaseActivity;
import com.elrorex.kpm.R;

public class SharePopup extends PopupWindow {
    View contentView;
    BaseActivity activity;
    // 私有变量
    private String title = "";
    /**
     * content and imageUrl stay empty, like title, until setGoodsData or setShareData runs.
     */
    private String content = "";
    private String imageUrl = "";
    String shareLink;
    SharePopModel sharePopModel;
    GoodsModel goods;
    private Bundle extras;
    private Context context;

    /**
     * Delegates to the private constructor, which builds the views through initView. extras is
     * therefore still null while initView runs and is set only afterwards.
     */
    public SharePopup(Activity context, GoodsModel goods, Bundle extras) {
        this(context, goods);
        this.extras = extras;
    }

    private SharePopup(Activity context, GoodsModel goods) {
        super(context);
        this.goods = goods;
        initView(context);
    }

    protected void initView(Activity context) {
        this.context = context;
        // The cast requires a BaseActivity, whose call, chat, clipboard and navigation helpers the
        // listeners use.
        activity = (BaseActivity) context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.customer_service_pop,
                null);

        contentView.findViewById(R.id.iv_pengyouquan).setOnClickListener(new SharePopupCallListener(this));
        contentView.findViewById(R.id.iv_weixinhaoyou).setOnClickListener(new SharePopupChatListener(this));
        contentView.findViewById(R.id.iv_copy_url).setOnClickListener(new SharePopupCopyListener(this));

        setContentView(contentView);
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.AnimBottom);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 设置弹出窗体的背景
        setBackgroundDrawable(dw);
        contentView.findViewById(R.id.pop_layout).setOnClickListener(new SharePopupDismissListener(this));

        contentView.setOnTouchListener(new SharePopupTouchListener(this));
    }

    public void setGoodsData(GoodsModel goods) {
        title = goods.getGoodsName();
        content = goods.getGoodsContent();
        // Takes the first entry when the image list has one, so [a.jpg, b.jpg] gives a.jpg, and
        // falls back to getGoodsImage when the list is null or empty.
        if (goods.getGoodsImageList() != null && goods.getGoodsImageList().size() > 0) {
            imageUrl = goods.getGoodsImageList().get(0);
        } else {
            imageUrl = goods.getGoodsImage();
        }
        shareLink = goods.getShareLink();
    }

    /**
     * Copies the model's name, description, image URL and link as they are; a null shareData
     * throws NullPointerException.
     */
    public void setShareData(SharePopModel shareData) {
        title = shareData.shareName;
        content = shareData.shareDiscription;
        imageUrl = shareData.shareImageURL;
        shareLink = shareData.shareLink;
    }
}
