/*
 * A GLSurfaceView that acts as its own Renderer and draws only on demand once onSurfaceCreated
 * switches it to RENDERMODE_WHEN_DIRTY. Redraw requests are merged through renderRequested, which
 * drawFrame clears each frame. FrameTasks in pendingTasks run one at a time on the GL thread
 * through TaskRunner. One ReentrantLock serialises touch handling on the UI thread with drawing
 * and tasks on the GL thread, and each surface lifecycle callback calls releaseRenderBlock to wake
 * a frame waiting on drawBlocked.
 */
package app.gesture;

import android.content.Context;
import android.graphics.PixelFormat;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Process;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;

import com.solvevio.sauron.graphics.gl.GlOverlayRenderer;
import com.solvevio.sauron.graphics.gl.GlState;

import java.util.ArrayDeque;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GestureGlView extends GLSurfaceView implements GLSurfaceView.Renderer {
  private static final int GLFLAG_RENDERER_ENABLED = 1;
  private static final int GLFLAG_RENDERER_FORCE = 2;

  public final ArrayDeque<FrameTask> pendingTasks = new ArrayDeque<>();
  public final TaskRunner taskRunner = new TaskRunner();
  public final ReentrantLock lock = new ReentrantLock();
  public final Condition condition = lock.newCondition();
  /**
   * The force bit is set from the start and the constructor adds the enabled bit; scheduleRender
   * requests a frame only while force is clear.
   */
  public int flags = GLFLAG_RENDERER_FORCE;
  public boolean drawBlocked; // 标记是否绘制被阻塞
  public long nextFrameTime; // 下一帧的时间，当前时间加一个16ms，不一定有效

  public volatile boolean renderRequested = false; // 标记是否请求了绘制，即呼叫了 requestRender
  public boolean touchInProgress = false; // 是否有按下时被处理、仍在进行中的触摸
  public GLListener glListener;
  public boolean firstFrame = true;

  public GestureGlView(Context context) {
    this(context, null);
  }

  public GestureGlView(Context context, AttributeSet attrs) {
    super(context, attrs);
    flags |= GLFLAG_RENDERER_ENABLED;
    setBackgroundDrawable(null);
    setEGLContextClientVersion(2);
    setEGLConfigChooser(8, 8, 8, 0, 0, 0);
    getHolder().setFormat(PixelFormat.RGB_888);
  }

  @Override public boolean dispatchTouchEvent(MotionEvent event) {
    if (!isEnabled()) {
      return false;
    } else {
      // The shared transform handler is created in onSurfaceCreated. It sees every event of an
      // enabled view, including events rejected below, and sees them in view-local coordinates
      // because the offset is applied later.
      GestureHub.transformHandler.handleEvent(event);
    }

    int action = event.getAction();

    // getAction is not masked here, so pointer down and up actions that carry a pointer index take
    // the else branch and pass only while a touch is in progress.
    if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
      // 抬起或取消时结束本次触摸
      touchInProgress = false;
    } else {
      if (!touchInProgress && action != MotionEvent.ACTION_DOWN) {
        return false; // 只有按下了或者之前已经按下了才进来这个逻辑
      }
    }

    boolean retVal = true;
    lock.lock();
    try {
      // This shifts the event into the parent's coordinate space before handleTouch, and it
      // changes the caller's event object.
      event.offsetLocation(getLeft(), getTop());
      retVal = handleTouch(event);
      if (action == MotionEvent.ACTION_DOWN && retVal) {
        // 按下且被处理时，记录触摸进行中
        touchInProgress = true;
      }
    } finally {
      lock.unlock();
    }
    return retVal;
  }

  @Override public void finalize() throws Throwable {
    try {
      releaseRenderBlock();
    } finally {
      super.finalize();
    }
  }

  public boolean handleTouch(MotionEvent event) {
    return false;
  }

  public final void onTransformChanged(TransformHandler transformHandler) {
    requestRender();
  }

  public void drawFrame(GL10 gl) {
    // 绘制下一帧
    GlOverlayRenderer.flushPending();

    // 重置绘制标记
    renderRequested = false;

    // The flag was cleared just before this check, so a request made here reaches GLSurfaceView
    // instead of being swallowed by requestRender's guard.
    if (GlOverlayRenderer.hasPending()) {
      requestRender();
    }

    synchronized (pendingTasks) {
      if (!pendingTasks.isEmpty()) {
        taskRunner.schedule();
      }
    }
  }

  /**
   * 不一定马上刷新
   */
  public void scheduleRender() {
    lock.lock();
    try {
      if ((flags & GLFLAG_RENDERER_FORCE) != 0) {
        return;
      }
      if ((flags & GLFLAG_RENDERER_ENABLED) != 0) {
        flags |= GLFLAG_RENDERER_FORCE;
        requestRender();
      }
    } finally {
      lock.unlock();
    }
  }

  public void releaseRenderBlock() {
    lock.lock();
    this.drawBlocked = false; // 恢复绘制线程运行
    condition.signalAll();
    lock.unlock();
  }

  @Override public void onDetachedFromWindow() {
    releaseRenderBlock();
    super.onDetachedFromWindow();
  }

  @Override public void onDrawFrame(GL10 gl) {
    // 渲染模式为 RENDERMODE_WHEN_DIRTY，需要通过 requestRender 函数触发下次渲染。
    nextFrameTime = System.nanoTime() + 16000000;

    // 16,000,000 ns is a 16 ms frame budget. awaitUninterruptibly releases the lock while it
    // waits, so touch handling and tasks can go ahead while drawing is blocked.
    lock.lock();
    while (drawBlocked) {
      condition.awaitUninterruptibly();
    }
    try {
      drawFrame(gl);
    } finally {
      lock.unlock();
    }

    if (firstFrame) {
      firstFrame = false;
    }
  }

  @Override public void onLayout(boolean changed, int left, int top, int right, int bottom) {
    if (changed) {
      scheduleRender();
    }
  }

  @Override public void onPause() {
    releaseRenderBlock();
    super.onPause();
  }

  @Override public void onSurfaceChanged(GL10 gl, int width, int height) {
    Process.setThreadPriority(Process.THREAD_PRIORITY_DISPLAY);

    // The parent must be a View; its measured size becomes the handler's view size, which sets the
    // center pivot. Width is set first, while viewHeight still holds its initial 1, so the ratio
    // never divides by zero.
    GestureHub.transformHandler.setViewWidth(((View)getParent()).getMeasuredWidth());
    GestureHub.transformHandler.setViewHeight(((View)getParent()).getMeasuredHeight());

    GLES20.glViewport(0, 0, width, height); // 重置横向纵向范围
    if (glListener != null) {
      glListener.onSurfaceSizeChanged(width, height);
    }
  }

  @Override public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    lock.lock();
    try {
      GlState.reset();
      GlState.init();

      if (glListener != null) {
        glListener.onSurfaceCreated();
      }

      // Each surface creation replaces the global handler, so isTransformActive is false for every
      // layer until a layer hands over its Transform again; the new listener redraws on each
      // change.
      GestureHub.transformHandler = new TransformHandler();
      GestureHub.transformHandler.setListener(handler -> onTransformChanged(handler));
    } finally {
      lock.unlock();
    }

    setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
  }

  /**
   * 直接刷新
   */
  @Override public void requestRender() {
    // Only the first call after a frame reaches GLSurfaceView; later calls return until drawFrame
    // clears the flag.
    if (renderRequested) {
      return;
    }

    renderRequested = true;
    super.requestRender();
  }

  public void setContextFactory(EGLContextFactory factory) {
    setEGLContextFactory(factory);
    // setEGLContextFactory must come before setRenderer, which starts the GL thread, so nothing
    // renders until this is called.
    setRenderer(this);
    setPreserveEGLContextOnPause(true);
  }

  public void setOnGLSurfaceListener(GLListener listener) {
    this.glListener = listener;
  }

  @Override public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
    releaseRenderBlock();
    super.surfaceChanged(holder, format, w, h);
  }

  @Override public void surfaceCreated(SurfaceHolder holder) {
    releaseRenderBlock();
    super.surfaceCreated(holder);
  }

  @Override public void surfaceDestroyed(SurfaceHolder holder) {
    releaseRenderBlock();
    super.surfaceDestroyed(holder);
    if (glListener != null) {
      glListener.onSurfaceDestroyed();
    }
  }

  public interface GLListener {
    void onSurfaceDestroyed();

    void onSurfaceSizeChanged(int w, int h);

    void onSurfaceCreated();
  }

  public class TaskRunner implements Runnable {
    public boolean scheduled = false;

    public void schedule() {
      if (scheduled) {
        return;
      }
      scheduled = true;
      queueEvent(this);
    }

    @Override public void run() {
      boolean result;
      FrameTask task = null;

      synchronized (pendingTasks) {
        scheduled = false;
        if (pendingTasks.isEmpty()) {
          return;
        }

        task = pendingTasks.removeFirst();
      }

      lock.lock();
      try {
        long now = System.nanoTime();
        // When the frame deadline has passed, tasks get 8 ms from now instead; now at 100,000,000
        // ns with a stale 90,000,000 gives 108,000,000.
        if (nextFrameTime < now) {
          nextFrameTime = now + 8000000; // 下一帧时间已过，改为 8ms 后
        }

        result = task.execute(renderRequested, nextFrameTime);
      } finally {
        lock.unlock();
      }

      synchronized (pendingTasks) {
        if (result) {
          // A task that returns true goes to the tail, so repeating tasks take turns in order.
          pendingTasks.addLast(task);
        }

        // When a frame is already pending, drawFrame reschedules after it; otherwise the remaining
        // tasks run right away.
        if (renderRequested || pendingTasks.isEmpty()) {
        } else {
          schedule();
        }
      }
    }
  }
}
