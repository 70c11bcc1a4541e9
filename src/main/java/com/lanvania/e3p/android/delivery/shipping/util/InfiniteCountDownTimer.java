package com.lanvania.e3p.android.delivery.shipping.util;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

/**
 * Calls {@link #onTick(long)} at regular intervals until cancelled, passing the
 * time left until a point in the future (which may become negative).
 */
public abstract class InfiniteCountDownTimer {

    /**
     * @param millisInFuture The number of millis in the future from the call to {@link #start()}
     *                       used to compute the time left passed to {@link #onTick(long)}.
     * @param countDownInterval The interval along the way to receive
     *   {@link #onTick(long)} callbacks.
     */
    public InfiniteCountDownTimer(long millisInFuture, long countDownInterval) {
        mMillisInFuture = millisInFuture;
        mCountdownInterval = countDownInterval;
    }

    /**
     * Cancel the countdown.
     */
    public final synchronized void cancel() {
        mCancelled = true;
        // Pending ticks are removed. A tick already running checks mCancelled under the same lock.
        mHandler.removeMessages(MSG);
    }
    /**
     * Start the countdown.
     */
    public synchronized final InfiniteCountDownTimer start() {
        mCancelled = false;
        // The deadline is fixed when start() is called. Calling start() again without cancel()
        // leaves the earlier message chain running next to the new one.
        mStopTimeInFuture = SystemClock.elapsedRealtime() + mMillisInFuture;
        // The first tick runs at once on the Handler's thread, which is the thread that built this
        // timer and must have a Looper.
        mHandler.sendMessage(mHandler.obtainMessage(MSG));
        return this;
    }


    /**
     * Callback fired on regular interval.
     * @param millisUntilFinished The amount of time until finished.
     */
    public abstract void onTick(long millisUntilFinished);

    /**
     * Callback for when the time is up; not invoked by this timer.
     */
    public abstract void onFinish();


    private final long mMillisInFuture;
    private final long mCountdownInterval;

    private long mStopTimeInFuture;

    private boolean mCancelled = false;

    private static final int MSG = 1;


    // handles counting down
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            synchronized (InfiniteCountDownTimer.this) {
                if (mCancelled) {
                    return;
                }
                // Count down left milliseconds and send notification
                final long millisLeft = mStopTimeInFuture - SystemClock.elapsedRealtime();
                long lastTickStart = SystemClock.elapsedRealtime();
                InfiniteCountDownTimer.this.onTick(millisLeft);
                // take into account user's onTick taking time to execute
                long delay = lastTickStart + mCountdownInterval - SystemClock.elapsedRealtime();
                // special case: user's onTick took more than interval to
                // complete, skip ahead to the next interval
                while(delay < 0) delay += mCountdownInterval;

                sendMessageDelayed(obtainMessage(MSG), delay);
            }
        }
    };
}
