/*
 * OutputStream over a RandomAccessFile opened in rwd mode, so file content is written
 * synchronously to the device, and sized up front to the expected length. seekTo lets a resumed
 * download continue at a saved offset. Single-byte writes go through the array write, so a
 * subclass overriding it sees every byte.
 */
package com.huawei.hms.update.download;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;

public class RandomAccessOutputStream extends OutputStream {
    private RandomAccessFile file;

    public RandomAccessOutputStream(File file, int size) throws FileNotFoundException, IOException {
        try {
            this.file = new RandomAccessFile(file, "rwd");
            // Extends or truncates to size; when size equals the existing length, bytes already
            // downloaded are kept.
            this.file.setLength(size);
        }
        catch (FileNotFoundException e) {
            throw e;
        }
        catch (IOException e) {
            // Closes the opened file when setLength fails; a failed open leaves nothing to close
            // and is rethrown above.
            com.huawei.hms.e.d.a(this.file);
            throw e;
        }
    }

    public void seekTo(long position) throws IOException {
        file.seek(position);
    }

    @Override
    public void close() throws IOException {
        file.close();
    }

    @Override
    public void write(int value) throws IOException {
        byte[] buffer = new byte[1];
        buffer[0] = (byte) value;
        write(buffer, 0, 1);
    }

    public void write(byte[] buffer, int offset, int length) throws IOException {
        file.write(buffer, offset, length);
    }
}
