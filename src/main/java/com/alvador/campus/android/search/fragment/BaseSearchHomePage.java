/*
 * Base class for search pages. Each page receives queries through SearchQueryListener and holds a
 * keyword listener that subclasses pass to their list binders when they build their views.
 */
package com.alvador.campus.android.search.fragment;

import com.alvador.campus.android.base.page.BaseFragment;
import com.alvador.campus.android.search.callback.SearchKeywordListener;
import com.alvador.campus.android.search.callback.SearchQueryListener;

public abstract class BaseSearchHomePage extends BaseFragment implements SearchQueryListener {
    protected SearchKeywordListener keywordListener;

    public void setKeywordListener(SearchKeywordListener keywordListener) {
        this.keywordListener = keywordListener;
    }
}
