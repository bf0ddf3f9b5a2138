/*
 * Counts down once per second on a Handler and reports each remaining value through
 * TimerInterface. startTime posts the starting count. Each handled message reports its value and
 * reposts it one lower after 1000 ms, until the value drops below zero and the listener's
 * stopTimer runs. stopTime and detaching from the window clear the pending messages, which ends
 * the chain.
 */
package cn.renneno.sbaselib.widget.title;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TimerTextView extends AppCompatTextView {
    private TimerInterface mTimerInterface;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int exec = (int) msg.obj;
            // With second at 60, updateText receives 60, 59, ... 0, which is 61 calls in all, and
            // stopTimer follows one second after the 0 update.
            if (exec >= 0) {
                isRun = true;
                Message message = Message.obtain();
                message.what = 0;
                if (mTimerInterface != null) {
                    mTimerInterface.updateText(exec);
                }
                message.obj = --exec;
                mHandler.sendMessageDelayed(message, 1000);

            } else {
                isRun = false;
                if (mTimerInterface != null) {
                    mTimerInterface.stopTimer();
                }
            }
        }
    };
    private boolean isRun = false;
    private int second = 60;

    public TimerTextView(Context context) {
        super(context);
    }

    public TimerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimerTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Ignored while a countdown is running; isRun turns true only once the first message is
     * handled, not when it is posted.
     */
    public void startTime() {
        if (isRun) {
            return;
        }
        Message message = Message.obtain();

        message.what = 0;
        message.obj = second;
        mHandler.sendMessage(message);

    }


    public void stopTime() {
        isRun = false;
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mTimerInterface != null) {
            mTimerInterface.stopTimer();
        }
    }


    /**
     * second is private and never reassigned, so this returns the starting count of 60, not the
     * time left.
     */
    public long getExecDuration() {
        return second;
    }


    public boolean isRuning() {
        return isRun;
    }


    @Override
    protected void onDetachedFromWindow() {
        isRun = false;
        // Ends the chain without calling stopTimer, unlike stopTime.
        mHandler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }


    public void setTimerInterface(TimerInterface timerInterface) {
        mTimerInterface = timerInterface;
    }


    public interface TimerInterface {
        void updateText(int second);

        void stopTimer();
    }
}
