package imageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import imagesource.ImageSource;

import com.facebook.drawee.backends.pipeline.Fresco;

import com.facebook.imagepipeline.common.ResizeOptions;

public class WebImageView2 extends SimpleDraweeView {
   public WebImageView2(Context context) {
      this(context, (AttributeSet)null);
   }

   /**
    * Does nothing when the callback is null. A null or empty URL is reported to the callback at
    * once, before any request is built.
    */
   public static void loadImage(final Context context, final String url, final ImageLoadCallback imageLoadCallback) {
      if(imageLoadCallback != null) {
         if(url != null && url.length() != 0) {
            ImageRequest request = ImageRequestBuilder.x(Uri.parse(url)).J(true).M(new ResizeOptions(256, 256)).a();
            Fresco.getImagePipeline().f(request, context).d(new ye.b_2() {
               @Override
               public void e(ld.b_2 dataSource) {
                  // Fallback text, used when the data source has no exception or the exception
                  // message is empty.
                  String msg = "onFailureDownload";
                  Throwable exception = dataSource.c();
                  if(exception != null && !TextUtils.isEmpty(exception.getMessage())) {
                     msg = exception.getMessage();
                  }

                  imageLoadCallback.onFailure(msg);
               }

               @Override
               public void g(@Nullable Bitmap bitmap) {
                  imageLoadCallback.onSuccess(bitmap);
               }
            }, ad.a_2.a());
         } else {
            imageLoadCallback.onFailure("url == null || url.length()==0");
         }
      }

   }

   public WebImageView2(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public WebImageView2(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
   }

   @Override
   public void setBackgroundResource(int resid) {
      super.setBackgroundResource(resid);
   }

   public void setImagePath(String filePath) {
      this.setImageURI("file://" + filePath);
   }

   @Override
   public void setImageResource(int resId) {
      this.setImageURI("res:///" + resId);
   }

   @Override
   public void setImageURI(String uri) {
      super.setImageURI(uri);
   }

   public void setWebImage(ImageSource webImage) {
      throw null;
   }

   public interface ImageLoadCallback {
      void onFailure(String message);

      void onSuccess(Bitmap bitmap);
   }
}
