// Stand-in for uCrop's UCrop (io.github.lucksiege:ucrop is not served): no crop screen; start() loads
// the source picture, cuts the largest centred part with the requested aspect ratio with Android's
// Bitmap, writes it as JPEG to the destination and hands the result to the fragment's
// onActivityResult in the form PictureSelector reads (extras "com.yalantis.ucrop.*").
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;

public class UCrop {
    private static final String EXTRA_PREFIX = "com.yalantis.ucrop";
    public static final String EXTRA_INPUT_URI = EXTRA_PREFIX + ".InputUri";
    public static final String EXTRA_OUTPUT_URI = EXTRA_PREFIX + ".OutputUri";
    public static final String EXTRA_OUTPUT_CROP_ASPECT_RATIO = EXTRA_PREFIX + ".CropAspectRatio";
    public static final String EXTRA_OUTPUT_IMAGE_WIDTH = EXTRA_PREFIX + ".ImageWidth";
    public static final String EXTRA_OUTPUT_IMAGE_HEIGHT = EXTRA_PREFIX + ".ImageHeight";
    public static final String EXTRA_OUTPUT_OFFSET_X = EXTRA_PREFIX + ".OffsetX";
    public static final String EXTRA_OUTPUT_OFFSET_Y = EXTRA_PREFIX + ".OffsetY";
    public static final String EXTRA_ERROR = EXTRA_PREFIX + ".Error";
    public static final String EXTRA_ASPECT_RATIO_X = EXTRA_PREFIX + ".AspectRatioX";
    public static final String EXTRA_ASPECT_RATIO_Y = EXTRA_PREFIX + ".AspectRatioY";
    public static final int RESULT_ERROR = 96;

    private final Uri sourceUri;
    private final Uri destinationUri;
    private final ArrayList<String> dataSource;
    private final Bundle optionBundle = new Bundle();
    private UCropImageEngine imageEngine;

    private UCrop(Uri source, Uri destination, ArrayList<String> dataSource) {
        this.sourceUri = source;
        this.destinationUri = destination;
        this.dataSource = dataSource;
    }

    public static UCrop of(@NonNull Uri source, @NonNull Uri destination, ArrayList<String> dataSource) {
        return new UCrop(source, destination, dataSource);
    }

    public UCrop withOptions(@NonNull Options options) {
        optionBundle.putAll(options.getOptionBundle());
        return this;
    }

    public void setImageEngine(UCropImageEngine engine) {
        this.imageEngine = engine;
    }

    /**
     * Unlike uCrop, this starts no activity: whichever branch runs, this class calls the
     * fragment's onActivityResult itself, with RESULT_OK or RESULT_ERROR.
     */
    public void start(@NonNull Context context, @NonNull Fragment fragment, int requestCode) {
        final boolean[] delivered = {false};
        UCropImageEngine.OnCallbackListener<Bitmap> onBitmap = new UCropImageEngine.OnCallbackListener<Bitmap>() {
            @Override
            public void onCall(Bitmap bitmap) {
                // A loader may report again (e.g. a cleared request after success): only the first
                // answer counts.
                if (delivered[0]) {
                    return;
                }
                delivered[0] = true;
                deliver(context.getApplicationContext(), fragment, requestCode, bitmap);
            }
        };
        if (isSkipped(context)) {
            new Handler(Looper.getMainLooper()).post(() -> deliverCopy(context.getApplicationContext(), fragment, requestCode));
        } else if (imageEngine != null) {
            // The engine is asked for a bitmap bounded by the longer screen side in both
            // directions; for example, a 1080x2400 screen asks for 2400x2400. The crop and the
            // sizes reported then come from whatever bitmap the engine returns.
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            int max = Math.max(dm.widthPixels, dm.heightPixels);
            imageEngine.loadImage(context, sourceUri, max, max, onBitmap);
        } else {
            // Without an engine, the picture is decoded at full size on the calling thread. Any
            // read or decode error leaves null, which deliver turns into RESULT_ERROR.
            Bitmap bitmap = null;
            try (InputStream in = openIn(context, sourceUri)) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception ignored) {
            }
            final Bitmap decoded = bitmap;
            new Handler(Looper.getMainLooper()).post(() -> onBitmap.onCall(decoded));
        }
    }

    private boolean isSkipped(Context context) {
        String[] skip = optionBundle.getStringArray(Options.EXTRA_SKIP_CROP_MIME_TYPE);
        if (skip == null) {
            return false;
        }
        String type = context.getContentResolver().getType(sourceUri);
        return type != null && Arrays.asList(skip).contains(type);
    }

    private void deliverCopy(Context context, Fragment fragment, int requestCode) {
        // Skipped types are copied byte for byte, with no crop or re-encoding. The size reported
        // comes from decoding only the bounds of the copy, and both offsets are 0.
        try (InputStream in = openIn(context, sourceUri);
             OutputStream out = openOut(context, destinationUri)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            fail(fragment, requestCode, e);
            return;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = openIn(context, destinationUri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        } catch (Exception ignored) {
        }
        succeed(fragment, requestCode, bounds.outWidth, bounds.outHeight, 0, 0);
    }

    private void deliver(Context context, Fragment fragment, int requestCode, Bitmap bitmap) {
        if (bitmap == null) {
            fail(fragment, requestCode, new Throwable("image crop error"));
            return;
        }
        float ratioX = optionBundle.getFloat(EXTRA_ASPECT_RATIO_X, 0f);
        float ratioY = optionBundle.getFloat(EXTRA_ASPECT_RATIO_Y, 0f);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (ratioX > 0 && ratioY > 0) {
            // Largest centred rectangle of ratioX:ratioY inside the picture.
            if (width * ratioY > height * ratioX) {
                width = Math.max(1, Math.round(height * ratioX / ratioY));
            } else {
                height = Math.max(1, Math.round(width * ratioY / ratioX));
            }
        }
        int offsetX = (bitmap.getWidth() - width) / 2;
        int offsetY = (bitmap.getHeight() - height) / 2;
        Bitmap cropped = Bitmap.createBitmap(bitmap, offsetX, offsetY, width, height);
        try (OutputStream out = openOut(context, destinationUri)) {
            // Output is always JPEG at quality 90, uCrop's default format and quality, whatever
            // the source format; no option here changes them.
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            fail(fragment, requestCode, e);
            return;
        }
        succeed(fragment, requestCode, width, height, offsetX, offsetY);
    }

    private static InputStream openIn(Context context, Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return new FileInputStream(new File(uri.getPath()));
        }
        return context.getContentResolver().openInputStream(uri);
    }

    private static OutputStream openOut(Context context, Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return new FileOutputStream(new File(uri.getPath()));
        }
        return context.getContentResolver().openOutputStream(uri);
    }

    @SuppressWarnings("deprecation")
    private void succeed(Fragment fragment, int requestCode, int width, int height, int offsetX, int offsetY) {
        // If the fragment is no longer attached, the result is dropped without any callback.
        if (!fragment.isAdded()) {
            return;
        }
        Intent data = new Intent();
        data.putExtra(EXTRA_OUTPUT_URI, destinationUri);
        data.putExtra(EXTRA_OUTPUT_IMAGE_WIDTH, width);
        data.putExtra(EXTRA_OUTPUT_IMAGE_HEIGHT, height);
        data.putExtra(EXTRA_OUTPUT_OFFSET_X, offsetX);
        data.putExtra(EXTRA_OUTPUT_OFFSET_Y, offsetY);
        data.putExtra(EXTRA_OUTPUT_CROP_ASPECT_RATIO, height == 0 ? 0f : (float) width / height);
        fragment.onActivityResult(requestCode, Activity.RESULT_OK, data);
    }

    @SuppressWarnings("deprecation")
    private void fail(Fragment fragment, int requestCode, Throwable error) {
        if (!fragment.isAdded()) {
            return;
        }
        fragment.onActivityResult(requestCode, RESULT_ERROR, new Intent().putExtra(EXTRA_ERROR, error));
    }

    /**
     * Crop settings. Only the aspect ratio and the mime types to skip change what start() does;
     * the others describe the crop screen, which this stand-in has not, and are only kept.
     */
    public static class Options {
        public static final String EXTRA_HIDE_BOTTOM_CONTROLS = EXTRA_PREFIX + ".HideBottomControls";
        public static final String EXTRA_FREE_STYLE_CROP = EXTRA_PREFIX + ".FreeStyleCrop";
        public static final String EXTRA_ROTATE = EXTRA_PREFIX + ".rotate";
        public static final String EXTRA_SCALE = EXTRA_PREFIX + ".scale";
        public static final String EXTRA_CIRCLE_DIMMED_LAYER = EXTRA_PREFIX + ".CircleDimmedLayer";
        public static final String EXTRA_CROP_OUTPUT_DIR = EXTRA_PREFIX + ".OutputDir";
        public static final String EXTRA_DRAG_SMOOTH_CENTER = EXTRA_PREFIX + ".DragSmoothToCenter";
        public static final String EXTRA_SKIP_CROP_MIME_TYPE = EXTRA_PREFIX + ".SkipCropMimeType";
        public static final String EXTRA_DRAG_IMAGES = EXTRA_PREFIX + ".DragCropImages";
        public static final String EXTRA_CROP_FORBID_GIF_WEBP = EXTRA_PREFIX + ".ForbidCropGifWebp";
        public static final String EXTRA_MAX_SCALE_MULTIPLIER = EXTRA_PREFIX + ".MaxScaleMultiplier";
        public static final String EXTRA_DARK_STATUS_BAR_BLACK = EXTRA_PREFIX + ".DarkStatusBarBlack";
        public static final String EXTRA_STATUS_BAR_COLOR = EXTRA_PREFIX + ".StatusBarColor";
        public static final String EXTRA_TOOL_BAR_COLOR = EXTRA_PREFIX + ".ToolbarColor";
        public static final String EXTRA_UCROP_WIDGET_COLOR_TOOLBAR = EXTRA_PREFIX + ".UcropToolbarWidgetColor";

        private final Bundle optionBundle = new Bundle();

        public Bundle getOptionBundle() {
            return optionBundle;
        }

        public void setHideBottomControls(boolean hide) {
            optionBundle.putBoolean(EXTRA_HIDE_BOTTOM_CONTROLS, hide);
        }

        public void setFreeStyleCropEnabled(boolean enabled) {
            optionBundle.putBoolean(EXTRA_FREE_STYLE_CROP, enabled);
        }

        public void setRotateEnabled(boolean enabled) {
            optionBundle.putBoolean(EXTRA_ROTATE, enabled);
        }

        public void setScaleEnabled(boolean enabled) {
            optionBundle.putBoolean(EXTRA_SCALE, enabled);
        }

        public void setCircleDimmedLayer(boolean circle) {
            optionBundle.putBoolean(EXTRA_CIRCLE_DIMMED_LAYER, circle);
        }

        public void withAspectRatio(float x, float y) {
            optionBundle.putFloat(EXTRA_ASPECT_RATIO_X, x);
            optionBundle.putFloat(EXTRA_ASPECT_RATIO_Y, y);
        }

        public void setCropOutputPathDir(String dir) {
            optionBundle.putString(EXTRA_CROP_OUTPUT_DIR, dir);
        }

        public void isCropDragSmoothToCenter(boolean smooth) {
            optionBundle.putBoolean(EXTRA_DRAG_SMOOTH_CENTER, smooth);
        }

        public void setSkipCropMimeType(String... mimeTypes) {
            optionBundle.putStringArray(EXTRA_SKIP_CROP_MIME_TYPE, mimeTypes);
        }

        public void isDragCropImages(boolean drag) {
            optionBundle.putBoolean(EXTRA_DRAG_IMAGES, drag);
        }

        public void isForbidCropGifWebp(boolean forbid) {
            optionBundle.putBoolean(EXTRA_CROP_FORBID_GIF_WEBP, forbid);
        }

        public void setMaxScaleMultiplier(float multiplier) {
            optionBundle.putFloat(EXTRA_MAX_SCALE_MULTIPLIER, multiplier);
        }

        public void isDarkStatusBarBlack(boolean black) {
            optionBundle.putBoolean(EXTRA_DARK_STATUS_BAR_BLACK, black);
        }

        public void setStatusBarColor(int color) {
            optionBundle.putInt(EXTRA_STATUS_BAR_COLOR, color);
        }

        public void setToolbarColor(int color) {
            optionBundle.putInt(EXTRA_TOOL_BAR_COLOR, color);
        }

        public void setToolbarWidgetColor(int color) {
            optionBundle.putInt(EXTRA_UCROP_WIDGET_COLOR_TOOLBAR, color);
        }
    }
}
