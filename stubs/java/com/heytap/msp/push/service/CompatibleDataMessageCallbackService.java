// Stand-in for the OPPO/heytap push SDK (com.heytap.msp.push, not served): the data message service for older
// systems; same handling as DataMessageCallbackService.
package com.heytap.msp.push.service;

public class CompatibleDataMessageCallbackService extends DataMessageCallbackService {

    public static final String ACTION_COMPATIBLE = "com.coloros.mcs.action.RECEIVE_MCS_MESSAGE";
}
