/*
 * Exposes two constant Android string resource ids, one for each of the first and second partner
 * steps.
 */
package app.partner;

import com.alvador.campus.android.R;

/**
 * 城市合伙人第一步，第二步 资源Id(String)
 */
public final class PartnerStringResIds {
    public static final int firstStringResId = R.string.partner_types_first;
    public static final int secondStringResId = R.string.partner_types_second;
}
