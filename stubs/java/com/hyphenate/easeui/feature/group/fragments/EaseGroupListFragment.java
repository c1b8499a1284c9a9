// Stand-in for the Easemob UI kit's com.hyphenate.easeui.feature.group.fragments.EaseGroupListFragment:
// the groups the logged-in user owns or belongs to (the tree's EaseFragmentGroupListBinding, rows
// EaseLayoutGroupListItemBinding). A tap opens the group chat.
package com.hyphenate.easeui.feature.group.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.easeui.databinding.EaseFragmentGroupListBinding;
import com.hyphenate.easeui.databinding.EaseLayoutGroupListItemBinding;
import com.hyphenate.easeui.feature.chat.activities.EaseChatActivity;
import com.hyphenate.easeui.feature.chat.enums.EaseChatType;

import java.util.ArrayList;
import java.util.List;

/**
 * refresh replaces the adapter's groups with the group manager's current list and redraws. It runs
 * on every resume and on pull-to-refresh, which is finished right after the reload returns.
 * getGroups returns a copy, so callers cannot change the adapter's list.
 */
public class EaseGroupListFragment extends Fragment {

    private EaseFragmentGroupListBinding binding;
    private final Adapter adapter = new Adapter();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = EaseFragmentGroupListBinding.inflate(inflater, container, false);
        binding.titleContact.setVisibility(View.GONE);
        binding.rvList.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        binding.rvList.setAdapter(adapter);
        binding.refreshLayout.setOnRefreshListener(new com.hyphenate.easeui.widget.RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
                binding.refreshLayout.finishRefresh();
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    public void refresh() {
        adapter.groups.clear();
        adapter.groups.addAll(EMClient.getInstance().groupManager().getAllGroups());
        adapter.notifyDataSetChanged();
    }

    public List<EMGroup> getGroups() {
        return new ArrayList<>(adapter.groups);
    }

    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }

    private static class Adapter extends RecyclerView.Adapter<Holder> {

        final List<EMGroup> groups = new ArrayList<>();

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(EaseLayoutGroupListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            final EMGroup group = groups.get(position);
            holder.binding.groupName.setText(group.getGroupName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EaseChatActivity.Companion.actionStart(v.getContext(), group.getGroupId(), EaseChatType.GROUP_CHAT);
                }
            });
        }

        @Override
        public int getItemCount() {
            return groups.size();
        }
    }

    private static class Holder extends RecyclerView.ViewHolder {
        final EaseLayoutGroupListItemBinding binding;

        Holder(EaseLayoutGroupListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
