/*
 * Turns a MineStatistics snapshot into five profile counters in a fixed order: following, fans,
 * likes received, collections received and visitors.
 */
package app.feed.ui;

import app.url.UrlConstants;

import com.alvador.campus.android.bean.bean.MineStatistics;
import com.alvador.campus.android.binder.entity.ControlsEntity;

import java.util.ArrayList;
import java.util.List;

public class MineStatsFactory {

    /**
     * 构造个人统计数据集合
     *
     * @return 统计项数据
     */
    public static List<ControlsEntity> buildStatsItems(MineStatistics mineStatistics) {
        List<ControlsEntity> items = new ArrayList<>();
        // A null snapshot gives an empty list, never null, so callers can bind the result
        // directly.
        if (mineStatistics != null) {

            ControlsEntity follow = new ControlsEntity();
            follow.setName("关注");
            follow.setJumpUrl(UrlConstants.followerFollowerUrl);
            // The 关注 entry reads getMineFollower, while the 粉丝 entry below reads getFollower.
            follow.setValue(mineStatistics.getMineFollower());

            ControlsEntity fans = new ControlsEntity();
            fans.setName("粉丝");
            fans.setJumpUrl(UrlConstants.followerFansUrl);
            fans.setValue(mineStatistics.getFollower());

            // The likes and collections entries get no jump URL, unlike following, fans and
            // visitors.
            ControlsEntity good = new ControlsEntity();
            good.setName("获赞");
            good.setValue(mineStatistics.getThumbsUp());

            ControlsEntity collect = new ControlsEntity();
            collect.setName("获藏");
            collect.setValue(mineStatistics.getCollect());

            ControlsEntity eachLookMeUrl = new ControlsEntity();
            eachLookMeUrl.setName("访客");
            eachLookMeUrl.setJumpUrl(UrlConstants.eachLookMeUrl);
            eachLookMeUrl.setValue(mineStatistics.getVisitor());

            // The add order sets the display order.
            items.add(follow);
            items.add(fans);
            items.add(good);
            items.add(collect);
            items.add(eachLookMeUrl);
        }
        return items;
    }
}
