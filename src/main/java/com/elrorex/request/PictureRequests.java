/*
 * Uploads a picture file as an encoded string tagged with its extension, optionally with a token,
 * and requests sharing of a QR code. Upload failures are caught locally and shown as a toast
 * instead of being thrown.
 */
package com.elrorex.request;

import com.elrorex.base.BaseActivity;
import com.elrorex.constant.ApiConstants;
import com.elrorex.kpm.R;
import com.elrorex.utils.BitmapUtil;
import com.elrorex.utils.ToastUtils;

import java.util.HashMap;

/**
 * 图片相关请求
 */
public abstract class PictureRequests extends RequestBase {

    /**
     * 上传图片
     *
     * @param baseActivity Activity
     * @param requestFlag  请求标识
     * @param fileFullPath 文件完整路径
     */
    public static void uploadPicture(BaseActivity baseActivity, String requestFlag, String fileFullPath) {
        try {
            HashMap<String, String> param = new HashMap<>();
            // The type is the text after the last dot, so "/sdcard/a.b/photo.jpg" gives "jpg".
            // Without a dot, lastIndexOf returns -1 and the whole path becomes the type.
            String fileType = fileFullPath.substring(fileFullPath.lastIndexOf(".") + 1, fileFullPath.length());
            param.put("pictureType", fileType);
            // Any exception from encoding, or from a null path above, skips sendRequest and lands
            // in the catch below.
            param.put("pictureSrc", BitmapUtil.encodeImage(fileFullPath, fileType));
            baseActivity.sendRequest(ApiConstants.PICTURE_UPLOAD, param, requestFlag);
        } catch (Exception e) {
            e.printStackTrace();
            // Every failure shows the same image-too-large message, whatever the actual cause was.
            ToastUtils.show(baseActivity, baseActivity.getString(R.string.messge_image_large));
        }
    }

    /**
     * 上传图片(带token)
     *
     * @param baseActivity   Activity
     * @param requestFlag    请求标识
     * @param fileFullPath   文件完整路径
     * @param userAskMessage token
     */
    public static void uploadPictureWithToken(BaseActivity baseActivity, String requestFlag, String fileFullPath,
                                              String userAskMessage) {
        try {
            HashMap<String, String> param = new HashMap<>();
            String fileType = fileFullPath.substring(fileFullPath.lastIndexOf(".") + 1, fileFullPath.length());
            param.put("pictureType", fileType);
            param.put("pictureSrc", BitmapUtil.encodeImage(fileFullPath, fileType));
            // Same as uploadPicture but with an extra token field and a different endpoint.
            param.put("token", userAskMessage);
            baseActivity.sendRequest(ApiConstants.PICTURE_UPLOAD_WITH_TOKEN, param, requestFlag);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show(baseActivity, baseActivity.getString(R.string.messge_image_large));
        }
    }

    /**
     * 分享二维码
     *
     * @param token             token
     * @param qrCodeUrl         二维码链接地址
     * @param baseActivity      Activity
     * @param title_content_url 请求标识前缀
     */
    public static void shareQrCode(String token, String qrCodeUrl, BaseActivity baseActivity, String title_content_url) {
        HashMap<String, String> param = new HashMap<>();
        param.put("accessToken", token);
        param.put("qrCodeUrl", qrCodeUrl);
        // The flag is built as the prefix, then "?", then the URL, so prefix "share" with URL
        // "abc" gives "share?abc", and each QR URL yields its own response flag.
        baseActivity.sendRequest(ApiConstants.SHARE_QR_CODE, param, title_content_url + "?" + qrCodeUrl);
    }
}
