// Stand-in for the Easemob UI kit's
// com.hyphenate.easeui.feature.conversation.EaseConversationListFragment: the conversation list
// screen (the tree's FragmentConversationListLayoutBinding). It reloads on resume and when the
// logged-in user receives messages.
package com.hyphenate.easeui.feature.conversation;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.databinding.FragmentConversationListLayoutBinding;

import java.util.List;

/**
 * The message listener is registered in onViewCreated and removed in onDestroyView, and each
 * received batch is posted to the main thread before refresh runs. refresh skips the reload
 * whenever binding is null, such as after onDestroyView.
 */
public class EaseConversationListFragment extends Fragment {

    private FragmentConversationListLayoutBinding binding;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    refresh();
                }
            });
        }
    };

    public static class Builder {

        public EaseConversationListFragment build() {
            return new EaseConversationListFragment();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentConversationListLayoutBinding.inflate(inflater, container, false);
        binding.titleConversations.setVisibility(View.GONE);
        binding.searchBar.setVisibility(View.GONE);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    public void refresh() {
        if (binding != null) {
            binding.listConversation.loadDefaultData();
        }
    }

    @Override
    public void onDestroyView() {
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        binding = null;
        super.onDestroyView();
    }
}
