/*
 * Saves cropped bitmaps as JPEG files in a cache preview folder and later deletes old ones. Both
 * jobs run on the shared IO coroutine scope. Each saved file is named by the current epoch
 * milliseconds, and the cleanup parses that name back to work out the file's age. Save results
 * reach the callback on the main thread.
 */
package cn.galbelor.zuiyouLite.ui.publish.edit

import appcontext.AppContextHolder
import android.graphics.Bitmap
import analytics.log.XlogLogger
import imaging.BottomSheetHelper
import cn.galbelor.zuiyouLite.draft.database.EditRecordManager
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.entity.Item
import app.publish.draft.TopicPublishData
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object CutSingleFileManager {
    @JvmField
    val instance = this


    interface SaveResultCallback {
        fun onSaveResult(isNeedPutValue: Boolean, item: Item?)
    }

    /**
     * Both methods launch on this scope, so replacing it changes where saving and cleanup run.
     */
    var scope: CoroutineScope = CoroutineScope(Dispatchers.IO)

    /**
     * The path ends with a slash, so file names are appended directly.
     */
    private val previewDirPath = AppContextHolder.get().cacheDir.toString() + "/SelsaVikPreview/"
    fun getPreviewDir(): String = previewDirPath


    //保存图片 在子线程中内部转回UI线程的
    fun saveCutImageWithBitmap(bitmap: Bitmap, item: Item, call: SaveResultCallback?) {
        scope.launch {
            try {
                // The millisecond timestamp becomes the file name, which tryToDeletePostCutImage
                // later parses back into a creation time.
                val prefix = System.currentTimeMillis().toString()
                val fileName = "$prefix.jpg"
                val path = getPreviewDir() + fileName
                val dir = File(getPreviewDir())
                if (!dir.exists()) {
                    // mkdir creates only the last folder level, whose parent is the app cache
                    // directory.
                    dir.mkdir()
                }
                BottomSheetHelper.saveBitmap(bitmap, Bitmap.CompressFormat.JPEG, 100, path)//设定要保存的图片
                val id = item.id
                XlogLogger.logDebug("CutSingleFileManager", "onClickNext: save crop image filename is $path")
                // The new item keeps the source id but points at the saved JPEG, using the
                // bitmap's width and height.
                val scaleItem = Item(id, MimeType.JPEG.mMimeTypeName, path, 0L, bitmap.width,
                        bitmap.height, 0L, 0L)
                withContext(Dispatchers.Main) {
                    call?.onSaveResult(true, scaleItem)
                }

            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    call?.onSaveResult(false, null)
                }
            }
        }

    }



    //没有结果图片时删除预览目录下超过一天的裁剪图片
    fun tryToDeletePostCutImage() {
        // The edit record is read on the caller's thread, before the coroutine starts.
        val editRecord: TopicPublishData = EditRecordManager.INSTANCE.editRecord
        val list = editRecord.resultItems
        scope.launch {
            val files = File(getPreviewDir()).listFiles() ?: return@launch
            for (file in files) {
                if (file.isFile && file.exists()) {
                    // Files are deleted only when there are no result items, so while results
                    // exist nothing is removed.
                    if (list == null) {
                        try {
                            val name = file.name
                            // For example, "1700000000000.jpg" yields 1700000000000. A name with
                            // no dot or with a non-numeric part throws, is logged, and the file
                            // stays.
                            val nameWithoutSuffix = name.substring(0, name.indexOf('.'))
                            val milSecond = nameWithoutSuffix.toLong()
                            val differenceTime = System.currentTimeMillis() - milSecond
                            // The limit is 86,400,000 ms, one day; a file exactly that old is
                            // kept.
                            if (differenceTime > 24 * 60 * 60 * 1000L) {
                                file.delete()
                                XlogLogger.logDebug("CutSingleFileManager", "tyrToDeleteScaleImage" + getPreviewDir() + file.name + milSecond)
                            } else {
                                XlogLogger.logDebug("CutSingleFileManager", "tyrToDeleteScaleImage no over time" + getPreviewDir() + file.name + milSecond)
                            }
                        } catch (e: Exception) {
                            XlogLogger.logDebug("CutSingleFileManager", "tyrToDeleteScaleImage error -> ${e.message}")
                        }

                    }
                }
            }

        }
    }


}
