/*
 * Shows a user's tags as a wrapping row of chips inside one list card, and hides the card when
 * there are no tags. Each bind builds a fresh MineLabelListAdapter and flexbox layout manager for
 * the inner RecyclerView. The showLink flag set at construction goes both to the adapter and to
 * the card's click handler, which opens the tag web page only when the flag is true.
 */
package com.alvador.campus.android.binder.card.user;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alvador.campus.android.bean.bean.usercenter.UserCenterBinderTagBean;
import com.alvador.campus.android.binder.adapter.MineLabelListAdapter;
import com.alvador.campus.android.common.multitype.BaseDiffItemViewBinder;
import com.alvador.campus.android.utils.ClickUtils;
import com.google.android.flexbox.FlexboxLayoutManager;

import app.url.UrlConstants;
import app.router.RouteNavigator;
import app.res.ids.BinderLayouts;
import app.res.ids.ViewResIds;

public class UserTagBinder extends BaseDiffItemViewBinder<UserCenterBinderTagBean, UserTagBinder.UserTagViewHolder> {


    /**
     * Fixed for the binder's lifetime and shared by every card it binds.
     */
    boolean showLink;

    public UserTagBinder(boolean showLink) {
        this.showLink = showLink;
    }

    @NonNull
    @Override
    protected UserTagViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(BinderLayouts.userTagLayout, parent, false);
        return new UserTagViewHolder(root);
    }

    @Override
    protected void bind(@NonNull UserTagViewHolder holder, @NonNull UserCenterBinderTagBean item) {
        super.bind(holder, item);

        // A null or empty tag list hides the whole card. The else branch does not set visibility,
        // so the card stays hidden until something else changes it.
        if (item == null || item.getList() == null || item.getList().isEmpty()) {
            holder.itemView.setVisibility(View.GONE);
        } else {
            MineLabelListAdapter mineLabelListAdapter = new MineLabelListAdapter(item.getList(), showLink);
            FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(holder.itemView.getContext());
            // Both values are 0, which flexbox defines as row direction and flex-start alignment,
            // so chips wrap left to right.
            flexboxLayoutManager.setFlexDirection(0);
            flexboxLayoutManager.setJustifyContent(0);
            holder.tagList.setLayoutManager(flexboxLayoutManager);
            holder.tagList.setAdapter(mineLabelListAdapter);

            // The listener is attached even when showLink is false, in which case taps do nothing.
            ClickUtils.setClickListener(holder.itemView, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (showLink) {
                        RouteNavigator.getInstance()
                                .builder()
                                .putString("url", UrlConstants.myTagUrl)
                                .navigate("/webview/web_view/2");

                    }


                }
            });

        }
    }


    static class UserTagViewHolder extends RecyclerView.ViewHolder {

        private RecyclerView tagList;

        public UserTagViewHolder(@NonNull View itemView) {
            super(itemView);
            tagList = itemView.findViewById(ViewResIds.tagList);
        }
    }
}
