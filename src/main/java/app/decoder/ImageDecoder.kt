package app.decoder

import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.image.EncodedImage
import com.facebook.imagepipeline.image.QualityInfo
import com.facebook.imagepipeline.common.ImageDecodeOptions

/**
 * Turns encoded image data into a closeable decoded image. encodedImage, qualityInfo and options
 * may be null here.
 */
interface ImageDecoder {
    /**
     * Decodes a given image
     *
     * @param encodedImage encoded image data
     * @param length size of encoded image
     * @param qualityInfo quality info for the image
     * @param options options which will impact how the bitmap is decoded
     * @return the decoded image
     */
    fun decode(
        encodedImage: EncodedImage?,
        length: Int,
        qualityInfo: QualityInfo?,
        options: ImageDecodeOptions?
    ): CloseableImage
}
