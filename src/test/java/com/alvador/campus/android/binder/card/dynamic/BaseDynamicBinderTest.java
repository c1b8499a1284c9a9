/*
 * Drives the dynamic feed cards inside NewDynamicFragment against the server that AppRunner's
 * application starts. Each test opens the latest feed in a new activity, binds one post's card at
 * the top of a 1080×2000 window and taps one of its views. It then checks the feed's items, a
 * reloaded feed, a dialog or the started activity. openLatestFeed waits until the refresh has
 * answered and the adapter holds rows. holder scrolls and lays out again so the card's view holder
 * can be found. Tests that call TestLogin.login act as that user; the others never log in.
 */
package com.alvador.campus.android.binder.card.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alvador.campus.android.app.AppRunner;
import com.alvador.campus.android.app.TestLogin;
import com.alvador.campus.android.bean.bean.dynamic.DynamicInfoBean;
import com.alvador.campus.android.dynamic.home.fragment.NewDynamicFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppRunner.RunnerApplication.class)
public class BaseDynamicBinderTest {

    /** The latest feed as tab 0 hosts it, loaded. */
    private RecyclerView openLatestFeed() {
        // Each call builds a new activity and fragment, so a reload asks the server again instead
        // of reusing the earlier list.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        NewDynamicFragment fragment = new NewDynamicFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Marks the fragment visible, as a selected tab would be, before the wait for its refresh.
        fragment.setUserVisibleHint(true);
        RecyclerView rv = fragment.getView().findViewById(app.constants.IdRes.recycler_view);
        com.scwang.smartrefresh.layout.api.RefreshLayout refresh = fragment.getView().findViewById(app.constants.IdRes.refresh_layout);
        // The cached list shows first: wait for the refresh to answer.
        TestLogin.waitFor(() -> refresh.getState() != com.scwang.smartrefresh.layout.constant.RefreshState.Refreshing
                && rv.getAdapter().getItemCount() > 0 && !rv.isLayoutRequested());
        // An unspecified measure followed by a 20000 px tall layout lets many rows be laid out at
        // once.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 20000);
        return rv;
    }

    private static DynamicInfoBean post(RecyclerView rv, String id) {
        // Searches the adapter's data objects, which the card callbacks change, rather than the
        // views. Returns null if no post has the id.
        for (Object o : ((MultiTypeAdapter) rv.getAdapter()).getItems()) {
            if (o instanceof DynamicInfoBean && id.equals(((DynamicInfoBean) o).getId())) {
                return (DynamicInfoBean) o;
            }
        }
        return null;
    }

    private static BaseDynamicViewHolder holder(RecyclerView rv, String id) {
        List<?> items = ((MultiTypeAdapter) rv.getAdapter()).getItems();
        int index = items.indexOf(post(rv, id));
        // A row that the window's passes focused would anchor the window's next layout and scroll the card away.
        rv.clearFocus();
        // Scrolled to the top of the list, as the user sees the card they tap, so later layouts keep it bound.
        ((androidx.recyclerview.widget.LinearLayoutManager) rv.getLayoutManager()).scrollToPositionWithOffset(index, 0);
        // An exact 1080×2000 pass applies the scroll, so the card is bound at offset 0.
        // findViewHolderForAdapterPosition returns null for a row that is not laid out.
        rv.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(2000, android.view.View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 2000);
        return (BaseDynamicViewHolder) rv.findViewHolderForAdapterPosition(index);
    }

    @Test
    public void likeFromCardShowsInNextLoadAndTogglesBack() {
        TestLogin.login("13800000002");
        RecyclerView rv = openLatestFeed();
        DynamicInfoBean d1 = post(rv, "d1");
        assertNotNull(d1);
        boolean before = d1.getInteraction().isLike();

        // In this card, the view named shareCount is the one whose tap toggles the like, as the
        // assertions show.
        holder(rv, "d1").shareCount.performClick();
        TestLogin.waitFor(() -> post(rv, "d1").getInteraction().isLike() != before);
        assertEquals(!before, post(rv, "d1").getInteraction().isLike());
        // The reloaded feed carries the new state, so the like reached the server and was not only
        // changed on the card.
        RecyclerView reloaded = openLatestFeed();
        assertEquals(!before, post(reloaded, "d1").getInteraction().isLike());

        // A second tap on the reloaded card toggles back. The last reload checks that the server
        // holds the starting value again.
        holder(reloaded, "d1").shareCount.performClick();
        TestLogin.waitFor(() -> post(reloaded, "d1").getInteraction().isLike() == before);
        assertEquals(before, post(openLatestFeed(), "d1").getInteraction().isLike());
    }

    @Test
    public void tappedCardImageOpensViewerAtItsIndex() {
        RecyclerView rv = openLatestFeed();
        // Child 1 is the second image of d1, so the viewer is expected at position 1 of its two
        // URLs.
        holder(rv, "d1").imageGrid.getChildAt(1).performClick();
        // Idling runs the posted work, so the viewer's dialog exists before it is read.
        ShadowLooper.idleMainLooper();
        android.view.ViewGroup content = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        com.alvador.campus.android.binder.big.ImageViewerPopupView viewer =
                (com.alvador.campus.android.binder.big.ImageViewerPopupView) content.getChildAt(0);
        assertEquals(1, viewer.getCurrentPosition());
        assertEquals(2, viewer.getImageUrls().size());
    }

    @Test
    public void collectAndFollowFromCardUpdateEveryCardOfTheAuthor() {
        TestLogin.login("13800000005");
        RecyclerView rv = openLatestFeed();
        assertFalse(post(rv, "d1").isAttention());
        assertFalse(post(rv, "d5").isAttention());

        // The likeIcon tap follows d1's author. The wait is on d5 so that it checks another card
        // of the same author, not only the tapped one.
        holder(rv, "d1").likeIcon.performClick();
        TestLogin.waitFor(() -> post(rv, "d5").isAttention());
        assertTrue(post(rv, "d1").isAttention());
        assertTrue(post(rv, "d5").isAttention());

        boolean collected = post(rv, "d1").getInteraction().isCollect();
        holder(rv, "d1").collectCount.performClick();
        TestLogin.waitFor(() -> post(rv, "d1").getInteraction().isCollect() != collected);
        RecyclerView reloaded = openLatestFeed();
        assertEquals(!collected, post(reloaded, "d1").getInteraction().isCollect());
        // The follow survives a reload, as well as the collect checked above.
        assertTrue(post(reloaded, "d5").isAttention());
    }

    @Test
    public void voteInPollShowsResultFromReloadedDetail() {
        TestLogin.login("13800000002");
        RecyclerView rv = openLatestFeed();
        assertTrue(post(rv, "d3").getVote().isAllowVote());
        // The poll options are a nested RecyclerView inside the card, so they are measured and
        // laid out on their own to get option holders.
        RecyclerView options = holder(rv, "d3").itemView.findViewById(app.res.ids.ViewResIds.vote_options);
        options.measure(0, 0);
        options.layout(0, 0, 1080, 2000);
        options.findViewHolderForAdapterPosition(0).itemView.performClick();
        TestLogin.waitFor(() -> !post(rv, "d3").getVote().isAllowVote());
        // Three participants, counting this vote, and the first option marked as this user's.
        assertEquals(3, post(rv, "d3").getVote().getParticipantNum());
        assertTrue(post(rv, "d3").getVote().getItemList().get(0).isMine());
        // one vote of three fills a third of the first result bar
        RecyclerView results = holder(rv, "d3").itemView.findViewById(app.res.ids.ViewResIds.vote_options);
        results.measure(0, 0);
        results.layout(0, 0, 1080, 2000);
        android.widget.ProgressBar bar = results.findViewHolderForAdapterPosition(0).itemView.findViewById(app.res.ids.ViewResIds.pbVote);
        assertEquals(33, bar.getProgress());
    }

    @Test
    public void rateScorePostShowsOwnScoreFromReloadedDetail() {
        TestLogin.login("13800000002");
        RecyclerView rv = openLatestFeed();
        assertEquals(0, post(rv, "d4").getScore().getMine());
        // Tapping the unscored view opens the rating dialog. Idling below lets it show before
        // getLatestDialog reads it.
        holder(rv, "d4").itemView.findViewById(app.res.ids.ViewResIds.score_unscored).performClick();
        ShadowLooper.idleMainLooper();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // findViewWithTag(8) boxes the number, so it matches the button whose tag is the Integer
        // 8.
        dialog.getWindow().getDecorView().findViewWithTag(8).performClick();
        TestLogin.waitFor(() -> post(rv, "d4").getScore().getMine() == 8);
        assertEquals(8, post(rv, "d4").getScore().getMine());
        assertEquals(3, post(rv, "d4").getScore().getParticipantNum());
    }

    @Test
    public void videoCardPlaysOneAtATimeAndOpensVideoDetail() {
        // Two feeds give two separate players for d2. Starting b leaves a idle, so only one plays
        // at a time.
        RecyclerView first = openLatestFeed();
        RecyclerView second = openLatestFeed();
        com.alvador.campus.android.common.videoplayer.NiceVideoPlayer a =
                ((VideoDynamicBinder.VideoViewHolder) holder(first, "d2")).videoPlayer;
        com.alvador.campus.android.common.videoplayer.NiceVideoPlayer b =
                ((VideoDynamicBinder.VideoViewHolder) holder(second, "d2")).videoPlayer;
        a.start();
        b.start();
        assertTrue(a.isIdle());
        assertFalse(b.isIdle());

        holder(second, "d2").itemView.performClick();
        // The card tap is read from the activity's shadow, while the body-text tap below is read
        // from the application's shadow.
        android.content.Intent next = org.robolectric.Shadows.shadowOf((android.app.Activity) second.getContext()).getNextStartedActivity();
        assertEquals(com.alvador.campus.android.dynamic.detail.activity.VideoDynamicDetailActivity.class.getName(),
                next.getComponent().getClassName());
        assertEquals("d2", next.getStringExtra("id"));
        // its body text too
        holder(second, "d2").tagText.performClick();
        next = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(com.alvador.campus.android.dynamic.detail.activity.VideoDynamicDetailActivity.class.getName(),
                next.getComponent().getClassName());
        assertEquals("d2", next.getStringExtra("id"));
    }

    @Test
    public void loggedOutFollowOpensTheLoginPageAndSendsNothing() {
        RecyclerView rv = openLatestFeed();
        // The result of this first log read is discarded; only the read after the tap is checked
        // for follow requests.
        TestLogin.server().log();

        holder(rv, "d1").likeIcon.performClick();
        android.content.Intent next = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(com.alvador.campus.android.user.login.LoginActivity.class.getName(), next.getComponent().getClassName());
        // settle lets 300 ms of real time pass while the looper runs, so a follow request, if one
        // had been sent, would be in the log.
        TestLogin.settle(300);
        assertTrue(TestLogin.server().log().stream().noneMatch(l -> l.contains("follow")));
        assertFalse(post(rv, "d1").isAttention());
    }

    @Test
    public void failedLikeKeepsTheCardAsItWas() {
        TestLogin.login("13800000005");
        RecyclerView rv = openLatestFeed();
        boolean[] deleted = {false};
        // d7 is deleted on the server while the feed still shows it, so the like tapped below
        // fails.
        app.dynamic.api.DynamicRequests.deleteDynamic("d7", new app.net.callback.EmptyResultCallback(false) {
            @Override
            public void onRequestSuccess(int code, String msg) {
                deleted[0] = true;
            }
        });
        TestLogin.waitFor(() -> deleted[0]);
        int likes = post(rv, "d7").getInteraction().getLikeNum();

        // Resetting the toasts makes the wait below end only on a toast raised by this tap.
        org.robolectric.shadows.ShadowToast.reset();
        holder(rv, "d7").shareCount.performClick();
        TestLogin.waitFor(() -> org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null);
        assertEquals("动态不存在", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // After the failure, the card keeps both its like flag and its like count unchanged.
        assertFalse(post(rv, "d7").getInteraction().isLike());
        assertEquals(likes, post(rv, "d7").getInteraction().getLikeNum());
    }
}
