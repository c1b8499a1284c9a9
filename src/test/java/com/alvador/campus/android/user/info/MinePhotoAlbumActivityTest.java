/*
 * Covers the photo album of u1. openOwnAlbum logs in, grants permissions, opens the album through
 * its route and waits for its two photos. photos() reads the adapter's data directly, and menu()
 * long-presses a row, then clicks an entry in the latest dialog's option list. One test adds a
 * photo through the picker, then pins, unpins and deletes it. The other feeds an unreadable file
 * and expects the uploading dialog to close with the album unchanged.
 */
package com.alvador.campus.android.user.info;

import com.alvador.campus.android.user.UserTestKit;

import static com.alvador.campus.android.user.UserTestKit.nextStarted;
import static com.alvador.campus.android.app.TestLogin.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvador.campus.android.app.AppRunner;
import com.alvador.campus.android.app.TestLogin;
import com.alvador.campus.android.bean.bean.PhotoAlbumBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.campus.client.base.res.R_id;
import app.common.IdRes;
import app.router.RouteNavigator;

/** The album (/user/mine_photo_abbum) of the logged-in user against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppRunner.RunnerApplication.class)
public class MinePhotoAlbumActivityTest {

    private MinePhotoAlbumActivity activity;

    @SuppressWarnings("unchecked")
    private List<PhotoAlbumBean> photos() {
        RecyclerView list = activity.findViewById(R_id.photo_list);
        return ((BaseQuickAdapter<PhotoAlbumBean, ?>) list.getAdapter()).getData();
    }

    /** Long-presses the photo and picks the menu entry. */
    private void menu(int position, String entry) {
        RecyclerView list = activity.findViewById(R_id.photo_list);
        // Both lists are laid out at a fixed 1080x1920 so the view holders exist before their rows
        // are clicked; without a layout the lookups return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performLongClick();
        // The option list is searched in the latest dialog, which must be the one the long press
        // opened.
        RecyclerView options = ShadowDialog.getLatestDialog().findViewById(IdRes.optionList);
        options.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        options.layout(0, 0, 1080, 1920);
        for (int i = 0; i < options.getChildCount(); i++) {
            View row = options.getChildAt(i);
            // A row that is a TextView is matched on its whole text; otherwise its subtree is
            // searched for a view whose text contains the entry. No match throws AssertionError.
            if (row instanceof TextView ? entry.contentEquals(((TextView) row).getText()) : hasText(row, entry)) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no menu entry " + entry);
    }

    /** Logs in as u1, who owns two photos, and opens the album through its route. */
    private void openOwnAlbum() throws Exception {
        TestLogin.login("13800000001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        RouteNavigator.getInstance().builderFor(from).navigate("/user/mine_photo_abbum");
        activity = Robolectric.buildActivity(MinePhotoAlbumActivity.class, nextStarted(from)).setup().get();
        // u1 starts with two photos, and the tests count from that.
        waitFor(() -> photos().size() == 2);
    }

    private static boolean hasText(View row, String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches the text case-insensitively as contained text, in the row
        // itself and in its descendants.
        row.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    @Test
    public void addPinUnpinAndDeleteAPhoto() throws Exception {
        openOwnAlbum();
        assertEquals("al1", photos().get(0).getAlbumId());

        // add: the picker allows nine photos; one is picked
        com.alvador.campus.android.user.UserTestKit.allowPicker();
        activity.findViewById(R_id.upload_button).performClick();
        waitFor(() -> SelectorProviders.getInstance().getSelectorConfig().onResultCallListener != null);
        // Read from the picker's config after the click has opened the picker, so it shows the
        // limit the album set.
        assertEquals(9, SelectorProviders.getInstance().getSelectorConfig().maxSelectNum);
        UserTestKit.pick("album.png");
        waitFor(() -> photos().size() == 3);
        assertEquals(3, photos().size());
        // pinned first, then the newest
        String added = photos().get(1).getAlbumId();
        assertFalse(photos().get(1).isTop());

        // pinned photos lead, the newest first
        menu(1, "置顶图片");
        // After pinning, the added photo moves to the front.
        waitFor(() -> added.equals(photos().get(0).getAlbumId()));
        assertTrue(photos().get(0).isTop());
        menu(0, "取消置顶");
        waitFor(() -> !photos().get(1).isTop());
        // After unpinning, the added photo returns to index 1, where it stood before it was
        // pinned.
        assertEquals(added, photos().get(1).getAlbumId());

        // Deletes the added photo, which is at index 1 again, and expects the count back to two
        // without its id.
        menu(1, "删除图片");
        waitFor(() -> photos().size() == 2);
        assertEquals(2, photos().size());
        assertFalse(photos().stream().anyMatch(p -> p.getAlbumId().equals(added)));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aDamagedPhotoClosesTheUploadingDialog() throws Exception {
        openOwnAlbum();

        // a damaged photo (200 KB that no decoder reads) cannot be compressed
        File broken = new File(RuntimeEnvironment.getApplication().getCacheDir(), "broken.png");
        try (FileOutputStream out = new FileOutputStream(broken)) {
            out.write(new byte[200 * 1024]);
        }
        UserTestKit.allowPicker();
        activity.findViewById(R_id.upload_button).performClick();
        waitFor(() -> SelectorProviders.getInstance().getSelectorConfig().onResultCallListener != null);
        // The picker result is built by hand because pick() always writes a valid PNG; only the
        // path and mime type are set.
        LocalMedia media = new LocalMedia();
        media.setPath(broken.getAbsolutePath());
        media.setMimeType("image/png");
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);
        // The uploading dialog is shown by the time onResult returns, and it is captured before
        // the wait.
        Dialog uploading = ShadowDialog.getLatestDialog();
        assertTrue(uploading.isShowing());

        assertTrue(waitFor(() -> !uploading.isShowing()));
        // The failed upload leaves the album at its original two photos.
        assertEquals(2, photos().size());
    }
}
