/*
 * Robolectric test of the LoadingDialog helpers on a started activity. Showing a loading dialog
 * with a message must display that text and a loaded animation, and closeProgress must hide that
 * same dialog.
 */
package app.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.alvador.campus.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LoadingDialogTest {

    @Test
    public void loadingShowsTheMessageWithTheAnimationAndClosesOnCloseProgress() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        LoadingDialog.showLoadingWithMessage(activity, "提交中");

        // The dialog is created inside a static helper, so the test reaches it as the latest
        // dialog recorded by ShadowDialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("提交中", ((TextView) dialog.findViewById(R.id.loadingText)).getText().toString());
        // A non-null composition shows the animation was actually loaded, not merely that the view
        // exists.
        assertNotNull(((LottieAnimationView) dialog.findViewById(R.id.loadingAnimation)).getComposition());
        LoadingDialog.closeProgress();
        assertFalse(dialog.isShowing());
    }
}
