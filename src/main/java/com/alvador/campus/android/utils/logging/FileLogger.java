package com.alvador.campus.android.utils.logging;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.orhanobut.logger.LogStrategy;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Logger implementation that appends to size-limited log files.
 */
public class FileLogger implements LogStrategy {

    @NonNull
    private final Handler handler;

    /**
     * Logger with size-limited files.
     *
     * @param folderPath  Full path to store the log files.
     * @param maxFileSize The max size of each log file.
     */
    public FileLogger(String folderPath, int maxFileSize) {
        // Creates logger in another thread.
        HandlerThread thread = new HandlerThread("AndroidFileLogger." + folderPath);
        // The thread must be started before getLooper, which otherwise returns null.
        thread.start();

        this.handler = new LogWriteHandler(thread.getLooper(), folderPath, maxFileSize);
    }

    @Override
    public void log(int priority, @Nullable String tag, @NonNull String message) {
        // TextUtils.isEmpty also covers null, so null and empty messages are dropped before
        // queueing. The tag is never passed on.
        if (TextUtils.isEmpty(message)) {
            return;
        }

        // Puts log to the buffer thread.
        handler.sendMessage(handler.obtainMessage(priority, message));
    }

    /**
     * All messages run on the one looper thread, so file selection and append for this logger
     * happen one at a time in queue order.
     */
    static class LogWriteHandler extends Handler {

        @NonNull
        private final String folder;
        private final int maxFileSize;

        LogWriteHandler(@NonNull Looper looper, @NonNull String folder, int maxFileSize) {
            super(looper);
            this.folder = folder;
            this.maxFileSize = maxFileSize;
        }

        private File resolveLogFile(@NonNull String folderName, @NonNull String fileName) {
            File folder = new File(folderName);
            if (!folder.exists()) {
                folder.mkdirs();
            }

            File resultFile = null;
            // File names are "<fileName>_<n>.csv". With fileName "logger" the first one is
            // logger_0.csv.
            File candidateFile = new File(folder, String.format("%s_%s.csv", fileName, 0));

            // Counter starts from 0, to find an appropriate name of a log file
            int counter = 0;

            // Walk through the existing files; resultFile ends as the last existing one
            while (candidateFile.exists()) {
                resultFile = candidateFile;
                // Increment counter to try finding out an appropriate name
                counter += 1;
                // Try "next" file name
                candidateFile = new File(folder, String.format("%s_%s.csv", fileName, counter));
            }

            // Keep using the last existing file while it is below the size limit,
            // else the first non-existing candidate file is used
            if (resultFile != null) {
                // The size is checked before the write, so a file can pass maxFileSize by up to
                // one message. With a 10485760 limit, if logger_0 and logger_1 exist and logger_1
                // is 10485760 bytes, logger_2.csv is returned.
                if (resultFile.length() < maxFileSize) {
                    return resultFile;
                }
            }

            return candidateFile;
        }

        private void writeLine(@NonNull FileWriter writer, @NonNull String content) throws IOException {
            // Content is appended as-is, with no line separator added.
            writer.append(content);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            // Every message comes from log(), which always sets a String as obj.
            String content = (String) msg.obj;

            FileWriter writer = null;
            File logFile = resolveLogFile(folder, "logger");
            try {
                // The file is reopened in append mode for each message and closed right after.
                writer = new FileWriter(logFile, true);
                writeLine(writer, content);
                writer.flush();
                writer.close();
            } catch (IOException e) {
                // On failure the message is lost. Errors while closing are swallowed, so the
                // looper thread keeps running.
                if (writer != null) {
                    try {
                        writer.flush();
                        writer.close();
                    } catch (IOException inner) {
                        // ignore
                    }
                }
            }
        }
    }

}
