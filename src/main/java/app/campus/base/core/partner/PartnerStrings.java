/*
 * Holds the string resource ids for the apply-count format and the report-success text of the
 * partner card.
 */
package app.campus.base.core.partner;

/**
 * Texts of the partner post card.
 */
public final class PartnerStrings {
    public static final int applyCountFormat = com.alvador.campus.android.R.string.partner_apply_count_format;
    public static final int reportSuccess = com.alvador.campus.android.R.string.partner_report_success;
}
