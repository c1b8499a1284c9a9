// Stand-in for the Easemob UI kit's com.hyphenate.easeui.feature.contact.EaseContactsListFragment:
// the contact list screen (the tree's FragmentContactListLayoutBinding). It reloads on resume and
// when contacts are added or deleted.
package com.hyphenate.easeui.feature.contact;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.hyphenate.easeui.EaseIM;
import com.hyphenate.easeui.databinding.FragmentContactListLayoutBinding;
import com.hyphenate.easeui.interfaces.EaseContactListener;

/**
 * The title and search bar are hidden each time the view is created. setBackWhite paints the root
 * white at once or when the view is next created. The list reloads on each resume, and through a
 * main-thread post on contact added or deleted events, which are heard only between onViewCreated
 * and onDestroyView.
 */
public class EaseContactsListFragment extends Fragment {

    private FragmentContactListLayoutBinding binding;
    private boolean backWhite;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final EaseContactListener contactListener = new EaseContactListener() {
        @Override
        public void onContactAdded(String username) {
            postRefresh();
        }

        @Override
        public void onContactDeleted(String username) {
            postRefresh();
        }
    };

    public static class Builder {

        public EaseContactsListFragment build() {
            return new EaseContactsListFragment();
        }
    }

    /**
     * Gives the list a white background.
     */
    public void setBackWhite() {
        backWhite = true;
        if (binding != null) {
            binding.getRoot().setBackgroundColor(Color.WHITE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentContactListLayoutBinding.inflate(inflater, container, false);
        binding.titleContact.setVisibility(View.GONE);
        binding.searchBar.setVisibility(View.GONE);
        if (backWhite) {
            binding.getRoot().setBackgroundColor(Color.WHITE);
        }
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EaseIM.INSTANCE.addContactListener(contactListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    private void postRefresh() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        });
    }

    public void refresh() {
        if (binding != null) {
            binding.listContact.loadContactData();
        }
    }

    @Override
    public void onDestroyView() {
        EaseIM.INSTANCE.removeContactListener(contactListener);
        binding = null;
        super.onDestroyView();
    }
}
