/*
 * Pairs a download row with the PostInfo whose post_id equals its ref_post_id, or null.
 */
package app.download.db

import androidx.room.Embedded
import androidx.room.Relation
import app.db.PostInfo

data class DbPostDownload(
    @Embedded
    val downloadInfo: DbDownloadInfo?,

    @Relation(parentColumn = "ref_post_id", entityColumn = "post_id")
    val postInfo: PostInfo?
)
