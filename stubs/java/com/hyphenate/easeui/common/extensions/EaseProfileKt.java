// Stand-in for the Easemob UI kit's com.hyphenate.easeui.common.extensions.EaseProfileKt (Kotlin
// extension functions on EaseProfile, called from Java as statics).
package com.hyphenate.easeui.common.extensions;

import com.hyphenate.easeui.model.EaseProfile;
import com.hyphenate.easeui.model.EaseUser;

public final class EaseProfileKt {

    private EaseProfileKt() {
    }

    public static EaseUser toUser(EaseProfile profile) {
        return new EaseUser(profile.getId());
    }
}
