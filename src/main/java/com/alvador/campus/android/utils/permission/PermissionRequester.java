/*
 * Requests Android runtime permissions through a headless RxPermissionsFragment and reports the
 * outcome as RxJava streams. Every fragment access goes through a lazily built provider that finds
 * or adds the fragment once. Each signal reaching requestImplementation runs requestInternal,
 * which yields one PermissionResult per permission. Granted or revoked ones resolve at once, ones
 * already pending reuse the fragment's subject, and the rest get new subjects and are sent to the
 * system in one batch. ensurePermissions then groups the results by permission count and reduces
 * each group to one Boolean.
 */
package com.alvador.campus.android.utils.permission;

import android.annotation.TargetApi;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限请求类，通过一个不可见的 RxPermissionsFragment 向系统请求运行时权限
 */
public class PermissionRequester {

    /**
     * 触发权限请求的信号对象
     */
    static final Object LOCK = new Object();

    /**
     * Used both to look up an existing fragment and to add a new one, so an activity reuses its
     * fragment instead of adding another.
     */
    static final String FRAGMENT_TAG = "c";

    /**
     * Package-visible and replaceable. All fragment access in this class goes through get(), so
     * the fragment is found or added on first use, not in the constructor.
     */
    @VisibleForTesting
    Provider<RxPermissionsFragment> fragmentProvider;

    /**
     * @param activity 承载权限请求 fragment 的 activity
     */
    public PermissionRequester(@NonNull FragmentActivity activity) {
        // Only builds the provider; no fragment transaction happens during construction.
        this.fragmentProvider = createFragmentProvider(activity.getSupportFragmentManager());
    }

    /**
     * 根据 fragmentManager 创建一个对应 fragment 的提供器，首次获取时才查找或添加 fragment
     *
     * @param fragmentManager original fragmentManager
     * @return fragmentProvider
     */
    @NonNull
    private Provider<RxPermissionsFragment> createFragmentProvider(@NonNull FragmentManager fragmentManager) {
        // The anonymous provider caches the fragment in its own field, so repeated get() calls on
        // one requester run findOrAddFragment at most once.
        return new Provider<RxPermissionsFragment>() {

            private RxPermissionsFragment fragment;

            // synchronized so two threads calling get() before the first assignment cannot both
            // add a fragment.
            @Override
            public synchronized RxPermissionsFragment get() {
                if (fragment == null) {
                    fragment = findOrAddFragment(fragmentManager);
                }
                return fragment;
            }
        };
    }

    /**
     * 找到或者添加一个 fragment 到 fragmentManager 当中  <br>
     * 如果找得到就直接使用，否则新建后通过 {@link FragmentTransaction#commitNowAllowingStateLoss} 立即添加
     *
     * @param fragmentManager original fragmentManager
     * @return rx fragment
     */
    private RxPermissionsFragment findOrAddFragment(@NonNull FragmentManager fragmentManager) {
        // Reusing a fragment already under FRAGMENT_TAG keeps its pending request subjects shared
        // with earlier requesters on the same manager.
        RxPermissionsFragment rxPermissionsFragment = findRxFragment(fragmentManager);
        if (rxPermissionsFragment == null) {
            rxPermissionsFragment = new RxPermissionsFragment();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction().add(rxPermissionsFragment, FRAGMENT_TAG);
            // commitNow attaches the fragment before this method returns, so the caller can use it
            // at once. The AllowingStateLoss form does not throw after the activity state is
            // saved.
            fragmentTransaction.commitNowAllowingStateLoss();
        }
        return rxPermissionsFragment;
    }

    /**
     * 找到一个已经添加到 fragmentManager 当中的 RxPermissionsFragment
     * 没有就是 null
     *
     * @param fragmentManager original fragmentManager
     * @return target fragment
     */
    private RxPermissionsFragment findRxFragment(@NonNull FragmentManager fragmentManager) {
        return (RxPermissionsFragment) fragmentManager.findFragmentByTag(FRAGMENT_TAG);
    }

    /**
     * 所有权限都已在等待请求结果时发出信号对象，否则返回空流
     */
    private Observable<?> checkPermissionsObservable(String... permissions) {
        // One permission without a pending subject is enough to return empty. For example, with
        // CAMERA pending and RECORD_AUDIO not, asking for both yields no LOCK.
        for (String item : permissions) {
            if (!fragmentProvider.get().hasRequest(item)) {
                return Observable.empty();
            }
        }
        return Observable.just(LOCK);
    }

    /**
     * 没有上游时直接发出信号对象，否则合并上游与等待中的流
     *
     * @param pendingObservable mayBe null
     */
    private Observable<?> combineWithPending(Observable<?> pendingObservable, Observable<?> targetObservable) {
        // A null upstream gives exactly one LOCK. Otherwise each upstream item, plus the LOCK from
        // checkPermissionsObservable if there is one, triggers its own request.
        if (pendingObservable == null) {
            return Observable.just(LOCK);
        }
        return Observable.merge(pendingObservable, targetObservable);
    }

    private Observable<PermissionResult> requestImplementation(final Observable<?> pendingObservable, final String... permissions) {
        // At least one permission is required, because ensurePermissions buffers by
        // permissions.length and a buffer count must be positive.
        if (permissions == null || permissions.length == 0) {
            throw new IllegalArgumentException("RxPermissions.request/requestEach requires at least one input permission");
        }

        final Observable<?> signalPermissionsObservable = combineWithPending(pendingObservable, checkPermissionsObservable(permissions));

        // Each signal, whatever its value, maps to a fresh requestInternal call.
        return signalPermissionsObservable.flatMap(new Function<Object, Observable<PermissionResult>>() {
            @Override
            public Observable<PermissionResult> apply(final Object ignored) {
                return requestInternal(permissions);
            }
        });
    }

    /**
     * Runtime permissions start at API 23. Below it, isGranted reports true and isRevoked reports
     * false for every permission, without touching the fragment.
     */
    boolean isMarshmallow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * 为每个权限创建一个结果流，尚未请求过的权限统一向系统请求，最后按顺序拼接所有结果
     */
    @TargetApi(Build.VERSION_CODES.M)
    private Observable<PermissionResult> requestInternal(String... permissions) {
        // Filled in input order, so the final concat emits results in the order the permissions
        // were passed.
        List<Observable<PermissionResult>> observables = new ArrayList<>(permissions.length);
        List<String> unrequestedPermissions = new ArrayList<>();
        // In case of multiple permissions, we create an observable for each of them.
        // At the end, the observables are combined to have a unique response.
        for (String permission : permissions) {
            // Checked before revocation, so a granted permission never reaches the fragment's
            // subject map.
            if (isGranted(permission)) {
                // Already granted, or not Android M
                // Return a granted Observable.
                observables.add(Observable.just(new PermissionResult(permission, true, false)));
                continue;
            }

            if (isRevoked(permission)) {
                // Revoked, return a denied Observable.
                observables.add(Observable.just(new PermissionResult(permission, false, false)));
                continue;
            }

            // A non-null subject means a system request for this permission is already in flight.
            // Subscribing to it avoids asking the system a second time.
            PublishSubject<PermissionResult> subject2 = fragmentProvider.get().getRequest(permission);
            // Create a new subject if not exists
            if (subject2 == null) {
                // Only permissions with no subject are collected. The new subject is stored before
                // the system request, so the fragment has somewhere to deliver the answer.
                unrequestedPermissions.add(permission);
                subject2 = PublishSubject.create();
                fragmentProvider.get()
                        .putRequest(permission, subject2);
            }
            observables.add(subject2);
        }
        // The new permissions go to the system in a single call. If every permission was granted,
        // revoked or already pending, no request is made.
        if (!unrequestedPermissions.isEmpty()) {
            String[] unrequestedPermissionsArray = unrequestedPermissions.toArray(new String[unrequestedPermissions.size()]);
            requestFromFragment(unrequestedPermissionsArray);
        }
        // concat subscribes to the streams one after another. For example, with CAMERA already
        // granted and RECORD_AUDIO new, CAMERA's result is emitted at once and the stream then
        // waits on RECORD_AUDIO's subject.
        return Observable.concat(Observable.fromIterable(observables));
    }

    /**
     * Package-visible and overridable. It only forwards the batch to the fragment.
     */
    @TargetApi(Build.VERSION_CODES.M)
    void requestFromFragment(String[] unrequestedPermissions) {
        fragmentProvider.get().requestPermissionsFromSystem(unrequestedPermissions);
    }

    /**
     * 上游每发出一个事件就请求一次权限，全部授予时发出 true，否则发出 false
     */
    public <T> ObservableTransformer<T, Boolean> ensurePermissions(final String... permissions) {
        return new ObservableTransformer<T, Boolean>() {
            @Override
            public ObservableSource<Boolean> apply(final Observable<T> pendingObservable) {
                // The buffer size equals the permission count, so the results of one
                // requestInternal call form one list. For two permissions and two signals, four
                // results become two lists and two Booleans.
                return requestImplementation(pendingObservable,
                        permissions)
                        .buffer(permissions.length)
                        .flatMap(new Function<List<PermissionResult>, ObservableSource<Boolean>>() {
                            @Override
                            public ObservableSource<Boolean> apply(List<PermissionResult> permissions) {
                                if (permissions.isEmpty()) {
                                    // 空列表不向下游传递
                                    return Observable.empty();
                                }
                                // Return true if all permissions are granted.
                                for (PermissionResult p : permissions) {
                                    // A single denied result makes the whole group false; for
                                    // example, [granted, denied] gives false.
                                    if (!p.granted) {
                                        return Observable.just(false);
                                    }
                                }
                                return Observable.just(true);
                            }
                        });
            }
        };
    }

    /**
     * The single LOCK normally produces one Boolean. If every permission is already pending,
     * checkPermissionsObservable adds a second LOCK, and two Booleans are emitted.
     */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.just(LOCK)
                .compose(ensurePermissions(permissions));
    }

    /**
     * From M on, this asks the fragment, which creates it on first use.
     */
    public boolean isGranted(String permission) {
        return !isMarshmallow() || fragmentProvider.get().isPermissionGranted(permission);
    }

    /**
     * Always false below M. From M on, the fragment decides.
     */
    public boolean isRevoked(String permission) {
        return isMarshmallow() && fragmentProvider.get().isPermissionRevoked(permission);
    }

    /**
     * provider result
     *
     * @param <V> type
     */
    @FunctionalInterface
    public interface Provider<V> {

        /**
         * The provider from createFragmentProvider returns the same cached fragment on every call.
         */
        V get();

    }

}
