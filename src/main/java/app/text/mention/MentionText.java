/*
 * Converts between the @-mention form of comment text and its display form. extractMentionText
 * turns the QuoteUserSpans in an EditText back into plain publish text and collects the quoted
 * users. setMentionText does the reverse for {α id α} tokens. It uses the same offset-correcting
 * regex walk as DynamicTextLinker and reuses its LinkSpan, so mentions look and behave the same in
 * both places.
 */
package app.text.mention;

import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alvador.campus.android.bean.bean.comment.QuoteUserBean;
import com.alvador.campus.android.common.dialog.comment.QuoteUserSpan;

import app.router.RouteNavigator;
import app.url.TextColors;
import app.user.session.UserSession;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 评论中 @ 文本渲染：将 {α...α} 转换为可点击的 @用户名
 */
public class MentionText {

    /**
     * Same contract as DynamicTextLinker.SpanReplacer: it gets the id and the whole token's range,
     * and returns the length change.
     */
    interface MentionReplacer { int replaceMatch(String id, int start, int end); }

    /** 从带 span 的 EditText 中提取纯文本，并收集引用的 @ 用户 */
    public static String extractMentionText(EditText et, List<QuoteUserBean> result) {
        // Only QuoteUserSpans are acted on; other CharacterStyle spans in the list are skipped.
        Editable text = et.getText();
        List<CharacterStyle> spans = Arrays.asList(
                text.getSpans(0, et.length(), CharacterStyle.class));
        // Edits go into a copy, so the EditText's own text is left unchanged. Positions are read
        // from the copy, which moves them as earlier replacements change its length, so no offset
        // bookkeeping is needed here.
        SpannableStringBuilder sb = new SpannableStringBuilder(text);
        for (CharacterStyle span : spans) {
            int start = sb.getSpanStart(span);
            int end = sb.getSpanEnd(span);
            // getSpanStart returns -1 for a span that is no longer attached, and such spans are
            // skipped.
            if (start >= 0 && span instanceof QuoteUserSpan) {
                QuoteUserSpan quoteSpan = (QuoteUserSpan) span;
                QuoteUserBean user = quoteSpan.getQuoteUser();
                // Users are appended to the caller's list, which is not cleared first, in the
                // order the spans are returned.
                result.add(quoteSpan.getQuoteUser());
                sb.replace(start, end, user.publishText());
            }
        }
        return sb.toString();
    }

    /**
     * Returns the first quoted user whose encUserNo matches, or null.
     */
    private static QuoteUserBean findQuoteUser(String userId, List<QuoteUserBean> users) {
        for (QuoteUserBean u : users) {
            if (TextUtils.equals(userId, u.getEncUserNo())) return u;
        }
        return null;
    }

    private static void forEachMatch(String content, String regex, MentionReplacer replacer) {
        Matcher m = Pattern.compile(regex).matcher(content);
        int offset = 0;
        while (m.find()) {
            String matched = m.group(1);
            // The ±2 widens the captured id to the full {α…α} token; offset maps positions in the
            // original string into the edited builder.
            offset += replacer.replaceMatch(matched, m.start(1) - 2 + offset, m.end(1) + 2 + offset);
        }
    }

    /** 将 {α...α} 渲染为可点击的 @用户名 */
    public static void setMentionText(final TextView tv, String content, final List<QuoteUserBean> users) {
        if (tv == null || TextUtils.isEmpty(content)) return;
        // With no users to resolve, the raw content, tokens included, is shown as plain text and
        // no movement method is set.
        if (users == null || users.isEmpty()) {
            tv.setText(content);
            return;
        }
        final SpannableStringBuilder sb = new SpannableStringBuilder(content);
        forEachMatch(content, "\\{\u03b1(.*?)\u03b1\\}", new MentionReplacer() {
            @Override
            public int replaceMatch(final String matched, int start, int end) {
                QuoteUserBean user = findQuoteUser(matched, users);
                // Unknown ids keep their raw token and add nothing to the offset.
                if (user == null) return 0;
                String showText = "@" + user.getNickName() + " ";
                sb.replace(start, end, showText);
                sb.setSpan(new ForegroundColorSpan(TextColors.mentionColor), start,
                        start + showText.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Same click rule as post mentions: navigation happens only when requireLogin()
                // allows it.
                sb.setSpan(new DynamicTextLinker.LinkSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        if (UserSession.requireLogin()) {
                            RouteNavigator.getInstance().builder().putString("encUserNo", user.getEncUserNo())
                                    .navigate("/user/center/other");
                        }
                    }
                }, start, start + showText.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The returned length change keeps positions in later matches correct.
                return showText.length() - (end - start);
            }
        });
        tv.setText(sb);
        tv.setMovementMethod(new LinkMovementMethod());
    }
}
