/*
 * Shows an image read from a content Uri, decoded at reduced size off the main thread. onResume
 * disposes any earlier load, then, on an io thread, reads the image size and works out centred
 * bounds that fit the layer. It decodes with a sample size near that width and posts texture
 * creation to the GL thread. The texture is delivered on the main thread, which replaces the
 * bounds holder and requests a frame. draw does nothing until the first load completes, and
 * destroy disposes any pending load.
 */
package app.layer;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;

import java.io.InputStream;
import java.util.List;

import app.audio2.DrawContext;
import app.audio2.IdGenerator;
import app.checks.EditorContext;
import app.view.DefaultBoundsHolder;
import app.view.BoundsHolder;
import com.solvevio.sauron.animation.Effect;
import com.solvevio.sauron.graphics.gl.BitmapTexture;
import com.solvevio.sauron.graphics.gl.Canvas2;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import recorder.TransitionProgram;

public class UriImageLayer extends MediaLayer {
    public Uri uri;
    /**
     * Image size from the bounds-only decode; calculateBounds reads these values.
     */
    public int sourceWidth, sourceHeight;
    public DefaultBoundsHolder boundsHolder;
    public long defaultDuration = 3500 * 1L;
    /**
     * Subscription of the current load; disposed before a new load starts and on destroy.
     */
    private Disposable loadDisposable;

    public UriImageLayer(EditorContext context, Uri uri) {
        super(context);
        this.uri = uri;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
        loadDisposable = Observable.create(new ObservableOnSubscribe<BitmapTexture>() {
            @Override
            public void subscribe(final ObservableEmitter<BitmapTexture> emitter) {
                ContentResolver resolver = context.getContext().getContentResolver();
                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // First pass reads only the image dimensions into options, without decoding
                    // pixels.
                    options.inJustDecodeBounds = true;
                    InputStream stream = resolver.openInputStream(uri);
                    if (stream != null) {
                        BitmapFactory.decodeStream(stream, null, options);
                        stream.close();
                    }
                    sourceWidth = options.outWidth;
                    sourceHeight = options.outHeight;
                    // Also stores the layer bounds; this runs on the io thread.
                    RectF bounds = calculateBounds();
                    options.inJustDecodeBounds = false;
                    // Shrinks only when the fitted width is below the source width. A
                    // 4000-pixel-wide image fitted to 1080 gets ceil(3.70) = 4.
                    if (bounds.width() < sourceWidth) {
                        options.inSampleSize = (int) Math.ceil(sourceWidth * 1.0f / bounds.width());
                    }
                    InputStream in = resolver.openInputStream(uri);
                    if (in == null) {
                        // The message goes to onError through the catch below.
                        throw new Exception("openInputStream:  " + uri.toString() + "failed");
                    }
                    final Bitmap target = BitmapFactory.decodeStream(in, null, options);
                    in.close();
                    // Texture creation is posted to the GL thread; emitBitmap emits nothing for a
                    // null bitmap or a disposed emitter.
                    postToGlThread(new Runnable() {
                        @Override
                        public void run() {
                            emitBitmap(target, emitter);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    emitter.onError(e);
                }
            }

            public final void emitBitmap(Bitmap bitmap, ObservableEmitter<BitmapTexture> emitter) {
                if (bitmap != null && !emitter.isDisposed()) {
                    BitmapTexture texture = new BitmapTexture(bitmap);
                    texture.setRecycle(false);
                    texture.setSize(bitmap.getWidth(), bitmap.getHeight());
                    texture.attachCanvas(getRenderTarget());
                    emitter.onNext(texture);
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BitmapTexture>() {
                    @Override
                    public void accept(BitmapTexture texture) throws Exception {
                        // The old holder is reset, then replaced by one spanning the whole
                        // texture.
                        if (boundsHolder != null) {
                            boundsHolder.reset();
                        }
                        boundsHolder = new DefaultBoundsHolder();
                        boundsHolder.setTarget(texture);
                        boundsHolder.setClipRect(new Rect(0, 0, texture.getWidth(), texture.getHeight()));
                        boundsHolder.setBounds(boundsHolder.getClipRect());
                        requestRender();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors are only printed; the layer stays without an image.
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    public void draw(Canvas2 canvas, boolean isBackground) {
        if (boundsHolder == null
                || getBounds() == null
                || getBounds().width() == 0f) {
            return;
        }
        canvas.save();

        PointF p = getPivot();
        canvas.translate(p.x, p.y);

        // As in FileImageLayer, scaling and rotation pivot on the layer centre using negated half
        // sizes.
        float halfWidth = getWidth() * .5f;
        float halfHeight = getHeight() * .5f;
        canvas.translate(halfWidth, halfHeight);
        float s = getScaleX();
        canvas.scale(s, s, 1f);
        halfWidth = -getWidth() * .5f;
        halfHeight = -getHeight() * .5f;
        canvas.translate(halfWidth, halfHeight);
        float rotation = getRotation();
        canvas.translate(-halfWidth, -halfHeight);
        canvas.rotate(-rotation, 0f, 0f, 1f);
        canvas.translate(halfWidth, halfHeight);
        List<Effect> effects = queryClips(renderedTime, getInPoint());
        if (isBackground) {
            // Background drawing prepends a newly created transition program sized to this layer's
            // duration.
            effects.add(0, TransitionProgram.createProgram((int) getDuration()));
        }
        // renderEffects receives the absolute renderedTime, while the holder lookup uses time
        // relative to the in-point.
        renderEffects(renderedTime, getBoundsHolder(renderedTime - getInPoint()), effects);
        canvas.restore();
    }

    @Override
    public void syncPosition(long position, long offset, boolean isSeeking) {
        super.syncPosition(position, offset, isSeeking);
        renderedTime = position;
        requestRender();
    }

    @Override
    public void setSource(DrawContext context) {
        super.setSource(context);
        attach(this.context.getScene(), IdGenerator.nextLargeId());
    }

    @Override
    public void destroy() {
        // The pending load is disposed before the base class is destroyed.
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
        super.destroy();
    }

    /**
     * Keeps natural size unless the source is larger than the layer in either dimension; then it
     * fits it, keeping the aspect ratio. A 4000x3000 source in a 1080x1920 layer has ratio 1.333
     * against 0.5625, so width becomes 1080 and height 810. That gives left 0, top 555, right
     * 1080, bottom 1365.
     */
    public final RectF calculateBounds() {
        int width = getWidth();
        int height = getHeight();
        float viewRatio = width * 1.0f / height;
        float sourceRatio = sourceWidth * 1.0f / sourceHeight;
        int sw = sourceWidth;
        int sh = sourceHeight;
        if (sourceWidth > width || sourceHeight > height) {
            if (viewRatio > sourceRatio) {
                sh = height;
                sw = (int) (1.0f * sh * sourceWidth / sourceHeight);
            } else {
                sw = width;
                sh = (int) (1.0f * sw * sourceHeight / sourceWidth);
            }
        }
        RectF bounds = new RectF();
        bounds.left = (width - sw) * 0.5f;
        bounds.right = +bounds.left + sw;
        bounds.top = (height - sh) * 0.5f;
        bounds.bottom = bounds.top + sh;
        /*
         *  需要绘制的有效区域
         */
        RectF clip = new RectF();
        clip.left = clip.top = 0;
        clip.right = bounds.width();
        clip.bottom = bounds.height();
        // The bounds are stored on the layer as well as returned.
        applyBounds(bounds);
        return bounds;
    }

    /**
     * The same holder is returned for any timestamp.
     */
    public BoundsHolder getBoundsHolder(long timestamp) {
        return boundsHolder;
    }

    public final void applyBounds(RectF bounds) {
        setBounds(bounds);
    }
}
