/*
 * Builds typed API proxies through a lazily created singleton, and each getter asks it for a
 * service at the base URL that getConfig().getLabel() returns, then calls create with the
 * interface class. It also reads the current user's id and number from getStorage(), and keeps an
 * access token in a static field that is set and read apart from the singleton.
 */
package app.api;

import app.net.client.ApiFactory;

public class ApiHub extends ApiFactory {

    /**
     * Static, so one token is shared by all callers; it stays null until setAccessToken runs.
     */
    private static String token;

    private static class ApiHubHolder {
        private static ApiHub instance = new ApiHub();
    }

    private ApiHub() {

    }

    static ApiHub getInstance() {
        return ApiHubHolder.instance;
    }

    @Override
    protected String getBaseUrl() {
        return getConfig().getLabel();
    }

    public static <T> T getApi(Class<T> apiClass) {
        return getInstance().createService(getInstance().getBaseUrl(), apiClass).create(apiClass);
    }

    public static UserApi getUserApi() {
        return getInstance().createService(getInstance().getBaseUrl(), UserApi.class).create(UserApi.class);
    }

    public static String getCurrentUserId() {
        // With no storage this returns an empty string, not null, so callers can compare without a
        // null check.
        if (getStorage() == null) {
            return "";
        }
        return getStorage().getKey();
    }

    public static String getCurrentUserNo() {
        if (getStorage() == null) {
            return "";
        }
        return getStorage().getValue();
    }

    public static DynamicApi getDynamicApi() {
        return getInstance().createService(getInstance().getBaseUrl(), DynamicApi.class).create(DynamicApi.class);
    }

    public static ConfigApi getConfigApi() {
        return getInstance().createService(getInstance().getBaseUrl(), ConfigApi.class).create(ConfigApi.class);
    }

    public static void setAccessToken(String token) {
        ApiHub.token = token;
    }

    public static String getAccessToken() {
        return token;
    }
}
