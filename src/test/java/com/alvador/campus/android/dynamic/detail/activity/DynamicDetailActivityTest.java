/*
 * Exercises the post detail screens, image-text and video, against the test server: the post row
 * and its threaded comments, reply paging and collapsing, commenting from the input dialog with
 * mentions, pictures and anonymity, likes, collects, follow, the more-menu actions and comment
 * deletion. openDetail logs in, opens the image-text screen and waits until the comment page
 * request has answered. rows, firstComment, footer and replies read the list's items by kind, and
 * rowOf scrolls an item to the top and lays the list out so its row can be tapped. Dialog steps
 * idle the main looper and then take the latest dialog.
 */
package com.alvador.campus.android.dynamic.detail.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alvador.campus.android.app.AppRunner;
import com.alvador.campus.android.app.TestLogin;
import com.alvador.campus.android.bean.bean.comment.CommentFirstNodeBean;
import com.alvador.campus.android.bean.bean.dynamic.DynamicInfoBean;
import com.alvador.campus.android.common.videoplayer.NiceVideoPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppRunner.RunnerApplication.class)
public class DynamicDetailActivityTest {

    @Test
    public void imageTextDetailShowsPostAndThreadedComments() {
        // Opened directly rather than through openDetail, so it waits only for the first comment
        // before reading items.
        TestLogin.login("13800000002");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageTextDynamicDetailActivity.class)
                .putExtra("dynamicId", "d1");
        ImageTextDynamicDetailActivity activity = Robolectric.buildActivity(ImageTextDynamicDetailActivity.class, intent).setup().get();
        RecyclerView rv = activity.findViewById(app.constants.IdRes.rv_comment);
        TestLogin.waitFor(() -> firstComment(activity) != null);
        List<?> items = ((me.drakeet.multitype.MultiTypeAdapter) rv.getAdapter()).getItems();
        // Item 0 of the list is the post itself, ahead of its comments.
        assertTrue(items.get(0) instanceof DynamicInfoBean);
        assertEquals("d1", ((DynamicInfoBean) items.get(0)).getId());
        assertTrue(firstComment(activity) != null);
    }

    @Test
    public void moreRepliesLoadUntilTheLastPageThenCollapse() {
        ImageTextDynamicDetailActivity activity = openDetail("13800000002", "d1");
        TestLogin.waitFor(() -> firstComment(activity) != null);
        // cm1 has three replies: two show, the footer offers the third
        android.widget.TextView foot = rowOf(activity, footer(activity)).findViewById(app.res.ids.ViewResIds.tv_reply);
        // The footer counts all 3 replies even though 2 already show.
        assertEquals("展开3条回复", foot.getText().toString());

        foot.performClick();
        // After the tap the last page has loaded, 3 replies show and the footer switches to
        // CLOSE_MORE with the collapse label.
        assertTrue(TestLogin.waitFor(() -> replies(activity) == 3));
        assertEquals(com.alvador.campus.android.bean.bean.comment.CommentFootNodeBean.CLOSE_MORE, footer(activity).isShow());
        assertEquals("收起", ((android.widget.TextView) rowOf(activity, footer(activity)).findViewById(app.res.ids.ViewResIds.tv_reply)).getText().toString());

        // 900 ms passes the 800 ms window in which repeated clicks are dropped, so the next footer
        // tap is not lost.
        TestLogin.settle(900);
        rowOf(activity, footer(activity)).findViewById(app.res.ids.ViewResIds.tv_reply).performClick();
        // Collapsing goes back to the 2 replies shown at first.
        assertTrue(TestLogin.waitFor(() -> replies(activity) == 2));
    }

    @Test
    public void repliesExpandedAgainAfterANewReplyAndACollapseShowThemAll() {
        ImageTextDynamicDetailActivity activity = openDetail("13800000002", "d1");
        TestLogin.waitFor(() -> firstComment(activity) != null);
        // a reply to cm1 (three replies) from its row: it shows on top of the two shown
        rowOf(activity, rows(activity, CommentFirstNodeBean.class).stream()
                .filter(c -> "cm1".equals(c.getCommentId())).findFirst().get()).performClick();
        // Tapping the cm1 row opened a reply input, which send fills and sends.
        send("我也去");
        // The new reply joins the 2 shown, making 3 on screen while the total behind the footer is
        // now 4.
        assertTrue(TestLogin.waitFor(() -> replies(activity) == 3));

        TestLogin.settle(900);
        rowOf(activity, footer(activity)).findViewById(app.res.ids.ViewResIds.tv_reply).performClick();
        // Expanding loads the rest, 4 in all.
        assertTrue(TestLogin.waitFor(() -> replies(activity) == 4));
        TestLogin.settle(900);
        rowOf(activity, footer(activity)).findViewById(app.res.ids.ViewResIds.tv_reply).performClick();
        assertTrue(TestLogin.waitFor(() -> replies(activity) == 2));
        // After collapsing, the footer counts the new total of 4, the new reply included.
        assertEquals("展开4条回复", ((android.widget.TextView) rowOf(activity, footer(activity)).findViewById(app.res.ids.ViewResIds.tv_reply)).getText().toString());

        // all four show again, so the footer offers to collapse them
        TestLogin.settle(900);
        rowOf(activity, footer(activity)).findViewById(app.res.ids.ViewResIds.tv_reply).performClick();
        assertTrue(TestLogin.waitFor(() -> replies(activity) == 4));
        assertEquals("收起", ((android.widget.TextView) rowOf(activity, footer(activity)).findViewById(app.res.ids.ViewResIds.tv_reply)).getText().toString());
    }

    /** The video detail of d2 for u1, once its player has the video. */
    private static VideoDynamicDetailActivity openVideo() {
        TestLogin.login("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDynamicDetailActivity.class)
                .putExtra("id", "d2");
        VideoDynamicDetailActivity activity = Robolectric.buildActivity(VideoDynamicDetailActivity.class, intent).setup().get();
        NiceVideoPlayer player = activity.findViewById(com.alvador.campus.android.R.id.nv_player);
        // The player's url is set once the post detail arrives, so waiting on it means the video
        // post has loaded.
        TestLogin.waitFor(() -> player.getUrl() != null);
        return activity;
    }

    @Test
    public void videoDetailPlaysThePostsOwnVideo() {
        NiceVideoPlayer player = openVideo().findViewById(com.alvador.campus.android.R.id.nv_player);
        // Only the url's ending is compared, so the host part of the address does not matter; the
        // url is also the failure message.
        assertTrue(player.getUrl(), player.getUrl().endsWith("seed-d2-video.mp4"));
    }

    /** The rows the comment sheet shows, laid out, with the items they hold. */
    private static List<Object> sheetRows(RecyclerView list) {
        // Lays the sheet list out at 1080 by 1500 so its children exist, then maps each child
        // through its adapter position to the item it shows; only rows that fit in that height are
        // returned.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1500, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1500);
        List<Object> rows = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((me.drakeet.multitype.MultiTypeAdapter) list.getAdapter()).getItems()
                    .get(list.getChildAdapterPosition(list.getChildAt(i))));
        }
        return rows;
    }

    /** Types the text into the open comment input and sends it. */
    private static void send(String text) {
        // Idles the main looper first so the input dialog opened by the previous tap is showing
        // before it is fetched as the latest dialog.
        ShadowLooper.idleMainLooper();
        android.app.Dialog input = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.EditText) input.findViewById(app.common.IdRes.EDIT_TEXT)).setText(text);
        input.findViewById(app.common.IdRes.SEND_BUTTON).performClick();
    }

    @Test
    public void replyDeletedInTheVideoCommentSheetLeavesIt() {
        VideoDynamicDetailActivity activity = openVideo();
        // Opens the comment sheet, a dialog with its own list, separate from the screen's list.
        activity.findViewById(com.alvador.campus.android.R.id.tv_write_comment).performClick();
        ShadowLooper.idleMainLooper();
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        RecyclerView list = sheet.findViewById(app.constants.IdRes.recycler_view);

        // The input area in the sheet opens the input dialog that send then fills.
        sheet.findViewById(app.constants.IdRes.fl_input).performClick();
        send("樱花真美");
        assertTrue(TestLogin.waitFor(() -> sheetRows(list).size() == 1));
        // Tapping the new comment's row opens a reply input addressed to it.
        list.getChildAt(0).performClick();
        // the same send button: ClickUtils drops a second tap within 800 ms
        TestLogin.settle(850);
        send("明天再去");
        // The reply shows below the comment as a second row.
        assertTrue(TestLogin.waitFor(() -> sheetRows(list).size() == 2));

        // the long press on the own reply opens the comment actions (driven here by the row's own
        // long-click listener)
        list.getChildAt(1).performLongClick();
        ShadowLooper.idleMainLooper();
        // Toasts are reset after the long press, so any toast read below comes from the delete.
        org.robolectric.shadows.ShadowToast.reset();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(app.constants.IdRes.tv_confirm).performClick();
        // The server log line shows the delete request reached the server and returned 200 for u1.
        assertTrue(TestLogin.waitFor(() -> TestLogin.server().log().contains("POST /sc-content/comment/delete -> 200 (u1)")));
        TestLogin.settle(300);
        // A failed delete would show the service-unavailable toast, so the latest toast must be
        // anything else.
        assertFalse("服务不可用，请稍后再试".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        List<Object> rows = sheetRows(list);
        // Only the top comment is left once its reply is deleted.
        assertEquals(1, rows.size());
        assertTrue(rows.get(0) instanceof CommentFirstNodeBean);
    }

    @Test
    public void commentFromDialogAppearsInTheList() {
        TestLogin.login("13800000002");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageTextDynamicDetailActivity.class)
                .putExtra("dynamicId", "d3");
        ImageTextDynamicDetailActivity activity = Robolectric.buildActivity(ImageTextDynamicDetailActivity.class, intent).setup().get();
        RecyclerView rv = activity.findViewById(app.constants.IdRes.rv_comment);
        TestLogin.waitFor(() -> firstComment(activity) != null);
        // The count before sending is the baseline; exactly one row must be added.
        int before = rv.getAdapter().getItemCount();

        activity.findViewById(app.constants.IdRes.tv_comment).performClick();
        ShadowLooper.idleMainLooper();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.EditText) dialog.findViewById(app.common.IdRes.EDIT_TEXT)).setText("一起加油");
        dialog.findViewById(app.common.IdRes.SEND_BUTTON).performClick();
        TestLogin.waitFor(() -> rv.getAdapter().getItemCount() > before);
        // waitFor's result is ignored on the line above, so the exact count is asserted here.
        assertEquals(before + 1, rv.getAdapter().getItemCount());
    }

    @Test
    public void likeAndCollectFromTheDetailBarShowOnReopen() {
        ImageTextDynamicDetailActivity activity = openDetail("13800000004", "d8");
        // Waits for the post row, the only DynamicInfoBean in the list.
        TestLogin.waitFor(() -> !rows(activity, DynamicInfoBean.class).isEmpty());
        DynamicInfoBean post = rows(activity, DynamicInfoBean.class).get(0);
        // For this user and post neither like nor collect is set yet, so the taps below turn both
        // on.
        assertFalse(post.getInteraction().isLike());
        assertFalse(post.getInteraction().isCollect());

        activity.findViewById(app.constants.IdRes.iv_like).performClick();
        activity.findViewById(app.constants.IdRes.iv_collect).performClick();
        // The post object held here is updated when each reply lands, so the test polls its
        // interaction flags.
        assertTrue(TestLogin.waitFor(() -> post.getInteraction().isLike() && post.getInteraction().isCollect()));

        // A fresh screen reads the state from the server again, so the flags show both were saved
        // there.
        ImageTextDynamicDetailActivity reopened = openDetail("13800000004", "d8");
        TestLogin.waitFor(() -> !rows(reopened, DynamicInfoBean.class).isEmpty());
        assertTrue(rows(reopened, DynamicInfoBean.class).get(0).getInteraction().isLike());
        assertTrue(rows(reopened, DynamicInfoBean.class).get(0).getInteraction().isCollect());
    }

    /** The rows of one kind in the comment list, in order. */
    private static <T> List<T> rows(ImageTextDynamicDetailActivity activity, Class<T> kind) {
        // Filters the adapter's items with isInstance, keeping list order; subclasses of the kind
        // also match.
        RecyclerView rv = activity.findViewById(app.constants.IdRes.rv_comment);
        List<T> out = new java.util.ArrayList<>();
        for (Object o : ((me.drakeet.multitype.MultiTypeAdapter) rv.getAdapter()).getItems()) {
            if (kind.isInstance(o)) {
                out.add(kind.cast(o));
            }
        }
        return out;
    }

    private static CommentFirstNodeBean firstComment(ImageTextDynamicDetailActivity activity) {
        List<CommentFirstNodeBean> comments = rows(activity, CommentFirstNodeBean.class);
        // Null rather than an exception when there are no comments, so it can be polled in
        // waitFor.
        return comments.isEmpty() ? null : comments.get(0);
    }

    private static com.alvador.campus.android.bean.bean.comment.CommentFootNodeBean footer(ImageTextDynamicDetailActivity activity) {
        // Takes the first footer in the list and throws when none is present.
        return rows(activity, com.alvador.campus.android.bean.bean.comment.CommentFootNodeBean.class).get(0);
    }

    private static int replies(ImageTextDynamicDetailActivity activity) {
        // Counts every second-level reply in the list, across all comments.
        return rows(activity, com.alvador.campus.android.bean.bean.comment.CommentSecondNodeBean.class).size();
    }

    private static ImageTextDynamicDetailActivity openDetail(String phone, String dynamicId) {
        TestLogin.login(phone);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageTextDynamicDetailActivity.class)
                .putExtra("dynamicId", dynamicId);
        ImageTextDynamicDetailActivity activity = Robolectric.buildActivity(ImageTextDynamicDetailActivity.class, intent).setup().get();
        RecyclerView rv = activity.findViewById(app.constants.IdRes.rv_comment);
        // The post is the adapter's first item, so a non-zero count only shows that the post
        // arrived.
        TestLogin.waitFor(() -> rv.getAdapter().getItemCount() > 0);
        // the comments land after the post and rebind its row: a tap before would lose its answer
        TestLogin.waitFor(() -> TestLogin.server().log().stream().anyMatch(l -> l.startsWith("GET /sc-content/comment/page")));
        // A further 300 ms lets the comment reply be applied after its request was logged.
        TestLogin.settle(300);
        return activity;
    }

    /** Taps the row with the label in the list (option list / reason list) of the latest dialog. */
    private static void tapRow(int listId, String label) {
        RecyclerView list = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(listId);
        // measure(0, 0) passes unspecified specs and the layout height of 3000 gives every option
        // row a view holder; an unlaid row would make findViewHolderForAdapterPosition return
        // null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 3000);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            android.view.View row = list.findViewHolderForAdapterPosition(i).itemView;
            // A null label taps the first row.
            if (label == null || hasText(row, label)) {
                row.performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        // No row carries that text, so the test fails here.
        throw new AssertionError("no row " + label);
    }

    private static boolean hasText(android.view.View view, String text) {
        if (view instanceof android.widget.TextView) {
            // contentEquals compares the characters of any CharSequence, so a styled text still
            // matches its plain string.
            return text.contentEquals(((android.widget.TextView) view).getText());
        }
        if (view instanceof android.view.ViewGroup) {
            // Searches depth first through every child, so a label nested at any depth in the row
            // counts.
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (hasText(((android.view.ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Waits for the toast (the answer may land already while the tap's looper runs). */
    private static void waitToast(String expected) {
        TestLogin.waitFor(() -> expected.equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void ownPostChangesVisibilityThenIsDeleted() {
        ImageTextDynamicDetailActivity activity = openDetail("13800000005", "d7");
        // The more button opens the option list dialog, and the looper is idled so it shows before
        // tapRow reads it.
        activity.findViewById(app.constants.IdRes.iv_more).performClick();
        ShadowLooper.idleMainLooper();
        tapRow(app.common.IdRes.optionList, "设置显示权限");
        // The visibility option opens a second option list in which the private choice is tapped.
        tapRow(app.common.IdRes.optionList, "私密（仅自己可见）");
        waitToast("更新成功:私密（仅自己可见）");
        assertEquals("更新成功:私密（仅自己可见）", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        // 850 ms passes the 800 ms click window before the more button is tapped again.
        TestLogin.settle(850);
        activity.findViewById(app.constants.IdRes.iv_more).performClick();
        ShadowLooper.idleMainLooper();
        tapRow(app.common.IdRes.optionList, "删除");
        // The middle button of the confirm dialog carries out the delete.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(app.common.IdRes.middleButton).performClick();
        waitToast("删除成功");
        assertEquals("删除成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // After a successful delete the screen is finishing.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void othersPostIsReported() {
        ImageTextDynamicDetailActivity activity = openDetail("13800000002", "d1");
        activity.findViewById(app.constants.IdRes.iv_more).performClick();
        ShadowLooper.idleMainLooper();
        tapRow(app.common.IdRes.optionList, "举报");
        // The report option opens a reason list, and one reason is chosen before submitting.
        tapRow(app.common.IdRes.reasonList, "垃圾广告");
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(app.common.IdRes.reportSubmit).performClick();
        // The expected text comes from the report_success string resource, not a literal.
        waitToast(activity.getString(app.constants.FeedStrings.report_success));
        assertEquals(activity.getString(app.constants.FeedStrings.report_success), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** The row of the item, scrolled to the top of the list as the user sees what they tap. */
    private static android.view.View rowOf(ImageTextDynamicDetailActivity activity, Object item) {
        RecyclerView rv = activity.findViewById(app.constants.IdRes.rv_comment);
        // indexOf matches by equals, so the item must be the one the adapter holds or equal to it;
        // it gives -1 when absent.
        int index = ((me.drakeet.multitype.MultiTypeAdapter) rv.getAdapter()).getItems().indexOf(item);
        ((androidx.recyclerview.widget.LinearLayoutManager) rv.getLayoutManager()).scrollToPositionWithOffset(index, 0);
        // at the size the window gave it, so its own layout passes keep the same rows
        rv.measure(android.view.View.MeasureSpec.makeMeasureSpec(rv.getWidth(), android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(rv.getHeight(), android.view.View.MeasureSpec.EXACTLY));
        // Laying out at the current bounds carries out the scroll just requested, so the item's
        // row exists when looked up by position.
        rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
        // Null if the item still has no laid-out row; the like test polls for a non-null row.
        return rv.findViewHolderForAdapterPosition(index).itemView;
    }

    @Test
    public void mentionReplyIsSavedThenTheLastCommentIsDeleted() {
        ImageTextDynamicDetailActivity activity = openDetail("13800000002", "d7");
        activity.findViewById(app.constants.IdRes.tv_comment).performClick();
        ShadowLooper.idleMainLooper();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The mention button starts the user chooser for a result.
        dialog.findViewById(app.common.IdRes.RULE_BUTTON).performClick();
        org.robolectric.shadows.ShadowActivity shadow = org.robolectric.Shadows.shadowOf(activity);
        // The chooser is answered by hand with RESULT_OK and a nickname and encUserNo.
        Intent chooser = shadow.getNextStartedActivityForResult().intent;
        shadow.receiveResult(chooser, android.app.Activity.RESULT_OK,
                new Intent().putExtra("nickName", "小明").putExtra("encUserNo", "u1"));
        android.widget.EditText edit = dialog.findViewById(app.common.IdRes.EDIT_TEXT);
        // The answer becomes exactly one QuoteUserSpan in the input text.
        assertEquals(1, edit.getText().getSpans(0, edit.length(),
                com.alvador.campus.android.common.dialog.comment.QuoteUserSpan.class).length);
        // append keeps the span, where setText would replace the whole text.
        edit.append(" 一起去");
        dialog.findViewById(app.common.IdRes.SEND_BUTTON).performClick();
        TestLogin.waitFor(() -> firstComment(activity) != null);

        ImageTextDynamicDetailActivity reopened = openDetail("13800000002", "d7");
        TestLogin.waitFor(() -> firstComment(reopened) != null);
        // The reopened screen reads the comment back from the server with u1 in its mention list.
        assertEquals("u1", firstComment(reopened).getAtUserList().get(0).getEncUserNo());

        // The long press on the first comment opens its actions, and tv_confirm confirms the
        // delete.
        rowOf(reopened, firstComment(reopened)).performLongClick();
        ShadowLooper.idleMainLooper();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(app.constants.IdRes.tv_confirm).performClick();
        TestLogin.waitFor(() -> firstComment(reopened) == null);
        // Removed only once the server has deleted it.
        assertTrue(firstComment(reopened) == null);
    }

    @Test
    public void aTextCommentAfterAPictureCommentCarriesNoPicture() throws Exception {
        ImageTextDynamicDetailActivity activity = openDetail("13800000002", "d7");
        activity.findViewById(app.constants.IdRes.tv_comment).performClick();
        ShadowLooper.idleMainLooper();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Both the older storage permissions and the media permissions are granted, so the picker
        // is allowed at whatever API level the runner uses.
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.READ_MEDIA_IMAGES,
                android.Manifest.permission.READ_MEDIA_VIDEO, android.Manifest.permission.READ_MEDIA_AUDIO);
        // allowPicker and pick from UserTestKit supply comment.png to the picker opened by the
        // picture button.
        com.alvador.campus.android.user.UserTestKit.allowPicker();
        dialog.findViewById(app.common.IdRes.PICTURE_BUTTON).performClick();
        com.alvador.campus.android.user.UserTestKit.pick("comment.png");
        ((android.widget.EditText) dialog.findViewById(app.common.IdRes.EDIT_TEXT)).setText("看这张");
        dialog.findViewById(app.common.IdRes.SEND_BUTTON).performClick();
        // The picture comment shows first once its reply lands.
        assertTrue(TestLogin.waitFor(() -> firstComment(activity) != null && "看这张".equals(firstComment(activity).getContent())));

        // 850 ms passes the 800 ms click window before the comment bar is tapped again.
        TestLogin.settle(850);
        activity.findViewById(app.constants.IdRes.tv_comment).performClick();
        // send idles the looper and fills the newest input dialog, not the one used for the
        // picture.
        send("再补一句");
        assertTrue(TestLogin.waitFor(() -> "再补一句".equals(firstComment(activity).getContent())));

        ImageTextDynamicDetailActivity reopened = openDetail("13800000002", "d7");
        TestLogin.waitFor(() -> firstComment(reopened) != null);
        CommentFirstNodeBean text = rows(reopened, CommentFirstNodeBean.class).stream()
                .filter(c -> "再补一句".equals(c.getContent())).findFirst().get();
        // A null or empty file list both pass; the text comment must not carry the earlier
        // picture.
        assertTrue(text.getFileInfoList() == null || text.getFileInfoList().isEmpty());
    }

    @Test
    public void blankCommentIsNotSent() {
        ImageTextDynamicDetailActivity activity = openDetail("13800000002", "d7");
        activity.findViewById(app.constants.IdRes.tv_comment).performClick();
        ShadowLooper.idleMainLooper();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.EditText) dialog.findViewById(app.common.IdRes.EDIT_TEXT)).setText("   ");
        // The text is only spaces.
        dialog.findViewById(app.common.IdRes.SEND_BUTTON).performClick();
        ShadowLooper.idleMainLooper();
        // The dialog stays open, showing that the blank text was not sent.
        assertTrue(dialog.isShowing());
    }

    @Test
    @Config(application = AppRunner.ConsentedApplication.class)
    public void anonymousCommentIsShownWithTheAnonymousIdentity() throws Exception {
        ImageTextDynamicDetailActivity activity = openDetail("13800000002", "d8");
        activity.findViewById(app.constants.IdRes.tv_comment).performClick();
        ShadowLooper.idleMainLooper();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Anonymity is switched on before typing.
        dialog.findViewById(app.common.IdRes.ANONYMOUS_LAYOUT).performClick();
        ((android.widget.EditText) dialog.findViewById(app.common.IdRes.EDIT_TEXT)).setText("悄悄说一句");
        dialog.findViewById(app.common.IdRes.SEND_BUTTON).performClick();
        TestLogin.waitFor(() -> firstComment(activity) != null);
        // The new comment is anonymous in the list right after sending.
        assertTrue(firstComment(activity).isAnonymous());

        ImageTextDynamicDetailActivity reopened = openDetail("13800000002", "d8");
        TestLogin.waitFor(() -> firstComment(reopened) != null);
        com.alvador.campus.android.bean.bean.dynamic.UserBean writer = firstComment(reopened).getWriteUser();
        assertTrue(writer.isAnonymous());
        // The row shows the writer's anonymous nickname.
        assertTrue(hasText(rowOf(reopened, firstComment(reopened)), writer.getAnonymousNickName()));
        // the picture of its anonymous avatar id, from the avatar list the start chain fetched
        assertTrue(TestLogin.waitFor(() -> showsAvatarPicture(reopened)));

        // a later start, before its own fetch has answered: the list this start stored
        java.lang.reflect.Field urls = app.avatar.AnonymousAvatars.class.getDeclaredField("avatarUrls");
        // The static avatarUrls field is set with a null target to an empty SparseArray, so the
        // next screen cannot use the list held in memory.
        urls.setAccessible(true);
        urls.set(null, new android.util.SparseArray<String>());
        ImageTextDynamicDetailActivity later = openDetail("13800000002", "d8");
        TestLogin.waitFor(() -> firstComment(later) != null);
        // The picture still shows, so the avatar list came from what the earlier start stored.
        assertTrue(TestLogin.waitFor(() -> showsAvatarPicture(later)));
    }

    private static boolean showsAvatarPicture(ImageTextDynamicDetailActivity activity) {
        android.widget.ImageView avatar = rowOf(activity, firstComment(activity)).findViewById(app.res.ids.ViewResIds.iv_avatar);
        // A BitmapDrawable in the avatar view is taken as the loaded picture.
        return avatar.getDrawable() instanceof android.graphics.drawable.BitmapDrawable;
    }

    @Test
    public void likedCommentFlipsItsRowAndIsLikedOnReload() {
        ImageTextDynamicDetailActivity activity = openDetail("13800000003", "d3");
        TestLogin.waitFor(() -> firstComment(activity) != null);
        CommentFirstNodeBean comment = firstComment(activity);
        // Starts unliked; the count before the tap is kept so the row can show one more, e.g. 4
        // becomes 5.
        assertFalse(comment.isLike());
        int likes = comment.getLikeNum();
        rowOf(activity, comment).findViewById(app.res.ids.ViewResIds.iv_like).performClick();

        // once the server took it, the row rebinds with the "Like" payload at the next layout
        assertTrue(TestLogin.waitFor(() -> rowOf(activity, comment) != null && comment.isLike()));
        android.widget.TextView count = rowOf(activity, comment).findViewById(app.res.ids.ViewResIds.tv_like_num);
        // The like count text must read likes + 1.
        assertEquals(String.valueOf(likes + 1), count.getText().toString());

        ImageTextDynamicDetailActivity reopened = openDetail("13800000003", "d3");
        TestLogin.waitFor(() -> firstComment(reopened) != null);
        // The comment is still liked on a fresh screen, so the server kept the like.
        assertTrue(firstComment(reopened).isLike());
    }

    @Test
    public void theCardShowsTheFollowStateAndUnfollowsFromIt() {
        // u1 follows u3, the writer of d3
        ImageTextDynamicDetailActivity activity = openDetail("13800000001", "d3");
        // Item 0 of the list is the post card.
        DynamicInfoBean post = rows(activity, DynamicInfoBean.class).get(0);
        android.view.View followed = rowOf(activity, post).findViewById(app.res.ids.ViewResIds.followedText);
        // For a writer the user follows, the followed label shows and the follow button is hidden.
        assertTrue(followed.isShown());
        assertTrue(hasText(followed, "已关注"));
        assertFalse(rowOf(activity, post).findViewById(app.res.ids.ViewResIds.followLayout).isShown());

        // Tapping the followed label unfollows, and the card then swaps to the follow button with
        // its label.
        followed.performClick();
        assertTrue(TestLogin.waitFor(() -> rowOf(activity, post).findViewById(app.res.ids.ViewResIds.followLayout).isShown()));
        assertTrue(hasText(rowOf(activity, post).findViewById(app.res.ids.ViewResIds.followLayout), "关注"));
        assertFalse(rowOf(activity, post).findViewById(app.res.ids.ViewResIds.followedText).isShown());
    }
}
