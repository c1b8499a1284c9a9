/*
 * Builds the request for adding a comment: target bizId and bizType, text content, comment level,
 * an optional anonymous flag, mentioned users and attached file ids. Mentions can be set as a
 * whole list or appended one id at a time, and each id is wrapped in an AtUser before it is
 * stored.
 */
package com.alvador.campus.android.bean.c2s;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论添加实体
 */
public class C2sAddComment {
    private String bizId;
    private String bizType;
    private String content;
    private int commentLevel;

    /**
     * Boxed Boolean, so it can stay null, which is distinct from an explicit false.
     */
    private Boolean anonymous;
    private List<AtUser> atUserList;
    private List<String> fileIdList;

    /**
     * Passes each id to addAtUser(String) in list order. The argument must not be null, because
     * iterating a null list throws NullPointerException.
     */
    public void addAtUser(List<String> atUserList) {
        for (String atUser : atUserList) {
            addAtUser(atUser);
        }
    }

    public Boolean getAnonymous() {
        return anonymous;
    }

    public List<AtUser> getAtUserList() {
        return atUserList;
    }

    public String getBizId() {
        return bizId;
    }

    public String getBizType() {
        return bizType;
    }

    public int getCommentLevel() {
        return commentLevel;
    }

    public String getContent() {
        return content;
    }

    public List<String> getFileIdList() {
        return fileIdList;
    }

    public void setAnonymous(Boolean anonymous) {
        this.anonymous = anonymous;
    }

    public void setAtUserList(List<AtUser> atUserList) {
        this.atUserList = atUserList;
    }

    public void setBizId(String bizId) {
        this.bizId = bizId;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public void setCommentLevel(int commentLevel) {
        this.commentLevel = commentLevel;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFileIdList(List<String> fileIdList) {
        this.fileIdList = fileIdList;
    }

    public void addAtUser(String atUser) {
        AtUser user = new AtUser();
        user.setEncUserNo(atUser);
        // Creates the list on first add. If setAtUserList supplied a list earlier, the new user is
        // appended to that same list object, so that list must support add.
        if (atUserList == null) {
            atUserList = new ArrayList<>();
        }
        atUserList.add(user);
    }

    public static class AtUser {
        private String encUserNo;

        public String setEncUserNo() {
            return encUserNo;
        }

        public void setEncUserNo(String encUserNo) {
            this.encUserNo = encUserNo;
        }
    }
}
