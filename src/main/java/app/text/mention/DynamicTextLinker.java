/*
 * Turns the raw text of a post into a styled, clickable string for a TextView, replacing {α id α}
 * tokens with @nickname and {β topic β} tokens with #topic. setDynamicText runs forEachMatch
 * twice: first for user tokens, then for topic tokens. Both passes edit the same
 * SpannableStringBuilder through anonymous SpanReplacer instances. Each replacer returns how much
 * the text grew or shrank, which forEachMatch adds up so that positions found in the unedited
 * string still land correctly in the edited builder. Each link opens its target only after
 * UserSession.requireLogin() passes.
 */
package app.text.mention;

import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alvador.campus.android.bean.bean.dynamic.DynamicInfoBean;
import com.alvador.campus.android.bean.bean.dynamic.UserBean;

import app.router.RouteNavigator;
import app.url.TextColors;
import app.user.session.UserSession;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 动态文本处理：将 @ 用户和 # 话题渲染为可交互文本
 * {α 用户编号 α}  → 显示 @昵称，点击跳转用户主页
 * {β 话题 β}      → 显示 #话题，点击跳转搜索
 */
public class DynamicTextLinker {

    /**
     * Counts below 10000 are shown as they are; larger ones are divided as floats, for example
     * 12345 gives "1.2345万" and 10000 gives "1.0万".
     */
    public static String formatCount(int count) {
        return count < 10000 ? String.valueOf(count) : (count / 10000f) + "万";
    }

    /**
     * Receives the captured text and the whole token's range in the builder being edited, and
     * returns the change in length its replacement made, or 0 if it left the token alone.
     */
    interface SpanReplacer { int replaceMatch(String id, int start, int end); }

    /**
     * Returns the first user whose encUserNo equals userId, or null if none does; TextUtils.equals
     * also accepts a null on either side.
     */
    private static UserBean findUser(String userId, List<UserBean> users) {
        for (UserBean u : users) {
            if (TextUtils.equals(userId, u.getEncUserNo())) return u;
        }
        return null;
    }

    /** 遍历正则匹配，并按已替换产生的长度差修正位置 */
    private static void forEachMatch(String content, String regex, SpanReplacer replacer) {
        // Matches are searched in the unedited content, so offset holds the total length change
        // from earlier replacements and moves each later match into builder coordinates.
        Matcher m = Pattern.compile(regex).matcher(content);
        int offset = 0;
        while (m.find()) {
            String matched = m.group(1);
            // The group sits inside a two-character opener and closer, so -2 and +2 widen the
            // range to the whole token. For example, "{αu1α}x" with nickname Tom becomes "@Tom x";
            // that change is -1, so a match found at index 7 is edited at index 6.
            offset += replacer.replaceMatch(matched, m.start(1) - 2 + offset, m.end(1) + 2 + offset);
        }
    }

    /** 设置动态正文：@用户 和 #话题 渲染为可点击链接 */
    public static void setDynamicText(TextView tv, DynamicInfoBean dynamic) {
        // Returns without touching the TextView, so it keeps whatever text it had before.
        if (tv == null || dynamic == null || TextUtils.isEmpty(dynamic.getContent())) return;
        final SpannableStringBuilder sb = new SpannableStringBuilder(dynamic.getContent());
        final List<UserBean> atUsers = dynamic.getAtUserList();
        // Without an at-user list the user tokens stay as raw text, but the topic pass below still
        // runs.
        if (atUsers != null && !atUsers.isEmpty()) {
            forEachMatch(dynamic.getContent(), "\\{\u03b1(.*?)\u03b1\\}", new SpanReplacer() {
                @Override
                public int replaceMatch(String userId, int start, int end) {
                    UserBean user = findUser(userId, atUsers);
                    // A token whose id has no matching user stays in the text unchanged, and
                    // returning 0 keeps later offsets correct.
                    if (user == null) return 0;
                    String showText = "@" + user.getNickName() + " ";
                    sb.replace(start, end, showText);
                    // Both spans cover exactly the new text; EXCLUSIVE_EXCLUSIVE keeps text
                    // inserted at either edge out of the colour and the link.
                    sb.setSpan(new ForegroundColorSpan(TextColors.mentionColor), start,
                            start + showText.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
                    sb.setSpan(new LinkSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            if (UserSession.requireLogin()) {
                                RouteNavigator.getInstance().builder()
                                        .putString("encUserNo", user.getEncUserNo())
                                        .navigate("/user/center/other");
                            }
                        }
                    }, start, start + showText.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // This is the length change, for example "@Tom " (5 chars) replacing "{αu1α}"
                    // (6 chars) gives -1.
                    return showText.length() - (end - start);
                }
            });
        }
        // The topic pass searches the text as it stands after the user pass, so it starts again
        // with an offset of 0 while the spans already set stay in sb.
        forEachMatch(sb.toString(), "\\{\u03b2(.*?)\u03b2\\}", new SpanReplacer() {
            @Override
            public int replaceMatch(final String tag, int start, int end) {
                // The search keyword sent on click is "#" plus the topic, without the trailing
                // space.
                String showText = "#" + tag + " ";
                sb.replace(start, end, showText);
                sb.setSpan(new ForegroundColorSpan(TextColors.topicColor), start,
                        start + showText.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
                sb.setSpan(new LinkSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        if (UserSession.requireLogin()) {
                            RouteNavigator.getInstance().builder()
                                    .putString("keyWord", "#" + tag)
                                    .navigate("/search/home");
                        }
                    }
                }, start, start + showText.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
                return showText.length() - (end - start);
            }
        });
        tv.setText(sb);
        // Without a LinkMovementMethod, taps never reach the ClickableSpans, so the links would
        // not respond.
        tv.setMovementMethod(new LinkMovementMethod());
    }

    /** 自定义 ClickableSpan，去掉下划线 */
    abstract static class LinkSpan extends ClickableSpan {
        /**
         * It does not call super, so ClickableSpan's link colour and underline are never applied
         * and the colour comes only from the ForegroundColorSpan.
         */
        @Override
        public void updateDrawState(@NonNull TextPaint ds) { ds.setUnderlineText(false); }
    }
}
