package com.alvador.campus.android.app;

import android.os.Looper;

import app.user.session.UserSession;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared by the campus, discover and search tests (run with AppRunner.RunnerApplication): logs a
 * seed phone in at the server stand-in with the SMS code it issued, then hands the id and token to
 * UserSession.saveLogin as the login screen does; and idles the main looper until a condition holds.
 */
public final class CampusTestLogin {

    private CampusTestLogin() {
    }

    public static String serverUrl() {
        return AppRunner.Server.server.url();
    }

    /** The server stand-in stops answering: requests fail as with no network. */
    public static void stopServer() {
        AppRunner.Server.server.stop();
    }

    public static void login(String phone) throws Exception {
        post("/sc-user/sms/code", "{\"phoneNumber\":\"" + phone + "\"}");
        String code = AppRunner.Server.server.smsCode(phone);
        JsonObject data = post("/sc-user/user/loginOrRegister",
                "{\"phoneNumber\":\"" + phone + "\",\"authCode\":\"" + code + "\"}").getAsJsonObject("data");
        UserSession.saveLogin(data.get("encUserNo").getAsString(), data.get("token").getAsString());
    }

    private static JsonObject post(String path, String json) throws Exception {
        Request request = new Request.Builder().url(serverUrl() + path)
                .post(RequestBody.create(json, MediaType.get("application/json"))).build();
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    /** Idles the main looper (replies arrive on OkHttp threads) until the condition holds, at most 10 s. */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return condition.getAsBoolean();
    }
}
