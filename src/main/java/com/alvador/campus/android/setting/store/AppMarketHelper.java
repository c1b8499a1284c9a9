/*
 * Opens this app's details page in an installed app store so the user can rate it. rateApp first
 * tries the store mapped from the device brand, then the one mapped from the manufacturer, then
 * the first installed entry of a fixed package list, in list order. If none is installed it shows
 * a toast. One shared instance is created through a holder class.
 */
package com.alvador.campus.android.setting.store;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.alvador.campus.android.utils.AppUtils;
import com.alvador.campus.android.utils.PackageUtils;
import com.alvador.campus.android.utils.ToastUtils;
import com.alvador.campus.android.utils.LogHelper;

import java.util.ArrayList;
import java.util.List;

public class AppMarketHelper {

    /**
     * The order matters, because the fallback loop in rateApp opens the first installed package in
     * this list.
     */
    private List<String> marketPackages = new ArrayList<>();

    private AppMarketHelper() {
        marketPackages.add("com.huawei.appmarket");
        marketPackages.add("com.xiaomi.market");
        marketPackages.add("com.oppo.market");
        marketPackages.add("com.heytap.market");
        marketPackages.add("com.bbk.appstore");
        marketPackages.add("com.hihonor.appmarket");
        marketPackages.add("com.tencent.android.qqdownloader");
        marketPackages.add("com.wandoujia.phoenix2");
        marketPackages.add("com.baidu.appsearch");
        marketPackages.add("com.sec.android.app.samsungapps");
        marketPackages.add("com.qihoo.appstore");
        marketPackages.add("com.dragon.android.pandaspace");
        marketPackages.add("cn.goapk.market");
    }

    /**
     * Matching ignores case because the input is upper-cased first; a brand with no case returns
     * null, which rateApp treats as no match.
     */
    private String packageForBrand(String brand) {
        switch (brand.toUpperCase()) {
            case "HUAWEI":
            case "HINOVA":
                return "com.huawei.appmarket";
            case "HONOR":
                return "com.hihonor.appmarket";
            case "XIAOMI":
            case "REDMI":
                return "com.xiaomi.market";
            case "OPPO":
            case "ONEPLUS":
                return "com.oppo.market";
            case "VIVO":
                return "com.bbk.appstore";
            case "SAMSUNG":
                return "com.sec.android.app.samsungapps";
        }
        return null;
    }

    /**
     * The holder class is initialized on the first call, and class initialization in the JVM runs
     * once, so every caller gets the same instance.
     */
    public static AppMarketHelper getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * The details URI always names this app's package; setPackage restricts the intent to the
     * chosen store.
     */
    private void launchMarket(Context context, String pkgName) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + AppUtils.getApplication().getPackageName()));
        intent.setPackage(pkgName);
        context.startActivity(intent);
    }

    public void rateApp(Context context) {
        String brand = Build.BRAND;
        LogHelper.debug("BRAND = " + brand);
        String manufacturer = Build.MANUFACTURER;
        LogHelper.debug("MANUFACTURER = " + manufacturer);
        // The brand is tried before the manufacturer, and each step needs both a mapped store and
        // that store being installed before it launches and returns.
        if (!TextUtils.isEmpty(brand)) {
            String pkg = packageForBrand(brand);
            if (!TextUtils.isEmpty(pkg) && PackageUtils.isAppInstalled(pkg)) {
                launchMarket(context, pkg);
                return;
            }
        }
        if (!TextUtils.isEmpty(manufacturer)) {
            String pkg = packageForBrand(manufacturer);
            if (!TextUtils.isEmpty(pkg) && PackageUtils.isAppInstalled(pkg)) {
                launchMarket(context, pkg);
                return;
            }
        }
        // Used when neither device name maps to an installed store.
        for (String pkg : marketPackages) {
            if (PackageUtils.isAppInstalled(pkg)) {
                launchMarket(context, pkg);
                return;
            }
        }
        ToastUtils.showText("未安装任何手机应用商店，无法点赞");
    }

    private static class InstanceHolder {
        static AppMarketHelper instance = new AppMarketHelper();
    }

}
