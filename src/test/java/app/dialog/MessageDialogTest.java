/*
 * Robolectric test of MessageDialog.showSingleButton. It checks that the dialog shows only the
 * left button, and that clicking it both closes the dialog and reports that dialog once to the
 * listener.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.alvador.campus.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MessageDialogTest {

    @Test
    public void singleButtonDialogShowsOnlyTheLeftButtonWhichDismissesThenCallsBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Collects every dialog passed to the listener, so the size check can prove it fired
        // exactly once.
        List<BaseDialog> results = new ArrayList<>();

        MessageDialog dialog = MessageDialog.showSingleButton(activity, "提示", "内容", "知道了", results::add);

        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.leftButton).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.rightButton).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.middleButton).getVisibility());
        dialog.findViewById(R.id.leftButton).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, results.size());
        // assertSame checks identity, so the listener must receive the shown dialog object itself.
        assertSame(dialog, results.get(0));
    }
}
