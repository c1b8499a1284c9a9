package app.url;

/**
 * Colours and link texts shared across the app. The colours are ARGB values, since every caller
 * passes them where a colour int is read (setTextColor, spans, backgrounds); the texts are the
 * agreement links the login, bind-phone and privacy screens turn into clickable spans.
 */
public final class ColorRes2 {
    // text links: each title must occur in its full text
    public static final String userProtocolTitle = "《用户协议》";
    public static final String userAgreementTitle = "《用户协议》";
    public static final String privacyPolicyTitle = "《隐私政策》";
    public static final String agreementFullText = "我已阅读并同意《用户协议》和《隐私政策》";
    public static final String firstLinkText = "《用户协议》";
    public static final String secondLinkText = "《隐私政策》";
    public static final String fullText = "我已阅读并同意《用户协议》和《隐私政策》";
    public static final int linkColor = 0xFF3A7BFF;

    // interaction counts (like / collect)
    public static final int COLOR_LIKED = 0xFFFF4D4F;
    public static final int COLOR_COLLECTED = 0xFFFFB300;
    public static final int COLOR_NORMAL = 0xFF999999;
    public static final int COLOR_SELECTED = 0xFF3A7BFF;
    public static final int likedColor = 0xFFFF4D4F;
    public static final int collectedColor = 0xFFFFB300;
    public static final int normalColor = 0xFF999999;

    // plain text
    public static final int DEFAULT_TIP_TEXT_COLOR = 0xFF999999;
    public static final int HINT_TEXT_COLOR = 0xFFBBBBBB;
    public static final int NORMAL_TEXT_COLOR = 0xFF333333;
    public static final int TONE_DEFAULT = 0xFF3A7BFF;
    public static final int primaryText = 0xFFFFFFFF;
    public static final int secondaryText = 0xFF333333;
    public static final int primaryBackground = 0xFF3A7BFF;
    public static final int secondaryBackground = 0xFFEEEEEE;
    public static final int debugTitleColor = 0xFFFF6A3A;
    public static final int loginTitleColor = 0xFF3A7BFF;
    public static final int historyTitleColor = 0xFFF5F5F5;

    // user cards
    public static final int avatarBgColor = 0xFFE0E0E0;
    public static final int banned_text_color = 0xFFFF4D4F;
    public static final int forbid_text_color = 0xFFFF4D4F;
    public static final int forbidTextColor = 0xFFFF4D4F;
    public static final int logoutTextColor = 0xFF999999;
    public static final int follow_text_color = 0xFFFFFFFF;
    public static final int followed_text_color = 0xFF999999;
    public static final int joined_text_color = 0xFF999999;
    public static final int circleTextColor = 0xFF3A7BFF;
    public static final int maleTextColor = 0xFF3A9BFF;
    public static final int femaleTextColor = 0xFFFF6FA5;

    // lists, votes, tabs
    public static final int colorHighlight = 0xFF3A7BFF;
    public static final int colorNormal = 0xFF666666;
    public static final int defaultRankColor = 0xFFCCCCCC;
    public static final int highlightTextColor = 0xFF3A7BFF;
    public static final int normalTextColor = 0xFF333333;
    public static final int handledTextColor = 0xFF999999;
    public static final int selectedTextColor = 0xFF3A7BFF;
    public static final int unselectedTextColor = 0xFF999999;

    private ColorRes2() {
    }
}
