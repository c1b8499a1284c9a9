/*
 * Drives the nearby-posts map activity under Robolectric. open logs in a test user, puts a JSON
 * location into the paramStr extra, and brings the activity through setup. Because posts arrive
 * asynchronously, each test waits on the list or the bottom sheet instead of checking once. A
 * location near the seeded posts must list d1 first with the sheet visible, and a location with
 * none nearby must hide the sheet.
 */
package com.alvador.campus.android.dynamic.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alvador.campus.android.app.AppRunner;
import com.alvador.campus.android.app.TestLogin;
import com.alvador.campus.android.bean.bean.dynamic.DynamicInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.constants.IdRes;

/** The nearby-posts map (/dynamic/map/location), opened with a card's location as its paramStr. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppRunner.RunnerApplication.class)
public class MapLocationDynamicActivityTest {

    /**
     * Latitude and longitude are spliced into the JSON as quoted strings, so a value such as
     * "39.99" reaches the activity exactly as written.
     */
    private MapLocationDynamicActivity open(String lat, String lng) throws Exception {
        TestLogin.login("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MapLocationDynamicActivity.class)
                .putExtra("paramStr", "{\"address\":\"here\",\"latitude\":\"" + lat + "\",\"longitude\":\"" + lng + "\"}");
        // setup() takes the activity through create, start, resume and visible, so the first load
        // is already requested when this returns.
        return Robolectric.buildActivity(MapLocationDynamicActivity.class, intent).setup().get();
    }

    @Test
    public void listsThePostsNearTheLocation() throws Exception {
        MapLocationDynamicActivity activity = open("39.99", "116.30");
        RecyclerView list = activity.findViewById(IdRes.dynamic_list);
        // Polls until an adapter is set and holds at least one item; assertTrue fails if waitFor
        // gives up before then.
        assertTrue(TestLogin.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0));
        // 北京大学学一食堂 (d1) is near; the Hangzhou run (d11) is not
        Object first = ((me.drakeet.multitype.MultiTypeAdapter) list.getAdapter()).getItems().get(0);
        // Item 0 is cast to DynamicInfoBean, so a non-post item at the top would fail here with a
        // ClassCastException, not with an assertion message.
        assertEquals("d1", ((DynamicInfoBean) first).getId());
        assertEquals(View.VISIBLE, activity.findViewById(IdRes.bottom_sheet).getVisibility());
    }

    @Test
    public void aPlaceWithNoPostsNearbyHidesTheList() throws Exception {
        // Expected to match no seeded post, so the test waits for the sheet to turn GONE once the
        // empty result has arrived.
        MapLocationDynamicActivity activity = open("31.23", "121.47");
        assertTrue(TestLogin.waitFor(() -> activity.findViewById(IdRes.bottom_sheet).getVisibility() == View.GONE));
    }
}
