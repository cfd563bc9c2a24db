package app.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One row per post in post_info: the post's JSON (a PostDataBean) keyed by post_id, which
 * download rows reference through ref_post_id.
 */
@Entity(tableName = "post_info")
data class PostInfo(
    @PrimaryKey
    @ColumnInfo(name = "post_id")
    val postId: Long,

    @ColumnInfo(name = "post_string")
    val postString: String? = null,

    @ColumnInfo(name = "create_time")
    val createTime: Long? = System.currentTimeMillis(),

    @ColumnInfo(name = "update_time")
    val updateTime: Long? = System.currentTimeMillis(),
) {
    /** The post's JSON, as stored in post_string (MainDbService reads it as json, the download infos as content). */
    val json: String?
        get() = postString

    val content: String?
        get() = postString
}
