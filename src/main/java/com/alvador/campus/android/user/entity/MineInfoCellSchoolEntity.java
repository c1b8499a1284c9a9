/*
 * Carries the two values shown on the school card in the user center: the anonymous info and the
 * default school. HomeMineFragment fills both from the S2cMineUserCenter response.
 */
package com.alvador.campus.android.user.entity;

import com.alvador.campus.android.bean.bean.AnonymousInfo;
import com.alvador.campus.android.bean.bean.MineUserCenterSchool;

public class MineInfoCellSchoolEntity {

    private AnonymousInfo anonymousInfo;

    private MineUserCenterSchool school;

    public AnonymousInfo getAnonymousInfo() {
        return anonymousInfo;
    }

    public MineUserCenterSchool getSchool() {
        return school;
    }

    public void setAnonymousInfo(AnonymousInfo anonymousInfo) {
        this.anonymousInfo = anonymousInfo;
    }

    public void setSchool(MineUserCenterSchool school) {
        this.school = school;
    }
}
