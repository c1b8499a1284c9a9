/*
 * Checks how CampusPush picks a push agent from Build.MANUFACTURER and how a registered agent
 * hands its token back. The token comes through the static IPushAgentCallback installed in setUp.
 * The Xiaomi path reaches the callback through a broadcast receiver on the main looper, and the
 * Huawei path reaches it from another thread, which the latch waits for. The cached CampusPush
 * instance is cleared before and after each test so that every test picks its own agent.
 */
package com.alvador.campus.android.push.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.alvador.campus.android.push.huawei.HuaWeiPush;
import com.alvador.campus.android.push.interfaces.ICampusPush;
import com.alvador.campus.android.push.interfaces.IPushAgentCallback;
import com.alvador.campus.android.push.xiaomi.MiPush;
import com.alvador.campus.android.push.xiaomi.MiPushMessageReceiver;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CampusPushTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The latch counts a single token arrival, so the first onToken call releases any waiter.
     */
    private final CountDownLatch tokenArrived = new CountDownLatch(1);
    private String token;
    private String from;

    @Before
    public void setUp() {
        // Clears the cached agent first so that getPushAgent picks again for the manufacturer this
        // test sets.
        ReflectionHelpers.setStaticField(CampusPush.class, "instance", null);
        // The callback is static and outlives the instance, so it is installed once per test. It
        // records the token and the agent name the token came from.
        CampusPush.setPushAgentCallback(new IPushAgentCallback() {
            @Override
            public void onToken(String t, String f) {
                token = t;
                from = f;
                tokenArrived.countDown();
            }

            @Override
            public void onNotificationClick(String message, String f) {
            }
        });
    }

    @After
    public void tearDown() {
        // Leaves no agent behind for the next test class.
        ReflectionHelpers.setStaticField(CampusPush.class, "instance", null);
    }

    /**
     * Sets the manufacturer before asking for the agent because the choice of agent is made from
     * that field.
     */
    private ICampusPush agentOn(String manufacturer) {
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", manufacturer);
        return CampusPush.getPushAgent(app);
    }

    @Test
    public void xiaomi_registerResultReachesCallbackThroughReceiver() {
        // The register result is delivered as a broadcast, so the receiver has to be registered
        // before init or the callback is never reached.
        app.registerReceiver(new MiPushMessageReceiver(), new IntentFilter(PushMessageReceiver.ACTION));
        ICampusPush agent = agentOn("Xiaomi");
        assertTrue(agent instanceof MiPush);
        agent.init(app);
        // Runs the queued main-looper work, including the broadcast delivery, so that the token is
        // set before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("MiPush", from);
        assertTrue(token.length() > 0);
    }

    @Test
    public void huawei_tokenReachesCallbackFromPoolThread() throws Exception {
        ICampusPush agent = agentOn("HUAWEI");
        assertTrue(agent instanceof HuaWeiPush);
        agent.init(app);
        // The token arrives on a pool thread, so the test waits on the latch for at most five
        // seconds instead of idling the looper.
        assertTrue(tokenArrived.await(5, TimeUnit.SECONDS));
        assertEquals("HuaWeiPush", from);
    }

    @Test
    public void unknownDevice_hasNoAgent() {
        // A manufacturer that matches no agent gives null rather than a default agent.
        assertNull(agentOn("robolectric"));
    }
}
