/*
 * Hosts the search screen, which swaps between history, recommend and result fragments inside one
 * container. It reads a keyword and optional school from the launch intent or jsonStr, then picks
 * either the school or the no-school search bar. The keyWord field is the shared state: the text
 * watcher keeps it trimmed in step with the input, and submitSearch and switchFragment read it
 * from there. Fragments are created lazily, each receives historyListener once, and afterwards
 * they are hidden and shown rather than replaced. Picking a keyword in a fragment fills the input
 * and submits, and back first clears a non-history screen before leaving.
 */
package com.alvador.campus.android.search.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alvador.campus.android.common.activity.BaseBFSActivity;
import com.alvador.campus.android.common.widget.SimpleTitleBar;
import com.alvador.campus.android.search.SearchIds;
import com.alvador.campus.android.search.SearchLayouts;
import com.alvador.campus.android.search.callback.SearchKeywordListener;
import com.alvador.campus.android.search.callback.SearchQueryListener;
import com.alvador.campus.android.search.fragment.SearchHistoryFragment;
import com.alvador.campus.android.search.fragment.SearchRecommendFragment;
import com.alvador.campus.android.search.fragment.SearchResultFragment;
import com.alvador.campus.android.utils.ClickUtils;
import com.alvador.campus.android.utils.DensityUtils;
import com.alvador.campus.android.utils.logging.AppLogger;

import org.json.JSONObject;

import app.url.UrlConstants;
import app.router.RouteNavigator;

@Route(path = "/search/home")
public class CampusSearchActivity extends BaseBFSActivity {

    private FrameLayout searchContainer;
    private EditText searchInput;
    private SimpleTitleBar titleBar;
    private SearchRecommendFragment recommendFragment;
    private SearchResultFragment resultFragment;
    private SearchHistoryFragment historyFragment;
    /**
     * Fragment last made visible by switchFragment; it stays null until the first switch, and
     * onBackPressed treats null like the history screen.
     */
    private Fragment currentFragment;
    private ImageView topicIcon;

    private SearchKeywordListener historyListener;

    /**
     * Kept trimmed by the text watcher; an empty value makes submitSearch a no-op.
     */
    private String keyWord;
    private String schoolId;
    private String schoolName;

    @Override
    public int getLayoutId() {
        return SearchLayouts.campusSearch;
    }

    @Override
    public void initParams() {
        super.initParams();
        keyWord = getIntent().getStringExtra("keyWord");
        schoolId = getIntent().getStringExtra("schoolId");
        schoolName = getIntent().getStringExtra("schoolName");
        // Values in jsonStr override the intent extras one at a time, and getString throws on a
        // missing key. So if only keyWord is present, keyWord is overwritten while schoolId and
        // schoolName keep their intent values, and the exception is only logged.
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonStr);
                keyWord = jsonObject.getString("keyWord");
                schoolId = jsonObject.getString("schoolId");
                schoolName = jsonObject.getString("schoolName");
            } catch (Exception ex) {
                AppLogger.logException(ex);
            }
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        FrameLayout searchContainerNoSchool = (FrameLayout) findViewById(SearchIds.containerNoSchool);
        setStatusBarHeight(searchContainerNoSchool);
        EditText searchNoSchool = (EditText) findViewById(SearchIds.inputNoSchool);
        titleBar = (SimpleTitleBar) findViewById(SearchIds.titleBar);
        FrameLayout searchContainerSchool = (FrameLayout) findViewById(SearchIds.containerSchool);
        EditText searchSchool = (EditText) findViewById(SearchIds.inputSchool);
        topicIcon = (ImageView) findViewById(SearchIds.topicIcon);
        // An empty schoolId selects the no-school bar and hides the title bar; otherwise the
        // school bar and title bar show. searchInput and searchContainer then point at the chosen
        // bar, so they must be set here before bindData or registerListener use searchInput.
        if (TextUtils.isEmpty(schoolId)) {
            searchContainer = searchContainerNoSchool;
            titleBar.setVisibility(View.GONE);
            searchContainerSchool.setVisibility(View.GONE);
            searchInput = searchNoSchool;
        } else {
            searchContainer = searchContainerSchool;
            titleBar.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(schoolName)) {
                titleBar.setTitle(schoolName);
            }
            searchContainerNoSchool.setVisibility(View.GONE);
            searchInput = searchSchool;
        }
        searchContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void bindData() {
        super.bindData();
        if (TextUtils.isEmpty(keyWord)) {
            switchFragment("search_history");
        } else {
            searchInput.setText(keyWord);
            submitSearch();
        }
    }

    @Override
    public void registerListener() {
        super.registerListener();

        ClickUtils.setClickListener(findViewById(SearchIds.backButton), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        ClickUtils.setClickListener(findViewById(SearchIds.searchButton), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitSearch();
            }
        });

        ClickUtils.setClickListener(findViewById(SearchIds.searchButtonSchool), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitSearch();
            }
        });

        titleBar.setOnTitleBarListener(new SimpleTitleBar.OnTitleBarListener() {
            @Override
            public void onClick(int position) {
                if (position == 1) {
                    onBackPressed();
                }
            }
        });

        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the IME search action; other actions return false so the
                // editor keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    submitSearch();
                    return true;
                }
                return false;
            }
        });
        ClickUtils.setClickListener(topicIcon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // a keyword starting with "#" is a topic; open its page
                if (currentFragment instanceof SearchResultFragment && !TextUtils.isEmpty(keyWord) && keyWord.startsWith("#")) {
                    // For example, keyWord "#exam" with schoolId "7" appends
                    // "?topicName=exam&schoolId=7" to dynamicUrl. The topic name is URL-encoded,
                    // and without a school the schoolId parameter is left off.
                    String topicQuery = "?topicName=" + Uri.encode(keyWord.substring(1, keyWord.length()));
                    if (TextUtils.isEmpty(schoolId)) {
                        RouteNavigator.getInstance().builderFor(CampusSearchActivity.this).putString("url", UrlConstants.dynamicUrl + topicQuery).navigate("/webview/web_view/2");
                    } else {
                        RouteNavigator.getInstance().builderFor(CampusSearchActivity.this).putString("url", UrlConstants.dynamicUrl + topicQuery + "&schoolId=" + schoolId).navigate("/webview/web_view/2");
                    }
                }
            }
        });

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                keyWord = s.toString().trim();
                // Emptiness is tested on the untrimmed text. An input of only spaces therefore
                // stays on the current fragment while keyWord becomes empty, and later submits do
                // nothing.
                if (s.toString().length() == 0) {
                    switchFragment("search_history");
                } else {
                    searchInput.hasFocus();
                }
            }
        });

        // Each fragment getter hands this listener over only when it creates the fragment. It must
        // be assigned before the first switchFragment call, or that fragment keeps null.
        historyListener = new SearchKeywordListener() {
            @Override
            public void onKeywordSelected(String keyword) {
                if (!TextUtils.isEmpty(keyword)) {
                    searchInput.clearFocus();
                    // setText runs the text watcher, which copies the trimmed keyword into keyWord
                    // before submitSearch reads it.
                    searchInput.setText(keyword);
                    submitSearch();
                }
            }
        };
    }

    @Override
    public void onBackPressed() {
        // With history or no fragment current, back leaves the screen. From result or recommend,
        // clearing the text fires the watcher with empty input, which switches to history; a
        // second back then reaches super and leaves.
        if (currentFragment == null || currentFragment == historyFragment) {
            super.onBackPressed();
        } else {
            searchInput.setText("");
            searchInput.clearFocus();
        }
    }

    private void submitSearch() {
        // Returns without switching when keyWord is empty, so blank or space-only input never
        // opens results.
        if (TextUtils.isEmpty(keyWord)) {
            return;
        }
        switchFragment("search_result");
        DensityUtils.hideKeyboard(this, searchInput);
    }

    /**
     * Created on first use and reused afterwards, so switchFragment shows the same instance again
     * with its state intact.
     */
    private Fragment getRecommendFragment() {
        if (recommendFragment == null) {
            recommendFragment = new SearchRecommendFragment();
            recommendFragment.setKeywordListener(historyListener);
        }
        return recommendFragment;
    }

    private Fragment getResultFragment() {
        if (resultFragment == null) {
            resultFragment = new SearchResultFragment();
            resultFragment.setKeywordListener(historyListener);
        }
        return resultFragment;
    }

    private Fragment getHistoryFragment() {
        if (historyFragment == null) {
            historyFragment = new SearchHistoryFragment();
            historyFragment.setKeywordListener(historyListener);
        }
        return historyFragment;
    }

    private void switchFragment(String tag) {
        Fragment fragment = null;
        switch (tag) {
            case "search_recommend":
                fragment = getRecommendFragment();
                break;
            case "search_result":
                fragment = getResultFragment();
                break;
            case "search_history":
                fragment = getHistoryFragment();
                break;
        }

        // No transaction runs for an unknown tag or when the target is already current. A new
        // fragment is added once and afterwards only shown, with the old one hidden, so each keeps
        // its views and state.
        if (fragment != null && currentFragment != fragment) {
            FragmentManager sfm = getSupportFragmentManager();
            FragmentTransaction transaction = sfm.beginTransaction();
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            if (fragment.isAdded()) {
                transaction.show(fragment);
            } else {
                transaction.add(SearchIds.fragmentContainer, fragment);
            }
            // commitAllowingStateLoss does not throw if the activity has already saved its state,
            // at the cost that this change can be lost on restore.
            transaction.commitAllowingStateLoss();
            currentFragment = fragment;
        }
        // onSearch runs on every call, even when the fragment did not change, so submitting again
        // on the result screen reruns it with the current keyWord and schoolId.
        if (currentFragment instanceof SearchQueryListener) {
            SearchQueryListener fragment1 = (SearchQueryListener) currentFragment;
            fragment1.onSearch(keyWord, schoolId);
        }
        // The topic icon shows only on the result screen for a keyword starting with "#", matching
        // the condition its click handler checks.
        if ("search_result".equals(tag) && !TextUtils.isEmpty(keyWord) && keyWord.startsWith("#")) {
            topicIcon.setVisibility(View.VISIBLE);
        } else {
            topicIcon.setVisibility(View.GONE);
        }
    }
}
