/*
 * Bundles picked Matisse ResultItem entries with mutable flags for collected-image upload and
 * video presence.
 */
package app.comment.model

import com.zhihu.matisse.ResultItem

class UploadImageList(
    var resultItemList: List<ResultItem>,
    var isUploadCollectImg: Boolean,
    var hasVideo: Boolean
) {
    companion object
}
