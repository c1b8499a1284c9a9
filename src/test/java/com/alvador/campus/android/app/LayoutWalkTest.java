package com.alvador.campus.android.app;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/**
 * The start command's walk by touch on a 360 x 740 dp phone, from the launcher through consent, the
 * tabs, sign-in and the screens a touch or two further: each tap reaches its control, and no control or
 * text on a checked screen is 0 px, off the screen, covered or blank.
 */
@Config(qualifiers = "w360dp-h740dp-xxhdpi")
public class LayoutWalkTest extends AppRunner {

    private static final List<String> STEPS = Arrays.asList(
            "check", "click 同意", "check",
            "click search_view", "check", "back",
            "tab 1", "check", "tab 2", "check", "tab 3", "check", "tab 4", "check",
            "click 登录/注册", "check",
            "type et_phone 13800000001", "click 获取验证码", "wait 500", "type et_code sms:13800000001",
            "click iv_agreement", "click 登录", "wait 1500", "check",
            "tab 0", "check", "tab 1", "check", "click search_icon", "check", "back",
            "tab 2", "check", "click 找搭子", "check", "back", "click 闪聊", "check", "back",
            "tab 3", "check", "click 更多", "check", "back", "click 系统消息", "check", "back",
            "tab 4", "click 课程表", "check", "back", "click iv_setting", "check");

    @Test
    @Override
    public void run() throws Exception {
        walk(STEPS);
        assertEquals("faults", "[]", faults.toString());
    }
}
