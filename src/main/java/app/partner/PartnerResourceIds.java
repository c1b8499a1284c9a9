/*
 * Exposes two constant Android array resource ids, one for each partner application step.
 */
package app.partner;

import com.alvador.campus.android.R;

/**
 * 城市合伙人第一步，第二步 资源Id
 */
public final class PartnerResourceIds {
    public static final int firstResId = R.array.partner_apply_first;
    public static final int secondResId = R.array.partner_apply_second;
}
