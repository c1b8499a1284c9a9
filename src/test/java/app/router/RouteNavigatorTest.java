/*
 * Checks that navigating a route path from a plain activity opens the web view page and carries
 * the string extras put on the builder.
 */
package app.router;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alvador.campus.android.webview.CommonWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RouteNavigatorTest {

    @Test
    public void routePathOpensPageWithExtras() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RouteNavigator.getInstance().builderFor(activity).putString("url", "https://h5.campus.test/x").navigate("/webview/web_view/2");
        // Robolectric records the started intent instead of launching it, so its target class and
        // extras can be read directly.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://h5.campus.test/x", next.getStringExtra("url"));
    }
}
