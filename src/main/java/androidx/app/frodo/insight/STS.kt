package androidx.app.frodo.insight

/**
 * Temporary storage credentials for file uploads: bucket, endpoint, access id and secret.
 */
class STS(
    val bucket: String,
    val ep: String,
    val aid: String,
    val sid: String
) {
    override fun toString(): String = "STS(bucket=$bucket, ep=$ep)"
}
