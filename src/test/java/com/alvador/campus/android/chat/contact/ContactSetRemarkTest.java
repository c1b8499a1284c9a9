/*
 * Sets a remark on a contact from 通讯录 and checks that it replaces the name in the list and is
 * stored on the local contact. A long press on the contact row starts ContactSetRemarkActivity,
 * which is rebuilt from the recorded intent, and the host is paused and resumed so the list
 * reloads.
 */
package com.alvador.campus.android.chat.contact;

import com.alvador.campus.android.app.AppRunner;

import com.alvador.campus.android.app.TestLogin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.alvador.campus.android.R;
import com.alvador.campus.android.chat.ChatIds;
import com.alvador.campus.android.chat.ChatTestKit;
import com.alvador.campus.android.chat.HomeMessageFragmentTest;
import com.alvador.campus.android.chat.contact.fragment.ContactListFragment;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.feature.contact.ContactSetRemarkActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** A contact's remark, set in ContactSetRemarkActivity from a long press on the contact in 通讯录. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppRunner.ConsentedApplication.class)
public class ContactSetRemarkTest {

    @Test
    public void remarkSetOnAContactShowsInTheList() {
        ChatTestKit.loginWithIm("13800000001");
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        Fragment contacts = ContactListFragment.newInstance();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, contacts).commitNow();
        contacts.setUserVisibleHint(true);
        TestLogin.settle(500);
        // The name label itself is not long-clickable, so the loop climbs parents until it reaches
        // the row that handles the long press.
        View row = host.get().findViewById(ChatIds.contactListContainer).findViewById(R.id.tv_name);
        while (!row.isLongClickable()) {
            row = (View) row.getParent();
        }
        row.performLongClick();

        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ContactSetRemarkActivity remark = Robolectric.buildActivity(ContactSetRemarkActivity.class, intent).setup().get();
        ((EditText) remark.findViewById(R.id.edtRemark)).setText("晴晴");
        remark.findViewById(R.id.tvConfirm).performClick();
        // The screen finishing is taken as the sign that the remark was saved.
        TestLogin.waitFor(remark::isFinishing);
        // Pausing and resuming the host makes the list show the saved remark.
        host.pause().resume();
        TestLogin.settle(200);

        // 林小北's only contact here, u2, must now be listed under the remark 晴晴.
        assertEquals(Arrays.asList("晴晴"), HomeMessageFragmentTest.texts(host.get().findViewById(ChatIds.contactListContainer), R.id.tv_name));
        assertEquals("晴晴", EMClient.getInstance().contactManager().fetchContactFromLocal("u2").getRemark());
    }
}
