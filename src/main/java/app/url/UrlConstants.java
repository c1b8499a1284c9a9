/*
 * Holds the web-page URLs the app opens, all derived from one mutable host string. Every URL field
 * is built twice: by its static initializer from the default host at class load, and by
 * rebuildUrls whenever the host changes. A new URL must therefore be added in both places with the
 * same expression. loadHost applies a host saved under "key_url_constant", while resetHost and
 * useSitHost switch to a fixed host and save it under that key.
 */
package app.url;

import android.text.TextUtils;

import com.alvador.campus.android.utils.storage.KvStore;

/***
 * URL constants used by the app.
 */
public class UrlConstants {

    /**
     * Declared before the derived fields because static initializers run in textual order. Placed
     * after them, the URLs would be built from a null host and start with "null".
     */
    public static String host = "https://www.campus.example";

    public static String getHost() {
        return host;
    }

    /**
     * Changes host and getHost(), and rebuilds webRoot and the derived URLs from the new host.
     */
    public static void loadHost() {
        // A missing or empty stored value leaves the current host and URLs unchanged, and nothing
        // is saved here.
        String data = KvStore.getDefault().getString("key_url_constant");
        if(!TextUtils.isEmpty(data)) {
            host = data;
            rebuildUrls();
        }
    }

    /**
     * Rebuilds from the new host before saving it, so the next loadHost restores the same host.
     */
    public static void resetHost() {
        host = "https://www.campus.example";
        rebuildUrls();
        KvStore.getDefault().putString("key_url_constant", host);
    }

    public static void useSitHost() {
        host = "https://staging.campus.example";
        rebuildUrls();
        KvStore.getDefault().putString("key_url_constant", host);
    }

    /**
     * Order matters where a URL derives from another derived one. eachLookUrl must come before its
     * two query variants, dynamicUrl before circleDetailUrl and schoolSectionUrl, and
     * schoolSectionUrl before FORUM_SHARE_URL. Otherwise they would copy the previous host's
     * value. Fields read before a host change keep the old host.
     */
    private static void rebuildUrls() {
        // Everything below appends to this root, so userInfoUrl ends in "/sc-h5/#/userInfo" and
        // eachLookMeUrl in "/sc-h5/#/eachLook?active=me".
        webRoot = host + "/sc-h5/#/";
        userInfoUrl = webRoot + "userInfo";
        anonymousUrl = webRoot + "anonymous";
        authUrl = webRoot + "auth";
        myTagUrl = webRoot + "myTag";
        eachLookUrl = webRoot + "eachLook";
        eachLookMeUrl = eachLookUrl + "?active=me";
        eachLookWhoUrl = eachLookUrl + "?active=who";
        followerVisitorUrl = webRoot + "follower?active=visitor";
        followerFollowerUrl = webRoot + "follower?active=follower";
        followerFansUrl = webRoot + "follower?active=fans";
        followerBlacklistUrl = webRoot + "follower?active=blacklist";
        dynamicUrl = webRoot + "dynamic";
        // Format template with two %s slots, circleId then circleName, filled with String.format.
        circleDetailUrl = dynamicUrl + "?circleId=%s&circleName=%s";
        schoolSectionUrl = dynamicUrl + "?schoolId=%s&sectionId=%s";
        FORUM_SHARE_URL = schoolSectionUrl;
        circleUrl = webRoot + "circle";
        myCircleLookUrl = webRoot + "myCircle?type=look";
        // Ends in "circleId=", so the caller appends the id directly, and likewise for
        // likeDynamicUrl.
        circleUserListUrl = webRoot + "circleUserList?circleId=";
        chooseUserUrl = webRoot + "chooseUser";
        likeDynamicUrl = webRoot + "like?dynamicId=";
        privacyUrl = webRoot + "privacy";
        aboutUrl = webRoot + "about";
        helpUrl = webRoot + "help";
        partnerUrl = webRoot + "partner";
        syllabusUrl = webRoot + "syllabus";
        imFollowerUrl = webRoot + "im?messageType=follower";
        imLikeUrl = webRoot + "im?messageType=like";
        imCommentUrl = webRoot + "im?messageType=comment";
        imMentionUrl = webRoot + "im?messageType=mention";
        answerUrl = webRoot + "answer";
        privacyProtocolUrl = webRoot + "privacyProtocol";
        userProtocolUrl = webRoot + "userProtocol";
        communityProtocolUrl = webRoot + "communityProtocol";
        surveyUrl = webRoot + "survey";
        logoutUrl = webRoot + "logout";
    }

    /**
     * app root url
     */
    public static String webRoot = host + "/sc-h5/#/";

    /**
     * user url
     */
    public static String userInfoUrl = webRoot + "userInfo";
    public static String anonymousUrl = webRoot + "anonymous";
    public static String authUrl = webRoot + "auth";
    public static String myTagUrl = webRoot + "myTag";

    /**
     * who look me
     */
    public static String eachLookUrl = webRoot + "eachLook";
    public static String eachLookMeUrl = eachLookUrl + "?active=me";
    public static String eachLookWhoUrl = eachLookUrl + "?active=who";

    /**
     * visitors, follows, fans and blacklist
     */
    public static String followerVisitorUrl = webRoot + "follower?active=visitor";
    public static String followerFollowerUrl = webRoot + "follower?active=follower";
    public static String followerFansUrl = webRoot + "follower?active=fans";
    public static String followerBlacklistUrl = webRoot + "follower?active=blacklist";

    /**
     * circle and dynamic url
     */
    public static String dynamicUrl = webRoot + "dynamic";
    /**
     * Same two-slot template as in rebuildUrls: circleId first, then circleName.
     */
    public static String circleDetailUrl = dynamicUrl + "?circleId=%s&circleName=%s";
    public static String schoolSectionUrl = dynamicUrl + "?schoolId=%s&sectionId=%s";
    /**
     * Forum page of a school section, opened from the campus tab: the same two %s values as
     * schoolSectionUrl, schoolId then sectionId.
     */
    public static String FORUM_SHARE_URL = schoolSectionUrl;

    /**
     * circle manager
     */
    public static String circleUrl = webRoot + "circle";
    public static String myCircleLookUrl = webRoot + "myCircle?type=look";

    /**
     * circle user admin
     */
    public static String circleUserListUrl = webRoot + "circleUserList?circleId=";
    public static String chooseUserUrl = webRoot + "chooseUser";


    /**
     * Ends in "dynamicId=" and needs the dynamic id appended.
     */
    public static String likeDynamicUrl = webRoot + "like?dynamicId=";
    /**
     * about and help url
     */
    public static String privacyUrl = webRoot + "privacy";
    public static String aboutUrl = webRoot + "about";
    public static String helpUrl = webRoot + "help";
    public static String partnerUrl = webRoot + "partner";


    /**
     * syllabus url
     */
    public static String syllabusUrl = webRoot + "syllabus";

    /**
     * im message url
     */
    public static String imFollowerUrl = webRoot + "im?messageType=follower";
    public static String imLikeUrl = webRoot + "im?messageType=like";
    public static String imCommentUrl = webRoot + "im?messageType=comment";
    public static String imMentionUrl = webRoot + "im?messageType=mention";

    public static String answerUrl = webRoot + "answer";

    /**
     * Like every field here, these agreement pages must also be rebuilt in rebuildUrls.
     */
    public static String privacyProtocolUrl = webRoot + "privacyProtocol";
    public static String userProtocolUrl = webRoot + "userProtocol";
    public static String communityProtocolUrl = webRoot + "communityProtocol";
    public static String surveyUrl = webRoot + "survey";
    public static String logoutUrl = webRoot + "logout";
}
