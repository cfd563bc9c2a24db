/*
 * Holds the global TransformHandler, assigned in GestureGlView.onSurfaceCreated, and reads
 * rotation in degrees and scale from a Matrix's values.
 */
package app.gesture;

import android.graphics.Matrix;

public class GestureHub {
  public static GestureHub instance = new GestureHub();
  public static TransformHandler transformHandler;

  public float getRotation(Matrix matrix) {
    float[] values = new float[9];
    matrix.getValues(values);
    return (float) (Math.atan2(values[1], values[0]) * (180 / Math.PI));
  }

  public float getScale(Matrix matrix) {
    float[] values = new float[9];
    matrix.getValues(values);
    // This is the length of the matrix's first column; a rotation by any angle at scale 2 gives 2.
    return (float) Math.sqrt(values[0] * values[0] + values[3] * values[3]);
  }
}
