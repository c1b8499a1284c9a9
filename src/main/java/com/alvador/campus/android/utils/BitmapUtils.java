/*
 * Turns an image file or a Bitmap into a Base64 string of its compressed bytes; imageFileToBase64
 * decodes the file, then hands the Bitmap to bitmapToBase64.
 */
package com.alvador.campus.android.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public class BitmapUtils {
    /**
     * 将图片文件转化为字节数组字符串，并对其进行Base64编码处理
     *
     * @param filePath 图片路径
     * @return Base64编码
     */
    public static String imageFileToBase64(String filePath, int quality) {
        Bitmap bmp = decodeFile(filePath);
        if (bmp != null) {
            // The file is always re-encoded as JPEG, whatever its own format.
            return bitmapToBase64(bmp, Bitmap.CompressFormat.JPEG, quality);
        }
        return null;
    }

    public static String bitmapToBase64(Bitmap bitmap, Bitmap.CompressFormat bitmapFormat, int quality) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(bitmapFormat, quality, stream);
        byte[] byteArray = stream.toByteArray();
        // NO_WRAP keeps the output on one line with no inserted line breaks.
        return Base64.encodeToString(byteArray, Base64.NO_WRAP);
    }

    public static Bitmap decodeFile(String path) {
        return BitmapFactory.decodeFile(path);
    }
}
