/*
 * Contacts tab that embeds the chat library's contact list and shows two header counts, joined
 * groups and contacts. Both counts are fetched from the chat server when the lazy fragment loads
 * its data. Each server callback goes through an update method that posts the label change onto
 * the view. A failed request shows a count of 0 instead of leaving the label blank. Tapping the
 * group entry routes to the group list screen.
 */
package com.alvador.campus.android.chat.contact.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.alvador.campus.android.chat.ChatIds;
import com.alvador.campus.android.chat.ChatLayouts;
import com.alvador.campus.android.chat.im.ImAccountConfig;
import com.alvador.campus.android.common.fragment.BaseLazyFragment;
import com.alvador.campus.android.utils.AppUtils;
import com.alvador.campus.android.utils.ClickUtils;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.feature.contact.EaseContactsListFragment;

import java.util.List;

import app.router.RouteNavigator;

public class ContactListFragment extends BaseLazyFragment {

    private ConstraintLayout groupListEntry;
    private TextView groupCountView, contactCountView;
    private FrameLayout contactListContainer;

    public static Fragment newInstance() {
        return new ContactListFragment();
    }

    /**
     * View.post queues the text change on the main thread, so this method can be called from
     * whatever thread delivers the server callback. The count fills the library's contacts-count
     * format string.
     */
    private void updateContactCount(int count) {
        contactCountView.post(new Runnable() {
            @Override
            public void run() {
                contactCountView.setText(AppUtils.getApplication().getString(R.string.ease_contacts_count, count));
            }
        });
    }

    /**
     * Follows the same pattern as the contact label, using the library's group-count format string
     * with the joined-group total.
     */
    private void updateGroupCount(int count) {
        groupCountView.post(new Runnable() {
            @Override
            public void run() {
                groupCountView.setText(AppUtils.getApplication().getString(R.string.ease_group_count, count));
            }
        });
    }

    @Override
    public int getLayoutId() {
        return ChatLayouts.fragmentContactList;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        groupListEntry = (ConstraintLayout) findView(ChatIds.groupEntry);
        groupCountView = (TextView) findView(ChatIds.groupCount);
        contactCountView = (TextView) findView(ChatIds.contactCount);
        contactListContainer = (FrameLayout) findView(ChatIds.contactListContainer);
    }

    /**
     * Adds the contact list child fragment unless a restored one is there, then starts two
     * independent server requests. Either count label may update first.
     */
    @Override
    protected void loadData() {
        // Checking the container first keeps a restored child fragment from being duplicated when
        // this fragment is recreated. The new list gets the white back styling before the
        // transaction is committed.
        if (getChildFragmentManager().findFragmentById(ChatIds.contactListContainer) == null) {
            EaseContactsListFragment fragment = new EaseContactsListFragment.Builder().build();
            fragment.setBackWhite();
            getChildFragmentManager().beginTransaction().add(ChatIds.contactListContainer, fragment).commit();
        }

        // The group count comes straight from the server total, and an error shows 0.
        EMClient.getInstance().groupManager().asyncGetJoinedGroupsCountFromServer(new EMValueCallBack<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                updateGroupCount(integer);
            }

            @Override
            public void onError(int errorCode, String error) {
                updateGroupCount(0);
            }

            @Override
            public void onProgress(int progress, String status) {
                EMValueCallBack.super.onProgress(progress, status);
            }
        });

        EMClient.getInstance().contactManager().asyncGetAllContactsFromServer(new EMValueCallBack<List<String>>() {
            @Override
            public void onSuccess(List<String> value) {
                // The count starts at 0, so a null or empty list reads as zero contacts, the same
                // as an error does.
                int count = 0;
                if (value != null && !value.isEmpty()) {
                    //把系统号和默认号都删除
                    value.remove(ImAccountConfig.getSystemAccount());
                    value.remove(ImAccountConfig.getLikeAccount());
                    value.remove(ImAccountConfig.getFollowerAccount());
                    value.remove(ImAccountConfig.getMentionAccount());
                    value.remove(ImAccountConfig.getFriendAccount());
                    value.remove(ImAccountConfig.getCommentAccount());
                    count = value.size();
                }
                updateContactCount(count);
            }

            @Override
            public void onError(int error, String errorMsg) {
                updateContactCount(0);
            }

            @Override
            public void onProgress(int progress, String status) {
                EMValueCallBack.super.onProgress(progress, status);
            }
        });
    }

    @Override
    public void registerListener() {
        super.registerListener();

        ClickUtils.setClickListener(groupListEntry, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the same route that CampusGroupListActivity is registered under.
                RouteNavigator.getInstance()
                        .builderFor(getActivity())
                        .navigate("/chat/contact/group/list");
            }
        });
    }
}
