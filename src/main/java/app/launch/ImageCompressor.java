package app.launch;

import android.text.TextUtils;

import com.alvador.campus.android.utils.AppUtils;

import app.api.ApiHub;
import app.net.callback.CommonResultCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import k.c0;
import k.x;
import k.y;

import o.a.a.b_2;
import o.a.a.f_2;
import o.a.a.g_2;

public class ImageCompressor {

    public interface StringCallback {
        void onResult(String compressPath);
    }

    public interface ListCallback {
        void onResult(List<String> compressPathList);
    }

    private static String getCompressDir() {
        // The trailing slash lets file names be appended directly.
        String path = AppUtils.getApplication().getCacheDir() + "/compress/image/";
        File dir = new File(path);
        // mkdirs returns false when the directory already exists. Its result is not needed.
        if (dir.mkdirs()) {
            // do nothing
        }
        return path;
    }

    private static void uploadImages(List<File> compressImages, String fileBizType, boolean showLoading, ListCallback onResult) {
        List<y.c_2> list = new ArrayList<>(compressImages.size());
        for (File f : compressImages) {
            // Every image becomes an octet-stream part, and all parts share the field name
            // "fileList".
            c0 requestBody = c0.a_4.a(f, x.g("application/octet-stream"));
            y.c_2 part = y.c_2.c("fileList", f.getName(), requestBody);
            list.add(part);
        }
        y.c_2 multipartFileBizType = y.c_2.b("fileBizType", fileBizType);
        // The flag is sent as the text "false".
        y.c_2 multipartNeedThumbnail = y.c_2.b("needThumbnail","false");
        ApiHub.getConfigApi().uploadPictures(list, multipartFileBizType,multipartNeedThumbnail)
                .enqueue(new CommonResultCallback<List<String>>(showLoading) {
                    @Override
                    protected void onResult(List<String> data) {
                        // A null result means onResult is never called.
                        if (data != null && onResult != null) {
                            onResult.onResult(data);
                        }
                    }

                    @Override
                    public void onError(int code, Throwable throwable) {
                        // Default error handling runs first, then the caller receives null.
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
                // Only the first uploaded path is passed on. A null or empty result means onResult
                // is never called.
                if (compressPathList != null && !compressPathList.isEmpty()) {
                    if (onResult != null) {
                        onResult.onResult(compressPathList.get(0));
                    }
                }
            }
        });
    }

    /**
     * showLoading is forwarded to the upload callback; compressImage always passes true.
     */
    public static void compressImages(List<String> images, String fileBizType, boolean showLoading, final ListCallback onResult) {
        final List<String> paths = images;
        final List<File> files = new ArrayList<>(paths.size());
        f_2.k(AppUtils.getApplication())
                .o(paths)
                .j(100)
                .q(getCompressDir())
                .i(new b_2() {
                    @Override
                    public boolean a(String path) {
                        // GIFs are left uncompressed.
                        boolean compress = !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif");
                        return compress;
                    }
                })
                .p(new g_2() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void a(File file) {
                        // Files are collected in completion order, which can differ from the order
                        // of the input paths.
                        files.add(file);
                        // Upload once every image has been handled.
                        if (files.size() == paths.size()) {
                            uploadImages(files, fileBizType, showLoading, onResult);
                        }
                    }

                    // This handler is empty, so a failed image is never counted. The count then
                    // never reaches paths.size(), and no upload or callback happens.
                    @Override
                    public void onError(Throwable e) {

                    }
                })
                .k();

    }
}
