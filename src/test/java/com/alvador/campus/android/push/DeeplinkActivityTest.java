package com.alvador.campus.android.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DeeplinkActivityTest {

    @Test
    public void deepLinkShowsQueryAndCloses() {
        // Both query values are present, so the toast should carry them as given.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("campus://deeplink?name=Lin&age=20"));
        DeeplinkActivity activity = Robolectric.buildActivity(DeeplinkActivity.class, intent).create().get();
        // The toast joins each key and its value with a space and separates the pairs with a
        // comma, with no space after the comma.
        assertEquals("name Lin,age 20", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deepLinkWithoutAgeShowsQueryAndCloses() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("campus://deeplink?name=Lin"));
        DeeplinkActivity activity = Robolectric.buildActivity(DeeplinkActivity.class, intent).create().get();
        // With no age parameter in the query, the activity puts -1 where the age goes.
        assertEquals("name Lin,age -1", ShadowToast.getTextOfLatestToast());
        // The activity finishes even when a value is missing.
        assertTrue(activity.isFinishing());
    }
}
