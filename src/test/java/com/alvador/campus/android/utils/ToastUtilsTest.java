/*
 * Checks that ToastUtils puts its text into a custom toast layout. The text is read back through
 * the TOAST_TEXT view of the latest toast.
 */
package com.alvador.campus.android.utils;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToastUtilsTest {

    @Test
    public void showsTextInTheToastLayoutAndNullAsText() {
        ToastUtils.showText("保存成功！");
        Toast toast = ShadowToast.getLatestToast();
        assertEquals("保存成功！", ((TextView) toast.getView().findViewById(ViewIds.TOAST_TEXT)).getText().toString());

        // Null is not rejected: the text view ends up holding the four characters "null", the same
        // as String.valueOf gives.
        ToastUtils.showText(null);
        assertEquals("null", ((TextView) ShadowToast.getLatestToast().getView().findViewById(ViewIds.TOAST_TEXT)).getText().toString());
    }

    @Test
    public void unknownStringIdIsShownAsNumber() {
        // An id that resolves to no string is not treated as an error; the toast shows the id
        // itself in decimal.
        ToastUtils.showResource(2131820528);
        assertEquals("2131820528", ((TextView) ShadowToast.getLatestToast().getView().findViewById(ViewIds.TOAST_TEXT)).getText().toString());
    }
}
