/*
 * Callback that takes a single keyword chosen from a search list.
 */
package com.alvador.campus.android.search.callback;

public interface SearchKeywordListener {
    void onKeywordSelected(String keyword);
}
