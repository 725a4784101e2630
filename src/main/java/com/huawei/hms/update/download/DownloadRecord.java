/*
 * Keeps the resume state of one package download in SharedPreferences named per package: source
 * uri, expected size, expected hash and bytes received so far. PackageDownloader calls load, then
 * canResume to decide whether a partial file still matches the new update info. start resets the
 * in-memory record for a fresh download without saving it; the record is written only by
 * recordProgress, which stores all four fields each time progress is reported.
 */
package com.huawei.hms.update.download;

import android.content.Context;
import android.content.SharedPreferences;

class DownloadRecord {
    private static final String DOWNLOAD_RECORD_URI_KEY = "uri";

    private static final String DOWNLOAD_RECORD_SIZE_KEY = "size";

    private static final String DOWNLOAD_RECORD_HASH_KEY = "hash";

    private static final String DOWNLOAD_RECORD_RECEIVED_KEY = "received";

    private static final String DOWNLOAD_RECORD_PREF = "com.huawei.hms.update.DOWNLOAD_RECORD";

    private String uri;

    private int size;

    private String hash;

    private int received;

    DownloadRecord() {
    }

    private void save(Context context, String packageName) {
        // Mode 0 is MODE_PRIVATE; commit writes synchronously on the download thread.
        SharedPreferences.Editor editor = context.getSharedPreferences((DOWNLOAD_RECORD_PREF + packageName), 0).edit();
        editor.putString(DOWNLOAD_RECORD_URI_KEY, uri);
        editor.putInt(DOWNLOAD_RECORD_SIZE_KEY, size);
        editor.putString(DOWNLOAD_RECORD_HASH_KEY, hash);
        editor.putInt(DOWNLOAD_RECORD_RECEIVED_KEY, received);
        editor.commit();
    }

    public int getSize() {
        return size;
    }

    int getReceived() {
        return received;
    }

    public void load(Context context, String packageName) {
        SharedPreferences sp = context.getSharedPreferences((DOWNLOAD_RECORD_PREF + packageName), 0);
        // With nothing saved, uri and hash load as empty strings and size and received as 0.
        uri = sp.getString(DOWNLOAD_RECORD_URI_KEY, "");
        size = sp.getInt(DOWNLOAD_RECORD_SIZE_KEY, 0);
        hash = sp.getString(DOWNLOAD_RECORD_HASH_KEY, "");
        received = sp.getInt(DOWNLOAD_RECORD_RECEIVED_KEY, 0);
    }

    public void start(String newUri, int newSize, String newHash) {
        uri = newUri;
        size = newSize;
        hash = newHash;
        received = 0;
    }

    public void recordProgress(Context context, int newReceived, String packageName) {
        received = newReceived;
        save(context, packageName);
    }

    public boolean canResume(String newUri, int newSize, String newHash) {
        // Resumes only if uri, size and hash all equal the saved values and received does not
        // exceed size; e.g. saved size 1000 with received 400 resumes at byte 400.
        return newUri != null && newHash != null && uri != null
            && uri.equals(newUri) && size == newSize
            && hash != null && hash.equals(newHash)
            && received <= size;
    }

}
