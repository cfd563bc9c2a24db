/*
 * One row of push_data_not_show_filter, holding the message id as primary key, the message data
 * string, and its creation and expiry times; toString renders the row as Gson JSON.
 */
package app.push.filter

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.Gson

@Entity(
    tableName = "push_data_not_show_filter"
)
data class PushFilterEntry(
    @PrimaryKey
    @ColumnInfo(
        name = "push_msg_id"
    )
    val pushMsgId: String,
    @ColumnInfo(
        name = "push_msg_data"
    )
    val pushMsgData: String,
    @ColumnInfo(
        name = "create_time"
    )
    val createTime: Long,
    @ColumnInfo(
        name = "expire_time"
    )
    val expireTime: Long,
) {
    override fun toString(): String {
        return Gson().toJson(this)
    }
}
