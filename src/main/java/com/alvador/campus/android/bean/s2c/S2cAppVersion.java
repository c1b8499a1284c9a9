/*
 * Carries three string values named state, functions and appVersion, each with a plain getter and
 * setter and no parsing or validation.
 */
package com.alvador.campus.android.bean.s2c;

public class S2cAppVersion {

    /**
     * All three are Strings, so no numeric or enum form is kept here and callers do any comparison
     * themselves.
     */
    private String state;
    private String functions;
    private String appVersion;

    public String getAppVersion() {
        return appVersion;
    }

    public String getFunctions() {
        return functions;
    }

    public String getState() {
        return state;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setFunctions(String functions) {
        this.functions = functions;
    }

    public void setState(String state) {
        this.state = state;
    }
}
