/*
 * Describes a report: its type, a mark, free-text content, the kind of reported item and the
 * reported user's encUserNo.
 */
package com.alvador.campus.android.bean.c2s;

public class C2sReportData {
    private String reportType;
    private String mark;
    private String content;
    /**
     * The BizType constants below list values for this field, but the setter accepts any string
     * without checking.
     */
    private String bizType;
    private String encUserNo;

    public String getBizType() {
        return bizType;
    }

    public String getContent() {
        return content;
    }

    public String getEncUserNo() {
        return encUserNo;
    }

    public String getMark() {
        return mark;
    }

    public String getReportType() {
        return reportType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEncUserNo(String encUserNo) {
        this.encUserNo = encUserNo;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public void setReportType(String reportType) {
        this.reportType = reportType;
    }

    /**
     * Fields of an interface are implicitly public static final, so these are compile-time
     * constants whose values equal their names. For example, BizType.USER is "USER".
     */
    public interface BizType {
        String MESSAGE = "MESSAGE";
        String PARTNER = "PARTNER";
        String DYNAMICS = "DYNAMICS";
        String USER = "USER";
    }
}
