/*
 * Maps error codes to user-facing Chinese messages through a static table that is filled once when
 * the class loads. messageForCode turns an int into its decimal text and passes it to
 * lookupMessage. lookupMessage returns that code's entry, or a fixed fallback for any code not in
 * the table. Many codes share each of a few messages.
 */
package app.net.errors;

import java.util.HashMap;
import java.util.Map;

public class ErrorMessages {

    /**
     * Keys are exact decimal text, with a leading minus for negative codes; only the static block
     * writes to this map.
     */
    private static final Map<String, String> messages = new HashMap<>();

    static {
        // Putting an existing key again replaces its value, so for a repeated key the last put
        // wins.
        messages.put("-700", "网络超时，请稍后再试");
        messages.put("-701", "网络超时，请稍后再试");
        messages.put("1002", "网络不可用，请检查您的网络设置");
        messages.put("-750", "服务不可用，请稍后再试");
        messages.put("-753", "网络超时，请稍后再试");
        messages.put("-754", "网络超时，请稍后再试");
        messages.put("-755", "网络超时，请稍后再试");
        messages.put("-756", "网络超时，请稍后再试");
        messages.put("-757", "网络超时，请稍后再试");
        messages.put("-758", "网络超时，请稍后再试");
        messages.put("-759", "网络超时，请稍后再试");
        messages.put("-760", "网络超时，请稍后再试");
        messages.put("1002", "网络不可用，请检查您的网络设置");
        messages.put("-762", "服务不可用，请稍后再试");
        messages.put("-763", "服务不可用，请稍后再试");
        messages.put("-764", "服务不可用，请稍后再试");
        messages.put("-765", "服务不可用，请稍后再试");
        messages.put("-766", "服务不可用，请稍后再试");
        messages.put("-767", "服务不可用，请稍后再试");
        messages.put("-768", "服务不可用，请稍后再试");
        messages.put("-769", "数据异常，请稍后再试");
        messages.put("-770", "服务不可用，请稍后再试");
        messages.put("-771", "网络超时，请稍后再试");
        messages.put("-772", "数据异常，请稍后再试");
        messages.put("-773", "服务不可用，请稍后再试");
        messages.put("-774", "服务不可用，请稍后再试");
        messages.put("-775", "服务不可用，请稍后再试");
        messages.put("-776", "服务不可用，请稍后再试");
        messages.put("-777", "网络超时，请稍后再试");
        messages.put("-778", "网络超时，请稍后再试");
        messages.put("-779", "数据异常，请稍后再试");
        // Gaps inside these ranges, such as 401, 419 or 508, have no entry and get the fallback
        // message.
        messages.put("300", "服务不可用，请稍后再试");
        messages.put("301", "服务不可用，请稍后再试");
        messages.put("302", "服务不可用，请稍后再试");
        messages.put("303", "服务不可用，请稍后再试");
        messages.put("304", "服务不可用，请稍后再试");
        messages.put("305", "服务不可用，请稍后再试");
        messages.put("306", "服务不可用，请稍后再试");
        messages.put("307", "服务不可用，请稍后再试");
        messages.put("308", "服务不可用，请稍后再试");
        messages.put("400", "服务不可用，请稍后再试");
        messages.put("402", "服务不可用，请稍后再试");
        messages.put("403", "服务不可用，请稍后再试");
        messages.put("404", "服务不可用，请稍后再试");
        messages.put("405", "服务不可用，请稍后再试");
        messages.put("406", "服务不可用，请稍后再试");
        messages.put("407", "服务不可用，请稍后再试");
        messages.put("408", "网络超时，请稍后再试");
        messages.put("409", "服务不可用，请稍后再试");
        messages.put("410", "服务不可用，请稍后再试");
        messages.put("411", "服务不可用，请稍后再试");
        messages.put("412", "服务不可用，请稍后再试");
        messages.put("413", "服务不可用，请稍后再试");
        messages.put("414", "服务不可用，请稍后再试");
        messages.put("415", "服务不可用，请稍后再试");
        messages.put("416", "服务不可用，请稍后再试");
        messages.put("417", "服务不可用，请稍后再试");
        messages.put("418", "服务不可用，请稍后再试");
        messages.put("421", "服务不可用，请稍后再试");
        messages.put("426", "服务不可用，请稍后再试");
        messages.put("428", "服务不可用，请稍后再试");
        messages.put("429", "服务不可用，请稍后再试");
        messages.put("431", "服务不可用，请稍后再试");
        messages.put("500", "服务不可用，请稍后再试");
        messages.put("501", "服务不可用，请稍后再试");
        messages.put("502", "服务不可用，请稍后再试");
        messages.put("503", "服务不可用，请稍后再试");
        messages.put("504", "网络超时，请稍后再试");
        messages.put("505", "服务不可用，请稍后再试");
        messages.put("506", "服务不可用，请稍后再试");
        messages.put("507", "服务不可用，请稍后再试");
        messages.put("511", "服务不可用，请稍后再试");
    }

    /**
     * String.valueOf turns -700 into "-700", which matches an entry, while 200 becomes "200",
     * which is no key and yields the fallback.
     */
    public static String messageForCode(int code) {
        return lookupMessage(String.valueOf(code));
    }

    /**
     * Checking containsKey first returns the fallback rather than null for unknown keys, including
     * a null argument. The fallback text equals the message stored for codes such as 300. Matching
     * is exact, so "0408" misses the "408" entry.
     */
    public static String lookupMessage(String str) {
        if (!messages.containsKey(str)) {
            return "服务不可用，请稍后再试";
        }
        return messages.get(str);
    }
}
