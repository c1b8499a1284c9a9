/*
 * Checks that the date adapter keeps one highlighted row. With three dates set, position 0 starts
 * in the highlight color. Tapping row 2 must move the highlight there and return row 0 to the
 * normal color. A bare Activity and a RecyclerView built in code are used, so no app layout or
 * login is involved.
 */
package com.alvador.campus.android.partner.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvador.campus.android.R;
import com.alvador.campus.android.partner.PartnerTestKit;

import java.util.Arrays;

import app.url.ColorRes2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PartnerDateSelectedAdapterTest {

    /**
     * row forces a layout pass before the read, so the color comes from the latest bind.
     */
    private static int color(RecyclerView list, int position) {
        return ((TextView) PartnerTestKit.row(list, position).findViewById(R.id.optionText)).getCurrentTextColor();
    }

    @Test
    public void tappedDateTakesTheHighlightFromTheFirst() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        PartnerDateSelectedAdapter adapter = new PartnerDateSelectedAdapter();
        adapter.setNewData(Arrays.asList("2026-12-18", "2026-12-19", "2026-12-20"));
        list.setAdapter(adapter);
        // Attaching the list gives it a window; row still measures it explicitly at 1080 by 20000
        // px.
        activity.setContentView(list);
        assertEquals(ColorRes2.highlightTextColor, color(list, 0));

        PartnerTestKit.row(list, 2).performClick();
        // Idling lets the rebind caused by the tap run before the colors are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(ColorRes2.normalTextColor, color(list, 0));
        assertEquals(ColorRes2.highlightTextColor, color(list, 2));
    }
}
