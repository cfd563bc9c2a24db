package pushfilter

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A push that has been shown, kept until it expires so that the same message id is not shown
 * twice.
 */
@Entity(tableName = "push_deduplication_show_filter")
data class PushFilterEntity(
    @PrimaryKey
    @ColumnInfo(name = "push_msg_id")
    val msgId: String,
    @ColumnInfo(name = "push_post_id")
    val postId: Long,
    @ColumnInfo(name = "push_msg_data")
    val pushData: String,
    @ColumnInfo(name = "create_time")
    val date: Long,
    @ColumnInfo(name = "expire_time")
    val expired: Long,
)
