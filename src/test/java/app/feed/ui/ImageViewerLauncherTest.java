/*
 * Robolectric test of ImageViewerLauncher.showImages. Opening the viewer from a thumbnail at index
 * 2 of three URLs must show a dialog whose viewer starts on that image and holds the same URL
 * list. Position 2 must be the last one reported to the listener.
 */
package app.feed.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ImageView;

import com.alvador.campus.android.binder.big.ImageViewerListener;
import com.alvador.campus.android.binder.big.ImageViewerPopupView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ImageViewerLauncherTest {

    @Test
    public void showImagesOpensTheViewerAtTheTappedImageAndFollowsPaging() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageView thumbnail = new ImageView(activity);
        // Local file URLs keep the network out of the test; nothing asserts that the images load.
        List<String> urls = Arrays.asList("file:///none/a.jpg", "file:///none/b.jpg", "file:///none/c.jpg");
        List<Integer> pages = new ArrayList<>();

        ImageViewerLauncher.showImages(activity, thumbnail, 2, urls, new ImageViewerListener() {
            @Override
            public void onSourceViewUpdate(ImageViewerPopupView popupView, int position) {
                pages.add(position);
            }
        });

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Only the most recent reported position is checked, so any earlier reports while opening
        // don't affect the result.
        assertEquals(2, pages.get(pages.size() - 1).intValue());
        assertEquals(2, findViewer(dialog).getCurrentPosition());
        assertEquals(urls, findViewer(dialog).getImageUrls());
    }

    /**
     * Relies on the viewer being the first child of the dialog's content frame; any other first
     * child makes the cast fail.
     */
    private static ImageViewerPopupView findViewer(Dialog dialog) {
        android.view.ViewGroup content = dialog.findViewById(android.R.id.content);
        return (ImageViewerPopupView) content.getChildAt(0);
    }
}
