package com.alvador.campus.android.partner.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alvador.campus.android.bean.bean.partner.ApplyForInfoBean;
import com.alvador.campus.android.utils.ClickUtils;
import com.alvador.campus.android.utils.GlideUtils;
import com.alvador.campus.android.utils.TextViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.router.RouteNavigator;
import app.url.ColorRes2;
import app.base.core.module.partner.PartnerDrawables;
import app.partner.PartnerLayouts;
import app.partner.PartnerViewIds;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows for applications to a partner post. The status button reports clicks through the adapter's
 * item-child listener; a tap elsewhere on the row opens the applicant's profile.
 */
public class ApplyForPartnerAdapter extends BaseQuickAdapter<ApplyForInfoBean, BaseViewHolder> {

    public ApplyForPartnerAdapter() {
        super(PartnerLayouts.itemApplyForPartner, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder holder, final ApplyForInfoBean bean) {
        // A null item keeps its slot in the list but is hidden.
        if (bean == null) {
            holder.itemView.setVisibility(View.GONE);
            return;
        }
        // Restores visibility because a holder hidden for a null item can be reused for a real
        // one.
        holder.itemView.setVisibility(View.VISIBLE);

        GlideUtils.loadImage(holder.getView(PartnerViewIds.avatar), bean.getAvatarUrl(), holder.itemView.getContext());
        holder.setText(PartnerViewIds.nickName, bean.getNickName());
        holder.setText(PartnerViewIds.reason, bean.getReason());
        holder.setText(PartnerViewIds.schoolName, bean.getSchoolName());
        TextViewUtils.setTextVisibility(holder.getView(PartnerViewIds.schoolName), bean.getSchoolName());
        holder.setText(PartnerViewIds.applyTime, TextUtils.isEmpty(bean.getApplyTime()) ? "" : " · " + bean.getApplyTime());
        // The final applyTime text is built here. " · " is added only when a school name is shown:
        // school present and time "10:00" gives " · 10:00"; no school gives "10:00".
        TextView textView = holder.getView(PartnerViewIds.applyTime);
        textView.setText(TextUtils.isEmpty(bean.getSchoolName()) ? "" : " · ");
        if (!TextUtils.isEmpty(bean.getApplyTime())) textView.append(bean.getApplyTime());
        // Any other sex value, including null, hides the icon.
        if (TextUtils.equals("MALE", bean.getSex())) {
            holder.setImageResource(PartnerViewIds.sexIcon, PartnerDrawables.icMale);
            holder.setVisible(PartnerViewIds.sexIcon, true);
        } else if (TextUtils.equals("FEMALE", bean.getSex())) {
            holder.setImageResource(PartnerViewIds.sexIcon, PartnerDrawables.icFemale);
            holder.setVisible(PartnerViewIds.sexIcon, true);
        } else {
            holder.setVisible(PartnerViewIds.sexIcon, false);
        }
        bindStatus(holder, bean);

        ClickUtils.setClickListener(holder.getView(PartnerViewIds.statusButton), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getOnItemChildClickListener() != null) {
                    // Uses the layout position at click time, so the index still matches if rows
                    // moved after binding.
                    getOnItemChildClickListener().onItemChildClick(ApplyForPartnerAdapter.this, v, holder.getLayoutPosition());
                }
            }
        });
        ClickUtils.setClickListener(holder.itemView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteNavigator.getInstance().builderFor(mContext)
                        .withString("encUserNo", bean.getEncUserNo())
                        .navigate("/user/center/other");
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        // With no payload the row is fully rebound. A String payload is taken as the new status
        // and only the status button is redrawn; other payload types are ignored.
        if (payloads == null || payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            Object payload = payloads.get(0);
            if (payload instanceof String) {
                ApplyForInfoBean bean = getItem(position);
                bean.setStatus((String) payload);
                bindStatus(holder, bean);
            }
        }
    }

    private void bindStatus(BaseViewHolder holder, ApplyForInfoBean bean) {
        // The button is shown first so that a recycled row never keeps it hidden from an earlier
        // item.
        holder.setVisible(PartnerViewIds.statusButton, true);
        if (TextUtils.equals("INIT", bean.getStatus())) {
            holder.setText(PartnerViewIds.statusButton, "查看");
            holder.setBackgroundRes(PartnerViewIds.statusButton, PartnerDrawables.bgStatusPending);
            holder.setTextColor(PartnerViewIds.statusButton, ColorRes2.highlightTextColor);
        } else {
            holder.setBackgroundRes(PartnerViewIds.statusButton, PartnerDrawables.bgStatusHandled);
            holder.setTextColor(PartnerViewIds.statusButton, ColorRes2.handledTextColor);
            if (TextUtils.equals("ACCEPT", bean.getStatus())) {    // 已通过
                holder.setText(PartnerViewIds.statusButton, "已通过");
            } else if (TextUtils.equals("REJECT", bean.getStatus())) {   // 已拒绝
                holder.setText(PartnerViewIds.statusButton, "已拒绝");
            } else if (TextUtils.equals("IGNORE", bean.getStatus())) {   // 已忽略
                holder.setText(PartnerViewIds.statusButton, "已忽略");
            } else {
                holder.setVisible(PartnerViewIds.statusButton, false);
            }
        }
    }

}
