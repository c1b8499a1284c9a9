package com.alvador.campus.android.app;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.user.session.UserSession;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Shared test login for tests run with AppRunner.RunnerApplication: asks the server stand-in for an
 * SMS code, logs in with the code it issued (CampusServer.smsCode) and stores the session through
 * UserSession.saveLogin, as the login page does.
 */
public final class TestLogin {

    private static final MediaType JSON = MediaType.parse("application/json");

    private TestLogin() {
    }

    /** Logs in one of the seeded phones (13800000001..5) and returns its encUserNo. */
    public static String login(String phone) {
        String base = AppRunner.Server.server.url();
        post(base + "/sc-user/sms/code", "{\"phoneNumber\":\"" + phone + "\"}");
        String code = AppRunner.Server.server.smsCode(phone);
        JsonObject data = post(base + "/sc-user/user/loginOrRegister",
                "{\"phoneNumber\":\"" + phone + "\",\"authCode\":\"" + code + "\"}").getAsJsonObject("data");
        String encUserNo = data.get("encUserNo").getAsString();
        UserSession.saveLogin(encUserNo, data.get("token").getAsString());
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
}
