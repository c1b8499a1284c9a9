package com.alvador.campus.android.utils;

import android.app.Activity;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.DisplayMetrics;

import java.io.OutputStream;

/**
 * Drawable to bitmap, and a bitmap saved into the phone's pictures (MediaStore) with a toast.
 */
public class DrawableHelper {

    /**
     * A drawable without its own size (a colour) is drawn at screen size.
     */
    public static Bitmap toBitmap(Drawable drawable) {
        // Null in gives null out.
        if (drawable == null) {
            return null;
        }
        // A BitmapDrawable's own bitmap is returned as is, not copied, so the caller and the
        // drawable share it.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        DisplayMetrics dm = AppUtils.getApplication().getResources().getDisplayMetrics();
        // Intrinsic size is -1 or 0 for drawables without a size, and then screen size is used. A
        // colour drawable on a 1080x2400 screen yields a 1080x2400 bitmap.
        int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : dm.widthPixels;
        int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : dm.heightPixels;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Bounds must be set before draw, or the drawable paints into whatever bounds it had
        // before.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Saves the bitmap as a JPEG picture in the gallery.
     */
    public static void showImage(Activity activity, Bitmap bitmap) {
        if (activity == null || bitmap == null) {
            ToastUtils.showText("保存失败！");
            return;
        }
        ContentValues values = new ContentValues();
        // The display name uses the current time in milliseconds, so saves made at different
        // moments get different names.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri uri = null;
        try {
            // Any exception from insert is swallowed and leaves uri null, so it ends in the same
            // failure toast as a null result.
            uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (Exception ignored) {
        }
        if (uri == null) {
            ToastUtils.showText("保存失败！");
            return;
        }
        // try-with-resources closes the stream after compress, including when compress throws.
        try (OutputStream out = activity.getContentResolver().openOutputStream(uri)) {
            // Quality 100 is the highest JPEG quality. The success toast depends only on no
            // exception being thrown, not on the value compress returns.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            ToastUtils.showText("保存成功！");
        } catch (Exception e) {
            ToastUtils.showText("保存失败！");
        }
    }
}
