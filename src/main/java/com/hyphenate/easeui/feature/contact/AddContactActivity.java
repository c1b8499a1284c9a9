/*
 * Sends a friend request to the user whose id arrives in the "userId" intent extra. showActivity
 * puts that extra. The base activity's hooks then read it, find the views, prefill the request
 * message with the current user's nickname when a session user exists, and wire the listeners.
 * Tapping send builds a request from the trimmed message and remark and enqueues it on the user
 * API. On success it shows a toast and closes the screen, and a text watcher keeps the message
 * length shown against 50.
 */
package com.hyphenate.easeui.feature.contact;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alvador.campus.android.bean.c2s.C2sAddFriend;
import com.alvador.campus.android.common.activity.BaseBFSActivity;
import com.alvador.campus.android.common.widget.SimpleTitleBar;
import com.alvador.campus.android.utils.ClickUtils;
import com.alvador.campus.android.utils.ToastUtils;
import com.hyphenate.easeui.R;

import app.user.session.UserSession;
import app.api.ApiHub;
import app.net.callback.EmptyResultCallback;

public class AddContactActivity extends BaseBFSActivity {

    private EditText edtAddInfo, edtRemarks;
    private TextView tvTextCount, tvSend;
    /**
     * Id of the user to request, read in initParams before the later hooks use it.
     */
    private String userId;
    private SimpleTitleBar titleBar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_contact;
    }

    @Override
    public void initParams() {
        super.initParams();
        userId = getIntent().getStringExtra("userId");
        // An absent or empty id leaves nobody to request, so the activity is finished.
        if (TextUtils.isEmpty(userId)){
            finish();
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        titleBar = findViewById(R.id.titleBar);
        edtAddInfo = findViewById(R.id.edtAddInfo);
        tvTextCount = findViewById(R.id.tvTextCount);
        edtRemarks = findViewById(R.id.edtRemarks);
        tvSend = findViewById(R.id.tvSend);

        // getUserInfo is checked for null first, so with no session user the message field stays
        // empty instead of failing on getNickName.
        if (UserSession.getUserInfo()!=null){
            edtAddInfo.setText("我是" + UserSession.getUserInfo().getNickName());
        }


    }

    @Override
    public void registerListener() {
        super.registerListener();

        titleBar.setOnTitleBarListener(new SimpleTitleBar.OnTitleBarListener() {
            @Override
            public void onClick(int type) {
                // The title bar reports type 1 for the action that closes this screen.
                if (type == 1){
                    finish();
                }
            }
        });

        ClickUtils.setClickListener(tvSend, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addFriend();

            }
        });

        edtAddInfo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the current length against 50, for example "12/50" after twelve
                // characters; the watcher only displays the count.
                tvTextCount.setText(editable.length() + "/50");
            }
        });
    }

    private void addFriend() {
        String remark = edtRemarks.getText().toString().trim();
        String addInfo = edtAddInfo.getText().toString().trim();

        C2sAddFriend c2sAddFriend = new C2sAddFriend();
        // The id taken from the intent goes into the request's user number field, and the trimmed
        // message becomes the reason.
        c2sAddFriend.setEncUserNo(userId);
        c2sAddFriend.setRemark(remark);
        c2sAddFriend.setReason(addInfo);
        ApiHub.getUserApi().applyFriend(c2sAddFriend)
                .enqueue(new EmptyResultCallback(false) {
                    @Override
                    public void onRequestSuccess(int code, String message) {
                        ToastUtils.showText("添加好友申请已发出！");
                        AddContactActivity.this.finish();
                    }
                });

    }

    /**
     * Entry point: the id is stored under the same "userId" key that initParams reads back.
     */
    public static void showActivity(Context context , String userId){
        Intent intent = new Intent(context, AddContactActivity.class);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

}
