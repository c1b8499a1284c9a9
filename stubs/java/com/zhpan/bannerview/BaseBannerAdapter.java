/*
 * Stand-in for BannerViewPager (com.zhpan.bannerview.BaseBannerAdapter), which no registry serves: the
 * ViewPager2 adapter of a BannerViewPager. Subclasses give the page layout (getLayoutId) and fill a page
 * with its item (bindData). With looping on, the pages repeat so that the pager can always move on; the
 * position passed to bindData is the item's index in the data.
 */
package com.zhpan.bannerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBannerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder<T>> {

    /** How many times the data repeats while looping. */
    static final int LOOP_TIMES = 500;

    protected List<T> mList = new ArrayList<>();
    private boolean canLoop;

    public abstract int getLayoutId(int viewType);

    protected abstract void bindData(BaseViewHolder<T> holder, T data, int position, int pageSize);

    @NonNull
    @Override
    public BaseViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        // a page always fills the banner (ViewPager2 requires it)
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new BaseViewHolder<>(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<T> holder, int position) {
        int real = getRealPosition(position);
        bindData(holder, mList.get(real), real, mList.size());
    }

    @Override
    public int getItemCount() {
        return isLooping() ? mList.size() * LOOP_TIMES : mList.size();
    }

    public List<T> getData() {
        return mList;
    }

    void setData(List<T> list) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    boolean isLooping() {
        return canLoop && mList.size() > 1;
    }

    int getRealPosition(int position) {
        return mList.isEmpty() ? 0 : position % mList.size();
    }
}
