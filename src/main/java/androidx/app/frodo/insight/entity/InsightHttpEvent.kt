/*
 * Holds one measured network transfer as read-only values and gives it two encodings: toJson
 * builds a JSONObject keyed by the property names, and the Parcelable pair writeToParcel and
 * CREATOR.createFromParcel carries it through a Parcel. The parcel has no field tags, so the write
 * order and the constructor argument order that createFromParcel reads must match exactly. A new
 * field has to go into the same position in both, or every later value is read into the wrong
 * property. Reading back turns a null string into "" for the non-null properties, while host,
 * connect_ip and ips stay nullable.
 */
package androidx.app.frodo.insight.entity

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject

/**
 * The timings and outcome of one HTTP call (type 2) or video download (type 1), kept until synced.
 */
class InsightHttpEvent(
    val type: Int,
    val method: String,
    val call_cost: Long,
    val dns_cost: Long,
    val connect_cost: Long,
    val ssl_cost: Long,
    val first_cost: Long,
    val first_package_size: Long,
    val first_package_speed: Int,
    val request_cost: Long,
    val wait_cost: Long,
    val response_cost: Long,
    val request_size: Long,
    val response_size: Long,
    val request_encoding: String,
    val response_encoding: String,
    val video_id: Long,
    val url: String,
    val code: Int,
    val success: Int,
    val p2p: Int,
    val video_codec: String,
    val audio_codec: String,
    val error: String,
    val host: String?,
    val connect_ip: String?,
    val ips: String?,
    val protocol: String,
    val ts: Long
) : Parcelable {

    /**
     * Keys repeat the property names. org.json drops a key whose value is null, so a null host,
     * connect_ip or ips leaves that key out of the object rather than writing a JSON null.
     */
    fun toJson(): JSONObject = JSONObject().apply {
        put("type", type)
        put("method", method)
        put("call_cost", call_cost)
        put("dns_cost", dns_cost)
        put("connect_cost", connect_cost)
        put("ssl_cost", ssl_cost)
        put("first_cost", first_cost)
        put("first_package_size", first_package_size)
        put("first_package_speed", first_package_speed)
        put("request_cost", request_cost)
        put("wait_cost", wait_cost)
        put("response_cost", response_cost)
        put("request_size", request_size)
        put("response_size", response_size)
        put("request_encoding", request_encoding)
        put("response_encoding", response_encoding)
        put("video_id", video_id)
        put("url", url)
        put("code", code)
        put("success", success)
        put("p2p", p2p)
        put("video_codec", video_codec)
        put("audio_codec", audio_codec)
        put("error", error)
        put("host", host)
        put("connect_ip", connect_ip)
        put("ips", ips)
        put("protocol", protocol)
        put("ts", ts)
    }

    /**
     * Each value is written with the Parcel call that createFromParcel uses to read it back in
     * this same order: ints with writeInt, longs with writeLong, strings with writeString, which
     * also accepts null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(type)
        dest.writeString(method)
        dest.writeLong(call_cost)
        dest.writeLong(dns_cost)
        dest.writeLong(connect_cost)
        dest.writeLong(ssl_cost)
        dest.writeLong(first_cost)
        dest.writeLong(first_package_size)
        dest.writeInt(first_package_speed)
        dest.writeLong(request_cost)
        dest.writeLong(wait_cost)
        dest.writeLong(response_cost)
        dest.writeLong(request_size)
        dest.writeLong(response_size)
        dest.writeString(request_encoding)
        dest.writeString(response_encoding)
        dest.writeLong(video_id)
        dest.writeString(url)
        dest.writeInt(code)
        dest.writeInt(success)
        dest.writeInt(p2p)
        dest.writeString(video_codec)
        dest.writeString(audio_codec)
        dest.writeString(error)
        dest.writeString(host)
        dest.writeString(connect_ip)
        dest.writeString(ips)
        dest.writeString(protocol)
        dest.writeLong(ts)
    }

    /**
     * No file descriptors are carried, so the flags value is 0.
     */
    override fun describeContents(): Int = 0

    /**
     * Naming the companion object CREATOR makes Kotlin expose it as the static CREATOR field that
     * Android looks up when unparcelling this class.
     */
    companion object CREATOR : Parcelable.Creator<InsightHttpEvent> {
        /**
         * Arguments are read in the order writeToParcel wrote them, so the first int is type and
         * the first string is method. The "?: \"\"" fallbacks give a null string an empty value
         * for the non-null parameters.
         */
        override fun createFromParcel(parcel: Parcel): InsightHttpEvent = InsightHttpEvent(
            parcel.readInt(),
            parcel.readString() ?: "",
            parcel.readLong(),
            parcel.readLong(),
            parcel.readLong(),
            parcel.readLong(),
            parcel.readLong(),
            parcel.readLong(),
            parcel.readInt(),
            parcel.readLong(),
            parcel.readLong(),
            parcel.readLong(),
            parcel.readLong(),
            parcel.readLong(),
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readLong(),
            parcel.readString() ?: "",
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString() ?: "",
            parcel.readLong()
        )

        /**
         * Array slots start empty; Parcel fills them when it reads an array of events.
         */
        override fun newArray(size: Int): Array<InsightHttpEvent?> = arrayOfNulls(size)
    }
}
