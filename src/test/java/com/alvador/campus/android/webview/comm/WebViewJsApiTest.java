/*
 * Sends each JS API call as a page would and checks either the answer its callback gets or the
 * effect it leaves. The calls cover version, status bar height, user and header info, closing the
 * page with a result, event or logout, route jumps, location, photo picking and status bar style.
 * setUp builds a fresh FragmentActivity and a BaseWebView on it before every test, so results,
 * finishing and started intents never carry over. send returns a holder because some APIs answer
 * only after later input, such as a location fix or a picker result; call parses an answer that
 * arrives at once.
 */
package com.alvador.campus.android.webview.comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.graphics.Bitmap;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.alvador.campus.android.app.init.webview.WebViewServiceEnginImpl;
import com.alvador.campus.android.common.event.PublishDynamicEvent;
import com.alvador.campus.android.utils.AppUtils;
import com.alvador.campus.android.utils.StatusBarUtils;
import com.alvador.campus.android.utils.bean.BFSLocationBean;
import com.alvador.campus.android.webview.api.WebViewServiceInject;
import com.alvador.campus.android.webview.base.BaseWebView;

import com.alvador.campus.android.webview.CommonWebActivity;

import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import app.api.ApiHub;
import app.user.session.UserSession;

/**
 * Each JS API as a page calls it: a CallBFS_Native message through a real BaseWebView and its
 * WebViewCommonProcess, reading the answer the page's callback gets.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewJsApiTest {

    /**
     * The host activity for every call. Result code, finishing state and started intents are read
     * from its shadow.
     */
    private FragmentActivity activity;
    private BaseWebView webView;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        webView = new BaseWebView(activity);
    }

    /** Calls a JS API as the page does; the answer lands in the returned holder. */
    private String[] send(String methodName, JSONObject param) throws Exception {
        // paramStr is left out when param is null. That is how the no-parameter APIs, and the
        // missing-parameter case in the last test, are sent.
        JSONObject w2c = new JSONObject().put("methodName", methodName);
        if (param != null) {
            w2c.put("paramStr", param.toString());
        }
        final String[] answer = new String[1];
        // The callback stores the raw answer string. It stays null if the API has not answered by
        // the time the looper is idle.
        webView.callHandlerFromPage("CallBFS_Native", w2c.toString(), data -> answer[0] = data);
        // Idling runs the work posted to the main thread. An API still waiting on a fix or a
        // picker result leaves the holder empty at this point.
        shadowOf(Looper.getMainLooper()).idle();
        return answer;
    }

    /** Calls a JS API as the page does and returns the answer as JSON (null when none came). */
    private JSONObject call(String methodName, JSONObject param) throws Exception {
        String[] answer = send(methodName, param);
        // Returns null when no answer came, so a test that reads a field from it fails with a
        // NullPointerException in that case.
        return answer[0] == null ? null : new JSONObject(answer[0]);
    }

    @Test
    public void getAppVersion_answersVersionName() throws Exception {
        JSONObject answer = call("bfs_getAppVersion", null);
        assertEquals(10000, answer.getInt("status"));
        assertEquals("1.0.0", answer.getJSONObject("data").getString("appVersion"));
    }

    @Test
    public void getStatusBarHeight_answersHeight() throws Exception {
        JSONObject answer = call("bfs_getStatusBarHeight", null);
        assertEquals(StatusBarUtils.getStatusBarHeight(AppUtils.getApplication()),
                answer.getJSONObject("data").getInt("height"));
    }

    @Test
    public void getUserInfo_answersSessionThroughInjectedProvider() throws Exception {
        UserSession.saveLoginId("user-7");
        UserSession.saveLoginToken("token-7");
        // Installs the service engine before the call. The answer's encUserNo and token are
        // expected to match the session saved just above, and newUser to be the string "0".
        WebViewServiceInject.getInstance().setWebViewServiceEngin(new WebViewServiceEnginImpl());
        JSONObject data = call("bfs_getUserInfo", null).getJSONObject("data");
        assertEquals("user-7", data.getString("encUserNo"));
        assertEquals("token-7", data.getString("token"));
        assertEquals("0", data.getString("newUser"));
    }

    @Test
    public void getNativeHeaders_answersRequestHeaders() throws Exception {
        JSONObject data = call("bfs_getNativeHeaders", null).getJSONObject("data");
        assertEquals("Android", data.getString("source"));
        // The token header is expected to equal ApiHub.getCurrentUserNo, not the saved login
        // token.
        assertEquals(ApiHub.getCurrentUserNo(), data.getString("token"));
    }

    @Test
    public void popPage_backWithData_setsResultAndFinishes() throws Exception {
        // The data string passes through unchanged as the resultData extra, and the activity
        // finishes with RESULT_OK.
        call("bfs_popPage", new JSONObject().put("message", "backWithData").put("data", "{\"name\":\"refresh\"}"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("{\"name\":\"refresh\"}", result.getStringExtra("resultData"));
        assertTrue(activity.isFinishing());
    }

    public static class Events {
        PublishDynamicEvent received;

        @Subscribe
        public void onEvent(PublishDynamicEvent event) {
            received = event;
        }
    }

    @Test
    public void popPage_publishDynamicSuccess_postsEvent() throws Exception {
        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            call("bfs_popPage", new JSONObject().put("message", "publishDynamicSuccess"));
        } finally {
            EventBus.getDefault().unregister(events);
        }
        assertEquals(PublishDynamicEvent.TYPE_DYNAMIC, events.received.contentType);
    }

    @Test
    public void popPage_logoutSuccess_logsOut() throws Exception {
        UserSession.saveLoginId("user-7");
        UserSession.saveLoginToken("token-7");
        call("bfs_popPage", new JSONObject().put("message", "logoutSuccess"));
        assertTrue(UserSession.isLoggedOut());
    }

    @Test
    public void jumpPage_opensRouteCodeForResult() throws Exception {
        // The numeric pageId is expected back as the request code of a CommonWebActivity started
        // for result, with the raw data string passed as its paramStr extra.
        call("bfs_jumpPage", new JSONObject().put("pageId", "10100").put("data", "{\"url\":\"https://h5.campus.test/a\"}"));
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CommonWebActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(10100, next.requestCode);
        assertEquals("{\"url\":\"https://h5.campus.test/a\"}", next.intent.getStringExtra("paramStr"));
    }

    @Test
    public void getLocationInfo_answersFixAfterPermission() throws Exception {
        // Permissions are granted and GPS is enabled before the call, and the answer is read only
        // after a fix is simulated and the looper idled.
        shadowOf(activity.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        String[] answer = send("bfs_getLocationInfo", null);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.25);
        fix.setLongitude(121.5);
        shadowOf(locationManager).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        // the fix as the app keeps it (converted coordinates)
        BFSLocationBean expected = new BFSLocationBean(fix);
        JSONObject data = new JSONObject(answer[0]).getJSONObject("data");
        // lat and lon are answered as strings, so the expected values are converted with
        // String.valueOf before comparing.
        assertEquals(String.valueOf(expected.getLatitude()), data.getString("lat"));
        assertEquals(String.valueOf(expected.getLongitude()), data.getString("lon"));
    }

    @Test
    public void choosePhotos_answersPickedPhotosAsBase64Jpeg() throws Exception {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
        com.alvador.campus.android.user.UserTestKit.allowPicker();
        String[] answer = send("bfs_choosePhotos", new JSONObject().put("count", 3));
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(PictureSelectorSupporterActivity.class.getName(), picker.getComponent().getClassName());
        // The picker's settings sit in the SelectorProviders singleton. count 3 is checked as
        // maxSelectNum, and its result listener is invoked directly to stand for the user's pick.
        SelectorConfig config = SelectorProviders.getInstance().getSelectorConfig();
        assertEquals(3, config.maxSelectNum);

        File photo = new File(activity.getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Writes a real 8 by 8 JPEG so the API has a decodable file to encode.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getAbsolutePath());
        config.onResultCallListener.onResult(new ArrayList<>(Collections.singletonList(media)));

        // Each picked item answers with its path and a data URI whose base64 part must not be
        // empty.
        JSONObject picked = new JSONObject(answer[0]).getJSONArray("data").getJSONObject(0);
        assertEquals(photo.getAbsolutePath(), picked.getString("path"));
        assertTrue(picked.getString("imageBase64").startsWith("data:image/jpeg;base64,"));
        assertTrue(picked.getString("imageBase64").length() > "data:image/jpeg;base64,".length());
    }

    @Test
    public void setStatusBarStyle_withoutParams_answersParamError() throws Exception {
        // Without params the API answers status 10001; with statusBarStyle set it answers 10000.
        assertEquals(10001, call("bfs_setStatusBarStyle", null).getInt("status"));
        assertEquals(10000, call("bfs_setStatusBarStyle", new JSONObject().put("statusBarStyle", 1)).getInt("status"));
    }
}
