/*
 * Wraps ARouter navigation in a builder that collects string and boolean extras into a Bundle and
 * maps route codes through RouteTable before building the postcard. The single shared navigator
 * hands out a fresh builder on every call, with or without a context, so extras from one builder
 * never carry over to another.
 */
package app.router;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

public class RouteNavigator {

    static class InstanceHolder {
        static RouteNavigator sInstance = new RouteNavigator();
    }

    public class RouteBuilder {
        private Bundle mBundle;
        private Context mContext;

        public RouteBuilder(Context context) {
            this.mContext = context;
            this.mBundle = new Bundle();
        }

        /**
         * Stores the value under the fixed key "paramStr".
         */
        public RouteBuilder putParamStr(String paramStr) {
            this.mBundle.putString("paramStr", paramStr);
            return this;
        }

        public RouteBuilder putBoolean(@Nullable String key, boolean value) {
            this.mBundle.putBoolean(key, value);
            return this;
        }

        public RouteBuilder putString(@Nullable String key, @Nullable String value) {
            this.mBundle.putString(key, value);
            return this;
        }

        public void navigate(String routePath) {
            // A route code is mapped to its path; an unknown value is used as the path itself.
            String resolved = RouteTable.resolvePath(routePath);
            // "60001" resolves to "/user/login"; "/user/login" itself looks up null and stays as
            // given; an empty path is replaced by the null lookup result.
            if (resolved != null || TextUtils.isEmpty(routePath)) {
                routePath = resolved;
            }
            Postcard build = ARouter.getInstance().build(routePath);
            build.with(this.mBundle);
            // A builder made by builder() has no context, so it uses the no-argument navigation
            // call.
            if (this.mContext == null) {
                build.navigation();
            } else {
                build.navigation(this.mContext);
            }
        }

        public void navigateForResult(String routePath, int requestCode) {
            String resolved = RouteTable.resolvePath(routePath);
            // Same resolution as navigate, written the other way round: an unknown non-empty path
            // is used as is.
            if (resolved == null && !TextUtils.isEmpty(routePath)) {
                resolved = routePath;
            }
            Postcard build = ARouter.getInstance().build(resolved);
            build.with(this.mBundle);
            // Navigating for a result needs an Activity; with any other context, or none, nothing
            // is started.
            if (this.mContext instanceof Activity) {
                build.navigation((Activity) this.mContext, requestCode);
            }
        }
    }

    public static RouteNavigator getInstance() {
        return InstanceHolder.sInstance;
    }

    public RouteBuilder builderFor(Context context) {
        return new RouteBuilder(context);
    }

    public RouteBuilder builder() {
        return new RouteBuilder(null);
    }
}
