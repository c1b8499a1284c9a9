/*
 * Displays the likes-and-collections message screen: a vertical list plus a title bar whose back
 * action closes the screen. The list is filled with eight placeholder entries built locally.
 * Nothing is loaded from the network, and bindData is not overridden, so the inherited empty hook
 * runs.
 */
package com.alvador.campus.android.chat.message.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alvador.campus.android.chat.ChatIds;
import com.alvador.campus.android.chat.ChatLayouts;
import com.alvador.campus.android.chat.adapter.LikeAndCollectMessageAdapter;
import com.alvador.campus.android.common.activity.BaseBFSActivity;
import com.alvador.campus.android.common.widget.SimpleTitleBar;
import com.alvador.campus.android.utils.LayoutManagerUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Package: com.alvador.campus.android.chat.message.activity
 * @ClassName: LikeAndCollectMsgListActivity
 * @Description: 赞与收藏消息列表
 */
@Route(path = "/chat/message/like_collect/list")
public class LikeAndCollectMsgListActivity extends BaseBFSActivity {

    private SimpleTitleBar titleBar;
    private RecyclerView recyclerView;

    private void initList() {
        recyclerView = (RecyclerView) findViewById(ChatIds.likeRecyclerView);

        // 占位数据
        List<String> mList = new ArrayList<>();
        mList.add("");
        mList.add("");
        mList.add("");
        mList.add("");
        mList.add("");
        mList.add("");
        mList.add("");
        mList.add("");
        // The adapter gets exactly the entries added above. Changing the number of add calls
        // changes how many items the list holds: eight as written.
        LikeAndCollectMessageAdapter adapter = new LikeAndCollectMessageAdapter(mList);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(LayoutManagerUtils.verticalLayoutManager(this));
    }

    @Override
    public int getLayoutId() {
        return ChatLayouts.likeCollectList;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // titleBar must be set here because registerListener attaches its listener to this field.
        titleBar = (SimpleTitleBar) findViewById(ChatIds.titleBar);

        initList();
    }

    @Override
    public void registerListener() {
        super.registerListener();
        titleBar.setOnTitleBarListener(new SimpleTitleBar.OnTitleBarListener() {
            @Override
            public void onClick(int action) {
                // 1: 左侧返回按钮
                if (action == 1) {
                    finish();
                }
            }
        });
    }

}
