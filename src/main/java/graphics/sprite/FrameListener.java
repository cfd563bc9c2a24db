/*
 * Two callbacks, each given an int frame value, for frame changes and for layer changes.
 */
package graphics.sprite;

public interface FrameListener {
    void onFrameChanged(int frame);

    void onLayerChanged(int frame);
}
