/*
 * Keeps the interaction counts for one item, collect, comment and like, plus two boolean flags,
 * collect and like. Counters are plain ints set from data, and only the comment count has helpers
 * that change it in place and return the result.
 */
package com.alvador.campus.android.bean.bean.dynamic;

public class InteractionBean {
    private int collectNum;

    private int commentNum;

    private boolean isCollect;

    private boolean isLike;

    private int likeNum;

    /**
     * Adds one and returns the new value so the caller needs no second read; for example, 4
     * becomes 5 and 5 is returned.
     */
    public int commentNumIncrease(){
        commentNum += 1;
        return commentNum;
    }

    /**
     * Subtracts one with no floor, so calling it when the count is 0 leaves -1.
     */
    public int commentNumReduce(){
        commentNum -= 1;
        return commentNum;
    }

    public int getCollectNum() {
        return collectNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public boolean isCollect() {
        return isCollect;
    }

    public boolean isLike() {
        return isLike;
    }

    public void setCollect(boolean collect) {
        isCollect = collect;
    }

    public void setCollectNum(int collectNum) {
        this.collectNum = collectNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public void setLike(boolean like) {
        isLike = like;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }
}
