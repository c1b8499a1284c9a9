/*
 * Process-wide singleton that keeps a static stack of activities and a reference count. The count
 * is mirrored into the multi-process CacheStore under REF_COUNT. Increment and decrement change
 * the in-memory value and then write it out, while isRefCountZero re-reads the stored value, so it
 * sees whatever was written last through that store. getTopActivity delegates to
 * ActivityStackUtils rather than reading this stack.
 */
package com.alvador.campus.android.utils;

import android.app.Activity;

import com.alvador.campus.android.utils.CacheStore;

import java.util.Stack;

public class ActivityStackManager {

    private static Stack<Activity> activityStack = new Stack<>();
    /**
     * In-memory copy that loadRefCount overwrites from the store; incRefCount and decRefCount
     * start from this copy, so call loadRefCount first when another writer may have changed the
     * stored value.
     */
    private int refCount;

    public static long lastZeroRefTime = 0;

    public static ActivityStackManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void addActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<>();
        }

        if (activity != null) {
            activityStack.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    public Activity getTopActivity() {
        return ActivityStackUtils.getTopActivity();
    }

    public boolean isRefCountZero(){
        return loadRefCount() <= 0;
    }

    public void incRefCount(){
        refCount++;

        CacheStore.getMultiProcess().putInt("REF_COUNT", refCount);
    }

    public void decRefCount(){
        refCount--;

        CacheStore.getMultiProcess().putInt("REF_COUNT", refCount);

        // Only an exact drop to zero stamps the time; going from 0 to -1 writes -1 and leaves
        // lastZeroRefTime alone.
        if(refCount == 0){
            lastZeroRefTime = System.currentTimeMillis();
        }
    }

    public int loadRefCount(){
        refCount = CacheStore.getMultiProcess().getInt("REF_COUNT", 0);

        return refCount;
    }

    public void resetRefCount(){
        refCount = 0;
        CacheStore.getMultiProcess().putInt("REF_COUNT", refCount);
    }

    /**
     * Holder idiom: INSTANCE is created when getInstance first touches this class.
     */
    private static class SingletonHolder {
        private static ActivityStackManager INSTANCE = new ActivityStackManager();
    }

    private ActivityStackManager() {

    }
}
