/*
 * Carries search parameters as strings: text content, a page, a query type, and filters for
 * circle, position, school and paging. The only constructor takes the page, so every instance
 * starts with one. queryType stays null until comprehensiveQueryType, latestQueryType or
 * setQueryType is called, and whichever of these runs last wins.
 */
package com.alvador.campus.android.bean.c2s;

public class C2sSearchData {
    private String queryType;
    private String content;
    private String page;
    private String circleId;
    /**
     * Coordinates are strings, so no numeric range check happens here.
     */
    private String latitude;
    private String longitude;
    private String schoolId;
    private String lastIndex;
    private String highScore;

    /**
     * The page is stored as given; nothing checks it for null or format.
     */
    public C2sSearchData(String page) {
        this.page = page;
    }

    /**
     * 按综合查询
     */
    public void comprehensiveQueryType() {
        // Overwrites any earlier type; a later call to latestQueryType switches it to LATEST.
        this.queryType = "COMPREHENSIVE";
    }

    public String getCircleId() {
        return circleId;
    }

    public String getContent() {
        return content;
    }

    public String getHighScore() {
        return highScore;
    }

    public String getLastIndex() {
        return lastIndex;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getPage() {
        return page;
    }

    public String getQueryType() {
        return queryType;
    }

    public String getSchoolId() {
        return schoolId;
    }

    /**
     * 按最新查询
     */
    public void latestQueryType() {
        this.queryType = "LATEST";
    }

    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setHighScore(String highScore) {
        this.highScore = highScore;
    }

    public void setLastIndex(String lastIndex) {
        this.lastIndex = lastIndex;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setQueryType(String queryType) {
        this.queryType = queryType;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }
}
