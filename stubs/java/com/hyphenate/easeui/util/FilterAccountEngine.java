// Stand-in for the Easemob UI kit's com.hyphenate.easeui.util.FilterAccountEngine: tells which
// accounts are service accounts whose conversations the kit's lists leave out.
package com.hyphenate.easeui.util;

public interface FilterAccountEngine {

    boolean isSystemAccount(String account);

    boolean isSystemAccounts(String account, boolean hasFilterMessage);
}
