package app.url;

/**
 * Colours (ARGB values) of @mentions and #topics in post and comment text.
 */
public final class TextColors {
    public static final int mentionColor = 0xFF3A7BFF;
    public static final int topicColor = 0xFF1F9D8C;

    private TextColors() {
    }
}
