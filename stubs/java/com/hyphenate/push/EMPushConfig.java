// Stand-in for the Easemob IM SDK's com.hyphenate.push.EMPushConfig: the vendor push settings
// handed to EMOptions. The stand-in sends no push, so the config only carries its context.
package com.hyphenate.push;

import android.content.Context;

public class EMPushConfig {

    private final Context context;

    private EMPushConfig(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public static class Builder {

        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public EMPushConfig build() {
            return new EMPushConfig(context);
        }
    }
}
