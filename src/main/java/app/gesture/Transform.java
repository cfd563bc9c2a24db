/*
 * A rotation and scale Matrix plus a separate translation; getTranslatedMatrix combines them with
 * the translation applied last, and the whole is stored to and read from JSON under three keys.
 */
package app.gesture;

import android.graphics.Matrix;

import org.json.JSONException;
import org.json.JSONObject;

import timeline.JsonUtils;

public class Transform {
  private static final String KEY_TRANSLATE_X = "translateX";
  private static final String KEY_TRANSLATE_Y = "translateY";
  private static final String KEY_MATRIX = "matrix";

  public Matrix matrix = new Matrix();
  public float translateX;
  public float translateY;

  public static Transform fromJson(JSONObject json) {
    Transform transform = new Transform();
    // optDouble yields NaN when the key is absent.
    transform.translateX = (float) json.optDouble(KEY_TRANSLATE_X);
    transform.translateY = (float) json.optDouble(KEY_TRANSLATE_Y);
    transform.matrix = JsonUtils.parseMatrix(json.optJSONObject(KEY_MATRIX));
    return transform;
  }

  public float getRotation() {
    // Negated because GestureHub takes atan2 of the skew-X entry, which holds minus the sine; a
    // postRotate of 30° reads back here as 30.
    return -GestureHub.instance.getRotation(matrix);
  }

  public Matrix getMatrix() {
    return matrix;
  }

  public Matrix getTranslatedMatrix() {
    Matrix matrix = new Matrix(this.matrix);
    matrix.postTranslate(getTranslateX(), getTranslateY());
    return matrix;
  }

  public float getScale() {
    return GestureHub.instance.getScale(matrix);
  }

  public float getTranslateX() {
    return translateX;
  }

  public float getTranslateY() {
    return translateY;
  }

  public void mapPoints(float[] dst, float[] src) {
    // Uses the matrix only and ignores translateX and translateY.
    matrix.mapPoints(dst, src);
  }

  public boolean rotate(float degrees) {
    // Post-concatenation applies each rotation or scale after everything already in the matrix.
    return matrix.postRotate(degrees);
  }

  public boolean rotate(float degrees, float px, float py) {
    return matrix.postRotate(degrees, px, py);
  }

  public boolean scale(float sx, float sy) {
    return matrix.postScale(sx, sy);
  }

  public boolean scale(float sx, float sy, float px, float py) {
    return matrix.postScale(sx, sy, px, py);
  }

  public void translate(float dx, float dy) {
    translateX += dx;
    translateY += dy;
  }

  public void reset() {
    // Clears only the matrix; the translation is kept.
    matrix.reset();
  }

  public void setMatrix(Matrix matrix) {
    // Copies the values, so later changes to the argument do not affect this Transform.
    this.matrix.set(matrix);
  }

  public JSONObject toJson() {
    JSONObject json = new JSONObject();
    try {
      json.put(KEY_TRANSLATE_X, translateX);
      json.put(KEY_TRANSLATE_Y, translateY);
      json.put(KEY_MATRIX, JsonUtils.matrixToJson(matrix));
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return json;
  }
}
