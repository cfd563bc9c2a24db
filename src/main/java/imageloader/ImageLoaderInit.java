/*
 * Starts Fresco with downsampling on and the shared MemoryTrimRegistry as its trimmable registry.
 * The pipeline's memory caches therefore register there and shrink when MemoryTrimRegistry.trim is
 * called.
 */
package imageloader;

import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;

/**
 * Starts the image pipeline, with its memory caches trimmed through MemoryTrimRegistry.
 */
public final class ImageLoaderInit {
    private ImageLoaderInit() {
    }

    public static void init(Context context) {
        ImagePipelineConfig config = ImagePipelineConfig.newBuilder(context)
                .setDownsampleEnabled(true)
                .setMemoryTrimmableRegistry(MemoryTrimRegistry.getInstance())
                .build();
        Fresco.initialize(context, config);
    }
}
