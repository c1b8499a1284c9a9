/*
 * Holds the login state as a token and user id in the multi-process KvStore, with user info and
 * the mine-center data as JSON beside them. isLoggedIn and isLoggedOut are derived from the token
 * alone. Minor mode hides the stored id and token, so the user counts as logged out while it is
 * on. saveLogin and logout write or clear these keys, post a LoginEvent and, on logout, also clear
 * the school selection. Profile and avatar changes go through ApiHub callbacks, and the static
 * helpers format labels and avatar URLs.
 */
package app.user.session;

import android.text.TextUtils;

import com.alvador.campus.android.bean.c2s.C2sSetAvatar;
import com.alvador.campus.android.bean.s2c.S2cMineUserCenter;
import com.alvador.campus.android.bean.s2c.S2cUserInfo;
import com.alvador.campus.android.common.event.LoginEvent;
import com.alvador.campus.android.common.widget.RoundedImageView;
import com.alvador.campus.android.net.bean.CommonResponseData;
import com.alvador.campus.android.utils.AppUtils;
import com.alvador.campus.android.utils.GsonUtils;
import com.alvador.campus.android.utils.ParseUtils;
import com.alvador.campus.android.utils.ToastUtils;
import com.alvador.campus.android.utils.storage.KvStore;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import org.greenrobot.eventbus.EventBus;

import app.AvatarDrawables;
import app.api.ApiHub;
import app.avatar.AnonymousAvatars;
import app.launch.RouteLinks;
import app.net.callback.EmptyResultCallback;
import app.net.callback.ResultCallback;

/**
 * 用户会话管理：管理登录状态、用户信息缓存、头像展示等
 */
public class UserSession {

    /** 请求成功的回调 */
    public interface SuccessCallback { void onSuccess(); }

    /**
     * Memory copy of user_login_INFO, set by getUserInfo and saveUserInfo and cleared on logout.
     */
    private static S2cUserInfo cachedUserInfo;

    /** 获取我的中心信息（缓存） */
    public static S2cMineUserCenter getMineUserCenter() {
        // Parsed again on every call; null when nothing is stored.
        String json = KvStore.getMultiProcess()
                .getStringOrDefault("key_user_mine_center", "");
        if (TextUtils.isEmpty(json)) return null;
        return GsonUtils.fromJson(json, S2cMineUserCenter.class);
    }

    /** 检查登录状态，未登录则跳转登录页 */
    public static boolean requireLogin() {
        // Minor mode is checked first: it shows a toast and refuses, without opening the login
        // page.
        if (isMinorMode()) {
            ToastUtils.showText("未成年人模式禁用该操作");
            return false;
        }
        if (isLoggedIn()) return true;
        // Opens the login page and still returns false, so the caller's action does not run this
        // time.
        RouteLinks.openLogin(null);
        return false;
    }

    /** 性别标签格式化 */
    public static String genderLabel(String gender) {
        // Any other value, including null, gives an empty label.
        if ("FEMALE".equals(gender)) return "女";
        if ("MALE".equals(gender)) return "男";
        return "";
    }

    /** 将编号解析为数字后获取对应的头像地址 */
    public static String formatUserNo(String no) {
        // Text that does not parse falls back to -1 before the avatar lookup.
        return AnonymousAvatars.getAvatarUrl(ParseUtils.parseInt(no, -1));
    }

    public static String getLoginId() {
        // In minor mode the id and token read as "", so isLoggedIn is false and isCurrentUser is
        // false for every id.
        return isMinorMode() ? "" :
                KvStore.getMultiProcess().getStringOrDefault("user_login_id", "");
    }

    public static String getLoginToken() {
        return isMinorMode() ? "" :
                KvStore.getMultiProcess().getStringOrDefault("user_login_token", "");
    }

    public static S2cUserInfo getUserInfo() {
        // Once parsed, later calls return the memory copy without reading the store again.
        if (cachedUserInfo == null) {
            String json = KvStore.getMultiProcess()
                    .getStringOrDefault("user_login_INFO", "");
            if (!TextUtils.isEmpty(json)) {
                cachedUserInfo = GsonUtils.fromJson(json, S2cUserInfo.class);
            } else {
                // Nothing is cached when the store is empty, so each call rereads it until info is
                // saved.
                return null;
            }
        }
        return cachedUserInfo;
    }

    public static boolean isLoggedIn() {
        return !TextUtils.isEmpty(getLoginToken());
    }

    public static boolean isMinorMode() {
        return KvStore.getMultiProcess().getBoolean("minor_mode", false);
    }

    /** 判断是否为当前登录用户 */
    public static boolean isCurrentUser(String userId) {
        if (TextUtils.isEmpty(userId)) return false;
        // Compares against getLoginId, so this is false in minor mode or when no id is stored.
        return userId.equals(getLoginId());
    }

    public static boolean isLoggedOut() {
        return TextUtils.isEmpty(getLoginToken());
    }

    /** 加载圆角用户头像 */
    public static void loadAvatar(RoundedImageView iv, String userId) {
        // The userId goes through formatUserNo, so it must be a numeric string; the placeholder is
        // shown while loading and on error.
        String url = formatUserNo(userId);
        Glide.with(AppUtils.getApplication())
                .load(url)
                .placeholder(AvatarDrawables.avatarPlaceholder)
                .error(AvatarDrawables.avatarPlaceholder)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(iv);
    }

    /** 刷新用户信息（获取登录用户的基本资料） */
    public static void refreshUserInfo() {
        ApiHub.getUserApi().getUserInfo().enqueue(
                new ResultCallback<CommonResponseData<S2cUserInfo>, S2cUserInfo>(false) {
                    @Override
                    protected void onResult(S2cUserInfo data) {
                        // The fetched info is saved through saveUserInfo, which also rewrites the
                        // login id.
                        saveUserInfo(data);
                    }
                });
    }

    /** 保存登录信息（用户ID + Token） */
    public static void saveLogin(String userId, String token) {
        // Token and id are stored before the event is posted and the info fetched, so listeners
        // and the request see the user as logged in.
        saveLoginToken(token);
        saveLoginId(userId);
        EventBus.getDefault().post(new LoginEvent(true));
        refreshUserInfo();
        // This key is removed from the default store, not the multi-process one used for the other
        // keys.
        KvStore.getDefault().remove("IM_NOTICE_ID");
    }

    /** 退出登录，清除所有用户缓存 */
    public static void logout() {
        // The in-memory copy is cleared as well as the stored JSON, so getUserInfo cannot return
        // the previous user.
        cachedUserInfo = null;
        saveLoginToken("");
        saveLoginId("");
        saveUserInfo(null);
        saveMineUserCenter(null);
        EventBus.getDefault().post(new LoginEvent(false));
        // Clearing the selection also removes it from the store, so the next user starts without
        // one.
        SchoolSelector.getInstance().setSelectedSchool(null);
    }

    /** 检查未登录状态，若未登录则跳转登录页 */
    public static boolean checkLoggedOut() {
        // Returns true when logged out and opens login, the opposite sense of requireLogin; in
        // minor mode the token reads empty, so this also returns true.
        if (isLoggedOut()) {
            RouteLinks.openLogin(null);
            return true;
        }
        return false;
    }

    /** 设置用户头像（正常头像或匿名头像） */
    public static void setAvatar(String avatarCode, boolean anonymous, SuccessCallback callback) {
        C2sSetAvatar req = new C2sSetAvatar();
        // Only one of the two ids is set, chosen by the anonymous flag.
        if (anonymous) {
            req.setAnonymousAvatarId(avatarCode);
        } else {
            req.setAvatarId(avatarCode);
        }
        ApiHub.getUserApi().setAvatar(req).enqueue(new EmptyResultCallback() {
            @Override
            public void onRequestSuccess(int code, String msg) {
                // The callback is optional and runs only on a successful response.
                if (callback != null) callback.onSuccess();
            }
        });
    }

    public static void saveLoginId(String id) {
        // An empty or null id removes the key instead of storing "".
        if (TextUtils.isEmpty(id)) {
            KvStore.getMultiProcess().remove("user_login_id");
        } else {
            KvStore.getMultiProcess().putString("user_login_id", id);
        }
    }

    public static void saveLoginToken(String token) {
        if (TextUtils.isEmpty(token)) {
            KvStore.getMultiProcess().remove("user_login_token");
        } else {
            KvStore.getMultiProcess().putString("user_login_token", token);
        }
    }

    /** 设置背景图 */
    public static void setBackgroundImage(String imgId, SuccessCallback callback) {
        C2sSetAvatar req = new C2sSetAvatar();
        req.setBackgroundImgId(imgId);
        ApiHub.getUserApi().setBackgroundImage(req).enqueue(new EmptyResultCallback(false) {
            @Override
            public void onRequestSuccess(int code, String msg) {
                if (callback != null) callback.onSuccess();
            }
        });
    }

    public static void saveMineUserCenter(S2cMineUserCenter data) {
        if (data == null) {
            KvStore.getMultiProcess().remove("key_user_mine_center");
        } else {
            KvStore.getMultiProcess().putString(
                    "key_user_mine_center", GsonUtils.toJson(data));
        }
    }

    public static void saveUserInfo(S2cUserInfo data) {
        // The memory copy is replaced before the store is written, so getUserInfo reflects the new
        // value at once.
        cachedUserInfo = data;
        if (data == null) {
            KvStore.getMultiProcess().remove("user_login_INFO");
        } else {
            // The login id is taken from the saved info, so a refresh keeps it in step with the
            // server.
            saveLoginId(data.getEncUserNo());
            KvStore.getMultiProcess().putString(
                    "user_login_INFO", GsonUtils.toJson(data));
        }
    }

    public static void setMinorMode(boolean minor) {
        KvStore.getMultiProcess().putBoolean("minor_mode", minor);
    }

    /** 格式化年龄和性别显示 */
    public static String formatAgeGender(int age, String gender) {
        // For example, (MALE, 20) gives "男·20岁", (MALE, 0) gives "男", (null, 18) gives "18岁" and
        // (null, 0) gives "--".
        String label = genderLabel(gender);
        if (TextUtils.isEmpty(label)) {
            label = age == 0 ? "--" : age + "岁";
        } else {
            if (age != 0) label = label + "·" + age + "岁";
        }
        return label;
    }
}
