/*
 * Serializable holder of five int counts shown for the current user, each set and read through
 * plain accessors.
 */
package com.alvador.campus.android.bean.bean;

import java.io.Serializable;

/**
 * 我的 统计
 */
public class MineStatistics  implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized copies readable after compatible changes to the
     * class.
     */
    private static final long serialVersionUID = -7514509651590834827L;

    /**
     * 关注
     */
    private int follower;
    /**
     * 访客
     */
    private int visitor;
    /**
     * 粉丝
     */
    private int mineFollower;
    /**
     * 收藏
     */
    private int collect;
    /**
     * 赞过
     */
    private int thumbsUp;

    /**
     * Each count reads 0 until set, since the fields are primitive ints.
     */
    public int getCollect() {
        return collect;
    }

    public int getFollower() {
        return follower;
    }

    public int getMineFollower() {
        return mineFollower;
    }

    public int getThumbsUp() {
        return thumbsUp;
    }

    public int getVisitor() {
        return visitor;
    }

    /**
     * Setters accept any int, including negatives; no range is enforced.
     */
    public void setCollect(int collect) {
        this.collect = collect;
    }

    public void setFollower(int follower) {
        this.follower = follower;
    }

    public void setMineFollower(int mineFollower) {
        this.mineFollower = mineFollower;
    }

    public void setThumbsUp(int thumbsUp) {
        this.thumbsUp = thumbsUp;
    }

    public void setVisitor(int visitor) {
        this.visitor = visitor;
    }
}
