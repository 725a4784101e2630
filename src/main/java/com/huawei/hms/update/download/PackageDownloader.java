/*
 * Downloads an update package to a local .apk file with resume support, checks it against the
 * expected hash and reports status codes through the registered callback. a(callback, info)
 * validates the update info, external storage, target directory and free space. downloadWithResume
 * then uses DownloadRecord to reuse a complete file, continue at the saved offset, or restart. It
 * streams the body through ProgressFileOutputStream, which saves progress and reports code 2100.
 * The callback is shared across threads under the object lock, and a() clears it so later reports
 * are dropped.
 */
package com.huawei.hms.update.download;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.huawei.hms.e.j;
import com.mob.pushsdk.base.PLog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class PackageDownloader implements com.huawei.hms.g.a.a.a {
    /**
     * Resolved in a() and passed with every report; reports sent before it is resolved carry its
     * previous value, null on the first call.
     */
    private File downloadFile = null;

    private final Context appContext;

    /**
     * Package-visible so ProgressFileOutputStream can read the resume offset and save progress.
     */
    final DownloadRecord record = new DownloadRecord();

    private final com.huawei.hms.g.b.d downloader = new com.huawei.hms.g.b.b();

    private com.huawei.hms.g.a.a.b callback;

    public PackageDownloader(Context context) {
        appContext = context.getApplicationContext();
    }

    private static boolean verifyFile(String sha256, File downloadFile) {
        // A null result from com.huawei.hms.e.i.a fails verification; otherwise the digest from
        // com.huawei.hms.e.c.b is compared case-insensitively with the expected hash.
        byte[] data = com.huawei.hms.e.i.a(downloadFile);
        if (data == null) {
            return false;
        }
        String digest = com.huawei.hms.e.c.b(data, true);
        return digest.equalsIgnoreCase(sha256);
    }

    public Context getAppContext() {
        return appContext;
    }

    private RandomAccessOutputStream createOutput(File file, int totalSize, String packageName)
        throws FileNotFoundException, IOException {
        // totalSize is passed twice: once to size the file, once as the count at which
        // ProgressFileOutputStream sends its final report.
        return new ProgressFileOutputStream(this, file, totalSize, totalSize, packageName);
    }

    /**
     * Synchronized with setCallback, so the null check and the call see the same callback even if
     * a() clears it concurrently.
     */
    synchronized void notifyProgress(int status, int received, int totalSize) {
        if (callback != null) {
            callback.a(status, received, totalSize, downloadFile);
        }
    }

    private synchronized void setCallback(com.huawei.hms.g.a.a.b cb) {
        callback = cb;
    }

    void downloadWithResume(com.huawei.hms.g.a.a.c updateInfo) throws com.huawei.hms.g.b.a {
        RandomAccessOutputStream output = null;
        try {
            final String packageName = updateInfo.b;
            if (TextUtils.isEmpty(packageName)) {
                PLog.getInstance().d("MobPush-HUAWEI: In DownloadHelper.downloadPackage, Download the package,  packageName is null: ");
                notifyProgress(2201, 0, 0);
                return;
            }
            record.load(getAppContext(), packageName);

            if (record.canResume(updateInfo.c, updateInfo.d, updateInfo.e)) {
                // A fully received file is reused if it verifies; otherwise the record is reset
                // and the package is fetched again from offset 0.
                if (record.getReceived() == record.getSize()) {
                    if (verifyFile(updateInfo.e, downloadFile)) {
                        notifyProgress(2000, 0, 0);
                        return;
                    }
                    record.start(updateInfo.c, updateInfo.d, updateInfo.e);
                    output = createOutput(downloadFile, updateInfo.d, packageName);
                } else {
                    output = createOutput(downloadFile, updateInfo.d, packageName);
                    // Partial download: writing continues at the saved offset, e.g. received 400
                    // of 1000 writes from byte 400, and the request below also starts at 400.
                    output.seekTo(record.getReceived());
                }
            } else {
                // No matching record: received is reset to 0, so the request starts at the
                // beginning.
                record.start(updateInfo.c, updateInfo.d, updateInfo.e);
                output = createOutput(downloadFile, updateInfo.d, packageName);
            }

            // Requests the range from the received count to the size; only 200 or 206 count as
            // success.
            int result = downloader.a(updateInfo.c, output, record.getReceived(), record.getSize());
            if (result != 200 && result != 206) {
                PLog.getInstance().d("MobPush-HUAWEI: In DownloadHelper.downloadPackage, Download the package, HTTP code: " + result);
                notifyProgress(2201, 0, 0);
                return;
            }

            // After a successful response the file is checked against the expected hash: 2000 on
            // match, 2202 on mismatch.
            if (verifyFile(updateInfo.e, downloadFile)) {
                notifyProgress(2000, 0, 0);
            } else {
                notifyProgress(2202, 0, 0);
            }
        } catch (IOException e) {
            PLog.getInstance().d("MobPush-HUAWEI: In DownloadHelper.downloadPackage, Failed to download." + e.getMessage());
            notifyProgress(2201, 0, 0);
        } finally {
            // Runs on every exit, including early returns, where output may still be null.
            this.downloader.a();
            com.huawei.hms.e.d.a(output);
        }
    }

    @Override
    public void a(com.huawei.hms.g.a.a.b installCallback, com.huawei.hms.g.a.a.c updateInfo) {
        // The callback is stored before any check, so each failure below is reported to it.
        j.a(installCallback, "callback must not be null.");
        setCallback(installCallback);

        // Can not get the upgrade information, download failed prompt
        if (updateInfo == null || !updateInfo.a()) {
            PLog.getInstance().d("MobPush-HUAWEI: In downloadPackage, Invalid update info.");
            notifyProgress(2201, 0, 0);
            return;
        }

        // SD card status verification
        if (!"mounted".equals(Environment.getExternalStorageState())) {
            PLog.getInstance().d("MobPush-HUAWEI: In downloadPackage, Invalid external storage for downloading file.");
            notifyProgress(2204, 0, 0);
            return;
        }

        // Get the file name of the upgrade package, if the entry is empty, the download failed prompt
        String packageName = updateInfo.b;
        if (TextUtils.isEmpty(packageName)) {
            PLog.getInstance().d("MobPush-HUAWEI: In DownloadHelper.downloadPackage, Download the package,  packageName is null: ");
            notifyProgress(2201, 0, 0);
            return;
        }

        // The local target comes from com.huawei.hms.g.e.a.a for the package name plus .apk; a
        // null result reports 2204.
        this.downloadFile = com.huawei.hms.g.e.a.a(appContext, (packageName + ".apk"));
        if (downloadFile == null) {
            PLog.getInstance().d("MobPush-HUAWEI: In downloadPackage, Failed to get local file for downloading.");
            notifyProgress(2204, 0, 0);
            return;
        }

        // Path to create a downloaded file
        File tempFile = downloadFile.getParentFile();

        // mkdirs returns false for an existing directory, so isDirectory accepts that case; a
        // missing parent or a failed create reports 2201.
        if (tempFile == null || (!tempFile.mkdirs() && !tempFile.isDirectory())) {
            PLog.getInstance().d("MobPush-HUAWEI: In downloadPackage, Failed to create directory for downloading file.");
            notifyProgress(2201, 0, 0);
            return;
        }

        // Checking the available space of the directory where the file is saved,
        // if it is not enough, the download failed prompt
        if (tempFile.getUsableSpace() < updateInfo.d * 3) {
            // Reached when usable space is below three times the package size, e.g. under 300 MB
            // for a 100 MB package.
            PLog.getInstance().d("MobPush-HUAWEI: In downloadPackage, No space for downloading file.");
            notifyProgress(2203, 0, 0);
            return;
        }

        // Download upgrade package
        try {
            // Runs synchronously on the calling thread.
            downloadWithResume(updateInfo);
        } catch (com.huawei.hms.g.b.a e) {
            PLog.getInstance().d("MobPush-HUAWEI: In downloadPackage, Canceled to download the update file.");
            // If a() has already cleared the callback, this report is dropped.
            notifyProgress(2101, 0, 0);
        }
    }

    @Override
    public void a() {
        PLog.getInstance().d("MobPush-HUAWEI: Enter cancel.");
        // Clearing the callback first stops further reports before downloader.b() is invoked.
        setCallback(null);
        this.downloader.b();
    }
}
