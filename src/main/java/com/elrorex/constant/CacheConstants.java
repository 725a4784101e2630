/*
 * IMAGE_CACHE_DIR is computed from Android external storage only when this interface first
 * initializes; DEFAULT_CACHE aliases ApiConstants.DEFAULT_API_CACHE.
 */
package com.elrorex.constant;

import android.os.Environment;

public interface CacheConstants {
    // 图片缓存目录
    String IMAGE_CACHE_DIR = Environment.getExternalStorageDirectory()
            .getAbsolutePath() + "/tes/kpm/cache/images/";

    Long TIMEOUT = 1000L; // 缓存时效

    /**
     * 默认接口缓存.
     *
     * @see ApiConstants#DEFAULT_API_CACHE
     */
    String DEFAULT_CACHE = ApiConstants.DEFAULT_API_CACHE;


}
