/*
 * Models one dynamic entry: its author, content, attached files, circles, topics, at-mentions,
 * vote, location, score, interaction counts and several string codes. Most accessors pass stored
 * references straight through, so callers share the lists and nested beans rather than copies, and
 * any of them may be null. The exceptions are the liker list, which is capped at seven on read,
 * and four boolean checks that turn the follow relation, classify and display type codes into
 * answers by exact string comparison.
 */
package com.alvador.campus.android.bean.bean.dynamic;

import java.util.List;

public class DynamicInfoBean {
    /**
     * This stored flag defaults to false and is separate from UserBean.isAnonymous, which is
     * derived from the user's anonymous fields, so the two can disagree.
     */
    private boolean anonymous;

    private List<UserBean> atUserList;

    private List<CircleBean> circleList;

    //动态分类
    private String classify;

    private String content;

    private String createTime;

    //动态展示类型 OWN:自己的
    private String displayType;

    /**
     * exactTime is kept alongside createTime as a separate string, and nothing here derives one
     * from the other.
     */
    private String exactTime;

    private List<DynamicFileBean> fileList;

    private String fileType;

    /**
     * Only two values of this code count as followed in isAttention; any other value, including
     * null, is treated as not followed.
     */
    private String followRelation;

    private String id;

    private InteractionBean interaction;

    private LocationBean location;

    private List<DynamicPraiseUserBean> praiseUserList;

    private String schoolId;

    private String schoolName;

    private ScoreBean score;

    private List<TopicBean> topicList;

    /**
     * This total is stored on its own and is not derived from praiseUserList, so it can be larger
     * than the list, all the more because the getter returns at most seven entries.
     */
    private int totalPraiseUserNum;

    private String updateTime;

    private UserBean userInfo;

    private VoteBean vote;

    public List<UserBean> getAtUserList() {
        return atUserList;
    }

    public List<CircleBean> getCircleList() {
        return circleList;
    }

    public String getClassify() {
        return classify;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDisplayType() {
        return displayType;
    }

    public String getExactTime() {
        return exactTime;
    }

    public List<DynamicFileBean> getFileList() {
        return fileList;
    }

    public String getFileType() {
        return fileType;
    }

    public String getFollowRelation() {
        return followRelation;
    }

    public String getId() {
        return id;
    }

    public InteractionBean getInteraction() {
        return interaction;
    }

    public LocationBean getLocation() {
        return location;
    }

    /**
     * Returns at most the first seven likers. For a list of 10, subList(0,7) yields indexes 0 to
     * 6; for 7 or fewer entries, or for null, the stored reference comes back as is. The shortened
     * result is a view backed by the stored list, so writing through it changes the stored list,
     * and changing the stored list's size afterwards invalidates it.
     */
    public List<DynamicPraiseUserBean> getPraiseUserList() {
        if (praiseUserList != null && praiseUserList.size() > 7)
            return praiseUserList.subList(0,7);
        else
            return praiseUserList;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public ScoreBean getScore() {
        return score;
    }

    public List<TopicBean> getTopicList() {
        return topicList;
    }

    public int getTotalPraiseUserNum() {
        return totalPraiseUserNum;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public UserBean getUserInfo() {
        return userInfo;
    }

    public VoteBean getVote() {
        return vote;
    }

    public boolean isAnonymous() {
        return anonymous;
    }

    /**
     * Calling equals on the literal makes a null relation return false instead of throwing; only
     * MUTUAL or FOLLOWED return true.
     */
    public boolean isAttention() {
        return "MUTUAL".equals(followRelation) || "FOLLOWED".equals(followRelation);
    }

    /**
     * A classify value of FORUM makes this true. The match is exact and case-sensitive, and null
     * returns false.
     */
    public boolean isSchool() {
        return "FORUM".equals(classify);
    }

    /**
     * The exact, case-sensitive match means any other spelling or a null display type returns
     * false.
     */
    public boolean isShowOwner() {
        return "OWN".equals(displayType);
    }

    /**
     * This check and isSchool test the same field, so at most one of them can be true for an
     * entry.
     */
    public boolean isSyllabus() {
        return "SYLLABUS".equals(classify);
    }

    public void setAnonymous(boolean anonymous) {
        this.anonymous = anonymous;
    }

    public void setAtUserList(List<UserBean> atUserList) {
        this.atUserList = atUserList;
    }

    public void setCircleList(List<CircleBean> circleList) {
        this.circleList = circleList;
    }

    public void setClassify(String classify) {
        this.classify = classify;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDisplayType(String displayType) {
        this.displayType = displayType;
    }

    public void setExactTime(String exactTime) {
        this.exactTime = exactTime;
    }

    public void setFileList(List<DynamicFileBean> fileList) {
        this.fileList = fileList;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public void setFollowRelation(String followRelation) {
        this.followRelation = followRelation;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInteraction(InteractionBean interaction) {
        this.interaction = interaction;
    }

    public void setLocation(LocationBean location) {
        this.location = location;
    }

    /**
     * The full list is stored as given; the cap of seven applies only when reading, so no entries
     * are lost here.
     */
    public void setPraiseUserList(List<DynamicPraiseUserBean> praiseUserList) {
        this.praiseUserList = praiseUserList;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public void setScore(ScoreBean score) {
        this.score = score;
    }

    public void setTopicList(List<TopicBean> topicList) {
        this.topicList = topicList;
    }

    public void setTotalPraiseUserNum(int totalPraiseUserNum) {
        this.totalPraiseUserNum = totalPraiseUserNum;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserInfo(UserBean userInfo) {
        this.userInfo = userInfo;
    }

    public void setVote(VoteBean vote) {
        this.vote = vote;
    }
}
