/*
 * Pairs a circle id with a status string; both are free text with no checks and stay null until
 * set.
 */
package com.alvador.campus.android.bean.c2s;

public class C2sJoinCircle {

    private String status;
    private String circleId;

    public String getCircleId() {
        return circleId;
    }

    public String getStatus() {
        return status;
    }

    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
