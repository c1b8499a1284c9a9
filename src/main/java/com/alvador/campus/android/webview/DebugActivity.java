/*
 * A debug screen that opens any entered URL in CommonWebActivity and switches the global host
 * between two environments. The last URL is saved in CacheStore under debug_url and restored into
 * the input the next time the screen opens. Each environment button calls UrlConstants first and
 * then recolors both buttons from the host that is now active.
 */
package com.alvador.campus.android.webview;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alvador.campus.android.common.activity.BaseBFSActivity;
import com.alvador.campus.android.common.widget.SimpleTitleBar;
import com.alvador.campus.android.utils.ClickUtils;
import com.alvador.campus.android.utils.ToastUtils;
import com.alvador.campus.android.utils.CacheStore;

import app.router.RouteNavigator;
import app.url.ColorRes2;
import app.url.UrlConstants;

@Route(path = "/webview/web_view/debug")
public class DebugActivity extends BaseBFSActivity {

    private SimpleTitleBar titleBar;
    private EditText urlInput;
    private CheckBox showTitleCheck;
    private Button submitButton;
    private Button defaultEnvButton;
    private Button sitEnvButton;

    /**
     * The button matching the active host gets the primary colors and the other gets the secondary
     * ones. A host matching neither leaves both buttons secondary.
     */
    private void updateEnvButtonColors() {
        if (UrlConstants.host.equals("https://www.campus.example")) {
            defaultEnvButton.setBackgroundColor(ColorRes2.primaryBackground);
            defaultEnvButton.setTextColor(ColorRes2.primaryText);

            sitEnvButton.setBackgroundColor(ColorRes2.secondaryBackground);
            sitEnvButton.setTextColor(ColorRes2.secondaryText);
        } else if (UrlConstants.host.equals("https://staging.campus.example")) {
            defaultEnvButton.setBackgroundColor(ColorRes2.secondaryBackground);
            defaultEnvButton.setTextColor(ColorRes2.secondaryText);

            sitEnvButton.setBackgroundColor(ColorRes2.primaryBackground);
            sitEnvButton.setTextColor(ColorRes2.primaryText);
        } else {
            sitEnvButton.setBackgroundColor(ColorRes2.secondaryBackground);
            sitEnvButton.setTextColor(ColorRes2.secondaryText);

            defaultEnvButton.setBackgroundColor(ColorRes2.secondaryBackground);
            defaultEnvButton.setTextColor(ColorRes2.secondaryText);
        }
    }

    /**
     * 切换到默认环境
     */
    private void switchToDefaultEnv() {
        // Recoloring reads UrlConstants.host, so it must follow the switch or it would show the
        // old environment.
        UrlConstants.resetHost();
        updateEnvButtonColors();
    }

    /**
     * 切换到SIT环境
     */
    private void switchToSitEnv() {
        // Same order as switchToDefaultEnv: change the host first, then recolor.
        UrlConstants.useSitHost();
        updateEnvButtonColors();
    }

    private void openWebPage() {
        // Trimmed, so input made only of whitespace counts as empty and shows the toast.
        String urlStr = urlInput.getText().toString().trim();
        if (TextUtils.isEmpty(urlStr)) {
            ToastUtils.showText("请输入url");
            return;
        }

        // Saved before navigating, so the URL is restored on the next visit whatever the page
        // does.
        CacheStore.getInstance().putString("debug_url", urlStr);

        // The path matches CommonWebActivity's route, and its initParams reads the url extra.
        RouteNavigator.getInstance().builderFor(this)
                .putString("url", urlStr)
                .putBoolean("showTitle", showTitleCheck.isChecked())
                .navigate("/webview/web_view/2");
    }

    @Override
    public int getLayoutId() {
        return WebViewLayoutRes.debugLayout;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        titleBar = findViewById(WebViewIdRes.titleBar);

        // Falls back to a fixed local address when nothing has been saved yet.
        String debugUrl = CacheStore.getInstance().getString("debug_url", "http://192.168.0.100:5173/");
        urlInput = findViewById(WebViewIdRes.webUrl);
        urlInput.setText(debugUrl);

        showTitleCheck = findViewById(WebViewIdRes.showTitleCi);
        submitButton = findViewById(WebViewIdRes.confirmButton);

        defaultEnvButton = findViewById(WebViewIdRes.defaultEnv);
        sitEnvButton = findViewById(WebViewIdRes.sitEnv);

        // Gives the buttons their initial colors from the host in effect when the screen opens.
        updateEnvButtonColors();
    }

    @Override
    public void registerListener() {
        super.registerListener();

        titleBar.setOnTitleBarListener(new SimpleTitleBar.OnTitleBarListener() {
            @Override
            public void onClick(int buttonType) {
                // Only button type 1 closes the screen; other types are ignored.
                if (buttonType == 1) {
                    finish();
                }
            }
        });

        ClickUtils.setClickListener(submitButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWebPage();
            }
        });

        ClickUtils.setClickListener(defaultEnvButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchToDefaultEnv();
            }
        });
        ClickUtils.setClickListener(sitEnvButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchToSitEnv();
            }
        });
    }
}
