/*
 * Holds one notice entry's display name, icon resource, router path, id and unread count, and also
 * gives the count as badge text. The constructor sets only the name, icon and path, so the id
 * stays null and the count stays 0 until the setters run.
 */
package com.alvador.campus.android.chat.bean;

public class NoticeMessageBean {

    private String noticeName;
    private int iconResId;
    private int noticeCount;
    private String id;
    private String routerPath;

    public NoticeMessageBean(String noticeName, int iconResId, String target) {
        this.noticeName = noticeName;
        this.iconResId = iconResId;
        this.routerPath = target;
    }

    public int getIconResId() {
        return iconResId;
    }

    public String getId() {
        return id;
    }

    public int getNoticeCount() {
        return noticeCount;
    }

    /**
     * Counts above 99 collapse to a fixed badge: 150 gives "99+", 99 gives "99", and a negative
     * count such as -1 comes out as "-1".
     */
    public String getNoticeCountStr() {
        String countStr = "";
        if (noticeCount > 99) {
            countStr = "99+";
        } else {
            countStr = String.valueOf(noticeCount);
        }
        return countStr;
    }

    public String getNoticeName() {
        return noticeName;
    }

    public String getRouterPath() {
        return routerPath;
    }

    /**
     * True for any count of zero or more, including the default 0 that the constructor leaves.
     */
    public boolean isNotice() {
        return noticeCount >= 0;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNoticeCount(int noticeCount) {
        this.noticeCount = noticeCount;
    }

    public void setNoticeName(String noticeName) {
        this.noticeName = noticeName;
    }

    public void setRouterPath(String routerPath) {
        this.routerPath = routerPath;
    }

}
