/*
 * Keeps a feed of DynamicInfoBean posts in a MultiTypeAdapter in step with its data. Registration
 * picks a card for each post, and refreshing redraws rows after the data changes. The three bind
 * methods all funnel into registerDynamicBinders, which passes the index and scroll flag to four
 * of the five card binders. The two update methods walk adapter.getItems() with a position counter
 * and call notifyItemChanged with a payload. updateFollowByUser edits the beans before notifying,
 * while notifyItemById only notifies. No state is kept between calls.
 */
package app.feed.ui;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.alvador.campus.android.bean.bean.dynamic.DynamicInfoBean;
import com.alvador.campus.android.bean.bean.dynamic.UserBean;
import com.alvador.campus.android.binder.card.dynamic.DefaultDynamicBinder;
import com.alvador.campus.android.binder.card.dynamic.DynamicVoteBinder;
import com.alvador.campus.android.binder.card.dynamic.ScoreDynamicBinder;
import com.alvador.campus.android.binder.card.dynamic.SimpleDynamicBinder;
import com.alvador.campus.android.binder.card.dynamic.VideoDynamicBinder;

import java.util.List;

import me.drakeet.multitype.ClassLinker;
import com.alvador.campus.android.base.adapter.CommMultiTypeAdapter;
import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 动态数据工具类
 */
public class DynamicFeedHelper {
    /**
     * 通过用户编码更新动态关注状态
     *
     * @param adapter  适配器
     * @param userNo   用户编码
     * @param payloads 自定义的负载参数
     */
    public static void updateFollowByUser(final MultiTypeAdapter adapter, String userNo, String payloads) {
        // A null adapter throws here. A null or empty item list makes the call do nothing.
        List<?> items = adapter.getItems();
        if (items != null && !items.isEmpty()) {
            // index counts every item, not just posts, so it always equals the adapter position;
            // moving the increment into the instanceof branch would refresh the wrong rows.
            int index = 0;
            for (Object item : items) {
                if (item instanceof DynamicInfoBean) {
                    DynamicInfoBean dynamicInfoBean = (DynamicInfoBean) item;
                    UserBean userInfo = dynamicInfoBean.getUserInfo();
                    if (userInfo != null) {
                        // TextUtils.equals treats two nulls as equal, so a null userNo matches
                        // posts whose author has a null encUserNo. There is no break, so every
                        // post by that author is updated and notified.
                        if (TextUtils.equals(userInfo.getEncUserNo(), userNo)) {
                            // 修改关注状态
                            dynamicInfoBean.setFollowRelation(dynamicInfoBean.isAttention() ? "UNFOLLOWED" : "FOLLOWED");
                            Log.e("TAG","encUserNo");
                            // 刷新指定项
                            adapter.notifyItemChanged(index, payloads);
                        }
                    }
                }
                index++;
            }
        }
    }

    /**
     * 通过id更新对应项
     *
     * @param adapter  适配器
     * @param id       动态id
     * @param payloads 自定义的负载参数
     */
    public static void notifyItemById(final CommMultiTypeAdapter adapter, String id, String payloads) {
        // Same walk as above, but over a CommMultiTypeAdapter.
        List<?> items = adapter.getItems();
        if (items != null && !items.isEmpty()) {
            int index = 0;
            for (Object item : items) {
                if (item instanceof DynamicInfoBean) {
                    DynamicInfoBean dynamicInfoBean = (DynamicInfoBean) item;
                    // No data is changed here, so the caller updates the bean first. The break
                    // means only the first post with this id is refreshed.
                    if (TextUtils.equals(dynamicInfoBean.getId(), id)) {
                        // 刷新指定项
                        adapter.notifyItemChanged(index, payloads);
                        break;
                    }
                }
                index++;
            }
        }
    }

    /**
     * 绑定动态数据
     *
     * @param adapter 适配器
     */
    public static void bindAdapter(MultiTypeAdapter adapter) {
        // Uses the defaults scrollEnable false and index 0.
        registerDynamicBinders(adapter, false, 0);
    }

    /**
     * 绑定适配器
     *
     * @param adapter 适配器
     * @param index   传给绑定器的索引
     */
    public static void bindAdapterWithIndex(MultiTypeAdapter adapter, int index) {
        registerDynamicBinders(adapter, false, index);
    }

    /**
     * 绑定适配器
     *
     * @param adapter      适配器
     * @param scrollEnable 传给绑定器的开关
     */
    public static void bindAdapterWithFlag(MultiTypeAdapter adapter, boolean scrollEnable) {
        registerDynamicBinders(adapter, scrollEnable, 0);
    }


    /**
     * 注册绑定器并设置类型映射规则
     *
     * @param adapter      适配器
     * @param scrollEnable 传给绑定器的开关
     * @param index        传给绑定器的索引
     */
    public static void registerDynamicBinders(MultiTypeAdapter adapter, boolean scrollEnable, int index) {
        // A null adapter is skipped silently here, unlike the two update methods, which throw on
        // null.
        if (adapter != null) {
            // One-to-many registration: every class the linker returns must be one of the five
            // binders passed to to(). SimpleDynamicBinder is built with no arguments, so index and
            // scrollEnable never reach it.
            adapter.register(DynamicInfoBean.class)
                    .to(new DefaultDynamicBinder(index, scrollEnable),
                            new VideoDynamicBinder(index, scrollEnable),
                            new DynamicVoteBinder(index, scrollEnable),
                            new ScoreDynamicBinder(index, scrollEnable)
                            , new SimpleDynamicBinder()
                    )
                    .withClassLinker(new ClassLinker<DynamicInfoBean>() {
                        @NonNull
                        @Override
                        public Class<? extends ItemViewBinder<DynamicInfoBean, ?>> index(int position, @NonNull DynamicInfoBean dynamicInfoBean) {
                            // Vote is checked before score. For example, PICTURE with both vote
                            // and score set gives DynamicVoteBinder, PICTURE with only score gives
                            // ScoreDynamicBinder, and PICTURE with neither gives
                            // DefaultDynamicBinder.
                            if ("PICTURE".equals(dynamicInfoBean.getFileType())) {
                                return dynamicInfoBean.getVote() == null ? dynamicInfoBean.getScore() == null ?
                                        // 图片
                                        DefaultDynamicBinder.class
                                        // 评分
                                        : ScoreDynamicBinder.class
                                        // 投票
                                        : DynamicVoteBinder.class;
                            } else if ("VIDEO".equals(dynamicInfoBean.getFileType())) {
                                return VideoDynamicBinder.class;
                            } else {
                                // Any other fileType falls through to here, including null,
                                // because the literal sits on the left of equals.
                                return SimpleDynamicBinder.class;
                            }
                        }
                    });
        }
    }
}
