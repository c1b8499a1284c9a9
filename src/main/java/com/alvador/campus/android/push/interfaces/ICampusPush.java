/*
 * Single start-up hook that every vendor push implementation provides.
 */
package com.alvador.campus.android.push.interfaces;

import android.app.Application;

public interface ICampusPush {
    void init(Application app);
}
