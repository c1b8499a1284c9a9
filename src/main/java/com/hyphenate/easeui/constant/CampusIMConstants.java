package com.hyphenate.easeui.constant;

/**
 * IM related constant definitions
 */
public interface CampusIMConstants {

    /**
     * Remark prefix
     */
    String REMARK_PREFIX = "REMARK_PREFIX";
}
