// Stand-in for the Easemob UI kit's com.hyphenate.easeui.feature.group.EaseCreateGroupActivity:
// pick contacts (rows use the tree's EaseLayoutGroupSelectContactBinding, in the tree's
// EaseFragmentGroupListBinding), then the title bar's action creates a group of them, named
// after the members, and opens its chat.
package com.hyphenate.easeui.feature.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.easeui.EaseIM;
import com.hyphenate.easeui.databinding.EaseFragmentGroupListBinding;
import com.hyphenate.easeui.databinding.EaseLayoutGroupSelectContactBinding;
import com.hyphenate.easeui.feature.chat.activities.EaseChatActivity;
import com.hyphenate.easeui.feature.chat.enums.EaseChatType;
import com.hyphenate.easeui.model.EaseProfile;
import com.hyphenate.easeui.util.IMExternalCallUtils;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * onCreate fills contacts once, leaving out filtered accounts, and the adapter reads that list and
 * the shared selected set. Each bind detaches the checkbox listener before setChecked, so a
 * recycled row doesn't add or remove another user, then reattaches it. A row tap toggles the
 * checkbox and so goes through the same listener. createGroup returns at once when nothing is
 * selected; otherwise it names the group with the members' display names joined by 、 in the set's
 * insertion order. On success it opens the group chat and finishes this screen.
 */
public class EaseCreateGroupActivity extends AppCompatActivity {

    public static final Companion Companion = new Companion();

    private final List<String> contacts = new ArrayList<>();
    private final Set<String> selected = new LinkedHashSet<>();
    private EaseFragmentGroupListBinding binding;

    public static final class Companion {

        private Companion() {
        }

        public void actionStart(Context context) {
            Intent intent = new Intent(context, EaseCreateGroupActivity.class);
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = EaseFragmentGroupListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        for (String id : EMClient.getInstance().contactManager().getContactsFromLocal()) {
            if (!IMExternalCallUtils.INSTANCE.isSystemAccounts(id, true)) {
                contacts.add(id);
            }
        }
        binding.titleContact.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        binding.titleContact.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        MenuItem create = binding.titleContact.getToolbar().getMenu().add(0, 1, 0, "创建");
        create.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        binding.titleContact.getToolbar().setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                createGroup();
                return true;
            }
        });
        binding.rvList.setLayoutManager(new LinearLayoutManager(this));
        binding.rvList.setAdapter(new Adapter());
    }

    public Set<String> getSelected() {
        return selected;
    }

    public void createGroup() {
        if (selected.isEmpty()) {
            return;
        }
        List<String> names = new ArrayList<>();
        for (String id : selected) {
            names.add(nameOf(id, () -> { }));
        }
        EMClient.getInstance().groupManager().asyncCreateGroup(TextUtils.join("、", names), "",
                selected.toArray(new String[0]), new EMValueCallBack<EMGroup>() {
                    @Override
                    public void onSuccess(EMGroup group) {
                        EaseChatActivity.Companion.actionStart(EaseCreateGroupActivity.this, group.getGroupId(), EaseChatType.GROUP_CHAT);
                        finish();
                    }

                    @Override
                    public void onError(int error, String errorMsg) {
                    }
                });
    }

    private static String nameOf(String userId, Runnable onNamed) {
        EaseProfile profile = EaseIM.INSTANCE.profileOf(userId, onNamed);
        return profile == null ? userId : profile.getRemarkOrName();
    }

    private class Adapter extends RecyclerView.Adapter<Holder> {

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(EaseLayoutGroupSelectContactBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            final String userId = contacts.get(position);
            holder.binding.tvName.setText(nameOf(userId, this::notifyDataSetChanged));
            holder.binding.letterHeader.setVisibility(View.GONE);
            holder.binding.tvSubtitle.setVisibility(View.GONE);
            holder.binding.llGender.setVisibility(View.GONE);
            holder.binding.cbSelect.setOnCheckedChangeListener(null);
            holder.binding.cbSelect.setChecked(selected.contains(userId));
            holder.binding.cbSelect.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    selected.add(userId);
                } else {
                    selected.remove(userId);
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.binding.cbSelect.toggle();
                }
            });
        }

        @Override
        public int getItemCount() {
            return contacts.size();
        }
    }

    private static class Holder extends RecyclerView.ViewHolder {
        final EaseLayoutGroupSelectContactBinding binding;

        Holder(EaseLayoutGroupSelectContactBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
