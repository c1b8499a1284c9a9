// Stand-in for the support library's ActivityCompat, which arouter-api 1.5.2 (built against the support library;
// AndroidX apps got it rewritten by jetifier) calls to start the routed activity. Delegates to AndroidX.
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

public class ActivityCompat {

    public static void startActivity(Context context, Intent intent, Bundle options) {
        ContextCompat.startActivity(context, intent, options);
    }

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode, Bundle options) {
        androidx.core.app.ActivityCompat.startActivityForResult(activity, intent, requestCode, options);
    }
}
