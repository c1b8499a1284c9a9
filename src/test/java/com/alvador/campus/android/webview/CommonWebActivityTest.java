/*
 * Drives the web activity the way a page does. It opens with the url and title extras, and page
 * calls sent through callFromPage change its title bar or route a result back in. Each page call
 * is a CallBFS_Native message whose paramStr carries the method's parameters as a JSON string. The
 * main looper is idled so the handler's posted work runs before the assertions. The last test
 * follows a jump out and back, and shows that a returned result reaches the page as evaluated
 * JavaScript once the page has finished loading.
 */
package com.alvador.campus.android.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alvador.campus.android.webview.base.BaseWebView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommonWebActivityTest {

    /**
     * Builds a fully set-up activity from the two extras it reads; every test starts here.
     */
    private CommonWebActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonWebActivity.class)
                .putExtra("url", "https://h5.campus.test/agreement")
                .putExtra("title", "Agreement");
        return Robolectric.buildActivity(CommonWebActivity.class, intent).setup().get();
    }

    /**
     * Sends one page call and idles the main looper so the handler runs. It returns whatever the
     * callback received, or null if no answer came.
     */
    private String callFromPage(BaseWebView webView, String methodName, JSONObject param) throws Exception {
        String w2c = new JSONObject().put("methodName", methodName).put("paramStr", param.toString()).toString();
        final String[] answer = new String[1];
        webView.callHandlerFromPage("CallBFS_Native", w2c, data -> answer[0] = data);
        shadowOf(Looper.getMainLooper()).idle();
        return answer[0];
    }

    @Test
    public void opensUrlWithTitle() {
        CommonWebActivity activity = open();
        BaseWebView webView = activity.findViewById(WebViewIdRes.webView);
        // getLastLoadedUrl shows that setup loaded the url extra directly into the web view.
        assertEquals("https://h5.campus.test/agreement", shadowOf(webView).getLastLoadedUrl());
        assertEquals("Agreement", ((TextView) activity.findViewById(WebViewIdRes.toolbarTitle)).getText().toString());
    }

    @Test
    public void pageSetsTitleText() throws Exception {
        CommonWebActivity activity = open();
        BaseWebView webView = activity.findViewById(WebViewIdRes.webView);
        callFromPage(webView, "bfs_setTitle", new JSONObject().put("title", "My tags"));
        assertEquals("My tags", ((TextView) activity.findViewById(WebViewIdRes.toolbarTitle)).getText().toString());
    }

    @Test
    public void pageSetsNavigationTitle() throws Exception {
        CommonWebActivity activity = open();
        BaseWebView webView = activity.findViewById(WebViewIdRes.webView);
        String answer = callFromPage(webView, "bfs_setNavigation", new JSONObject().put("title", "Campus news"));
        // bfs_setNavigation answers status 10000, sets the title, and leaves it shown.
        assertEquals(10000, new JSONObject(answer).getInt("status"));
        TextView title = activity.findViewById(WebViewIdRes.toolbarTitle);
        assertEquals("Campus news", title.getText().toString());
        assertTrue(title.isShown());
    }

    @Test
    public void pageHidesTitleBar() throws Exception {
        CommonWebActivity activity = open();
        BaseWebView webView = activity.findViewById(WebViewIdRes.webView);
        String answer = callFromPage(webView, "bfs_setTitleBar", new JSONObject().put("navigationBarHidden", true));
        assertEquals(10000, new JSONObject(answer).getInt("status"));
        // The title bar is taken to be the title's parent view, so this check depends on that
        // layout nesting.
        View titleBar = (View) activity.findViewById(WebViewIdRes.toolbarTitle).getParent();
        assertEquals(View.GONE, titleBar.getVisibility());
    }

    @Test
    public void jumpedPageResultIsCalledIntoThePage() throws Exception {
        CommonWebActivity activity = open();
        BaseWebView webView = activity.findViewById(WebViewIdRes.webView);
        callFromPage(webView, "bfs_jumpPage", new JSONObject().put("pageId", "10100"));
        // The jump was started for result. Its recorded intent is needed to hand a result back to
        // the matching request.
        Intent jumped = shadowOf(activity).getNextStartedActivityForResult().intent;
        // resultData holds a name and data pair, which the activity turns into a handler call on
        // the page.
        Intent result = new Intent().putExtra("resultData", "{\"name\":\"onChooseSchool\",\"data\":\"s-1\"}");
        shadowOf(activity).receiveResult(jumped, Activity.RESULT_OK, result);
        // the page gets the call once it has loaded
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "https://h5.campus.test/agreement");
        shadowOf(Looper.getMainLooper()).idle();
        // The script must both name the handler and carry the data, so both are checked in one
        // assertion, with the script as the failure message.
        String js = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(js, js.contains("\"handlerName\":\"onChooseSchool\"") && js.contains("\"data\":\"s-1\""));
    }
}
