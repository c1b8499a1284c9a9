/*
 * Describes a vote: a title, its options as VoteItemBean entries, a participant count and an
 * allowVote flag, all stored and returned unchanged.
 */
package com.alvador.campus.android.bean.bean.dynamic;

import java.util.List;

public class VoteBean {
    private boolean allowVote;

    private List<VoteItemBean> itemList;

    /**
     * The participant count is stored as given and is not computed from the items' numbers, so it
     * need not equal their sum.
     */
    private int participantNum;

    private String title;

    public boolean isAllowVote() {
        return allowVote;
    }

    public List<VoteItemBean> getItemList() {
        return itemList;
    }

    public int getParticipantNum() {
        return participantNum;
    }

    public String getTitle() {
        return title;
    }

    public void setAllowVote(boolean allowVote) {
        this.allowVote = allowVote;
    }

    public void setItemList(List<VoteItemBean> itemList) {
        this.itemList = itemList;
    }

    public void setParticipantNum(int participantNum) {
        this.participantNum = participantNum;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
