/*
 * Runs a verification-code resend countdown on a State4TextView by posting messages to itself,
 * where each message's what field carries the seconds still left. Each positive count disables the
 * view, switches it to its second state and shows the count, then schedules the next lower count
 * one second later. A count of zero restores the prompt text, re-enables the view and returns it
 * to its first state.
 */
package com.alvador.campus.android.user.util;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import com.alvador.campus.android.common.view.State4TextView;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

/**
 * 验证码倒计时的Handler，传入textView后，可以自行开始倒计时，倒计时秒数可以自定义
 */
public class CodeCountdownHandler extends Handler {
    /**
     * Held weakly so a pending delayed message does not keep the view alive; once it is cleared,
     * the next message returns early and the chain stops.
     */
    private WeakReference<State4TextView> viewRef;

    public CodeCountdownHandler(State4TextView view) {
        viewRef = new WeakReference<>(view);
    }

    /**
     * @param view textView
     * @param countdownSecond 倒计时的秒数
     * 仅支持传入textview，因为里面涉及到设置状态的操作，这是自定义view才实现的功能
     */
    public static void startCountdown(State4TextView view, int countdownSecond) {
        // The no-argument Handler constructor binds to the calling thread's Looper, so this must
        // be called on a thread that has one, normally the main thread.
        new CodeCountdownHandler(view).sendEmptyMessage(countdownSecond);
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        super.handleMessage(msg);

        if (viewRef.get() == null)
            return;

        int second = msg.what;
        if (second > 0) {
            viewRef.get().setEnabled(false);
            viewRef.get().setStatusTwo();
            viewRef.get().setText(second + "s 后重新发送");
            // Example: startCountdown(view, 3) shows 3s, 2s and 1s, and about three seconds after
            // the start the zero message resets the view.
            sendEmptyMessageDelayed(--second, TimeUnit.SECONDS.toMillis(1));
        } else {
            viewRef.get().setText("获取验证码");
            viewRef.get().setEnabled(true);
            viewRef.get().setStatusOne();
        }
    }
}
