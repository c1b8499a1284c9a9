package app.base.common.module.partner.anim;

import android.view.View;

/**
 * Turns the filter arrow of the partner list: pointing up while its picker dialog is open,
 * back down when the dialog closes.
 */
public final class ArrowAnimator {

    private static final long DURATION = 200L;

    private ArrowAnimator() {
    }

    /**
     * The picker opened: the arrow turns half a circle.
     */
    public static void expand(View arrow) {
        rotateTo(arrow, 180f);
    }

    /**
     * The picker closed: the arrow turns back to its resting position.
     */
    public static void collapse(View arrow) {
        rotateTo(arrow, 0f);
    }

    private static void rotateTo(View arrow, float degrees) {
        arrow.animate().cancel();
        arrow.animate().rotation(degrees).setDuration(DURATION).start();
    }
}
