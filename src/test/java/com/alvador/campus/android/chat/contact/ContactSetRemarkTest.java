package com.alvador.campus.android.chat.contact;

import com.alvador.campus.android.app.AppRunner;

import com.alvador.campus.android.app.TestLogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.alvador.campus.android.R;
import com.alvador.campus.android.chat.ChatTestKit;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.feature.contact.ContactSetRemarkActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A contact's remark set in ContactSetRemarkActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppRunner.ConsentedApplication.class)
public class ContactSetRemarkTest {

    @Test
    public void remarkIsStoredForTheContact() {
        ChatTestKit.loginWithIm("13800000001");
        EMClient.getInstance().contactManager().acceptInvitation("u2");
        ContactSetRemarkActivity remark = Robolectric.buildActivity(ContactSetRemarkActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ContactSetRemarkActivity.class).putExtra("params_user_id", "u2")).setup().get();

        ((EditText) remark.findViewById(R.id.edtRemark)).setText("晴晴");
        remark.findViewById(R.id.tvConfirm).performClick();
        TestLogin.waitFor(remark::isFinishing);

        assertTrue(remark.isFinishing());
        assertEquals("晴晴", EMClient.getInstance().contactManager().fetchContactFromLocal("u2").getRemark());
    }
}
