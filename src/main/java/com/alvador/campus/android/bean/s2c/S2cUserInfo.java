/*
 * Holds one user's profile as plain mutable fields with getters and setters. It covers public and
 * anonymous identity (nicknames, avatar ids and URLs, self-description), verification flags,
 * birthday, age and constellation, home town and address, the relationship to the viewer, and a
 * label list. Every accessor only reads or writes its field except three: isAttention interprets
 * followRelation, and the memberState accessors bridge a primitive field to Boolean overloads.
 * Implements Serializable, so instances can go through Java serialization as a whole.
 */
package com.alvador.campus.android.bean.s2c;

import com.alvador.campus.android.bean.bean.UserInfoAddress;
import com.alvador.campus.android.bean.bean.UserLabel;

import java.io.Serializable;
import java.util.List;

public class S2cUserInfo implements Serializable {
    /**
     * Java serialization checks this value when reading, and data written under a different value
     * fails with InvalidClassException, so keep it fixed unless older serialized forms should be
     * rejected.
     */
    private static final long serialVersionUID = -1343259176210238242L;
    /**
     * Primitive, so it defaults to false and can never be null. It is exposed through both a
     * Boolean pair and a boolean pair of accessors further down.
     */
    private boolean memberState;

    public UserInfoAddress getAddress() {
        return address;
    }

    public void setAddress(UserInfoAddress address) {
        this.address = address;
    }

    private UserInfoAddress address;
    /**
     * Read and written through isAuth()/setAuth(). This flag is separate from isIdcardAuth.
     */
    private boolean isAuth;

    public String getAnonymousNickName() {
        return anonymousNickName;
    }

    public void setAnonymousNickName(String anonymousNickName) {
        this.anonymousNickName = anonymousNickName;
    }

    private String anonymousNickName;

    public String getAvatarId() {
        return avatarId;
    }

    public void setAvatarId(String avatarId) {
        this.avatarId = avatarId;
    }

    private String avatarId;
    public String getAnonymousSelfAssess() {
        return anonymousSelfAssess;
    }

    public void setAnonymousSelfAssess(String anonymousSelfAssess) {
        this.anonymousSelfAssess = anonymousSelfAssess;
    }

    private String anonymousSelfAssess;

    public String getAnonymousAvatarId() {
        return anonymousAvatarId;
    }

    public void setAnonymousAvatarId(String anonymousAvatarId) {
        this.anonymousAvatarId = anonymousAvatarId;
    }

    private String anonymousAvatarId;

    public String getAnonymousAvatarUrl() {
        return anonymousAvatarUrl;
    }

    public void setAnonymousAvatarUrl(String anonymousAvatarUrl) {
        this.anonymousAvatarUrl = anonymousAvatarUrl;
    }

    private String anonymousAvatarUrl;


    public String getAnonymousThumbnailAvatarUrl() {
        return anonymousThumbnailAvatarUrl;
    }

    public void setAnonymousThumbnailAvatarUrl(String anonymousThumbnailAvatarUrl) {
        this.anonymousThumbnailAvatarUrl = anonymousThumbnailAvatarUrl;
    }

    private String anonymousThumbnailAvatarUrl;

    public String getAnonymousAvatarBgColor() {
        return anonymousAvatarBgColor;
    }

    public void setAnonymousAvatarBgColor(String anonymousAvatarBgColor) {
        this.anonymousAvatarBgColor = anonymousAvatarBgColor;
    }

    private String anonymousAvatarBgColor;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    private String avatarUrl;

    public String getAvatarThumbnailUrl() {
        return avatarThumbnailUrl;
    }

    public void setAvatarThumbnailUrl(String avatarThumbnailUrl) {
        this.avatarThumbnailUrl = avatarThumbnailUrl;
    }

    private String avatarThumbnailUrl;

    public boolean isAuth() {
        return isAuth;
    }

    public void setAuth(boolean auth) {
        isAuth = auth;
    }

    public boolean isIdcardAuth() {
        return isIdcardAuth;
    }

    public void setIdcardAuth(boolean idcardAuth) {
        isIdcardAuth = idcardAuth;
    }

    private boolean isIdcardAuth;

    public String getBgPicUrl() {
        return bgPicUrl;
    }

    public void setBgPicUrl(String bgPicUrl) {
        this.bgPicUrl = bgPicUrl;
    }

    private String bgPicUrl;
    private String constellation;
    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    private String birthday;

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    /**
     * Defaults to 0 when never set, so 0 cannot be told apart from "unknown". Nothing here derives
     * it from birthday.
     */
    private int age;
    /**
     * Held by reference: setLabel stores the caller's list and getLabel hands back that same list,
     * so a change made through either side is seen by both. It may be null if never set.
     */
    private List<UserLabel> label;

    public int getAge() {
        return age;
    }

    public UserInfoAddress getHomeTown() {
        return homeTown;
    }

    public void setHomeTown(UserInfoAddress homeTown) {
        this.homeTown = homeTown;
    }

    private UserInfoAddress homeTown;

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    private String phoneNum;
    public String getNickName() {
        return nickName;
    }

    public String getDadaNo() {
        return dadaNo;
    }

    public void setDadaNo(String dadaNo) {
        this.dadaNo = dadaNo;
    }

    private String dadaNo;

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    private String nickName;

    public String getPublicName() {
        return publicName;
    }

    public void setPublicName(String publicName) {
        this.publicName = publicName;
    }

    private String publicName;

    public String getEncUserNo() {
        return encUserNo;
    }

    public void setEncUserNo(String encUserNo) {
        this.encUserNo = encUserNo;
    }

    private String encUserNo;

    public String getRegisterTime() {
        return registerTime;
    }

    public void setRegisterTime(String registerTime) {
        this.registerTime = registerTime;
    }

    private String registerTime;

    public String getSelfAssess() {
        return selfAssess;
    }

    public void setSelfAssess(String selfAssess) {
        this.selfAssess = selfAssess;
    }

    private String selfAssess;

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    private String sex;
    private boolean official;
    private boolean anonymous;

    public String getUserIdentity() {
        return userIdentity;
    }

    public void setUserIdentity(String userIdentity) {
        this.userIdentity = userIdentity;
    }

    private String userIdentity;

    public String getFollowRelation() {
        return followRelation;
    }

    public void setFollowRelation(String followRelation) {
        this.followRelation = followRelation;
    }

    /**
     * Compared in isAttention as exact, case-sensitive strings.
     */
    private String followRelation;

    /**
     * True only for "MUTUAL" or "FOLLOWED"; null or any other value gives false. Calling equals on
     * the literal keeps a null followRelation from throwing.
     */
    public boolean isAttention (){
        return "MUTUAL".equals(followRelation) || "FOLLOWED".equals(followRelation);
    }

    public String getUserRelation() {
        return userRelation;
    }

    public void setUserRelation(String userRelation) {
        this.userRelation = userRelation;
    }

    private String userRelation;

    public boolean isOfficial() {
        return official;
    }

    public void setOfficial(boolean official) {
        this.official = official;
    }


    public boolean isAnonymous() {
        return anonymous;
    }

    public void setAnonymous(boolean anonymous) {
        this.anonymous = anonymous;
    }

    public void setAge(int age) {
        this.age = age;
    }

    /**
     * Autoboxes the primitive field, so this never returns null.
     */
    public Boolean getMemberState() {
        return memberState;
    }

    /**
     * Unboxes its argument, so passing null throws NullPointerException. A primitive argument
     * resolves to the boolean overload below instead.
     */
    public void setMemberState(Boolean memberState) {
        this.memberState = memberState;
    }


    public boolean isMemberState() {
        return memberState;
    }

    public void setMemberState(boolean memberState) {
        this.memberState = memberState;
    }

    public List<UserLabel> getLabel() {
        return label;
    }

    public void setLabel(List<UserLabel> label) {
        this.label = label;
    }
}
