// Stand-in for the Easemob UI kit's com.hyphenate.easeui.base.EaseBaseSheetFragmentDialog: a
// bottom sheet whose content is the view binding the subclass inflates.
package com.hyphenate.easeui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * The binding from getViewBinding is held from onCreateView to onDestroyView, and getBinding
 * returns null outside that span.
 */
public abstract class EaseBaseSheetFragmentDialog<B extends ViewBinding> extends BottomSheetDialogFragment {

    private B mBinding;

    protected abstract B getViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container);

    @Nullable
    public B getBinding() {
        return mBinding;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = getViewBinding(inflater, container);
        return mBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mBinding = null;
    }
}
