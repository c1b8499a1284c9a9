/*
 * Renders the school cell of the personal center: school name and major with a "--" fallback, an
 * icon chosen from the audit status string, and an anonymous-identity block whose real values can
 * be masked by tapping its avatar. The shown or hidden choice is kept in the multi-process KvStore
 * under the anonymous nickname, defaulting to shown. bind reads that flag, toggleAnonymous flips
 * and writes it, and bindAnonymousInfo applies it to the views. Taps on the school area and the
 * anonymous area open web pages through routing.
 */
package com.alvador.campus.android.user.home.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alvador.campus.android.bean.bean.AnonymousInfo;
import com.alvador.campus.android.bean.bean.MineUserCenterSchool;
import com.alvador.campus.android.common.multitype.BaseDiffItemViewBinder;
import com.alvador.campus.android.user.entity.MineInfoCellSchoolEntity;
import com.alvador.campus.android.utils.ClickUtils;
import com.alvador.campus.android.utils.TextViewUtils;
import com.alvador.campus.android.utils.storage.KvStore;

import app.launch.RouteLinks;
import app.res.ids.FeedDrawables;
import app.router.RouteNavigator;
import app.url.UrlConstants;

import app.user.res.R_color;
import app.user.res.R_id;
import app.user.res.R_layout;

public class MineInfoCellSchoolBinder extends BaseDiffItemViewBinder<MineInfoCellSchoolEntity, MineInfoCellSchoolBinder.SchoolViewHolder> {



    /**
     * Looks up the school and anonymous sub-views once per inflated row, so bind only sets values
     * on them.
     */
    static class SchoolViewHolder extends RecyclerView.ViewHolder {

        ConstraintLayout schoolContainer;
        ImageView statusIcon;
        TextView schoolNameView;
        TextView majorView;

        ConstraintLayout anonymousContainer;
        ImageView anonymousAvatar;
        TextView anonymousNameView;
        TextView anonymousAssessView;


        public SchoolViewHolder(@NonNull View itemView) {
            super(itemView);
            schoolContainer = itemView.findViewById(R_id.cl_school);
            statusIcon = itemView.findViewById(R_id.iv_school_status);
            schoolNameView = itemView.findViewById(R_id.tv_school_name);
            majorView = itemView.findViewById(R_id.tv_major);

            anonymousContainer = itemView.findViewById(R_id.cl_anonymous);
            anonymousAvatar = itemView.findViewById(R_id.iv_anonymous_avatar);
            anonymousNameView = itemView.findViewById(R_id.tv_anonymous_nickname);
            anonymousAssessView = itemView.findViewById(R_id.tv_anonymous_self_assess);
        }
    }


    @Override
    protected void bind(@NonNull SchoolViewHolder holder, @NonNull final MineInfoCellSchoolEntity item) {
        super.bind(holder, item);

        MineUserCenterSchool userCenterSchool = item.getSchool();
        // A null school is replaced by an empty bean so the getters below can be called without
        // null checks.
        if (userCenterSchool == null) {
            userCenterSchool = new MineUserCenterSchool();
        }
        TextViewUtils.setTextOrDefault(holder.schoolNameView,userCenterSchool.getSchoolName(),"--");
        TextViewUtils.setTextOrDefault(holder.majorView,userCenterSchool.getMajor(),"--");

        // Matching uses exact, case-sensitive equals on the literal, so a null status or any other
        // value, e.g. "auditing", gets the default icon.
        final String status = userCenterSchool.getStatus();
        //设置审核状态
        if("AUDITING".equals(status)){
            holder.statusIcon.setImageResource(FeedDrawables.schoolAuditingIcon);
        }else if("AUDIT_FAIL".equals(status)){
            holder.statusIcon.setImageResource(FeedDrawables.schoolAuditFailIcon);
        }else if("AUDIT_SUCCESS".equals(status)){
            holder.statusIcon.setImageResource(FeedDrawables.schoolAuditSuccessIcon);
        }else{
            holder.statusIcon.setImageResource(FeedDrawables.schoolDefaultIcon);
        }

        //学校信息点击
        ClickUtils.setClickListener(holder.schoolContainer, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteLinks.openWebView(v.getContext());
            }
        });

        //打开匿名信息详情链接
        ClickUtils.setClickListener(holder.anonymousContainer, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the anonymous-identity explanation page through the web view route, with a
                // fixed title and UrlConstants.anonymousUrl.
                RouteNavigator.getInstance().builderFor(v.getContext())
                        .putString("title","匿名身份")
                        .putString("url", UrlConstants.anonymousUrl)
                        .navigate("/webview/web_view/2");
            }
        });

        final AnonymousInfo anonymousInfo = item.getAnonymousInfo();
        // Without anonymous info, this bind leaves the anonymous texts, avatar and its click
        // listener as they are.
        if (anonymousInfo != null) {

            //匿名昵称
            TextViewUtils.setText(holder.anonymousNameView,anonymousInfo.getAnonymousNickName());

            //匿名自选自我评估
            TextViewUtils.setText(holder.anonymousAssessView,anonymousInfo.getAnonymousSelfAssess());

            // The key is the anonymous nickname and the default is true, so a nickname that has
            // not been toggled is shown unmasked.
            boolean anonymousAvatarShow = KvStore.getMultiProcess()
                    .getBoolean(anonymousInfo.getAnonymousNickName(),true);
            //显示匿名状态
            bindAnonymousInfo(anonymousAvatarShow,holder,anonymousInfo);

            //切换匿名点击
            ClickUtils.setClickListener(holder.anonymousAvatar,
                    v -> toggleAnonymous(anonymousInfo,holder,v));
        }
    }

    /**
     * Reads the current flag from the store instead of from the views, writes its negation, then
     * redraws with the new value. For example, stored false writes true and shows the real
     * nickname and self assessment. Two taps return to the starting state.
     */
    private void toggleAnonymous(AnonymousInfo anonymousInfo,SchoolViewHolder holder,View view){

        boolean anonymousAvatarShow = KvStore.getMultiProcess()
                .getBoolean(anonymousInfo.getAnonymousNickName(),true);

        KvStore.getMultiProcess().putBoolean(anonymousInfo.getAnonymousNickName(),!anonymousAvatarShow);

        bindAnonymousInfo(!anonymousAvatarShow,holder,anonymousInfo);
    }


    /**
     * Only draws: true sets the shown avatar color with the real nickname and self assessment,
     * false sets the hidden color and masks both texts with six asterisks. The stored flag is not
     * written here.
     */
    private void bindAnonymousInfo(boolean anonymousAvatarShow,SchoolViewHolder holder,AnonymousInfo anonymousInfo){
        if (anonymousAvatarShow) {
            holder.anonymousAvatar.setImageResource(R_color.user_anonymous_avatar_shown);

            //匿名昵称
            holder.anonymousNameView.setText(anonymousInfo.getAnonymousNickName());

            //匿名自选自我评估
            holder.anonymousAssessView.setText(anonymousInfo.getAnonymousSelfAssess());

        }else{
            holder.anonymousAvatar.setImageResource(R_color.user_anonymous_avatar_hidden);

            //匿名昵称
            holder.anonymousNameView.setText("******");

            //匿名自选自我评估
            holder.anonymousAssessView.setText("******");
        }
    }

    @NonNull
    @Override
    protected SchoolViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false so RecyclerView attaches the row itself while the parent's layout
        // params still apply.
        View view = inflater.inflate(R_layout.item_mine_info_cell_school, parent, false);
        return new SchoolViewHolder(view);
    }
}
