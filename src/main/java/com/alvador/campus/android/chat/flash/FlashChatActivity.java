/*
 * Random-match chat screen. It shows the signed-in user's avatar, the last cached match and a
 * search-count text, lets the user pick a gender filter, and sends a match request when the search
 * view asks whether it may start. Matches from the home request and from each match request are
 * cached per login id in the multi-process key-value store, so the next visit can show the
 * previous match before the network answers. A start can instead be turned into a location
 * permission request, at most once per 24 hours per login id. The gender chosen in the picker is
 * the filter sent with every later match request.
 */
package com.alvador.campus.android.chat.flash;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alvador.campus.android.bean.s2c.S2cFlashChatHomeData;
import com.alvador.campus.android.bean.s2c.S2cFlashChatMatchData;
import com.alvador.campus.android.bean.s2c.S2cMineUserCenter;
import com.alvador.campus.android.bean.s2c.S2cUserInfo;
import com.alvador.campus.android.chat.ChatDrawables;
import com.alvador.campus.android.chat.ChatIds;
import com.alvador.campus.android.chat.ChatLayouts;
import com.alvador.campus.android.chat.ChatResources;
import com.alvador.campus.android.chat.flash.view.FlashChatSearchResultView;
import com.alvador.campus.android.chat.flash.view.FlashChatSearchView;
import com.alvador.campus.android.chat.widget.ConfirmDialog;
import com.alvador.campus.android.chat.widget.GenderPickerDialog;
import com.alvador.campus.android.common.activity.BaseBFSActivity;
import com.alvador.campus.android.common.widget.SimpleTitleBar;
import com.alvador.campus.android.utils.AppUtils;
import com.alvador.campus.android.utils.ClickUtils;
import com.alvador.campus.android.utils.DateUtils;
import com.alvador.campus.android.utils.GsonUtils;
import com.alvador.campus.android.utils.ToastUtils;
import com.alvador.campus.android.utils.dialog.DialogManager;
import com.alvador.campus.android.utils.permission.CampusRxPermissionUtil;
import com.alvador.campus.android.utils.permission.PermissionTipManager;
import com.alvador.campus.android.utils.resource.ResourceUtils;
import com.alvador.campus.android.utils.storage.KvStore;

import app.api.ApiHub;
import app.net.callback.CommonResultCallback;
import app.user.session.UserSession;

import java.util.concurrent.ThreadLocalRandom;

@Route(path = "/chat/flash/chat")
public class FlashChatActivity extends BaseBFSActivity {

    private SimpleTitleBar titleBar;
    private FlashChatSearchView searchView;
    private FlashChatSearchResultView searchResultView;

    private LinearLayout locationTipLayout;
    private ImageView genderIcon;
    private ImageView unknownGenderIcon;
    private TextView genderLabel;
    private TextView unknownGenderLabel;
    private GenderPickerDialog locationHelper;

    /**
     * Sent as it is with each match request. It stays "UNKNOWN" until the picker reports a choice,
     * and after that applyGender stores whatever string the picker returned.
     */
    private String gender = "UNKNOWN";

    /**
     * Prefix of the store key, followed by the login id, that records when the location prompt was
     * last shown.
     */
    private String locationTipsKeyPrefix = "showLocationTips-";


    @Override
    public int getLayoutId() {
        return ChatLayouts.activityFlashChat;
    }

    @Override
    protected boolean isLightMode() {
        return false;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        titleBar = findViewById(ChatIds.titleBar);
        locationTipLayout = findViewById(ChatIds.genderLayout);
        genderIcon = findViewById(ChatIds.genderIcon);
        unknownGenderIcon = findViewById(ChatIds.unknownGenderIcon);
        genderLabel = findViewById(ChatIds.genderLabel);
        unknownGenderLabel = findViewById(ChatIds.unknownGenderLabel);

        searchView = findViewById(ChatIds.searchView);
        // Returns startMatch's answer, which is false whenever no match request was sent.
        searchView.setOnFlashChatSearchListener(new FlashChatSearchView.OnFlashChatSearchListener() {
            @Override
            public boolean canStart() {
                return startMatch();
            }
        });
        searchResultView = findViewById(ChatIds.searchResultView);
        searchResultView.setFlashChatSearchView(searchView);
    }

    @Override
    public void registerListener() {
        super.registerListener();
        titleBar.setOnTitleBarListener(new SimpleTitleBar.OnTitleBarListener() {
            @Override
            public void onClick(int type) {
                // 1 表示点击了返回
                if (type == 1) {
                    finish();
                }
            }
        });

        // The tappable layout is the gender layout, and tapping it opens the gender picker through
        // showLocationTips.
        ClickUtils.setClickListener(locationTipLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLocationTips();
            }
        });

    }

    @Override
    public void bindData() {
        super.bindData();

        // Before any network reply, the screen shows the cached match if one exists and a
        // search-count text formatted with 10. The home request may then replace both.
        S2cMineUserCenter lastMatchInfo = loadLastMatch();
        searchView.setSearchNumber(String.format(ResourceUtils.getString(ChatResources.searchNumberFormat),
                Integer.valueOf(10)));
        if (lastMatchInfo != null) {
            searchResultView.bindUser(lastMatchInfo);
        }

        S2cUserInfo mineInfo = UserSession.getUserInfo();
        if (mineInfo != null) {
            searchView.loadAvatar(mineInfo.getAvatarUrl());
        }

        ApiHub.getUserApi().getFlashChatHome().enqueue(new CommonResultCallback<S2cFlashChatHomeData>() {
            @Override
            protected void onResult(S2cFlashChatHomeData remoteData) {
                // A null body leaves the cached or default values on screen. Otherwise the new
                // match is cached before the views are updated, and saveLastMatch ignores a null
                // match.
                if (remoteData == null) {
                    return;
                }

                saveLastMatch(remoteData.getMatchUserInfo());
                if (searchView != null) {
                    searchView.setSearchNumber(remoteData.getDescription());
                }
                if (searchResultView != null) {
                    searchResultView.bindUser(remoteData.getMatchUserInfo());
                    searchResultView.setSearchNumber(remoteData.getDescription());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (searchView != null) {
                    searchView.reset();
                }
            }
        });

    }

    /**
     * Female and male show the gender label with the matching icon and hide the unknown-gender
     * views. Any other value, including null, hides the label and shows the unknown views. The
     * value is stored unchanged in every case, so an unexpected string is what the next match
     * request sends.
     */
    private void applyGender(String remoteGender) {
        if ("FEMALE".equals(remoteGender)) {
            genderLabel.setVisibility(View.VISIBLE);
            genderIcon.setImageResource(ChatDrawables.iconFemale);
            unknownGenderLabel.setVisibility(View.GONE);
            unknownGenderIcon.setVisibility(View.GONE);
        } else if ("MALE".equals(remoteGender)) {
            genderLabel.setVisibility(View.VISIBLE);
            genderIcon.setImageResource(ChatDrawables.iconMale);
            unknownGenderLabel.setVisibility(View.GONE);
            unknownGenderIcon.setVisibility(View.GONE);
        } else {
            genderLabel.setVisibility(View.GONE);
            genderIcon.setImageResource(ChatDrawables.iconMale);
            unknownGenderLabel.setVisibility(View.VISIBLE);
            unknownGenderIcon.setVisibility(View.VISIBLE);
        }
        this.gender = remoteGender;
    }

    private S2cMineUserCenter loadLastMatch() {
        // The cache key is the login id plus a fixed suffix, so each account keeps its own last
        // match. An empty or missing entry returns null.
        String json = KvStore.getMultiProcess().getString(UserSession.getLoginId() + "-LastMatchCache");
        if (!TextUtils.isEmpty(json)) {
            return GsonUtils.fromJson(json, S2cMineUserCenter.class);
        }
        return null;
    }

    private void saveLastMatch(S2cMineUserCenter userInfo) {
        if (userInfo == null) {
            return;
        }

        // A null match is ignored, so an older cached match is never overwritten with nothing.
        KvStore.getMultiProcess().putString(UserSession.getLoginId() + "-LastMatchCache", GsonUtils.toJson(userInfo));
    }

    private void showLocationTips() {
        // The picker dialog is created once and reused on later taps, and its listener feeds the
        // choice into applyGender.
        if (locationHelper == null) {
            locationHelper = new GenderPickerDialog(this);
            locationHelper.setSelectListener(new GenderPickerDialog.GenderSelectListener() {
                @Override
                public void onSelected(String gender) {
                    applyGender(gender);
                }
            });
        }
        DialogManager.showSafely(this, locationHelper);
    }

    private void requestLocationPermission() {
        ConfirmDialog confirmDialog = new ConfirmDialog(this);
        confirmDialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                // Coarse and fine location are requested together, after the rationale tip is
                // shown. On success a "LOCATION" string event is posted on the default EventBus;
                // on failure only a toast appears.
                String[] locationPermission = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
                PermissionTipManager.getInstance().showLocationRationale(FlashChatActivity.this);
                CampusRxPermissionUtil.requestPermissions(FlashChatActivity.this, null, locationPermission, new CampusRxPermissionUtil.ICallback() {

                    @Override
                    public void onResult(boolean applyAgain) {
                    }

                    @Override
                    public void onSucceed() {
                        ToastUtils.showText("获取定位权限成功");
                        org.greenrobot.eventbus.EventBus.getDefault().post("LOCATION");
                    }

                    @Override
                    public void onFailed(Context cancelFrom) {
                        ToastUtils.showText("获取定位权限失败!");
                    }
                });
            }
        });
        DialogManager.showSafely(this, confirmDialog);
    }

    private boolean startMatch() {
        S2cUserInfo myInfo = UserSession.getUserInfo();
        // Without user info no match can start, so false is returned.
        if (myInfo == null) {
            return false;
        }

        // The birthday, when present, takes precedence over the stored age. A result of 0 or below
        // is not treated as underage, so only ages 1 to 17 are blocked: 17 is refused and 18
        // passes.
        int age = myInfo.getAge();
        if (!TextUtils.isEmpty(myInfo.getBirthday())) {
            age = DateUtils.getAge(myInfo.getBirthday());
        }

        if (age > 0 && age < 18) {
            ToastUtils.showText("您未满18周岁，无法参与匹配");
            return false;
        }

        // Captured before the request so that the reveal delay below can subtract the time the
        // network already took.
        final long startTime = AppUtils.getSyncTimeMillis();
        boolean permissionGranted = CampusRxPermissionUtil.hasLocationPermission(FlashChatActivity.this);
        if (!permissionGranted) {
            // The stored time defaults to 0, so a user who was never prompted passes the 24-hour
            // check on first use.
            long last = KvStore.getMultiProcess().getLong(locationTipsKeyPrefix + UserSession.getLoginId(), 0);
            long now = AppUtils.getSyncTimeMillis();
            // 每天最多提示一次定位权限
            if (now - last > 86400000L) {
                //重置搜索状态
                searchView.reset();
                // When the prompt is due, the time is recorded before asking, and the match is
                // abandoned by returning false after the search view is reset. Inside the 24-hour
                // window, a user without location permission goes on to match as usual.
                KvStore.getMultiProcess().putLong(locationTipsKeyPrefix + UserSession.getLoginId(), now);
                requestLocationPermission();
                return false;
            }
        }

        // The request carries the current gender filter, and true is returned at once, before any
        // reply arrives.
        ApiHub.getUserApi().matchFlashChat(gender)
                .enqueue(new CommonResultCallback<S2cFlashChatMatchData>(false) {
                    @Override
                    protected void onResult(S2cFlashChatMatchData data) {
                        // Replies that arrive with no result view or with no body are dropped
                        // without being cached.
                        if (searchResultView == null) {
                            return;
                        }

                        if (data == null) {
                            return;
                        }

                        // The match is cached immediately, before any reveal delay starts.
                        saveLastMatch(data.getMatchUserInfo());

                        long elapseTime = AppUtils.getSyncTimeMillis() - startTime;

                        ThreadLocalRandom random = ThreadLocalRandom.current();
                        // The upper bound of nextInt is exclusive, so the +1 gives a target reveal
                        // time of 2000 to 4000 ms inclusive, measured from when startMatch began.
                        long delay = random.nextInt(2000, 4000 + 1);

                        // A reply slower than the target is shown at once, and a faster one waits
                        // out the rest. With a 3000 ms target, a reply after 1200 ms is shown 1800
                        // ms later, and a reply after 3500 ms is shown immediately.
                        if (elapseTime > delay) {
                            searchResultView.bindUser(data.getMatchUserInfo());
                            searchResultView.setSearchNumber(data.getDescription());
                        } else {
                            searchResultView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    searchResultView.bindUser(data.getMatchUserInfo());
                                    searchResultView.setSearchNumber(data.getDescription());
                                }
                            }, delay - elapseTime);
                        }
                    }

                    @Override
                    protected void onRequestError(int errorCode, String errorMsg) {
                        // On a request error the search view switches to its retry state, and
                        // nothing is cached.
                        super.onRequestError(errorCode, errorMsg);
                        if (searchView != null) {
                            searchView.showRetry();
                        }
                    }
                });
        return true;
    }

}
