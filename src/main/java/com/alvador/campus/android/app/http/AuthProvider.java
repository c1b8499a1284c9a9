/*
 * Supplies the login ID from UserSession as the key and the login token as the value to the
 * network layer.
 */
package com.alvador.campus.android.app.http;

import app.user.session.UserSession;
import app.net.contract.KeyValueProvider;

public class AuthProvider implements KeyValueProvider
{
    @Override
    public String getKey()
    {
        return UserSession.getLoginId();
    }

    @Override
    public String getValue()
    {
        return UserSession.getLoginToken();
    }
}
