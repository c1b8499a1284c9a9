/*
 * Reads and caches the current process's name from /proc/self/cmdline, and closes streams with
 * optional suppression of close errors. getProcessName performs the read at most once under the
 * class lock and keeps the result in the static fields. readProcessName does a single read of up
 * to 64 bytes, cuts at the first zero byte, and closes the stream through closeQuietly.
 */
package com.alvador.campus.android.utils.io;

import androidx.annotation.Nullable;

import java.io.Closeable;
import java.io.FileInputStream;
import java.io.IOException;

public class IoUtils {
    /**
     * Set before the read is attempted, so a failed read is never retried and processName stays
     * null.
     */
    private static boolean processNameLoaded;
    private static String processName;

    // When quietly is true, an IOException thrown by close() is swallowed.
    public static void closeQuietly(Closeable closeable, boolean quietly) throws IOException {
        if (closeable != null) {
            if (quietly) {
                try {
                    closeable.close();
                } catch (IOException e) {
                }
            } else {
                closeable.close();
            }
        }

    }

    @Nullable
    public static synchronized String getProcessName() {
        if (!processNameLoaded) {
            processNameLoaded = true;

            try {
                processName = readProcessName();
            } catch (IOException e) {
            }
        }

        return processName;
    }

    private static int indexOfByte(byte[] bytes, int offset, int length, byte value) {
        for(int i = 0; i < bytes.length; ++i) {
            if (bytes[i] == value) {
                return i;
            }
        }

        return -1;
    }

    private static String readProcessName() throws IOException {
        // Stays true if read() throws, so a second exception from close() cannot replace the
        // original one; after a successful read, close errors propagate.
        boolean closeQuietly = true;
        byte[] buffer = new byte[64];
        FileInputStream stream = new FileInputStream("/proc/self/cmdline");

        String name;
        try {
            int read = stream.read(buffer);
            closeQuietly = false;
            int end = indexOfByte(buffer, 0, read, (byte)0);
            // Example: bytes "app\0..." give end 3 and the name "app"; if no zero byte is found,
            // or it sits at index 0, the whole read count is used instead.
            name = new String(buffer, 0, end > 0 ? end : read);
        } finally {
            closeQuietly(stream, closeQuietly);
        }

        return name;
    }
}
