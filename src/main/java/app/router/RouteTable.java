/*
 * Maps five-digit route codes to ARouter paths in a static table filled once when the class loads.
 * resolvePath returns the path for a known code and null for anything else, null included. Codes
 * "70001" and "70002" both lead to the settings screen.
 */
package app.router;

import java.util.HashMap;
import java.util.Map;

class RouteTable {
    /**
     * Only the static block writes to this map; afterwards lookups just read it.
     */
    private static Map<String, String> sRouteTable = new HashMap();

    static {
        sRouteTable.put("10100", "/webview/web_view/2");
        sRouteTable.put("60001", "/user/login");
        sRouteTable.put("60002", "/user/bind_phone");
        sRouteTable.put("60003", "/user/improve_user_information");
        sRouteTable.put("60004", "/user/mine_information");
        sRouteTable.put("60005", "/user/mine_photo_abbum");
        sRouteTable.put("70001", "/setting/all");
        sRouteTable.put("70003", "/chat/message/notify/set");
        sRouteTable.put("30003", "/partner/home");
        sRouteTable.put("30004", "/partner/apply_for/list");
        sRouteTable.put("30001", "/search/home");
        sRouteTable.put("70002", "/setting/all");
        sRouteTable.put("11004", "/user/center/other");
        sRouteTable.put("11001", "/dynamic/detail/image_text");
        sRouteTable.put("11003", "/dynamic/detail/video");
        sRouteTable.put("30010", "/chat/flash/chat");
        sRouteTable.put("11006", "/dynamic/circle/detail");
    }

    public static String resolvePath(String code) {
        return sRouteTable.get(code);
    }
}
