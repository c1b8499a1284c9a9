/*
 * Exercises SearchHistory's rules for adding and capping entries, then hosts SearchHistoryFragment
 * in a bare FragmentActivity. It checks the section layout of the list, loaded partly from local
 * history and partly from the server. It also checks that clearing the history goes through a
 * confirm dialog and removes only the history section.
 */
package com.alvador.campus.android.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alvador.campus.android.app.AppRunner;
import com.alvador.campus.android.app.TestLogin;
import com.alvador.campus.android.search.bean.SearchColumnTitle;
import com.alvador.campus.android.search.bean.SearchHistory;
import com.alvador.campus.android.search.fragment.SearchHistoryFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * The search home page (SearchHistoryFragment, as CampusSearchActivity shows it for an empty
 * query): local history and the server's hot searches; clearing the history asks first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppRunner.RunnerApplication.class)
public class SearchHistoryFragmentTest {

    @Test
    public void historyIsDeduplicatedCappedShownWithHotSearchesAndClearedAfterConfirm() throws Exception {
        TestLogin.login("13800000001");
        // SearchHistory is a shared instance, so it is emptied first to keep entries from other
        // tests out.
        SearchHistory history = SearchHistory.getInstance();
        history.removeHistory();
        // Adds k0 to k15, which is 16 entries. With a cap of 15 the oldest entry, k0, is dropped.
        // Re-adding k5 then moves it to the front without adding a second copy, so the size stays
        // at 15.
        for (int i = 0; i < 16; i++) {
            history.addHistory("k" + i);
        }
        history.addHistory("k5");
        assertEquals(15, history.getHistoryList().size());
        assertEquals("k5", history.getHistory(0));
        assertTrue(!history.getHistoryList().contains("k0"));
        assertEquals(1, history.getHistoryList().stream().filter("k5"::equals).count());

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SearchHistoryFragment fragment = new SearchHistoryFragment();
        // A listener is set even though keyword taps are not tested here.
        fragment.setKeywordListener(keyword -> { });
        // commitNow makes the fragment's view exist right away, so the list can be looked up on
        // the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.getView().findViewById(SearchIds.historyList);
        MultiTypeAdapter adapter = (MultiTypeAdapter) list.getAdapter();
        // 历史记录 title + history, then 搜索发现 title + the hot searches from the server
        assertTrue(TestLogin.waitFor(() -> adapter.getItems().size() == 4));
        assertEquals("历史记录", ((SearchColumnTitle) adapter.getItems().get(0)).getTitle());
        assertEquals("搜索发现", ((SearchColumnTitle) adapter.getItems().get(2)).getTitle());

        // Measure and layout make the RecyclerView create its rows; without them
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // The icon on the history title row asks for confirmation rather than clearing at once.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(SearchIds.ICON).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        // Nothing is removed while the dialog is only showing.
        assertEquals(4, adapter.getItems().size());
        // Finds the confirm button by its label inside the dialog's window.
        click(confirm.getWindow().getDecorView(), "确认");
        assertTrue(history.isEmpty());
        List<?> items = adapter.getItems();
        // Only the history title and its row are gone; the hot-search section stays and is now
        // first.
        assertEquals(2, items.size());
        assertEquals("搜索发现", ((SearchColumnTitle) items.get(0)).getTitle());
    }

    /**
     * Depth-first search that clicks the first TextView whose text equals the given text. Returns
     * true at once so that no second match is clicked.
     */
    private static boolean click(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            v.performClick();
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (click(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
