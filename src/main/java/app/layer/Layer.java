/*
 * Contract for one render layer: its timing on the timeline (in point, start time, duration, clip
 * offset, end time), its stacking index, its active and paused flags, and the draw source it
 * renders from. obtainFrame returns the FrameBuffer for a position. syncPosition and
 * setRenderedTime keep the layer in step with playback, and destroy frees its resources.
 */
package app.layer;

import app.audio2.DrawContext;
import com.solvevio.sauron.graphics.gl.FrameBuffer;

/**
 * 图层接口
 */
public interface Layer {

    /**
     * 获取图层入点时间
     */
    long getInPoint();

    /**
     * 获取裁剪偏移
     */
    long getOffset();

    /**
     * 获取渲染图层时间轴的起始位置
     */
    long getStartTime();

    /**
     * 获取图层时长
     */
    long getDuration();

    int getLayerIndex();

    /**
     * 图层是否激活（图层在当前的渲染进度内，则激活）
     */
    boolean isActive();

    /**
     * 是否是静止状态
     */
    boolean isPaused();

    /**
     * 获取展示结束时间
     */
    long getEndTime();

    void setInPoint(long time);

    void setStartTime(long time);

    void setDuration(long time);

    void setOffset(long time);

    void setRenderedTime(long renderedTime);

    void syncPosition(long currentPosition, long renderedTime, boolean seeking);

    void setSource(DrawContext source);

    void setPaused(boolean paused);

    FrameBuffer obtainFrame(long currentPosition, long position, boolean seeking);

    void setActive(boolean active);

    void setLayerIndex(int layerIndex);

    void onSourceChanged(DrawContext source);

    void stop();

    /**
     * 销毁资源
     */
    void destroy();
}
