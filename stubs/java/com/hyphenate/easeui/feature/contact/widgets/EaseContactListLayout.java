// Stand-in for the Easemob UI kit's com.hyphenate.easeui.feature.contact.widgets.EaseContactListLayout:
// the logged-in user's contacts by remark or name (rows use the tree's EaseLayoutContactItemBinding),
// without the service accounts named by the IMExternalCallUtils filter. A tap opens the chat, a long
// press the contact's remark.
package com.hyphenate.easeui.feature.contact.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMContact;
import com.hyphenate.easeui.EaseIM;
import com.hyphenate.easeui.databinding.EaseLayoutContactItemBinding;
import com.hyphenate.easeui.feature.chat.activities.EaseChatActivity;
import com.hyphenate.easeui.feature.contact.ContactSetRemarkActivity;
import com.hyphenate.easeui.feature.chat.enums.EaseChatType;
import com.hyphenate.easeui.model.EaseProfile;
import com.hyphenate.easeui.util.IMExternalCallUtils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * loadContactData rebuilds the adapter's contacts list from the locally stored contacts on each
 * call, clearing it first so repeated calls don't duplicate rows, then redraws every row. Each
 * bind picks the label in this order: the contact's stored remark, then the profile's
 * remark-or-name, then the raw user id. The profile lookup is given notifyDataSetChanged as its
 * callback.
 */
public class EaseContactListLayout extends FrameLayout {

    private final Adapter adapter = new Adapter();

    public EaseContactListLayout(Context context) {
        this(context, null);
    }

    public EaseContactListLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EaseContactListLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void loadContactData() {
        List<String> list = new ArrayList<>();
        for (EMContact contact : EMClient.getInstance().contactManager().getAllContactsFromLocal()) {
            if (!IMExternalCallUtils.INSTANCE.isSystemAccounts(contact.getUsername(), true)) {
                list.add(contact.getUsername());
            }
        }
        adapter.contacts.clear();
        adapter.contacts.addAll(list);
        adapter.notifyDataSetChanged();
    }

    private static class Adapter extends RecyclerView.Adapter<Holder> {

        final List<String> contacts = new ArrayList<>();

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(EaseLayoutContactItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            final String userId = contacts.get(position);
            String name = userId;
            EMContact contact = EMClient.getInstance().contactManager().fetchContactFromLocal(userId);
            EaseProfile profile = EaseIM.INSTANCE.profileOf(userId, this::notifyDataSetChanged);
            if (contact != null && !TextUtils.isEmpty(contact.getRemark())) {
                name = contact.getRemark();
            } else if (profile != null) {
                name = profile.getRemarkOrName();
            }
            holder.binding.tvName.setText(name);
            holder.binding.header.setVisibility(View.GONE);
            holder.binding.tvPresence.setVisibility(View.GONE);
            holder.binding.llGender.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EaseChatActivity.Companion.actionStart(v.getContext(), userId, EaseChatType.SINGLE_CHAT);
                }
            });
            holder.itemView.setOnLongClickListener(v -> {
                ContactSetRemarkActivity.showActivity(v.getContext(), userId);
                return true;
            });
        }

        @Override
        public int getItemCount() {
            return contacts.size();
        }
    }

    private static class Holder extends RecyclerView.ViewHolder {
        final EaseLayoutContactItemBinding binding;

        Holder(EaseLayoutContactItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
