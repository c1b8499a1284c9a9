/*
 * Carries a user-center payload so listeners can refresh the user info they show; the setter can
 * replace it after construction.
 */
package com.alvador.campus.android.common.event;

import com.alvador.campus.android.bean.s2c.S2cMineUserCenter;

public class UpdateUserInfoEvent {

    private S2cMineUserCenter userCenter;

    public UpdateUserInfoEvent(S2cMineUserCenter userCenter) {
        this.userCenter = userCenter;
    }

    public S2cMineUserCenter getUserCenter() {
        return userCenter;
    }

    public void setUserCenter(S2cMineUserCenter userCenter) {
        this.userCenter = userCenter;
    }
}
