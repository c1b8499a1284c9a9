/*
 * Pairs a name with an AnonymousAvatarConfig value. Only value has accessors, and name has no
 * getter or setter here.
 */
package com.alvador.campus.android.bean.s2c;

import com.alvador.campus.android.bean.bean.AnonymousAvatarConfig;

public class S2cConfigInfo {

    private String name;
    private AnonymousAvatarConfig value;

    public AnonymousAvatarConfig getValue() {
        return value;
    }

    public void setValue(AnonymousAvatarConfig value) {
        this.value = value;

    }

}
