/*
 * Empty implementation of Marker, passed to the request manager's auth provider setter.
 */
package com.alvador.campus.android.app.http;

import app.net.contract.Marker;

public class NetworkModule implements Marker
{
}
