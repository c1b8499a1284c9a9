package com.alvador.campus.android.utils.picture;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.n.b0;

/**
 * PictureSelector result callback.
 */
public abstract class MediaResultCallback implements b0<LocalMedia> {

    /**
     * Cancelling a pick does nothing. Subclasses supply only the result handling of b0.
     */
    @Override
    public void onCancel() {
        // ignore.
    }
}
