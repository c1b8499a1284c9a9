/*
 * Covers ImproveUserInfoActivity for a logged-in user, with storage and media permissions granted
 * before the activity is built. fillInAProfile fills the whole form: an avatar from the picker
 * helpers, a nickname that is checked when focus leaves it, a sex, and a school picked from the
 * first row of the school popup. That popup is read by reflection from the activity's schoolPopup
 * field. The tests then save, clear the sex, or edit the checked nickname, and check the save
 * button's state.
 */
package com.alvador.campus.android.user.info;

import com.alvador.campus.android.user.UserTestKit;

import static com.alvador.campus.android.app.TestLogin.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.EditText;

import com.alvador.campus.android.app.AppRunner;
import com.alvador.campus.android.app.TestLogin;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.campus.shared.core.user.R_id;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppRunner.RunnerApplication.class)
public class ImproveUserInfoActivityTest {

    private ImproveUserInfoActivity activity;

    @Before
    public void open() {
        TestLogin.login("13800000005");
        // Granted on the application before the activity is built, so permission checks made while
        // the test runs find them already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
        activity = Robolectric.buildActivity(ImproveUserInfoActivity.class).setup().get();
    }

    /** Types a nickname and leaves the field, which runs the name check. */
    private void enterNickName(String name) {
        EditText input = activity.findViewById(R_id.et_nick_name);
        input.requestFocus();
        input.setText(name);
        // Without this focus change the nickname field keeps focus and the check never starts.
        activity.findViewById(R_id.et_school).requestFocus();
    }

    @Test
    public void takenNickNameShowsTheUnverifiedMark() {
        // A name the server already knows, so the unverified mark must appear.
        enterNickName("林小北");
        waitFor(() -> activity.findViewById(R_id.tv_nick_name_unverified).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.findViewById(R_id.tv_nick_name_unverified).getVisibility());
    }

    @Test
    public void clearTakesBackTheChosenSex() {
        // With nothing else filled in, picking a sex only shows the clear button; clearing it
        // hides that button again and save stays disabled.
        activity.findViewById(R_id.tv_female).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R_id.tv_clear_sex).getVisibility());
        activity.findViewById(R_id.tv_clear_sex).performClick();
        assertEquals(View.GONE, activity.findViewById(R_id.tv_clear_sex).getVisibility());
        assertFalse(activity.findViewById(R_id.tv_save).isEnabled());
    }

    @Test
    public void avatarFromThePickerIsUploadedThenTheProfileSaves() throws Exception {
        fillInAProfile();
        activity.findViewById(R_id.tv_save).performClick();
        // Saving runs asynchronously, and success is judged by the activity finishing.
        waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void editingACheckedNickNameDisablesSaveUntilTheNewOneIsChecked() throws Exception {
        fillInAProfile();
        assertTrue(activity.findViewById(R_id.tv_save).isEnabled());

        EditText nickName = activity.findViewById(R_id.et_nick_name);
        nickName.requestFocus();
        // Save turns off as soon as the text changes, before any focus change or server check, so
        // this assertion needs no waitFor.
        nickName.setText("林小北");
        assertFalse(activity.findViewById(R_id.tv_save).isEnabled());
    }

    /** A picked avatar, a checked new nickname, 男 and the first school the popup offers. */
    private void fillInAProfile() throws Exception {
        // Moves the clock past the picker's click guard, so the avatar click opens the picker even
        // if an earlier test used it shortly before.
        com.alvador.campus.android.user.UserTestKit.allowPicker();
        activity.findViewById(R_id.iv_avatar).performClick();
        UserTestKit.pick("picked.png");

        // The varying suffix keeps the name from matching one the server already holds, so the
        // check can mark it verified.
        enterNickName("新同学" + System.nanoTime() % 1000);
        activity.findViewById(R_id.tv_male).performClick();
        EditText school = activity.findViewById(R_id.et_school);
        school.requestFocus();
        // The popup is looked for after the school text is typed; the test waits for the nickname
        // check first.
        school.setText("北京");
        waitFor(() -> activity.findViewById(R_id.tv_nick_name_verified).getVisibility() == View.VISIBLE);
        // the school popup: pick its first row
        waitFor(() -> latestPopup() != null);
        androidx.recyclerview.widget.RecyclerView rows = latestPopup().getContentView().findViewById(R_id.rv_school_list);
        // measure(0, 0) uses unspecified specs in both directions, and the 800x800 layout creates
        // row views; without them, findViewHolderForAdapterPosition(0) returns null.
        rows.measure(0, 0);
        rows.layout(0, 0, 800, 800);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> activity.findViewById(R_id.tv_save).isEnabled());
    }

    /**
     * Reads the activity's private popup field and returns null until the popup has been created;
     * renaming the field makes this throw.
     */
    private android.widget.PopupWindow latestPopup() {
        try {
            java.lang.reflect.Field f = ImproveUserInfoActivity.class.getDeclaredField("schoolPopup");
            f.setAccessible(true);
            return (android.widget.PopupWindow) f.get(activity);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
