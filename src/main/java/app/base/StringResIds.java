/*
 * Maps four feed string resources, the score and vote format texts, to shorter constant names
 * taken from the app's R class.
 */
package app.base;

/**
 * 文本资源 ID
 */
public final class StringResIds {
    /**
     * Each field drops the resource's feed_ prefix, so look for the resource under that prefix.
     */
    public static final int score_mine_format = com.alvador.campus.android.R.string.feed_score_mine_format;
    public static final int score_participant_format = com.alvador.campus.android.R.string.feed_score_participant_format;
    public static final int score_stats_format = com.alvador.campus.android.R.string.feed_score_stats_format;
    public static final int vote_participant_format = com.alvador.campus.android.R.string.feed_vote_participant_format;
}
