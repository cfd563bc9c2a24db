/*
 * Layer that draws one BitmapTexture stretched over its width and height, and attaches itself to
 * the scene at z-order -1 when constructed. setBackgroundColor paints a solid-color bitmap on an
 * RxJava io thread and turns it into a texture on the GL thread through the scene's event queue.
 * It then delivers the texture on the main thread, where onTextureReady asks for a redraw.
 */
package app.gesture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.view.View;

import androidx.annotation.ColorInt;

import com.solvevio.sauron.graphics.layer.Scene;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.solvevio.sauron.graphics.gl.BitmapTexture;
import com.solvevio.sauron.graphics.gl.Canvas2;

public class TextureLayer extends BaseLayer {
  public BitmapTexture texture;
  @ColorInt public int backgroundColor = Color.WHITE;
  public Scene scene2;
  public Context context;

  public String cacheKey;

  public TextureLayer(Context context, Scene scene) {
    this.scene2 = scene;
    this.context = context;
    attach(scene, -1);
  }

  @Override
  public void onResume() {
    super.onResume();
    // This clears the hidden bit that every layer starts with.
    setVisibility(View.VISIBLE);
  }

  @Override public void onPause() {
    super.onPause();
  }

  @Override
  public void draw(Canvas2 canvas, boolean demo) {
    canvas.reset();
    // The canvas is always reset, but a missing or zero-sized texture draws nothing.
    if (texture != null && texture.getWidth() > 0 && texture.getHeight() > 0) {
      canvas.drawTexture(texture, 0, 0, getWidth(), getHeight());
    }
  }

  public void drawInRect(Canvas2 canvas) {
    canvas.reset();
    if (texture != null && texture.getWidth() > 0 && texture.getHeight() > 0) {
      RectF rect = new RectF(0, 0, getWidth(), getHeight());
      // Source and destination are the same rect, covering the layer's full size.
      canvas.drawTextureInRect(texture, rect, rect);
    }
  }

  public final void onTextureReady(BitmapTexture texture) throws Exception {
    requestRender();
  }

  public void setBackgroundColor(@ColorInt int color) {
    backgroundColor = color;
    cacheKey = null;
    // White, or a zero width or height, creates no texture and leaves any existing one in place;
    // cacheKey is cleared either way.
    if (getHeight() != 0 && getWidth() != 0 && backgroundColor != Color.WHITE) {
      Observable.create(new ObservableOnSubscribe<BitmapTexture>() {
        @Override public void subscribe(ObservableEmitter<BitmapTexture> emitter) {
          // A 200x100 layer gives a 200x100 ARGB_8888 bitmap filled with the color.
          final Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
          Canvas canvas = new Canvas(bitmap);
          canvas.drawColor(color);
          // 纹理必须在 GL 线程上创建
          sceneOf(TextureLayer.this).queueEvent(() -> onBitmapReady(bitmap, emitter));
        }

        private void onBitmapReady(Bitmap bitmap, ObservableEmitter<BitmapTexture> emitter) {
          // The previous texture is released on the GL thread before it is replaced.
          if (getTexture(TextureLayer.this) != null) {
            getTexture(TextureLayer.this).release();
            setTexture(TextureLayer.this, null);
          }
          setTexture(TextureLayer.this, new BitmapTexture(bitmap));
          getTexture(TextureLayer.this).setSize(getWidth(), getHeight());
          // The new texture is sized to the layer, has filtering turned off and is bound to the
          // current render target before it is emitted.
          getTexture(TextureLayer.this).setFilterEnabled(false);
          getTexture(TextureLayer.this).bindRenderTarget(getRenderTarget());
          emitter.onNext(getTexture(TextureLayer.this));
        }
      }).subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(texture -> onTextureReady(texture), error -> logError(error));
    }
  }

  public static BitmapTexture getTexture(TextureLayer layer) {
    return layer.texture;
  }

  public static Scene sceneOf(TextureLayer layer) {
    return layer.scene2;
  }

  public static void setTexture(TextureLayer layer, BitmapTexture texture) {
    layer.texture = texture;
  }

  /**
   * It is declared to throw so it fits RxJava's Consumer signature, as does onTextureReady.
   */
  public static void logError(Throwable thr) throws Exception {
    thr.printStackTrace();
  }
}
