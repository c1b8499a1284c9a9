/*
 * Opens the picture preview with three image paths and a start index, then checks the pager
 * position and the page counter text. Only these two views are read, so image loading plays no
 * part in the outcome.
 */
package com.alvador.campus.android.common.preview;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import androidx.viewpager2.widget.ViewPager2;

import com.alvador.campus.android.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PicturePreviewActivityTest {

    @Test
    public void previewOpensAtTheGivenImageAndCountsPages() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PicturePreviewActivity.class);
        // The position is zero-based while the counter is one-based: index 1 of 3 images shows as
        // 2/3.
        intent.putExtra("params_position", 1);
        intent.putStringArrayListExtra("params_image_lis",
                new ArrayList<>(Arrays.asList("file:///none/a.jpg", "file:///none/b.jpg", "file:///none/c.jpg")));

        // setup() runs the activity through resume, so the pager and counter are set before they
        // are read.
        PicturePreviewActivity activity = Robolectric.buildActivity(PicturePreviewActivity.class, intent).setup().get();

        assertEquals(1, ((ViewPager2) activity.findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals("2/3", ((TextView) activity.findViewById(R.id.tv_pager)).getText().toString());
    }
}
