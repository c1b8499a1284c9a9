/*
 * Opens a multi-picture picker and replies with the chosen images, each as a path plus a JPEG data
 * URI. The optional count field in paramStr caps the selection and defaults to 9. A parse failure
 * replies with C2wBase.error. Picked media are converted one by one in the picker callback and
 * sent back together as a single success array.
 */
package com.alvador.campus.android.webview.jsapi;

import android.app.Activity;
import android.text.TextUtils;

import com.alvador.campus.android.utils.BitmapUtils;
import com.alvador.campus.android.utils.logging.AppLogger;
import com.alvador.campus.android.utils.picture.MediaResultCallback;
import com.alvador.campus.android.utils.picture.PictureHelper;
import com.alvador.campus.android.webview.base.JsApiHandler;
import com.alvador.campus.android.webview.bean.C2wBase;
import com.alvador.campus.android.webview.bean.ChoosePhotoBean;
import com.alvador.campus.android.webview.bean.W2cBean;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ChoosePhotosApi implements JsApiHandler {
    @Override
    public void handle(final Activity activity, W2cBean w2cBean, final CallBackFunction callBack) {
        try {
            // Used when paramStr is empty or has no count; a paramStr of {"count":3} gives 3.
            int count = 9;
            if (!TextUtils.isEmpty(w2cBean.paramStr)) {
                JSONObject jsonObject = new JSONObject(w2cBean.paramStr);
                if (jsonObject.has("count")) {
                    // getInt throws JSONException on a non-numeric count, which lands in the catch
                    // below and sends the error reply.
                    count = jsonObject.getInt("count");
                }
            }
            PictureHelper.selectMultiple(activity, count, new MediaResultCallback() {
                @Override
                public void onResult(ArrayList<LocalMedia> result) {
                    // Cancelling, or selecting nothing, returns without calling callBack, so the
                    // page gets no reply.
                    if (result == null || result.isEmpty()) {
                        return;
                    }
                    List<ChoosePhotoBean> choosePhotoBeans = new ArrayList<>(result.size());
                    for (LocalMedia media : result) {
                        String mediaPath = PictureHelper.getDisplayPath(media);
                        ChoosePhotoBean choosePhotoBean = new ChoosePhotoBean();
                        choosePhotoBean.setPath(mediaPath);
                        // The jpeg data-URI header is prefixed whatever the file's actual format
                        // is.
                        String imageBase64 = "data:image/jpeg;base64," +
                                BitmapUtils.imageFileToBase64(mediaPath, 10);
                        choosePhotoBean.setImageBase64(imageBase64);
                        choosePhotoBeans.add(choosePhotoBean);
                    }
                    // data holds the ChoosePhotoBean list in the order the picker returned it.
                    String callbackData = C2wBase.success(choosePhotoBeans);
                    callBack.onCallBack(callbackData);
                }
            });
        } catch (Exception e) {
            AppLogger.logException(e);
            callBack.onCallBack(C2wBase.error());
        }
    }

    @Override
    public String getApiName() {
        return "bfs_choosePhotos";
    }
}
