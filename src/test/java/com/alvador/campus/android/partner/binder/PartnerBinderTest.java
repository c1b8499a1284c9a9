/*
 * Exercises the partner card's buttons on the square tab as u1, against seeded posts p1 (already
 * applied), p2 (open) and p3. squareAsU1 logs in and waits for all three posts. tap clicks a child
 * view of one row, idles the main looper and returns that row as it is now bound. The tests apply
 * to p2 through ApplyDialog and tap the already-applied p1, which must open nothing. They also
 * report p2 through the more menu and ReportDialog, checking the report line in the server log.
 */
package com.alvador.campus.android.partner.binder;

import com.alvador.campus.android.app.AppRunner;

import com.alvador.campus.android.app.TestLogin;

import static com.alvador.campus.android.app.TestLogin.waitFor;
import static com.alvador.campus.android.partner.PartnerTestKit.clickText;
import static com.alvador.campus.android.partner.PartnerTestKit.posts;
import static com.alvador.campus.android.partner.PartnerTestKit.row;
import static com.alvador.campus.android.partner.PartnerTestKit.served;
import static com.alvador.campus.android.partner.PartnerTestKit.topDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alvador.campus.android.R;
import com.alvador.campus.android.partner.PartnerTestKit;
import com.alvador.campus.android.partner.fragment.PartnerListFragment;

import app.dialog.ReportDialog;
import app.partner.dialog.ApplyDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppRunner.ConsentedApplication.class)
public class PartnerBinderTest {

    /** Seed: p1 (u1 applied already), p2 (open to all), p3 (women only); 林小北 (u1) is a man. */
    private static View squareAsU1() {
        TestLogin.login("13800000001");
        return PartnerTestKit.openPartnerTab(null, PartnerListFragment.class, 3);
    }

    /**
     * The row is looked up again after idling, so the caller sees it as bound after the click's
     * effects, which may be a different view.
     */
    private static View tap(View square, int position, int id) {
        RecyclerView list = square.findViewById(R.id.recycler_view);
        row(list, position).findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return row(list, position);
    }

    @Test
    public void applyingSendsTheApplicationAndTheCardShowsApplied() {
        View square = squareAsU1();
        // Position 1 is p2 in seed order, the post open to all.
        assertEquals("APPLICABLE", posts(square).get(1).getStatus());

        tap(square, 1, R.id.statusIcon);
        Dialog apply = topDialog();
        assertTrue(apply instanceof ApplyDialog);
        ((EditText) apply.findViewById(R.id.partner_apply_desc)).setText("一起考研");
        apply.findViewById(R.id.partner_apply_submit).performClick();
        // Polls the bean's status, which changes only when the apply response is handled.
        waitFor(() -> "APPLIED".equals(posts(square).get(1).getStatus()));

        assertEquals(1, served("POST /sc-user/partner/apply"));
        View card = row(square.findViewById(R.id.recycler_view), 1);
        // getCreatedFromResId tells which drawable resource set the background, so this checks the
        // applied style on the card itself.
        assertEquals(R.drawable.partner_bg_applied, shadowOf(card.findViewById(R.id.statusIcon).getBackground()).getCreatedFromResId());
    }

    @Test
    public void aPostAppliedToBeforeOpensNoSecondApplication() {
        View square = squareAsU1();
        assertEquals("APPLIED", posts(square).get(0).getStatus());

        tap(square, 0, R.id.statusIcon);

        // A null result means no dialog is showing at all.
        assertNull(topDialog());
        // requests counts answers of any code, so zero means the app never sent an apply.
        assertEquals(0, PartnerTestKit.requests("POST /sc-user/partner/apply"));
    }

    @Test
    public void reportSendsThePostWithThePartnerBizType() {
        View square = squareAsU1();

        tap(square, 1, R.id.moreButton);
        // 举报 is an entry in the more-menu dialog; clickText climbs to its clickable parent if the
        // text view has no listener.
        clickText(topDialog().getWindow().getDecorView(), "举报");
        Dialog report = topDialog();
        assertTrue(report instanceof ReportDialog);
        clickText(report.getWindow().getDecorView(), "垃圾广告");
        report.findViewById(R.id.reportSubmit).performClick();
        waitFor(() -> served("POST /sc-user/report/apply") == 1);

        String line = null;
        // Keeps the last "report " log line, so the newest report is the one checked.
        for (String l : TestLogin.server().log()) {
            if (l.startsWith("report ")) {
                line = l;
            }
        }
        // The line is passed as the assertion message, so a failure prints what the server
        // actually received.
        assertTrue(line, line.contains("bizType=PARTNER") && line.contains("p2") && line.contains("垃圾广告"));
    }
}
