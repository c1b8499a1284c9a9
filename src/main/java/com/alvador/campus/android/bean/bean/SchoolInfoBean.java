/*
 * Wraps the one school name a search result carries; there are no other fields.
 */
package com.alvador.campus.android.bean.bean;

/**
 * School found by name search.
 */
public class SchoolInfoBean {

    private String schoolName;

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }
}
