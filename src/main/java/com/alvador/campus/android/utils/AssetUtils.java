/*
 * Reads a whole text file from the app's assets into one String.
 */
package com.alvador.campus.android.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class AssetUtils {
    public static String readAssetFile(Context context, String name) {
        StringBuilder sb = new StringBuilder();
        AssetManager assets = context.getAssets();

        try (InputStreamReader inputStreamReader = new InputStreamReader(assets.open(name));
             BufferedReader bufferedReader = new BufferedReader(inputStreamReader)) {
            String line = null;
            // readLine strips line terminators and lines are appended with no separator, so lines
            // "a" and "b" yield "ab".
            while((line = bufferedReader.readLine()) != null){
                sb.append(line);
            }
        } catch (Exception e) {

        }

        // On any failure to open or read, the result is whatever was read so far, possibly the
        // empty string.
        return sb.toString();
    }
}
