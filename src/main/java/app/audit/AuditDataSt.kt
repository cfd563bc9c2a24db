/*
 * Describes one audit-progress record that Gson fills from JSON, binding each property to its
 * snake_case key through SerializedName; it joins DataItem lists as type 1.
 */
package app.audit

import com.google.gson.annotations.SerializedName

/**
 * Renaming a property leaves parsing intact, but editing an annotation string changes the key that
 * is read, as allAuditCount takes has_all_audit_count.
 */
data class AuditDataSt(
        @SerializedName("name")
        val name: String,
        @SerializedName("scheme_list")
        val schemeList: Map<String, String>,
        @SerializedName("enable")
        val enable: Boolean,
        @SerializedName("status")
        val status: Int,
        @SerializedName("has_audit_count")
        val hasAuditCount: Long,
        @SerializedName("target_audit_count")
        val targetAuditCount: Long,
        @SerializedName("has_wrong_count")
        val hasWrongCount: Long,
        @SerializedName("limit_wrong_count")
        val limitWrongCount: Long,
        @SerializedName("target_day_count")
        val targetDayCount: Long,
        @SerializedName("limit_day_count")
        val limitDayCount: Long,
        @SerializedName("coupon_count")
        val couponCount: Long,
        @SerializedName("has_all_audit_count")
        val allAuditCount: Int,
        @SerializedName("target_all_audit_count")
        val targetAllAuditCount: Int,
        @SerializedName("has_acc_rate")
        val accRate: Int,
        @SerializedName("limit_acc_rate")
        val limitAccRate: Int
) : DataItem {
    /**
     * A constant, unlike the 2 of OriginalPostUserData, lets DataItem consumers tell the two
     * record kinds apart.
     */
    override val type: Int
        get() = 1
}
