/*
 * Exposes the BFSCustomHeader styleable array and the indices of two of its attributes, for
 * reading those attributes from a TypedArray.
 */
package com.alvador.campus.android.common;

import com.alvador.campus.android.R;

/**
 * Attributes of BFSCustomHeader (values/common_attrs.xml).
 */
public final class StyleableRes {
    public static final int[] CUSTOM_HEADER = R.styleable.BFSCustomHeader;
    /**
     * An index into CUSTOM_HEADER, used with the TypedArray obtained for that array, not an
     * attribute id.
     */
    public static final int CUSTOM_HEADER_ANIMATION_FILE = R.styleable.BFSCustomHeader_header_animationFile;
    public static final int CUSTOM_HEADER_TEXT_COLOR = R.styleable.BFSCustomHeader_header_textColor;

    private StyleableRes() {
    }
}
