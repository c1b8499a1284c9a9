/*
 * Gathers view ID integers as public static final int fields of two kinds. Letter-named fields
 * hold hexadecimal literals. In the upper-case series each letter has a 0 variant. In the
 * lower-case series every letter has a 0 variant, and a through n also have a 1 variant. Named
 * fields copy the same-named field under R.id, so their values are whatever those fields hold.
 * There are no methods and no mutable state.
 */
package app.res.ids;

/**
 * 视图 ID
 */
public final class ViewResIds {
    /*大写A-Z*/
    public static final int viewResIdA = 0x7f09028e;
    /**
     * In the upper-case block, the plain values rise from 0x7f09028e (A) to 0x7f09040f (Z), and
     * the 0 variants rise from 0x7f09052b (A0) to 0x7f090598 (Z0). Both go up letter by letter and
     * their ranges do not overlap, so no two fields here share a value. Being literals, they do
     * not depend on R.id, unlike the named block.
     */
    public static final int viewResIdA0 = 0x7f09052b;

    public static final int viewResIdB = 0x7f09028f;
    /**
     * A 0 variant is its own constant and is not derived from its letter. A0−A and B0−B are both
     * 0x29d, but C0−C is 0x29e, so no fixed offset links the two series.
     */
    public static final int viewResIdB0 = 0x7f09052c;

    public static final int viewResIdC = 0x7f090290;
    public static final int viewResIdC0 = 0x7f09052e;

    public static final int viewResIdD = 0x7f0902d0;
    public static final int viewResIdD0 = 0x7f090533;

    public static final int viewResIdE = 0x7f0902d2;
    public static final int viewResIdE0 = 0x7f090538;

    public static final int viewResIdF = 0x7f0902d3;
    public static final int viewResIdF0 = 0x7f09053e;

    public static final int viewResIdG = 0x7f0902da;
    public static final int viewResIdG0 = 0x7f09053f;

    public static final int viewResIdH = 0x7f0902e0;
    public static final int viewResIdH0 = 0x7f090540;

    public static final int viewResIdI = 0x7f0902e1;
    public static final int viewResIdI0 = 0x7f09054c;

    public static final int viewResIdJ = 0x7f0902e5;
    public static final int viewResIdJ0 = 0x7f09054d;

    public static final int viewResIdK = 0x7f0902ec;
    public static final int viewResIdK0 = 0x7f09054f;

    public static final int viewResIdL = 0x7f0902f0;
    public static final int viewResIdL0 = 0x7f090552;

    public static final int viewResIdM = 0x7f0902f4;
    public static final int viewResIdM0 = 0x7f09055f;

    public static final int viewResIdN = 0x7f0902f6;
    public static final int viewResIdN0 = 0x7f090562;

    public static final int viewResIdO = 0x7f0902fa;
    public static final int viewResIdO0 = 0x7f090568;

    public static final int viewResIdP = 0x7f090300;
    public static final int viewResIdP0 = 0x7f09056c;

    public static final int viewResIdQ = 0x7f090378;
    public static final int viewResIdQ0 = 0x7f09056e;

    public static final int viewResIdR = 0x7f090379;
    public static final int viewResIdR0 = 0x7f09056f;

    public static final int viewResIdS = 0x7f09038e;
    public static final int viewResIdS0 = 0x7f090570;

    public static final int viewResIdT = 0x7f09039e;
    public static final int viewResIdT0 = 0x7f090571;

    public static final int viewResIdU = 0x7f0903a0;
    public static final int viewResIdU0 = 0x7f090578;

    public static final int viewResIdV = 0x7f0903a6;
    public static final int viewResIdV0 = 0x7f090580;

    public static final int viewResIdW = 0x7f0903f4;
    public static final int viewResIdW0 = 0x7f090584;

    public static final int viewResIdX = 0x7f090400;
    public static final int viewResIdX0 = 0x7f09058e;

    public static final int viewResIdY = 0x7f090404;
    public static final int viewResIdY0 = 0x7f090597;

    public static final int viewResIdZ = 0x7f09040f;
    /**
     * Z0 (0x7f090598) is the top of the upper 0 range. The lower-case 1 variants start just above
     * it, at 0x7f09059c.
     */
    public static final int viewResIdZ0 = 0x7f090598;

    /*小写a-z*/
    public static final int viewResIdLowerA = 0x7f0900e1;
    /**
     * In the lower-case block, a through n have plain, 0 and 1 fields, and o through z have only
     * plain and 0. Plain values run 0x7f0900e1–0x7f090288, 0 variants run 0x7f090411–0x7f09052a,
     * and 1 variants run 0x7f09059c–0x7f090636, each rising with the letter.
     */
    public static final int viewResIdLowerA0 = 0x7f090411;
    /**
     * The lower ranges fit between the upper ones without touching them. Lower plain ends at
     * 0x7f090288, below upper plain's start at 0x7f09028e. Lower 0 lies between upper plain's end
     * (0x7f09040f) and upper 0's start (0x7f09052b). Lower 1 starts above upper 0's end
     * (0x7f090598). So all 118 literal fields are distinct from one another.
     */
    public static final int viewResIdLowerA1 = 0x7f09059c;

    public static final int viewResIdLowerB = 0x7f0900e6;
    /**
     * Within a letter, the 0-to-1 gap is not fixed either: a and b are both 0x18b apart, but c0
     * (0x7f0904df) to c1 (0x7f09059e) is 0xbf apart.
     */
    public static final int viewResIdLowerB0 = 0x7f090412;
    public static final int viewResIdLowerB1 = 0x7f09059d;


    public static final int viewResIdLowerC = 0x7f0900fa;
    public static final int viewResIdLowerC0 = 0x7f0904df;
    public static final int viewResIdLowerC1 = 0x7f09059e;

    public static final int viewResIdLowerD = 0x7f0901a7;
    public static final int viewResIdLowerD0 = 0x7f0904e1;
    public static final int viewResIdLowerD1 = 0x7f09059f;

    public static final int viewResIdLowerE = 0x7f0901ab;
    public static final int viewResIdLowerE0 = 0x7f0904e6;
    public static final int viewResIdLowerE1 = 0x7f0905a0;

    public static final int viewResIdLowerF = 0x7f0901b4;
    public static final int viewResIdLowerF0 = 0x7f0904eb;
    public static final int viewResIdLowerF1 = 0x7f0905a1;

    public static final int viewResIdLowerG = 0x7f0901fe;
    public static final int viewResIdLowerG0 = 0x7f0904ef;
    public static final int viewResIdLowerG1 = 0x7f0905a3;

    public static final int viewResIdLowerH = 0x7f09022a;
    public static final int viewResIdLowerH0 = 0x7f0904f0;
    public static final int viewResIdLowerH1 = 0x7f0905c7;

    public static final int viewResIdLowerI = 0x7f09022f;
    public static final int viewResIdLowerI0 = 0x7f0904f2;
    public static final int viewResIdLowerI1 = 0x7f0905cd;

    public static final int viewResIdLowerJ = 0x7f09023a;
    public static final int viewResIdLowerJ0 = 0x7f0904fe;
    public static final int viewResIdLowerJ1 = 0x7f090604;

    public static final int viewResIdLowerK = 0x7f090244;
    public static final int viewResIdLowerK0 = 0x7f090501;
    public static final int viewResIdLowerK1 = 0x7f090624;

    public static final int viewResIdLowerL = 0x7f090245;
    public static final int viewResIdLowerL0 = 0x7f090504;
    public static final int viewResIdLowerL1 = 0x7f09062e;

    public static final int viewResIdLowerM = 0x7f090246;
    public static final int viewResIdLowerM0 = 0x7f090505;
    public static final int viewResIdLowerM1 = 0x7f090635;

    public static final int viewResIdLowerN = 0x7f090247;
    public static final int viewResIdLowerN0 = 0x7f090506;
    /**
     * n is the last letter with a 1 variant, and viewResIdLowerN1 (0x7f090636) is the largest
     * literal here.
     */
    public static final int viewResIdLowerN1 = 0x7f090636;

    public static final int viewResIdLowerO = 0x7f090248;
    /**
     * From o onward, each letter has only a plain and a 0 field.
     */
    public static final int viewResIdLowerO0 = 0x7f090507;

    public static final int viewResIdLowerP = 0x7f09024f;
    public static final int viewResIdLowerP0 = 0x7f09050c;

    public static final int viewResIdLowerQ = 0x7f090251;
    public static final int viewResIdLowerQ0 = 0x7f09050f;

    public static final int viewResIdLowerR = 0x7f090252;
    public static final int viewResIdLowerR0 = 0x7f09051a;

    public static final int viewResIdLowerS = 0x7f090259;
    public static final int viewResIdLowerS0 = 0x7f09051b;

    public static final int viewResIdLowerT = 0x7f09025d;
    public static final int viewResIdLowerT0 = 0x7f09051c;

    public static final int viewResIdLowerU = 0x7f090266;
    public static final int viewResIdLowerU0 = 0x7f09051d;

    public static final int viewResIdLowerV = 0x7f09026e;
    public static final int viewResIdLowerV0 = 0x7f090520;

    public static final int viewResIdLowerW = 0x7f090282;
    public static final int viewResIdLowerW0 = 0x7f090522;

    public static final int viewResIdLowerX = 0x7f090283;
    public static final int viewResIdLowerX0 = 0x7f090527;

    public static final int viewResIdLowerY = 0x7f090287;
    public static final int viewResIdLowerY0 = 0x7f090529;

    public static final int viewResIdLowerZ = 0x7f090288;
    /**
     * viewResIdLowerZ0 (0x7f09052a) is exactly one below viewResIdA0 (0x7f09052b), the first upper
     * 0 variant.
     */
    public static final int viewResIdLowerZ0 = 0x7f09052a;

    /*视图名称*/
    public static final int addressText = com.alvador.campus.android.R.id.addressText;
    /**
     * Named block: each field reads the field of the same name under R.id instead of a literal.
     * The names are kept exactly as they are there, mixing camelCase and snake_case.
     */
    public static final int ageSexText = com.alvador.campus.android.R.id.ageSexText;
    public static final int anonymousTag = com.alvador.campus.android.R.id.anonymousTag;
    public static final int authBadgeLayout = com.alvador.campus.android.R.id.authBadgeLayout;
    public static final int authIcon = com.alvador.campus.android.R.id.authIcon;
    /**
     * Entries are sorted by character code, not in case-blind order. Capitals and the underscore
     * sort before lowercase letters, so authIcon (I) comes before auth_layout (_).
     */
    public static final int auth_layout = com.alvador.campus.android.R.id.auth_layout;
    public static final int avatarBadge = com.alvador.campus.android.R.id.avatarBadge;
    public static final int avatarImage = com.alvador.campus.android.R.id.avatarImage;
    /**
     * avatarBadge, avatarImage and avatarView are three separate R.id fields, so picking the wrong
     * one targets a different view.
     */
    public static final int avatarView = com.alvador.campus.android.R.id.avatarView;
    public static final int backgroundImage = com.alvador.campus.android.R.id.backgroundImage;
    /**
     * backgroundImage and background_image differ only in spelling, yet each reads its own R.id
     * field.
     */
    public static final int background_image = com.alvador.campus.android.R.id.background_image;
    public static final int bannedIcon = com.alvador.campus.android.R.id.bannedIcon;
    public static final int bannedLayout = com.alvador.campus.android.R.id.bannedLayout;
    public static final int bannedText = com.alvador.campus.android.R.id.bannedText;
    public static final int card_icon = com.alvador.campus.android.R.id.card_icon;
    public static final int chatButtonLayout = com.alvador.campus.android.R.id.chatButtonLayout;
    public static final int circle_list = com.alvador.campus.android.R.id.circle_list;
    public static final int circle_more_button = com.alvador.campus.android.R.id.circle_more_button;
    public static final int class_card_layout = com.alvador.campus.android.R.id.class_card_layout;
    public static final int collectCount = com.alvador.campus.android.R.id.collectCount;
    public static final int collectIcon = com.alvador.campus.android.R.id.collectIcon;
    public static final int commentAvatar = com.alvador.campus.android.R.id.commentAvatar;
    public static final int commentContent = com.alvador.campus.android.R.id.commentContent;
    /**
     * commentCount and commentCountText are separate fields, as are commentLikeCount and
     * commentLikeIcon.
     */
    public static final int commentCount = com.alvador.campus.android.R.id.commentCount;
    public static final int commentCountText = com.alvador.campus.android.R.id.commentCountText;
    public static final int commentIcon = com.alvador.campus.android.R.id.commentIcon;
    public static final int commentImage = com.alvador.campus.android.R.id.commentImage;
    public static final int commentLikeCount = com.alvador.campus.android.R.id.commentLikeCount;
    public static final int commentLikeIcon = com.alvador.campus.android.R.id.commentLikeIcon;
    public static final int commentNickName = com.alvador.campus.android.R.id.commentNickName;
    public static final int commentTime = com.alvador.campus.android.R.id.commentTime;
    public static final int constellationText = com.alvador.campus.android.R.id.constellationText;
    public static final int contentLayout = com.alvador.campus.android.R.id.contentLayout;
    public static final int contentText = com.alvador.campus.android.R.id.contentText;
    public static final int controls_list = com.alvador.campus.android.R.id.controls_list;
    public static final int dadaNoText = com.alvador.campus.android.R.id.dadaNoText;
    public static final int deleteIcon = com.alvador.campus.android.R.id.deleteIcon;
    public static final int dynamicAvatar = com.alvador.campus.android.R.id.dynamicAvatar;
    public static final int dynamicContainer = com.alvador.campus.android.R.id.dynamicContainer;
    public static final int dynamicContent = com.alvador.campus.android.R.id.dynamicContent;
    public static final int dynamicLikeIcon = com.alvador.campus.android.R.id.dynamicLikeIcon;
    public static final int dynamicNickName = com.alvador.campus.android.R.id.dynamicNickName;
    public static final int dynamicTime = com.alvador.campus.android.R.id.dynamicTime;
    public static final int fansLayout = com.alvador.campus.android.R.id.fansLayout;
    public static final int fansText = com.alvador.campus.android.R.id.fansText;
    public static final int flVoteContainer = com.alvador.campus.android.R.id.flVoteContainer;
    public static final int followButtonText = com.alvador.campus.android.R.id.followButtonText;
    public static final int followLayout = com.alvador.campus.android.R.id.followLayout;
    /**
     * follow_button and followButtonText are separate fields, and so are followLayout and
     * followingLayout.
     */
    public static final int follow_button = com.alvador.campus.android.R.id.follow_button;
    public static final int followedText = com.alvador.campus.android.R.id.followedText;
    public static final int followingLayout = com.alvador.campus.android.R.id.followingLayout;
    public static final int followingText = com.alvador.campus.android.R.id.followingText;
    public static final int gender_icon = com.alvador.campus.android.R.id.gender_icon;
    public static final int homeTownText = com.alvador.campus.android.R.id.homeTownText;
    public static final int imageGrid = com.alvador.campus.android.R.id.imageGrid;
    public static final int ivAvatar = com.alvador.campus.android.R.id.ivAvatar;
    public static final int ivCircleIcon = com.alvador.campus.android.R.id.ivCircleIcon;
    public static final int ivImage = com.alvador.campus.android.R.id.ivImage;
    public static final int ivVoteImage = com.alvador.campus.android.R.id.ivVoteImage;
    /**
     * ivAvatar, iv_avatar, user_avatar, commentAvatar and dynamicAvatar each read a different R.id
     * field.
     */
    public static final int iv_avatar = com.alvador.campus.android.R.id.iv_avatar;
    public static final int iv_file = com.alvador.campus.android.R.id.iv_file;
    public static final int iv_like = com.alvador.campus.android.R.id.iv_like;
    public static final int likesLayout = com.alvador.campus.android.R.id.likesLayout;
    public static final int likesText = com.alvador.campus.android.R.id.likesText;
    public static final int llVoteProgress = com.alvador.campus.android.R.id.llVoteProgress;
    public static final int moreButton = com.alvador.campus.android.R.id.moreButton;
    public static final int nickNameText = com.alvador.campus.android.R.id.nickNameText;
    /**
     * nickNameText, nickname and nicknameText differ only in case or suffix. Java names are
     * case-sensitive, so each is its own field. nickNameText sorts first because N has a lower
     * code than n.
     */
    public static final int nickname = com.alvador.campus.android.R.id.nickname;
    public static final int nicknameText = com.alvador.campus.android.R.id.nicknameText;
    public static final int nineGridLayout = com.alvador.campus.android.R.id.nineGridLayout;
    public static final int officialIcon = com.alvador.campus.android.R.id.officialIcon;
    /**
     * officialIcon and official_flag are separate fields.
     */
    public static final int official_flag = com.alvador.campus.android.R.id.official_flag;
    public static final int ownerTag = com.alvador.campus.android.R.id.ownerTag;
    public static final int pbVote = com.alvador.campus.android.R.id.pbVote;
    public static final int photo_album_layout = com.alvador.campus.android.R.id.photo_album_layout;
    public static final int praiseContainer = com.alvador.campus.android.R.id.praiseContainer;
    public static final int praiseCountText = com.alvador.campus.android.R.id.praiseCountText;
    public static final int praiseList = com.alvador.campus.android.R.id.praiseList;
    public static final int publicNameText = com.alvador.campus.android.R.id.publicNameText;
    /**
     * publicNameText and public_name are separate fields.
     */
    public static final int public_name = com.alvador.campus.android.R.id.public_name;
    public static final int recycler_view = com.alvador.campus.android.R.id.recycler_view;
    public static final int replyContainer = com.alvador.campus.android.R.id.replyContainer;
    public static final int replyName = com.alvador.campus.android.R.id.replyName;
    public static final int schoolLayout = com.alvador.campus.android.R.id.schoolLayout;
    public static final int schoolNameText = com.alvador.campus.android.R.id.schoolNameText;
    public static final int schoolStatusIcon = com.alvador.campus.android.R.id.schoolStatusIcon;
    public static final int schoolTagText = com.alvador.campus.android.R.id.schoolTagText;
    public static final int schoolText = com.alvador.campus.android.R.id.schoolText;
    /**
     * schoolNameText, schoolText and school_name are three separate fields.
     */
    public static final int school_name = com.alvador.campus.android.R.id.school_name;
    public static final int scoreView = com.alvador.campus.android.R.id.scoreView;
    public static final int score_mine = com.alvador.campus.android.R.id.score_mine;
    public static final int score_mine_layout = com.alvador.campus.android.R.id.score_mine_layout;
    public static final int score_participant = com.alvador.campus.android.R.id.score_participant;
    public static final int score_progress = com.alvador.campus.android.R.id.score_progress;
    public static final int score_stats = com.alvador.campus.android.R.id.score_stats;
    public static final int score_title = com.alvador.campus.android.R.id.score_title;
    public static final int score_unscored = com.alvador.campus.android.R.id.score_unscored;
    public static final int search_nickname = com.alvador.campus.android.R.id.search_nickname;
    public static final int search_user_no = com.alvador.campus.android.R.id.search_user_no;
    public static final int selfAssessText = com.alvador.campus.android.R.id.selfAssessText;
    /**
     * selfAssessText and self_assess are separate fields.
     */
    public static final int self_assess = com.alvador.campus.android.R.id.self_assess;
    public static final int sexIcon = com.alvador.campus.android.R.id.sexIcon;
    public static final int shareCount = com.alvador.campus.android.R.id.shareCount;
    public static final int shareIcon = com.alvador.campus.android.R.id.shareIcon;
    public static final int singleImageView = com.alvador.campus.android.R.id.singleImageView;
    public static final int state_icon = com.alvador.campus.android.R.id.state_icon;
    public static final int state_layout = com.alvador.campus.android.R.id.state_layout;
    public static final int state_text = com.alvador.campus.android.R.id.state_text;
    public static final int subtitle_text = com.alvador.campus.android.R.id.subtitle_text;
    public static final int tagContainer = com.alvador.campus.android.R.id.tagContainer;
    public static final int tagIcon = com.alvador.campus.android.R.id.tagIcon;
    public static final int tagList = com.alvador.campus.android.R.id.tagList;
    public static final int tagText = com.alvador.campus.android.R.id.tagText;
    public static final int tagsLayout = com.alvador.campus.android.R.id.tagsLayout;
    public static final int timeText = com.alvador.campus.android.R.id.timeText;
    public static final int title_text = com.alvador.campus.android.R.id.title_text;
    public static final int topIcon = com.alvador.campus.android.R.id.topIcon;
    public static final int topTag = com.alvador.campus.android.R.id.topTag;
    public static final int topText = com.alvador.campus.android.R.id.topText;
    public static final int tvCircleName = com.alvador.campus.android.R.id.tvCircleName;
    public static final int tvControlName = com.alvador.campus.android.R.id.tvControlName;
    public static final int tvControlNewValue = com.alvador.campus.android.R.id.tvControlNewValue;
    public static final int tvControlValue = com.alvador.campus.android.R.id.tvControlValue;
    public static final int tvLabelName = com.alvador.campus.android.R.id.tvLabelName;
    public static final int tvVoteCount = com.alvador.campus.android.R.id.tvVoteCount;
    public static final int tvVoteProgressText = com.alvador.campus.android.R.id.tvVoteProgressText;
    public static final int tvVoteText = com.alvador.campus.android.R.id.tvVoteText;
    /**
     * anonymousTag and tv_anonymous_tag are separate fields. The same holds for topTag and
     * tv_top_tag, writerTag and tv_writer_tag, and writerLikeTag and tv_writer_like.
     */
    public static final int tv_anonymous_tag = com.alvador.campus.android.R.id.tv_anonymous_tag;
    /**
     * tv_comment_time, commentTime, dynamicTime and timeText each read a different R.id field.
     */
    public static final int tv_comment_time = com.alvador.campus.android.R.id.tv_comment_time;
    public static final int tv_content = com.alvador.campus.android.R.id.tv_content;
    public static final int tv_empty = com.alvador.campus.android.R.id.tv_empty;
    public static final int tv_like_num = com.alvador.campus.android.R.id.tv_like_num;
    public static final int tv_more = com.alvador.campus.android.R.id.tv_more;
    public static final int tv_no_more = com.alvador.campus.android.R.id.tv_no_more;
    public static final int tv_reply = com.alvador.campus.android.R.id.tv_reply;
    public static final int tv_title = com.alvador.campus.android.R.id.tv_title;
    public static final int tv_top_tag = com.alvador.campus.android.R.id.tv_top_tag;
    public static final int tv_writer_like = com.alvador.campus.android.R.id.tv_writer_like;
    public static final int tv_writer_tag = com.alvador.campus.android.R.id.tv_writer_tag;
    public static final int user_avatar = com.alvador.campus.android.R.id.user_avatar;
    /**
     * user_no and search_user_no are separate fields.
     */
    public static final int user_no = com.alvador.campus.android.R.id.user_no;
    public static final int videoContainer = com.alvador.campus.android.R.id.videoContainer;
    public static final int videoPlayer = com.alvador.campus.android.R.id.videoPlayer;
    public static final int voteIndicator = com.alvador.campus.android.R.id.voteIndicator;
    public static final int voteMineIndicator = com.alvador.campus.android.R.id.voteMineIndicator;
    public static final int voteView = com.alvador.campus.android.R.id.voteView;
    public static final int vote_options = com.alvador.campus.android.R.id.vote_options;
    public static final int vote_participant = com.alvador.campus.android.R.id.vote_participant;
    public static final int vote_title = com.alvador.campus.android.R.id.vote_title;
    public static final int web_view_layout = com.alvador.campus.android.R.id.web_view_layout;
    public static final int writerLikeTag = com.alvador.campus.android.R.id.writerLikeTag;
    public static final int writerTag = com.alvador.campus.android.R.id.writerTag;
}
