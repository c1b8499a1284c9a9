/*
 * Keeps a flat adapter list where each first-level comment row is followed directly by its visible
 * replies and, when it has more than two, a footer row. The parent bean's child-node list mirrors
 * those rows in the same order, with the footer last. setComments or replaceComments build the
 * rows. Footer clicks either page in more replies from the server or collapse back to two. Add,
 * remove and delete edit the adapter list and the parent's child nodes together. Positions are
 * found by scanning back from a row to the root whose child nodes contain it, so every edit must
 * keep that mirroring intact.
 */
package com.alvador.campus.android.dynamic.util;

import android.text.TextUtils;

import com.alvador.campus.android.bean.bean.comment.BaseChildNode;
import com.alvador.campus.android.bean.bean.comment.CommentFirstNodeBean;
import com.alvador.campus.android.bean.bean.comment.CommentFootNodeBean;
import com.alvador.campus.android.bean.bean.comment.CommentNoMoreNodeBean;
import com.alvador.campus.android.bean.bean.comment.CommentSecondNodeBean;
import com.alvador.campus.android.bean.c2s.C2sHandleComment;
import com.alvador.campus.android.bean.s2c.S2cSubComment;
import com.alvador.campus.android.net.bean.CommonResponseData;

import app.dynamic.api.DynamicRequests;
import app.net.callback.EmptyResultCallback;
import app.net.callback.ResultCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.alvador.campus.android.base.adapter.CommMultiTypeAdapter;

public class CommentAdapterHelper {
    private CommMultiTypeAdapter adapter;
    /**
     * Called after a server-confirmed delete, with false.
     */
    private CommentChangeListener listener;

    public CommentAdapterHelper(CommMultiTypeAdapter adapter) {
        this.adapter = adapter;
    }

    // 默认展示一级评论和两级评论
    private List<Object> buildFlatList(List<CommentFirstNodeBean> mList, boolean isLazyLoad) {
        // A root with more than two replies on the server and at least two loaded shows only the
        // first two plus a footer carrying the server total. For example, subNum 5 with 3 loaded
        // gives root, reply, reply, footer(5). Otherwise every loaded reply is shown with no
        // footer. The same nodes are added to the root's child nodes so later lookups match the
        // rows.
        List<Object> results = new ArrayList<>();
        for (CommentFirstNodeBean beanRoot : mList) {
            results.add(beanRoot);
            List<CommentSecondNodeBean> subCommentList = beanRoot.getSubCommentList();
            if (subCommentList != null && !subCommentList.isEmpty()) {
                if (subCommentList.size() >= 2 && beanRoot.getSubNum() > 2) {
                    List<CommentSecondNodeBean> firstTwoComments = subCommentList.subList(0, 2);
                    results.addAll(firstTwoComments);

                    beanRoot.addChildNode(subCommentList.get(0));
                    beanRoot.addChildNode(subCommentList.get(1));

                    CommentFootNodeBean footNodeBean = new CommentFootNodeBean(beanRoot.getSubNum());
                    results.add(footNodeBean);

                    beanRoot.addChildNode(footNodeBean);
                } else {
                    results.addAll(subCommentList);
                    beanRoot.getChildNode().addAll(subCommentList);
                }
            }
        }
        // The no-more marker is added once, after all roots.
        if (isLazyLoad) {
            results.add(new CommentNoMoreNodeBean());
        }
        return results;
    }

    public void setComments(List<CommentFirstNodeBean> mList, boolean isLazyLoad) {
        // Replaces every adapter row with the flattened list.
        adapter.setItems(buildFlatList(mList, isLazyLoad));
    }

    public void replaceComments(List<CommentFirstNodeBean> mList, boolean isLazyLoad) {
        // Appends the flattened list after the existing rows rather than replacing them.
        adapter.addItems(buildFlatList(mList, isLazyLoad));
    }

    public void setListener(CommentChangeListener listener) {
        this.listener = listener;
    }

    public void onFootClicked(CommentFootNodeBean footBean) {
        int index = findParentIndex(footBean);
        // States 0 (collapsed) and 1 (partly expanded) request the root's next page from its saved
        // lastIndex, and state 2 collapses. The root is found through its child nodes, so the
        // footer must be one of them.
        if (footBean.isShow() == 1 || footBean.isShow() == 0) {
            CommentFirstNodeBean rootBean = (CommentFirstNodeBean) adapter.getItems().get(index);
            int pageNum = rootBean.getPage() + 1;
            loadSubComments(index, pageNum, rootBean.getLastIndex(), rootBean.getCommentId());
        } else if (footBean.isShow() == 2) { // 合并
            collapseSubComments(index);
        }
    }

    public void addComment(Object bean, int parentIndex) {
        if (bean instanceof CommentFirstNodeBean) {
            // New first-level comments go right after the adapter's header rows, at the top of the
            // comments.
            insertFirstComment((CommentFirstNodeBean) bean, adapter.getHeaderCount());
        } else if (bean instanceof CommentSecondNodeBean) {
            addSecondComment((CommentSecondNodeBean) bean, parentIndex);
        }
    }

    /**
     * 在 index 处插入一级评论
     */
    public void insertFirstComment(CommentFirstNodeBean bean, int index) {
        adapter.insertItem(index, bean);
    }

    public void addSecondComment(CommentSecondNodeBean bean, int index) {
        // index must be the parent's adapter position; out-of-range positions are ignored.
        if (adapter.getItems() == null || adapter.getItems().size() <= index) return;
        Object parentBean = adapter.getItems().get(index);
        //添加一级评论是{@link #insertFirstComment}
        if (parentBean instanceof CommentFirstNodeBean) {
            CommentFirstNodeBean firstBeanRoot = (CommentFirstNodeBean) parentBean;
            if (firstBeanRoot.getSubCommentList() == null) {
                List<CommentSecondNodeBean> sCommentList = new ArrayList<>();
                sCommentList.add(bean);
                firstBeanRoot.setSubCommentList(sCommentList);
            } else {
                firstBeanRoot.getSubCommentList().add(0, bean);
            }

            // The new reply goes first in both the raw reply list and the child nodes, and its row
            // goes right under the parent, so the orders agree. addAcount raises the amount that
            // footer totals add to subNum.
            firstBeanRoot.addChildNode(0, bean);
            firstBeanRoot.addAcount();
            adapter.insertItem(index + 1, bean);
        }
    }

    public void removeComment(int position) {
        Object obj = adapter.getItems().get(position);
        if (obj instanceof CommentFirstNodeBean) {
            // A root's row is removed together with one row per child node, footer included,
            // because those rows follow it contiguously. For example, a root at 4 with two replies
            // and a footer clears rows 4 to 7.
            List<Object> list = (List<Object>) adapter.getItems();
            CommentFirstNodeBean firstNodeBean = (CommentFirstNodeBean) list.get(position);
            list.subList(position, position + firstNodeBean.getChildNode().size() + 1).clear();

            adapter.notifyItemRangeRemoved(position, firstNodeBean.getChildNode().size() + 1);
        } else if (obj instanceof CommentSecondNodeBean) {
            int parentIndex = findParentIndex((CommentSecondNodeBean) obj);
            List<Object> list = (List<Object>) adapter.getItems();
            CommentFirstNodeBean firstNodeBean = (CommentFirstNodeBean) list.get(parentIndex);

            // The reply's child index is its distance below the parent minus one, so a parent at 4
            // and a reply at 6 give child index 1. addReduce lowers the total used by the footer.
            list.remove(position);
            firstNodeBean.addReduce();
            firstNodeBean.getChildNode().remove(position - parentIndex - 1);
            adapter.notifyItemRemoved(position);
        }
    }

    public void deleteComment(final int position) {
        final Object item = adapter.getItems().get(position);
        // Level 1 deletes a root by commentId, and level 2 deletes a reply by subCommentId.
        C2sHandleComment c2s = new C2sHandleComment();
        if (item instanceof CommentFirstNodeBean) {
            c2s.setLevel(1);
            c2s.setCommentId(((CommentFirstNodeBean) item).getCommentId());
        } else if (item instanceof CommentSecondNodeBean) {
            c2s.setLevel(2);
            c2s.setCommentId(((CommentSecondNodeBean) item).getSubCommentId());
        }
        // The row is removed only after the server reports success, using the row's position at
        // that time.
        DynamicRequests.handleComment(c2s, new EmptyResultCallback() {
            @Override
            public void onRequestSuccess(int code, String message) {
                int currentPosition = adapter.getItems().indexOf(item);
                if (currentPosition == -1) return;
                removeComment(currentPosition);
                if (listener != null) {
                    listener.onChanged(false);
                }
            }
        });
    }

    public int findParentIndexAt(int index) {
        // Scans back from index itself to the nearest root that lists this row among its child
        // nodes. The row at index must be a child-node type, and position 0 never has a parent.
        if (index <= 0) return -1;

        List<Object> list = (List<Object>) adapter.getItems();
        BaseChildNode currentNode = (BaseChildNode) list.get(index);

        for (int i = index; i >= 0; i--) {
            if (list.get(i) instanceof CommentFirstNodeBean) {
                CommentFirstNodeBean firstNodeBean = (CommentFirstNodeBean) list.get(i);
                if (firstNodeBean.getChildNode().contains(currentNode)) {
                    return i;
                }
            }
        }
        return -1;
    }

    public int findParentIndex(BaseChildNode node) {
        List<Object> list = (List<Object>) adapter.getItems();
        // Same backward scan, but starting from the node's current position. It returns -1 when
        // the node is absent or is the first row.
        int currentIndex = list.indexOf(node);
        if (currentIndex == -1 || currentIndex == 0) return -1;

        for (int i = currentIndex - 1; i >= 0; i--) {
            if (list.get(i) instanceof CommentFirstNodeBean) {
                CommentFirstNodeBean currentNode = (CommentFirstNodeBean) list.get(i);
                if (currentNode.getChildNode().contains(node)) {
                    return i;
                }
            }
        }
        return -1;

    }

    private void loadSubComments(int parentIndex, int pageNum, String lastIndex, String commentId) {
        DynamicRequests.loadSubComments(commentId, pageNum, lastIndex, new ResultCallback<CommonResponseData<S2cSubComment>, S2cSubComment>() {
            @Override
            protected void onResult(S2cSubComment subComment) {
                // Null responses or records leave the list untouched. Otherwise the page is
                // appended under the root at parentIndex, the position captured when the request
                // was made.
                if (subComment == null || subComment.getRecords() == null) return;

                appendSubComments(parentIndex, subComment.getLastIndex(), subComment.getRecords());

            }
        });
    }

    public void appendSubComments(int nodePosition, String lastIndex, List<CommentSecondNodeBean> records) {
        List<Object> list = (List<Object>) adapter.getItems();
        if (nodePosition >= list.size()) return;

        CommentFirstNodeBean firstBeanRoot = (CommentFirstNodeBean) list.get(nodePosition);
        List<BaseChildNode> childNodeList = firstBeanRoot.getChildNode();
        // The foot index equals the number of replies shown, because the footer is kept as the
        // last child node. For example, a root at 3 with reply, reply, footer gives 2, and the new
        // replies are inserted from row 6, pushing the footer down.
        int footPostition = childNodeList.size() - 1;

        // Records already shown under this root are dropped by subCommentId, so a reply added
        // locally or loaded earlier does not appear twice.
        for (int i = 0; i < footPostition; i++) {
            CommentSecondNodeBean bean = (CommentSecondNodeBean) childNodeList.get(i);
            Iterator<CommentSecondNodeBean> subIterator = records.iterator();
            while (subIterator.hasNext()) {
                CommentSecondNodeBean subComment = subIterator.next();
                if (TextUtils.equals(bean.getSubCommentId(), subComment.getSubCommentId())) {
                    subIterator.remove();
                }
            }
        }

        // 插入recyclerview
        adapter.insertItems(nodePosition + 1 + footPostition, records);
        // 插入bean
        firstBeanRoot.getChildNode().addAll(footPostition, records);
        // Advancing the page and storing the server's lastIndex make the next footer click ask for
        // the following page.
        firstBeanRoot.setPage(firstBeanRoot.getPage() + 1);
        firstBeanRoot.setLastIndex(lastIndex);
        int currentFootPosition = firstBeanRoot.getChildNode().size() - 1;

        CommentFootNodeBean footNodeBean = (CommentFootNodeBean) firstBeanRoot.getChildNode().get(currentFootPosition);

        // The total is subNum plus locally added minus removed replies. While fewer replies are
        // shown, the footer offers more (1); once the shown count reaches the total, it offers
        // collapsing (2). For example, a total of 5 with 5 shown gives 2.
        if (currentFootPosition > 0 && currentFootPosition < firstBeanRoot.getSubNum() + firstBeanRoot.getAddCount() - firstBeanRoot.getReduce()) {
            footNodeBean.setShow(1);
        } else if (currentFootPosition >= firstBeanRoot.getSubNum() + firstBeanRoot.getAddCount() - firstBeanRoot.getReduce()) {
            footNodeBean.setShow(2);
        }

        // 刷新确切的footPosition
        adapter.replaceItem(
                nodePosition + 1 + firstBeanRoot.getChildNode().size() - 1,
                footNodeBean);
    }

    /**
     * Counts added and removed replies in the footer total, resets paging, and keeps only the first
     * two replies and the footer. At least two replies must be present before the footer.
     */
    public void collapseSubComments(int nodePosition) {
        List<Object> list = (List<Object>) adapter.getItems();

        CommentFirstNodeBean firstNodeBean = (CommentFirstNodeBean) list.get(nodePosition);

        int total = firstNodeBean.getSubNum() + firstNodeBean.getAddCount() - firstNodeBean.getReduce();
        // reset page
        firstNodeBean.setPage(0);
        // Page 0 and an empty lastIndex make the next expansion load the first page again.
        firstNodeBean.setLastIndex("");
        List<BaseChildNode> childNode = firstNodeBean.getChildNode();
        // tempNode is a view of the replies between the first two and the footer. Its rows are
        // removed and notified, starting after the parent and its first two replies, before
        // childNode itself shrinks.
        List<BaseChildNode> tempNode = childNode.subList(2, childNode.size() - 1);

        list.removeAll(tempNode);
        adapter.notifyItemRangeRemoved(nodePosition + 1 + 2, tempNode.size());
        childNode.removeAll(tempNode);

        // After removal the footer sits at child index 2. It shows the full total and returns to
        // state 0, so the next click loads again.
        CommentFootNodeBean footNodeBean = (CommentFootNodeBean) childNode.get(2);
        footNodeBean.setReplyCount(total);
        footNodeBean.setShow(0);

        adapter.replaceItem(
                nodePosition + 1 + childNode.size() - 1,
                footNodeBean);
    }

    public interface CommentChangeListener {
        /**
         * isInsert is false when a deletion caused the call.
         */
        void onChanged(boolean isInsert);
    }

}
