package common.core.live.sticker.drawable

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

/**
 * The background of a text sticker, made from the sticker's image: stretched to the text field
 * in single-line mode, repeated down it in multi-line mode.
 */
class StickerBackgroundBuilder private constructor(private val context: Context, private val bitmap: Bitmap) {

    private var singleLine = 0
    private var multiLine = 0

    fun setSingleLineMode(mode: Int): StickerBackgroundBuilder {
        singleLine = mode
        multiLine = 0
        return this
    }

    fun setMultiLineMode(mode: Int): StickerBackgroundBuilder {
        multiLine = mode
        singleLine = 0
        return this
    }

    fun build(): Drawable {
        val drawable = BitmapDrawable(context.resources, bitmap)
        if (multiLine != 0) drawable.setTileModeY(android.graphics.Shader.TileMode.REPEAT)
        return drawable
    }

    companion object {
        @JvmStatic
        fun create(context: Context, bitmap: Bitmap): StickerBackgroundBuilder = StickerBackgroundBuilder(context, bitmap)
    }
}
