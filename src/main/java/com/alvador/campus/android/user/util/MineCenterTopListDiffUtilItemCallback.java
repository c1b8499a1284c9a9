/*
 * Decides how DiffUtil updates a mixed list of profile-page top items. areItemsTheSame matches
 * items by class alone, so two instances of one of the seven listed classes count as the same
 * item. areContentsTheSame then picks a check for each class. User center and circle beans compare
 * their Gson JSON. Visitor cells compare visitor ids in order, and tag cells compare tag names in
 * order. Class cards always count as unchanged. Any other pair, including school and vip cells,
 * counts as changed and is rebound.
 */
package com.alvador.campus.android.user.util;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.alvador.campus.android.bean.bean.UserLabel;
import com.alvador.campus.android.bean.bean.VisitorInfo;
import com.alvador.campus.android.bean.bean.usercenter.UserCenterBinderTagBean;
import com.alvador.campus.android.bean.bean.usercenter.UserCenterCircleBean;
import com.alvador.campus.android.bean.bean.usercenter.UserCenterClassCardBean;
import com.alvador.campus.android.bean.s2c.S2cMineUserCenter;
import com.alvador.campus.android.user.entity.MineInfoCellSchoolEntity;
import com.alvador.campus.android.user.entity.MineInfoCellVipEntity;
import com.alvador.campus.android.user.entity.MineInfoCellVisitEntity;
import com.alvador.campus.android.utils.GsonUtils;

import java.util.List;

public class MineCenterTopListDiffUtilItemCallback extends DiffUtil.ItemCallback {

    /**
     * Compares by serializing both objects with GsonUtils, so any difference in a serialized field
     * makes them unequal; TextUtils.equals also treats two null strings as equal.
     */
    private boolean isSameKey(Object oldItem, Object newItem) {
        String nowJson = GsonUtils.toJson(oldItem);
        String reJson = GsonUtils.toJson(newItem);
        return TextUtils.equals(nowJson, reJson);
    }

    @Override
    public boolean areItemsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
        // Identity is by type only, so an old and a new item of the same class are treated as one
        // item moved or updated, never as a removal plus an insertion.
        if (oldItem instanceof S2cMineUserCenter && newItem instanceof S2cMineUserCenter) {
            return true;
        }

        if (oldItem instanceof MineInfoCellSchoolEntity && newItem instanceof MineInfoCellSchoolEntity) {
            return true;
        }

        if (oldItem instanceof MineInfoCellVipEntity && newItem instanceof MineInfoCellVipEntity) {
            return true;
        }

        if (oldItem instanceof UserCenterClassCardBean && newItem instanceof UserCenterClassCardBean) {
            return true;
        }

        if (oldItem instanceof MineInfoCellVisitEntity && newItem instanceof MineInfoCellVisitEntity) {
            return true;
        }

        if (oldItem instanceof UserCenterCircleBean && newItem instanceof UserCenterCircleBean) {
            return true;
        }

        if (oldItem instanceof UserCenterBinderTagBean && newItem instanceof UserCenterBinderTagBean) {
            return true;
        }

        // Different classes, or classes not listed above, are distinct items, so DiffUtil removes
        // the old one and inserts the new one.
        return false;
    }

    @Override
    public boolean areContentsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
        if (oldItem instanceof S2cMineUserCenter && newItem instanceof S2cMineUserCenter) {
            return isSameKey(oldItem, newItem);
        }

        // Class cards always count as unchanged, so a change inside one never triggers a rebind
        // through this diff.
        if (oldItem instanceof UserCenterClassCardBean && newItem instanceof UserCenterClassCardBean) {
            return true;
        }

        if (oldItem instanceof MineInfoCellVisitEntity && newItem instanceof MineInfoCellVisitEntity) {
            MineInfoCellVisitEntity oldVisit = (MineInfoCellVisitEntity) oldItem;
            MineInfoCellVisitEntity newVisit = (MineInfoCellVisitEntity) newItem;

            // Both lists must be non-null; only each visitor's encUserNo is compared, position by
            // position, so [a, b] against [b, a] counts as changed.
            List<VisitorInfo> nowVisitor = oldVisit.getCommVisitorList();
            List<VisitorInfo> newVisitor = newVisit.getCommVisitorList();

            int size = nowVisitor.size();
            // When the sizes differ, control falls through the later type checks, none of which
            // match, and ends at return false.
            if (size == newVisitor.size()) {
                for (int i = 0; i < size; i++) {
                    if (!TextUtils.equals(nowVisitor.get(i).getEncUserNo(), newVisitor.get(i).getEncUserNo())){
                        return false;
                    }
                }

                return true;
            }
        }

        if (oldItem instanceof UserCenterCircleBean && newItem instanceof UserCenterCircleBean) {
            return isSameKey(oldItem, newItem);
        }

        if (oldItem instanceof UserCenterBinderTagBean && newItem instanceof UserCenterBinderTagBean) {
            UserCenterBinderTagBean oldTag = (UserCenterBinderTagBean) oldItem;
            UserCenterBinderTagBean newTag = (UserCenterBinderTagBean) newItem;
            // Same rule as the visitor list: both lists must be non-null, and tag names are
            // compared in order, so a reorder or rename counts as changed.
            List<UserLabel> nowTags = oldTag.getList();
            List<UserLabel> newTags = newTag.getList();

            int size = nowTags.size();
            if (size == newTags.size()) {
                for (int i = 0; i < size; i++) {
                    if (!TextUtils.equals(nowTags.get(i).getName(), newTags.get(i).getName())){
                        return false;
                    }
                }

                return true;
            }
        }

        // Reached by school and vip cells, by visitor or tag lists of different sizes, and by
        // mixed types; all of them are reported as changed.
        return false;
    }

}
