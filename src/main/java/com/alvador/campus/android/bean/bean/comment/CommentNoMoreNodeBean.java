/*
 * Empty class with no fields. Unlike the other comment node types it does not extend
 * BaseChildNode, so it cannot be put in a BaseNode child list.
 */
package com.alvador.campus.android.bean.bean.comment;

public class CommentNoMoreNodeBean {
}
