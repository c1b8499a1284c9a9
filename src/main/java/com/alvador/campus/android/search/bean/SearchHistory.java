/*
 * Keeps the user's recent search keywords as a process-wide singleton, newest first. The list is
 * loaded once from the multi-process key-value store as a JSON string list, and the whole list is
 * written back after each addition. It stays null until a stored value exists or a keyword is
 * added, so readers check for null. Clearing empties the list and deletes the stored key.
 */
package com.alvador.campus.android.search.bean;

import android.text.TextUtils;

import com.alvador.campus.android.utils.GsonUtils;
import com.alvador.campus.android.utils.storage.KvStore;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class SearchHistory {
    private static final String SEARCH_HISTORY = "SEARCH_HISTORY";
    private static final int MAX_HISTORY_NUM = 15;

    /**
     * The holder class defers building the instance, and so the store read, until getInstance
     * first touches it.
     */
    static class SearchHistoryHolder {
        static SearchHistory INSTANCE = new SearchHistory();
    }

    private List<String> historyList;

    private SearchHistory() {
        String history = KvStore.getMultiProcess().getString(SEARCH_HISTORY);
        if (!TextUtils.isEmpty(history)) {
            //如果本地有缓存
            historyList = GsonUtils.fromJson(history, new TypeToken<List<String>>(){}.getType());
        }
    }

    public static SearchHistory getInstance(){
        return SearchHistoryHolder.INSTANCE;
    }

    /**
     * With 15 stored keywords, adding a new one puts it at index 0 and makes 16, so the entry at
     * index 15, the oldest, is dropped. Re-adding an existing keyword removes its old copy first
     * and only moves it to the front, so the size stays the same.
     */
    public void addHistory(String keyword){
        if(historyList == null){
            historyList = new ArrayList<>();
        }
        //对搜索关键字进行去重
        historyList.remove(keyword);
        //为了让最后搜索到的关键字在第一个位置显示
        historyList.add(0,keyword);
        //如果总数超过15，删除最旧的搜索历史
        if (historyList.size() > MAX_HISTORY_NUM)
            getHistoryList().remove(MAX_HISTORY_NUM);
        // Every add rewrites the full list as JSON, so the stored copy always matches the
        // in-memory order and cap.
        KvStore.getMultiProcess().putString(SEARCH_HISTORY,GsonUtils.toJson(historyList));
    }


    public String getHistory(int position) {
        if (historyList != null && historyList.size() > position ){
            return historyList.get(position);
        }
        return null;
    }

    public List<String> getHistoryList() {
        return historyList;
    }

    /**
     * 判断是否为空
     */
    public boolean isEmpty() {
        if (historyList == null)
            return true;
        return historyList.isEmpty();
    }

    /**
     * 清空搜索历史
     */
    public void removeHistory(){
        if(historyList == null){
            return;
        }
        historyList.clear();
        KvStore.getMultiProcess().remove(SEARCH_HISTORY);
    }

    public void setHistoryList(List<String> historyList) {
        this.historyList = historyList;
    }



}
