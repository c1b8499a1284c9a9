/*
 * Reports the current API host as the label and returns false from isActive.
 */
package com.alvador.campus.android.app.http;

import app.url.UrlConstants;
import app.net.contract.StatusProvider;

public class ConfigProvider implements StatusProvider
{

    @Override
    public String getLabel()
    {
        return UrlConstants.getHost();
    }

    @Override
    public boolean isActive()
    {
        return false;
    }

}
