/*
 * Pairs an S2cMineUserCenter named matchUserInfo with a description string and does no checking.
 * Its field layout is the same as S2cFlashChatHomeData.
 */
package com.alvador.campus.android.bean.s2c;

public class S2cFlashChatMatchData {

    private S2cMineUserCenter matchUserInfo;
    private String description;

    public String getDescription() {
        return description;
    }

    public S2cMineUserCenter getMatchUserInfo() {
        return matchUserInfo;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setMatchUserInfo(S2cMineUserCenter matchUserInfo) {
        this.matchUserInfo = matchUserInfo;
    }
}
