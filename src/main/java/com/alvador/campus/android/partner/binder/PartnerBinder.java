/*
 * Binds partner post items to list rows. It loads the avatar and photo with Glide, fills the text
 * fields, chooses a gender icon, and shows an application count on the user's own posts or a
 * status icon on other posts, with an expired label on top. Row actions go to classes in this
 * package: ApplyClickListener for the status icon and PartnerActionListener for the more button.
 * Their network callbacks update a row by sending string payloads, which bindPayload maps to bean
 * changes and view refreshes. Those classes use the package-private activity field for dialogs and
 * navigation.
 */
package com.alvador.campus.android.partner.binder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alvador.campus.android.bean.bean.partner.PartnerBean;
import com.alvador.campus.android.common.multitype.BaseItemViewBinder;
import com.alvador.campus.android.common.multitype.BaseQuickBinderViewHolder;
import com.alvador.campus.android.common.widget.RoundedImageView;
import com.alvador.campus.android.utils.ClickUtils;
import com.alvador.campus.android.utils.TextViewUtils;
import com.alvador.campus.android.utils.resource.ResourceUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import me.drakeet.multitype.MultiTypeAdapter;

import app.dialog.ChoiceDialog;
import app.router.RouteNavigator;
import app.campus.base.core.partner.PartnerDrawables;
import app.partner.PartnerLayouts;
import app.campus.base.core.partner.PartnerStrings;
import app.partner.PartnerViewIds;

public class PartnerBinder extends BaseItemViewBinder<PartnerBean, PartnerBinder.ViewHolder> {
    /**
     * Host activity, used for image loads, dialogs and navigation. It is package-private so the
     * listeners and callbacks in this package can reach it.
     */
    Activity activity;

    public PartnerBinder(Activity activity) {
        this.activity = activity;
    }

    /**
     * getAdapter() is protected in ItemViewBinder; the row callbacks of this package reach it here.
     */
    MultiTypeAdapter adapter() {
        return getAdapter();
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The row is inflated without attaching it to the parent; the list attaches it itself.
        View root = inflater.inflate(PartnerLayouts.itemPartner, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull final PartnerBean bean) {
        super.onBindViewHolder(holder, bean);
        // Glide is bound to the activity. RESOURCE caches the decoded image on disk rather than
        // the original download.
        Glide.with(activity)
                .load(bean.getAvatarUrl())
                .placeholder(PartnerDrawables.avatarPlaceholder)
                .error(PartnerDrawables.avatarPlaceholder)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(holder.avatar);

        holder.nickname.setText(bean.getNickName());
        // A null or empty school hides the view. The else branch must set VISIBLE again, because a
        // recycled holder may have been hidden by an earlier item.
        if(TextUtils.isEmpty(bean.getSchoolName())){
            holder.schoolName.setVisibility(View.GONE);
        }else {
            holder.schoolName.setVisibility(View.VISIBLE);
            holder.schoolName.setText(bean.getSchoolName());
        }

        TextViewUtils.setTextVisibility(holder.createTime, bean.getCreateTime());
        TextViewUtils.setTextVisibility(holder.selfAssess, bean.getSelfAssess());

        // Unlike the avatar, the photo has a separate drawable for failed loads.
        Glide.with(activity)
                .load(bean.getPicUrl())
                .placeholder(PartnerDrawables.photoPlaceholder)
                .error(PartnerDrawables.photoError)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(holder.photo);

        TextViewUtils.setText(holder.typeTitle, bean.getTypeTitle());

        TextViewUtils.setText(holder.location, bean.getLocation().getAddress());
        TextViewUtils.setText(holder.leftTimes, bean.getLeftTimes());
        TextViewUtils.setText(holder.content, bean.getContent());

        // Both branches set VISIBLE because holders are recycled. Any other sex value, including
        // null, hides the icon.
        if ("MALE".equals(bean.getSex())) {
            holder.genderIcon.setVisibility(View.VISIBLE);
            holder.genderIcon.setImageResource(PartnerDrawables.maleIcon);
        } else if ("FEMALE".equals(bean.getSex())) {
            holder.genderIcon.setImageResource(PartnerDrawables.femaleIcon);
            holder.genderIcon.setVisibility(View.VISIBLE);
        } else {
            holder.genderIcon.setVisibility(View.GONE);
        }

        // On the user's own post, the application count replaces the status icon, and tapping the
        // count opens the applications list for this post id.
        if(bean.isMyself()){
            holder.applyCount.setVisibility(View.VISIBLE);
            holder.statusIcon.setVisibility(View.GONE);

            // The format string from resources gets the application number as its only argument.
            holder.applyCount.setText(String.format(ResourceUtils.getString(PartnerStrings.applyCountFormat), bean.getApplyNumber()));
            ClickUtils.setClickListener(holder.applyCount, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RouteNavigator.getInstance().builderFor(activity)
                            .putString("partnerPostId", bean
                            .getPartnerPostId()).navigate("/partner/apply_for/list");

                }
            });

        }else {
            holder.applyCount.setVisibility(View.GONE);
            updateStatusIcon(bean, holder);
        }
        // This runs after the status branch because an expired post hides the status icon again,
        // overriding what updateStatusIcon set.
        updateExpiredView(holder, bean);

        // The listener is attached on every row. On the user's own posts the icon is hidden, so it
        // cannot be tapped there.
        ClickUtils.setClickListener(holder.statusIcon, new ApplyClickListener(this, bean, holder));
        ClickUtils.setClickListener(holder.moreButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, so the dialog and its callbacks target the row
                // where it sits now.
                showActionDialog(bean, holder.getLayoutPosition());
            }
        });
        ClickUtils.setClickListener(holder.profileArea, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteNavigator.getInstance().builderFor(activity)
                    .putString("encUserNo", bean.getEncUserNo())
                    .navigate("/user/center/other");
            }
        });
    }

    @Override
    protected void bindPayload(ViewHolder holder, PartnerBean bean, Object payload) {
        super.bindPayload(holder, bean, payload);
        if ("APPLIED".equals(payload)) {
            bean.setStatus("APPLIED");
            updateStatusIcon(bean, holder);
        } else if ("APPLICABLE".equals(payload)) {
            bean.setStatus("APPLICABLE");
            updateStatusIcon(bean, holder);
        } else if ("\u505c\u6b62".equals(payload)) {
            bean.setExpired(true);
            updateExpiredView(holder, bean);
        }
    }

    private void showActionDialog(PartnerBean bean, int index) {
        // The expired, own-post and already-applied flags describe the post to the dialog.
        // Whatever text the user picks goes to a PartnerActionListener that holds this bean and
        // position.
        ChoiceDialog.showReportOptions(activity, bean.isExpired(),bean.isMyself(), "APPLIED".equals(bean.getStatus()),
                new PartnerActionListener(this,bean,index), "\u53d6\u6d88", null);
    }

    /**
     * Each of the three known statuses gets its own background and icon. Any other status,
     * including null, hides the icon.
     */
    private void updateStatusIcon(PartnerBean bean, ViewHolder holder) {
        if ("APPLICABLE".equals(bean.getStatus())) {
            holder.statusIcon.setVisibility(View.VISIBLE);
            holder.statusIcon.setBackgroundResource(PartnerDrawables.applicableBackground);
            holder.statusIcon.setImageResource(PartnerDrawables.applicableIcon);
        } else if ("APPLIED".equals(bean.getStatus())) {
            holder.statusIcon.setVisibility(View.VISIBLE);
            holder.statusIcon.setBackgroundResource(PartnerDrawables.appliedBackground);
            holder.statusIcon.setImageResource(PartnerDrawables.appliedIcon);
        }else if ("PASSED".equals(bean.getStatus())) {
            holder.statusIcon.setVisibility(View.VISIBLE);
            holder.statusIcon.setBackgroundResource(PartnerDrawables.passedBackground);
            holder.statusIcon.setImageResource(PartnerDrawables.passedIcon);
        }else {
            holder.statusIcon.setVisibility(View.GONE);
        }
    }

    /**
     * The not-expired branch leaves the status icon alone, so its visibility stays as the own-post
     * branch or updateStatusIcon set it.
     */
    private void updateExpiredView(ViewHolder holder, PartnerBean bean) {
        if (bean.isExpired()) {
            holder.expiredLabel.setVisibility(View.VISIBLE);
            holder.expiredLabel.setText("\u5df2\u8fc7\u671f");
            holder.statusIcon.setVisibility(View.GONE);
        } else {
            holder.expiredLabel.setVisibility(View.GONE);
        }
    }

    /**
     * These lookups are field initialisers. Java runs them right after super(itemView) returns, so
     * the item view they search is already set.
     */
    public class ViewHolder extends BaseQuickBinderViewHolder {
        /**
         * Tapping this area opens the author's user page with the post's encUserNo.
         */
        View profileArea = findViewById(PartnerViewIds.profileArea);

        RoundedImageView avatar = (RoundedImageView) findViewById(PartnerViewIds.avatar);
        TextView nickname = (TextView) findViewById(PartnerViewIds.nickname);
        ImageView genderIcon = (ImageView) findViewById(PartnerViewIds.genderIcon);
        TextView schoolName = (TextView) findViewById(PartnerViewIds.schoolName);

        TextView createTime = (TextView) findViewById(PartnerViewIds.createTime);
        TextView selfAssess  = (TextView)findViewById(PartnerViewIds.selfAssess);

        ImageView moreButton = (ImageView) findViewById(PartnerViewIds.moreButton);
        RoundedImageView photo = (RoundedImageView) findViewById(PartnerViewIds.photo);
        TextView typeTitle = (TextView) findViewById(PartnerViewIds.typeTitle);
        TextView location = (TextView) findViewById(PartnerViewIds.location);
        TextView content = (TextView) findViewById(PartnerViewIds.content);
        TextView leftTimes = (TextView) findViewById(PartnerViewIds.leftTimes);
        TextView expiredLabel = (TextView) findViewById(PartnerViewIds.expiredLabel);
        TextView applyCount = (TextView) findViewById(PartnerViewIds.applyCount);
        ImageView statusIcon = (ImageView) findViewById(PartnerViewIds.statusIcon);

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
