/*
 * Copies the share link to the clipboard and then closes the popup. Before copying, it refreshes
 * the share fields from goods when goods is set, and from sharePopModel otherwise.
 */
package com.elrorex.component.pop;

import android.view.View;

class SharePopupCopyListener implements View.OnClickListener {
    final SharePopup ppw;
    SharePopupCopyListener(SharePopup ppw) {
        this.ppw = ppw;
    }

    @Override
    public void onClick(View v) {
        if(ppw.goods==null){
            ppw.setShareData(ppw.sharePopModel);
        }else{
            ppw.setGoodsData(ppw.goods);
        }
        ppw.activity.copyToClipboard(ppw.shareLink);
        ppw.dismiss();
    }
}
