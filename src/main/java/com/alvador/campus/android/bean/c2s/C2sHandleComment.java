/*
 * Describes an operation on one comment. Two static factories build it, and each fills only the
 * fields its operation needs.
 */
package com.alvador.campus.android.bean.c2s;

public class C2sHandleComment {

    private String commentId;
    private boolean top;
    private int level;

    /**
     * Sets only the id and the level, so top stays false. For example, delete("c1", 2) gives
     * commentId c1, level 2 and top false.
     */
    public static C2sHandleComment delete(String commentId, int level) {
        C2sHandleComment c2sHandleComment = new C2sHandleComment();
        c2sHandleComment.setCommentId(commentId);
        c2sHandleComment.setLevel(level);
        return c2sHandleComment;
    }

    /**
     * Sets only the id and the top flag, leaving level at its default of 0.
     */
    public static C2sHandleComment top(String commentId, boolean top) {
        C2sHandleComment c2sHandleComment = new C2sHandleComment();
        c2sHandleComment.setCommentId(commentId);
        c2sHandleComment.setTop(top);
        return c2sHandleComment;
    }

    public String getCommentId() {
        return commentId;
    }

    public int getLevel() {
        return level;
    }

    public boolean isTop() {
        return top;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setTop(boolean top) {
        this.top = top;
    }
}
