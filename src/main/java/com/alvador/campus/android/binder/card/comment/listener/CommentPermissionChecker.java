package com.alvador.campus.android.binder.card.comment.listener;

/**
 * Decides how the writer and anonymous tags combine on a second-level comment row.
 */
public interface CommentPermissionChecker {

    /**
     * When true, the writer tag is shown even for anonymous comments
     */
    boolean hasPermission();
}
