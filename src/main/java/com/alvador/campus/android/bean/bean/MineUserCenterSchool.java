/*
 * Carries the school name, major and audit status as plain strings. Being Serializable lets the
 * whole object travel in an Intent or Bundle extra.
 */
package com.alvador.campus.android.bean.bean;

import java.io.Serializable;

/**
 * Default school in the user centre; status is INIT, AUDITING, AUDIT_FAIL or AUDIT_SUCCESS.
 */
public class MineUserCenterSchool implements Serializable {

    /**
     * A fixed value keeps earlier serialized forms readable after compatible edits.
     */
    private static final long serialVersionUID = 1L;

    private String schoolName;
    private String major;
    /**
     * Compared as raw text; nothing here checks it against the allowed values.
     */
    private String status;

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getMajor() {
        return major;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
