/*
 * Shows the profile card of a user found by a flash-chat search and passes control back to a
 * FlashChatSearchView. bindUser fills the avatar, gender icon, text rows and label list from an
 * S2cMineUserCenter, then shows this view and hides the search view. The close button asks the
 * search view to start matching again, and hides this view only if that start succeeded. The
 * search view must be supplied through setFlashChatSearchView first, because every use of it is
 * null-checked and skipped otherwise. setSearchNumber updates this view's counter and forwards the
 * same value to the search view.
 */
package com.alvador.campus.android.chat.flash.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alvador.campus.android.bean.bean.UserLabel;
import com.alvador.campus.android.bean.s2c.S2cMineUserCenter;
import com.alvador.campus.android.bean.s2c.S2cUserInfo;
import com.alvador.campus.android.chat.ChatDrawables;
import com.alvador.campus.android.chat.ChatIds;
import com.alvador.campus.android.chat.ChatLayouts;
import com.alvador.campus.android.chat.ChatResources;
import com.alvador.campus.android.chat.adapter.FlashChatUserLabelAdapter;
import com.alvador.campus.android.common.widget.RoundedImageView;
import com.alvador.campus.android.utils.ClickUtils;
import com.alvador.campus.android.utils.TextViewUtils;
import com.alvador.campus.android.utils.resource.ResourceUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.router.RouteNavigator;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.List;

public class FlashChatSearchResultView extends LinearLayout {
    private ConstraintLayout userInfoLayout;
    private RoundedImageView avatarImage;
    private TextView nicknameText;
    private ImageView genderIcon;
    private TextView schoolText;
    private TextView selfAssessText;
    private TextView ageText;
    private TextView constellationText;
    private TextView addressText;
    private TextView hometownText;
    private RecyclerView labelList;
    private FrameLayout contactLayout;
    private TextView closeButton;
    /**
     * Partner view that this card swaps with. It stays null until setFlashChatSearchView is
     * called, and until then the close button and setSearchNumber have nothing to forward to.
     */
    private FlashChatSearchView searchView;
    private TextView searchNumberText;

    public FlashChatSearchResultView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlashChatSearchResultView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        // Orientation is set before inflating so the children that the inflate call adds to this
        // LinearLayout stack top to bottom.
        setOrientation(LinearLayout.VERTICAL);
        // Inflates with this view as the root, so the layout's views become children of this view
        // and every findViewById below searches among them.
        inflate(context, ChatLayouts.flashChatSearchResult, this);
        userInfoLayout = findViewById(ChatIds.resultUserLayout);
        avatarImage = findViewById(ChatIds.resultAvatar);
        nicknameText = findViewById(ChatIds.resultNickname);
        genderIcon = findViewById(ChatIds.resultGender);
        schoolText = findViewById(ChatIds.resultSchool);
        selfAssessText = findViewById(ChatIds.resultSelfAssess);
        ageText = findViewById(ChatIds.resultAge);
        constellationText = findViewById(ChatIds.resultConstellation);
        addressText = findViewById(ChatIds.resultAddress);
        hometownText = findViewById(ChatIds.resultHometown);
        labelList = findViewById(ChatIds.resultLabelList);
        contactLayout = findViewById(ChatIds.resultContactLayout);
        closeButton = findViewById(ChatIds.resultCloseButton);
        searchNumberText = findViewById(ChatIds.searchNumberText);
        // Only the close button is bound here; the card's other click handlers need a user, so
        // bindUser binds them.
        initListeners();
    }

    private void initListeners() {
        ClickUtils.setClickListener(closeButton, new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restarting can be refused when the search view has no layout, no listener, or
                // its listener's canStart returns false; in that case this card stays visible.
                if (searchView != null) {
                    if (searchView.startMatching()) {
                        setVisibility(GONE);
                    }
                }
            }
        });
    }

    /**
     * Turns the age into display text. 0 counts as unknown and gives "--". Any other value, for
     * example 21, gives "21" followed by the age suffix. Negative values are not handled
     * separately.
     */
    private String formatAge(int age) {
        if (age == 0) {
            return "--";
        } else {
            return age + "岁";
        }
    }

    /**
     * Does nothing when the response or its user info is null, leaving visibility and any earlier
     * content untouched. Otherwise it shows this card, hides the search view and rebinds every
     * field, so a second call replaces the previous user's data.
     */
    public void bindUser(S2cMineUserCenter s2cMineUserCenter) {
        if (s2cMineUserCenter != null && s2cMineUserCenter.getUserInfo() != null) {
            this.setVisibility(VISIBLE);
            if (searchView != null) {
                searchView.setVisibility(GONE);
            }
            final S2cUserInfo userInfo = s2cMineUserCenter.getUserInfo();
            // Shows the default avatar while loading and if the load fails. RESOURCE caching
            // stores the decoded, transformed image on disk.
            Glide.with(getContext()).load(userInfo.getAvatarUrl())
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .error(ChatDrawables.defaultAvatar)
                    .placeholder(ChatDrawables.defaultAvatar).into(avatarImage);
            String sex = userInfo.getSex();
            // Any sex value other than exactly FEMALE or MALE, including null, hides the gender
            // icon instead of keeping the previous user's icon.
            if ("FEMALE".equals(sex)) {
                genderIcon.setImageResource(ChatDrawables.iconFemale);
                genderIcon.setVisibility(VISIBLE);
            } else if ("MALE".equals(sex)) {
                genderIcon.setImageResource(ChatDrawables.iconMale);
                genderIcon.setVisibility(VISIBLE);
            } else {
                genderIcon.setVisibility(GONE);
            }
            TextViewUtils.setText(nicknameText, userInfo.getNickName());
            // A missing default school becomes an empty string before it is passed to the
            // visibility-aware setter.
            String schoolName = (s2cMineUserCenter.getDefaultSchool() != null)? s2cMineUserCenter.getDefaultSchool().getSchoolName() : "";
            TextViewUtils.setTextVisibility(schoolText, schoolName);
            TextViewUtils.setTextVisibility(selfAssessText, userInfo.getSelfAssess());
            TextViewUtils.setText(ageText, formatAge(userInfo.getAge()));
            TextViewUtils.setTextOrDefault(constellationText, userInfo.getConstellation(), "--");
            // Address and hometown keep their label and fall back to "--" when the value is
            // absent, so these two rows are always filled rather than hidden.
            if (userInfo.getAddress() != null) {
                TextViewUtils.setText(addressText, "常住地：" + userInfo.getAddress().getValue());
            } else {
                TextViewUtils.setText(addressText, "常住地：--");
            }
            if (userInfo.getHomeTown() != null) {
                TextViewUtils.setText(hometownText, "家乡：" + userInfo.getHomeTown().getValue());
            } else {
                TextViewUtils.setText(hometownText, "家乡：--");
            }
            List<UserLabel> labels = userInfo.getLabel();
            // A new adapter and Flexbox layout manager are created on every bind that has labels.
            // An empty or null list hides the label list instead.
            if (labels != null && !labels.isEmpty()) {
                labelList.setVisibility(VISIBLE);
                FlashChatUserLabelAdapter userLabelAdapter = new FlashChatUserLabelAdapter(userInfo.getLabel());
                FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getContext());
                layoutManager.setFlexDirection(0);
                layoutManager.setJustifyContent(0);
                labelList.setLayoutManager(layoutManager);
                labelList.setAdapter(userLabelAdapter);
            } else {
                labelList.setVisibility(GONE);
            }

            // Both listeners are replaced on each bind and capture this call's final userInfo, so
            // a tap always refers to the user bound most recently.
            ClickUtils.setClickListener(userInfoLayout, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the other-user profile route, passing encUserNo under the key
                    // encUserNo.
                    RouteNavigator.getInstance().builder()
                            .putString("encUserNo", userInfo.getEncUserNo())
                            .navigate("/user/center/other");
                }
            });

            ClickUtils.setClickListener(contactLayout, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The contact route gets the same encUserNo value, but under the key
                    // user_name, together with talk set to true.
                    RouteNavigator.getInstance().builder()
                            .putString("user_name", userInfo.getEncUserNo())
                            .putBoolean("talk", true)
                            .navigate("/chat/contact/external/fetch");
                }
            });
        }
    }

    /**
     * Must be called before the close button or setSearchNumber can reach the search view.
     */
    public void setFlashChatSearchView(FlashChatSearchView searchView) {
        this.searchView = searchView;
    }

    /**
     * Keeps both counters in step. An empty or null value shows the format resource filled with 10
     * here, and the raw value is forwarded so the search view applies its own identical fallback.
     */
    public void setSearchNumber(String searchNumber) {
        if (searchNumberText != null) {
            if (TextUtils.isEmpty(searchNumber)) {
                searchNumberText.setText(String.format(ResourceUtils.getString(ChatResources.searchNumberFormat), 10));
            } else {
                searchNumberText.setText(searchNumber);
            }
        }
        if (searchView != null) {
            searchView.setSearchNumber(searchNumber);
        }
    }
}
