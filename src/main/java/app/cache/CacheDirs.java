/*
 * Creates named subdirectories under a context's cache directory and returns each path with a
 * trailing separator. A single lazily created instance is handed out, and the static application
 * context is fetched again whenever it is still null.
 */
package app.cache;

import android.content.Context;

import com.alvador.campus.android.utils.AppUtils;

import java.io.File;

public class CacheDirs {
    private static Context appContext = AppUtils.getApplication();

    public static CacheDirs getInstance() {
        if (appContext == null) {
            appContext = AppUtils.getApplication();
        }
        return InstanceHolder.INSTANCE;
    }

    private CacheDirs() {
    }

    public String getCacheSubDir(Context context, String dirName) {
        File file = new File(context.getCacheDir(), dirName);
        if (!file.exists()) {
            file.mkdirs();
        }
        // The trailing separator lets callers append a file name directly, e.g. dirName "thumbs"
        // yields ".../cache/thumbs/".
        return file.getAbsolutePath() + File.separator;
    }

    private static class InstanceHolder {
        private static final CacheDirs INSTANCE = new CacheDirs();
    }
}
