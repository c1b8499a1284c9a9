/*
 * Opens fixed screens through the shared navigator: the login page, another user's centre keyed by
 * an encoded user number, and the web view loaded with either the auth URL or a caller-supplied
 * URL. openWebViewDefault builds without a context, so it takes the context-free navigation path.
 */
package app.launch;

import android.content.Context;

import app.router.RouteNavigator;
import app.url.UrlConstants;

public class RouteLinks {
    public static void openWebView(Context context) {
        RouteNavigator.getInstance().builderFor(context).putString("url", UrlConstants.authUrl).navigate("/webview/web_view/2");
    }

    public static void openLogin(Context context) {
        RouteNavigator.getInstance().builderFor(context).navigate("/user/login");
    }

    public static void openOtherUserCenter(Context context, String encUserNo) {
        RouteNavigator.getInstance().builderFor(context).putString("encUserNo", encUserNo).navigate("/user/center/other");
    }

    public static void openWebViewDefault(String url) {
        RouteNavigator.getInstance().builder().putString("url", url).navigate("/webview/web_view/2");
    }
}
