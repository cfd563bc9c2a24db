/*
 * Shows toast text by adding the view of an ordinary Toast directly through WindowManager.
 * currentToast, toastView, hideTimer and handler are static, so all instances share one visible
 * toast. A show while one is visible only replaces the text and restarts the timer. show schedules
 * a Timer that messages the Handler after duration, and hide removes the view and clears the
 * shared state.
 */
package app.toast;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 自定义Toast，直接通过WindowManager添加视图
 */
public class WindowToast {

    public Toast toast;
    public WindowManager windowManager;
    public WindowManager.LayoutParams layoutParams;

    public static Toast currentToast;
    public static View toastView;

    public CharSequence text;

    /**
     * Defaults to 2000 ms. LENGTH_SHORT gives 2000 ms and LENGTH_LONG gives 3500 ms; any other
     * value keeps 2000 ms.
     */
    public Long duration = 2000L;

    public static Timer hideTimer;

    public static Handler handler;
    public static Handler getHandler() {
        return handler;
    }
    public WindowToast(Context context, CharSequence msg, int showLength) {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        text = msg;

        if (showLength == Toast.LENGTH_SHORT) {
            duration = 2000L;
        } else if (showLength == Toast.LENGTH_LONG) {
            duration = 3500L;
        }

        // Window setup runs for every instance. show() takes toastView when no toast is showing;
        // otherwise it reuses currentToast by updating its text, or uses this toast once it hides.
        if(toast == null) {
            toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);

            layoutParams = new WindowManager.LayoutParams();
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.format = PixelFormat.TRANSLUCENT;
            layoutParams.windowAnimations = -1;
            layoutParams.setTitle("ToastNew");

            // The window takes neither focus nor touches, so input passes through, and it keeps
            // the screen on while shown.
            layoutParams.flags =     WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE   |
                                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE       |
                                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            // 显示在底部
            layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER;
            // Offset of 200 pixels up from the bottom-centre gravity.
            layoutParams.y = 200;
        }

        if(handler == null) {
            // The no-argument Handler binds to the calling thread's Looper, so construction must
            // happen on a Looper thread. It is created only when none exists, and it hides the
            // instance that created it.
            handler = new Handler() {
                @Override public void handleMessage(Message msg) {
                    WindowToast.this.hide();
                }
            };
        }
    }

    public static WindowToast makeText(Context context, String msg, int showLength) {
        return new WindowToast(context,msg,showLength);
    }

    public void hide() {
        try {
            // removeView throws IllegalArgumentException when the view is not attached, for
            // instance after a failed addView. Ignoring it lets the rest of the cleanup run.
            windowManager.removeView(toastView);
        } catch (IllegalArgumentException e) {

        }

        // hide expects a prior show, because hideTimer, the handler and currentToast must all be
        // non-null here.
        hideTimer.cancel();
        getHandler().removeCallbacksAndMessages(null);

        currentToast.cancel();
        hideTimer = null;
        currentToast = null;
        toast = null;
        toastView = null;
        // Clearing the handler makes the next show create a fresh one bound to that showing
        // instance.
        handler = null;

    }

    public void show() {

        // Only the first show adds a view. While one is visible, its timer is cancelled and the
        // shared toast just takes the new text.
        if(currentToast == null) {
            currentToast = toast;
            toastView = toast.getView();
            try {
                windowManager.addView(toastView,layoutParams);
            } catch(Exception e) {

            }
        } else {
            hideTimer.cancel();
            currentToast.setText(text);
        }

        if(handler == null) {
            handler = new Handler() {
                @Override public void handleMessage(Message msg) {
                    WindowToast.this.hide();
                }
            };
        }

        // TimerTask runs on a background thread, so it posts a message and the Handler's thread
        // calls hide. For example, LENGTH_LONG posts after 3500 ms.
        hideTimer = new Timer();
        hideTimer.schedule(new TimerTask() {
            @Override public void run() {
                getHandler().sendEmptyMessage(0x01);
            }
        }, duration);
    }


}
