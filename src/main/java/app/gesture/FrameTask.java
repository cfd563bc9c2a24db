package app.gesture;

/**
 * 在 GL 线程上执行的任务
 */
public interface FrameTask {
  /**
   * @param renderRequested 在执行这个函数时是否已经请求了界面刷新
   * @param nextFrameTime 下一帧的时间，这个时间是绝对时间
   * @return true 下一帧还要执行，false 执行一次就结束
   */
  boolean execute(boolean renderRequested, long nextFrameTime);
}
