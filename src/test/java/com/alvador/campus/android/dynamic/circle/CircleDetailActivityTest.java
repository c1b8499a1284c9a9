/*
 * Opens a circle's detail screen for circle c2 and checks that joining and then quitting flip the
 * join button's label and move the member count up by one and back. The list's first item is the
 * circle itself, an S2cCircleDetail, and its first row is the header holding the button. The test
 * holds that same item and polls its status and member count as the server replies.
 */
package com.alvador.campus.android.dynamic.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvador.campus.android.app.AppRunner;
import com.alvador.campus.android.app.TestLogin;
import com.alvador.campus.android.bean.s2c.S2cCircleDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.constants.IdRes;

/** A circle's page (route 11006) against the server stand-in: header, posts, join then quit. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppRunner.RunnerApplication.class)
public class CircleDetailActivityTest {

    @Test
    public void joinThenQuitRestoresTheMemberCount() throws Exception {
        TestLogin.login("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CircleDetailActivity.class)
                .putExtra("circleId", "c2");
        CircleDetailActivity activity = Robolectric.buildActivity(CircleDetailActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(IdRes.rv_dynamic);
        // the header, then the circle's posts
        assertTrue(TestLogin.waitFor(() -> list.getAdapter().getItemCount() > 1));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        // Laid out by hand so position 0, the header, has a view holder.
        list.layout(0, 0, 1080, 1920);
        View header = list.findViewHolderForAdapterPosition(0).itemView;
        S2cCircleDetail circle = (S2cCircleDetail) ((com.alvador.campus.android.base.adapter.CommMultiTypeAdapter)
                list.getAdapter()).getItems().get(0);
        TextView join = header.findViewById(IdRes.tv_join);
        // The count is a numeric string kept before joining; the expected value after joining
        // parses it and adds one, so 5 becomes 6.
        String count = circle.getJoinUserNum();
        assertEquals("加入", join.getText().toString());

        join.performClick();
        // The item's status turns JOIN once the join reply lands, and only then are the count and
        // label checked.
        assertTrue(TestLogin.waitFor(() -> "JOIN".equals(circle.getStatus())));
        assertEquals(String.valueOf(Long.parseLong(count) + 1), circle.getJoinUserNum());
        assertEquals("已加入", join.getText().toString());

        TestLogin.settle(900); // the button takes one click per 800 ms
        join.performClick();
        assertTrue(TestLogin.waitFor(() -> "QUIT".equals(circle.getStatus())));
        // After quitting, the count is back to the exact string it had before joining.
        assertEquals(count, circle.getJoinUserNum());
        assertEquals("加入", join.getText().toString());
    }
}
