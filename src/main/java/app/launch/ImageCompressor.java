/*
 * Compresses local images into a cache subdirectory and then uploads all of them in one multipart
 * request, passing the server's list of strings to the caller. compressImages drives the flow:
 * each successful compression appends to a shared list, and only when that list reaches the input
 * size does uploadImages run. The first compression error reports null to the caller once, guarded
 * by a flag. compressImage wraps this flow for a single path with loading shown and forwards only
 * the first returned string.
 */
package app.launch;

import android.text.TextUtils;

import com.alvador.campus.android.utils.AppUtils;

import app.api.ApiHub;
import app.net.callback.CommonResultCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ImageCompressor {

    public interface StringCallback {
        void onResult(String compressPath);
    }

    public interface ListCallback {
        void onResult(List<String> compressPathList);
    }

    private static String getCompressDir() {
        // The path always ends with a slash, so it works as a directory prefix for the compressed
        // output.
        String path = AppUtils.getApplication().getCacheDir() + "/compress/image/";
        File dir = new File(path);
        // mkdirs returns false when the directory already exists, which is harmless, so its result
        // is ignored.
        if (dir.mkdirs()) {
            // do nothing
        }
        return path;
    }

    private static void uploadImages(List<File> compressImages, String fileBizType, boolean showLoading, ListCallback onResult) {
        // Each file becomes a "fileList" part with a generic binary media type, named after the
        // compressed file.
        List<MultipartBody.Part> list = new ArrayList<>(compressImages.size());
        for (File f : compressImages) {
            RequestBody requestBody = RequestBody.create(f, MediaType.get("application/octet-stream"));
            MultipartBody.Part part = MultipartBody.Part.createFormData("fileList", f.getName(), requestBody);
            list.add(part);
        }
        // The business type and a fixed "false" thumbnail flag go as plain form fields alongside
        // the files.
        MultipartBody.Part multipartFileBizType = MultipartBody.Part.createFormData("fileBizType", fileBizType);
        MultipartBody.Part multipartNeedThumbnail = MultipartBody.Part.createFormData("needThumbnail","false");
        ApiHub.getConfigApi().uploadPictures(list, multipartFileBizType,multipartNeedThumbnail)
                .enqueue(new CommonResultCallback<List<String>>(showLoading) {
                    @Override
                    protected void onResult(List<String> data) {
                        // A successful response with null data does not invoke the callback.
                        if (data != null && onResult != null) {
                            onResult.onResult(data);
                        }
                    }

                    @Override
                    public void onError(int code, Throwable throwable) {
                        // Base error handling runs first, then the caller receives null to signal
                        // failure.
                        super.onError(code, throwable);
                        if (onResult != null) {
                            onResult.onResult(null);
                        }
                    }
                });

    }

    public static void compressImage(String image, String fileBizType, final StringCallback onResult) {
        List<String> files = new ArrayList<>(1);
        files.add(image);
        compressImages(files, fileBizType, true, new ListCallback() {
            @Override
            public void onResult(List<String> compressPathList) {
                // Null or empty results are not forwarded, so the single-image callback fires only
                // with a real path.
                if (compressPathList != null && !compressPathList.isEmpty()) {
                    if (onResult != null) {
                        onResult.onResult(compressPathList.get(0));
                    }
                }
            }
        });
    }

    public static void compressImages(List<String> images, String fileBizType, boolean showLoading, final ListCallback onResult) {
        final List<String> paths = images;
        final List<File> files = new ArrayList<>(paths.size());
        // A one-element array lets the anonymous listener flip the flag, because captured locals
        // must be effectively final.
        final boolean[] failed = {false};
        // Luban skips compressing images below the ignoreBy size of 100 KB, writes compressed
        // output into the compress directory and reports each result through the listener below.
        Luban.with(AppUtils.getApplication())
                .load(paths)
                .ignoreBy(100)
                .setTargetDir(getCompressDir())
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // GIFs are left uncompressed.
                        boolean compress = !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif");
                        // Null or empty paths are excluded too, and the lowercase check means
                        // ".GIF" is skipped as well.
                        return compress;
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(int index, File file) {
                        // The upload is triggered by count: with three inputs, it starts on the
                        // third success, whatever order the callbacks arrive in.
                        files.add(file);
                        // Upload once every image has been handled.
                        if (files.size() == paths.size()) {
                            uploadImages(files, fileBizType, showLoading, onResult);
                        }
                    }

                    // A failed image is never counted, so the count never reaches paths.size()
                    // and no upload happens. The caller receives null once instead.
                    @Override
                    public void onError(int index, Throwable e) {
                        if (!failed[0]) {
                            failed[0] = true;
                            if (onResult != null) {
                                onResult.onResult(null);
                            }
                        }
                    }
                })
                .launch();

    }
}
