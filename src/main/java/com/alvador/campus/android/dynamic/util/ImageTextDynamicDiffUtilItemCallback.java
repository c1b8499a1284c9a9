/*
 * Tells DiffUtil how to compare rows of a list that mixes a post with comment, reply, footer and
 * no-more rows. Rows of the same type count as the same item, so DiffUtil pairs rows by type and
 * relies on the content checks to decide which paired rows are rebound. Those checks compare ids
 * and, for roots, the counts that change when replies are paged or collapsed.
 */
package com.alvador.campus.android.dynamic.util;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.alvador.campus.android.bean.bean.comment.CommentFirstNodeBean;
import com.alvador.campus.android.bean.bean.comment.CommentFootNodeBean;
import com.alvador.campus.android.bean.bean.comment.CommentNoMoreNodeBean;
import com.alvador.campus.android.bean.bean.comment.CommentSecondNodeBean;
import com.alvador.campus.android.bean.bean.dynamic.DynamicInfoBean;

public class ImageTextDynamicDiffUtilItemCallback extends DiffUtil.ItemCallback {
    @Override
    public boolean areItemsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
        if (oldItem instanceof DynamicInfoBean && newItem instanceof DynamicInfoBean) {
            return true;
        } else if (oldItem instanceof CommentFirstNodeBean && newItem instanceof CommentFirstNodeBean) {
            return true;
        } else if (oldItem instanceof CommentSecondNodeBean && newItem instanceof CommentSecondNodeBean) {
            return true;
        } else if (oldItem instanceof CommentFootNodeBean && newItem instanceof CommentFootNodeBean) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean areContentsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
        if (oldItem instanceof DynamicInfoBean && newItem instanceof DynamicInfoBean) {
            return areDynamicContentsSame((DynamicInfoBean) oldItem, (DynamicInfoBean) newItem);
        } else if (oldItem instanceof CommentFirstNodeBean && newItem instanceof CommentFirstNodeBean) {
            return areFirstNodeContentsSame((CommentFirstNodeBean) oldItem, (CommentFirstNodeBean) newItem);
        } else if (oldItem instanceof CommentSecondNodeBean && newItem instanceof CommentSecondNodeBean) {
            return areSecondNodeContentsSame((CommentSecondNodeBean) oldItem, (CommentSecondNodeBean) newItem);
        } else if (oldItem instanceof CommentFootNodeBean && newItem instanceof CommentFootNodeBean) {
            return areFootNodeContentsSame((CommentFootNodeBean) oldItem, (CommentFootNodeBean) newItem);
        } else if (oldItem instanceof CommentNoMoreNodeBean && newItem instanceof CommentNoMoreNodeBean) {
            return true;
        } else {
            return false;
        }
    }

    private boolean areDynamicContentsSame(DynamicInfoBean oldBean, DynamicInfoBean newBean) {
        // Only the post id is compared, so other field changes do not rebind the post row.
        if (!TextUtils.equals(oldBean.getId(), newBean.getId())) return false;
        return true;
    }

    private boolean areFirstNodeContentsSame(CommentFirstNodeBean oldBean, CommentFirstNodeBean newBean) {
        if (!TextUtils.equals(oldBean.getCommentId(), newBean.getCommentId())) return false;
        // Reply count, page and child-node count change on load, collapse, add and remove. A
        // difference in any of them rebinds the root, for example when expanding from 3 to 5 child
        // nodes.
        if (oldBean.getSubNum() != newBean.getSubNum()) return false;
        if (oldBean.getPage() != newBean.getPage()) return false;
        return oldBean.getChildNode().size() == newBean.getChildNode().size();
    }

    private boolean areSecondNodeContentsSame(CommentSecondNodeBean oldBean, CommentSecondNodeBean newBean) {
        // Replies match on subCommentId alone.
        if (!TextUtils.equals(oldBean.getSubCommentId(), newBean.getSubCommentId())) return false;
        return true;
    }

    private boolean areFootNodeContentsSame(CommentFootNodeBean oldBean, CommentFootNodeBean newBean) {
        // A footer whose show state differs is rebound.
        if (oldBean.isShow() != newBean.isShow()) return false;
        if (oldBean.getReplyCount() != newBean.getReplyCount())
            ;
        return false;
    }
}
