/*
 * Callback that delivers a search keyword and school id to a page.
 */
package com.alvador.campus.android.search.callback;

public interface SearchQueryListener {
    void onSearch(String keyword,String schoolId);
}
