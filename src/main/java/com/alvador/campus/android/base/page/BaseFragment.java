/*
 * Gives fragments a cached root view and a fixed setup order. The layout is inflated and
 * initParams, initView and registerListener run only on the first onCreateView, and the same view
 * is reused afterwards. bindData runs on every onViewCreated and possibly once more from an
 * activity observer set in onAttach, so it must bear repeated calls.
 */
package com.alvador.campus.android.base.page;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.alvador.campus.android.base.page.lifecycle.PageLifecycle;

public abstract class BaseFragment extends Fragment implements PageLifecycle {

    protected View rootView;

    /**
     * Returns null until the root view has been inflated.
     */
    protected final <T extends View> T findView(int id) {
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        requireActivity().getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                // Matches ON_CREATE and ON_STOP, whose target state is CREATED; the observer
                // removes itself after the first match whether or not bindData ran.
                boolean resume = event.getTargetState() == Lifecycle.State.CREATED;
                if (resume) {
                    if (null != rootView) {
                        bindData();
                    }
                    requireActivity().getLifecycle().removeObserver(this);
                }
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);

            initParams();
            initView(savedInstanceState);
            registerListener();
        }

        // A reused root view may still be in an earlier container; it is detached because a view
        // can have only one parent.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindData();
    }

    @Override
    public void initParams() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
    }

    @Override
    public void registerListener() {
    }
}
