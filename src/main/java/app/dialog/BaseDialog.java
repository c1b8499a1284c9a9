/*
 * Template for full-width dialogs anchored at the bottom by default. Subclasses supply a layout id
 * and fill in views and listeners, and onCreate calls these hooks in a fixed order before sizing
 * the window. A zero layout id skips every subclass hook but still applies the window layout.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import app.common.ThemeRes;

public abstract class BaseDialog extends Dialog {

    public BaseDialog(@NonNull Context context) {
        this(context, ThemeRes.themeDialog);
    }

    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Width fills the screen and height wraps the content. Gravity comes from the overridable
     * getGravity, and the soft keyboard is asked to show when the dialog opens. This runs after
     * the hooks, so a setCancelable(false) made inside initViews is overwritten with true.
     */
    private void applyWindowLayout() {
        getWindow().setGravity(getGravity());
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
        setCancelable(true);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract void initViews(Bundle bundle);

    protected abstract void bindListeners();

    protected void onViewReady() {
    }

    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews must find the views before bindListeners attaches click handlers to them.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
            initViews(savedInstanceState);
            bindListeners();
            onViewReady();
        }
        applyWindowLayout();
    }

    public interface DialogCallback {
        void onResult(BaseDialog dialog);
    }
}
