package com.alvador.campus.android.bean.s2c;

/**
 * Id of a new comment or reply.
 */
public class S2cSubmitComment {

    private String commentId;

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }
}
