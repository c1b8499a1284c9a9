package com.alvador.campus.android.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.user.session.UserSession;
import campus.server.CampusServer;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Shared by the tests run with AppRunner's applications: the server stand-in of the running test;
 * an SMS login of a seed phone with the code the server issued, stored through UserSession.saveLogin
 * as the login page does; and bounded waits for replies, which arrive on OkHttp threads.
 */
public final class TestLogin {

    private static final MediaType JSON = MediaType.parse("application/json");

    private TestLogin() {
    }

    /** The server stand-in that this test's Application started. */
    public static CampusServer server() {
        return AppRunner.Server.server;
    }

    /** Logs a phone in (a seeded one, 13800000001..5, or a new user) and returns its encUserNo once its info is loaded. */
    public static String login(String phone) {
        String base = server().url();
        post(base + "/sc-user/sms/code", "{\"phoneNumber\":\"" + phone + "\"}");
        String code = server().smsCode(phone);
        JsonObject data = post(base + "/sc-user/user/loginOrRegister",
                "{\"phoneNumber\":\"" + phone + "\",\"authCode\":\"" + code + "\"}").getAsJsonObject("data");
        String encUserNo = data.get("encUserNo").getAsString();
        UserSession.saveLogin(encUserNo, data.get("token").getAsString());
        waitFor(() -> UserSession.getUserInfo() != null && encUserNo.equals(UserSession.getUserInfo().getEncUserNo()));
        return encUserNo;
    }

    private static JsonObject post(String url, String json) {
        Request request = new Request.Builder().url(url).post(RequestBody.create(json, JSON)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Runs the main looper, its clock along with real time, until the condition holds (at most 10 s). */
    public static boolean waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        boolean held;
        while (!(held = condition.getAsBoolean()) && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        shadowOf(Looper.getMainLooper()).idle();
        return held;
    }

    /** Lets replies that must change nothing arrive, and real time pass (ClickUtils drops a second tap within 800 ms). */
    public static void settle(long ms) {
        long until = System.currentTimeMillis() + ms;
        waitFor(() -> System.currentTimeMillis() > until);
    }
}
