/*
 * Empty base type for entries that may sit in a BaseNode's child list; the comment footer and
 * reply types extend it.
 */
package com.alvador.campus.android.bean.bean.comment;

public class BaseChildNode {
}
