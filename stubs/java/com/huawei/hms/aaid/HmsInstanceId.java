// Stand-in for Huawei HMS (com.huawei.hms.aaid, not served): the device's push token for this app, made once per
// install and kept in the app's preferences; an empty app id fails as HMS does.
package com.huawei.hms.aaid;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.huawei.hms.common.ApiException;

import java.util.UUID;

public class HmsInstanceId {

    private final Context context;

    private HmsInstanceId(Context context) {
        this.context = context.getApplicationContext();
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId(context);
    }

    public String getToken(String appId, String scope) throws ApiException {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(scope)) {
            throw new ApiException(907135000, "arguments invalid");
        }
        SharedPreferences sp = context.getSharedPreferences("hms_push_standin", Context.MODE_PRIVATE);
        String key = appId + "/" + scope;
        String token = sp.getString(key, null);
        if (token == null) {
            token = "hms-" + UUID.randomUUID();
            sp.edit().putString(key, token).apply();
        }
        return token;
    }
}
