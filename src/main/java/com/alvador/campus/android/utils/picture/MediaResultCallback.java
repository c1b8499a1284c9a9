package com.alvador.campus.android.utils.picture;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

/**
 * PictureSelector result callback.
 */
public abstract class MediaResultCallback implements OnResultCallbackListener<LocalMedia> {

    /**
     * Cancelling a pick does nothing. Subclasses supply only the result handling of OnResultCallbackListener.
     */
    @Override
    public void onCancel() {
        // ignore.
    }
}
