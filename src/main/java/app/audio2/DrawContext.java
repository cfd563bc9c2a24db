package app.audio2;

/**
 * The track a layer is drawn from: it gets its layers ready and asks for a new frame.
 */
public interface DrawContext {
    void prepare();

    default void requestRender() {
    }
}
