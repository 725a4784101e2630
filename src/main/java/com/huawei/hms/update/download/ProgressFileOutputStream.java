/*
 * File output that adds each write's length to a running count started at the saved resume offset.
 * At most once per second, and again when the count equals the total size, it saves the count in
 * the DownloadRecord and reports code 2100 through PackageDownloader. Once more than 200 MB have
 * been counted, it neither reports nor saves progress.
 */
package com.huawei.hms.update.download;

import java.io.File;
import java.io.IOException;

class ProgressFileOutputStream extends RandomAccessOutputStream {
    final PackageDownloader outer;

    final int totalSize;

    final String packageName;

    private int received;

    private long lastReportTime = 0L;

    ProgressFileOutputStream(
        PackageDownloader outer, File file, int totalSize, int totalSize1, String packageName)
        throws IOException {
        super(file, totalSize);
        this.outer = outer;
        this.totalSize = totalSize1;
        this.packageName = packageName;
        // Starting at the resume offset keeps counts file-wide, e.g. resuming at 400 and writing
        // 100 reports 500.
        received = outer.record.getReceived();
    }

    private void reportProgress(int read) {
        outer.record.recordProgress(outer.getAppContext(), read, packageName);
        outer.notifyProgress(2100, read, totalSize);
    }

    @Override
    public void write(byte[] buffer, int offset, int length)
        throws IOException {
        super.write(buffer, offset, length);
        received += length;

        // Progress is only reported while at most 200MB have been received
        if (received <= 200 * 1024 * 1024) {
            long now = System.currentTimeMillis();
            if (Math.abs(now - lastReportTime) > 1000) {
                lastReportTime = now;
                reportProgress(received);
            }

            // Sent even if a timed report just fired, so the last saved count equals the total.
            if (received == totalSize) {
                reportProgress(received);
            }
        }
    }

}
