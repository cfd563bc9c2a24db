/*
 * Account payload read from JSON by Gson under the annotated keys. Through the
 * SerializationCallbacks hooks it builds feedItems, one list that mixes two kinds of DataItem.
 * finishDeserialization reads profileCards and auditData, so it is useful only after those fields
 * have been filled; the serialization hook does nothing.
 */
package app.account2;

import cn.galbelor.zuiyouLite.data.member.MemberInfoBean;

import cn.galbelor.zuiyouLite.feature.account.activity.AccountActivityInfo;

import app.audit.AuditDataSt;
import app.audit.DataItem;
import app.audit.OriginalPostUserData;
import app.json.SerializationCallbacks;

import java.util.ArrayList;

import app.collections.CollectionUtils;

import com.google.gson.annotations.SerializedName;

/** 
 * 账号的基本数据  
 * */
public class AccountDetail implements SerializationCallbacks {

    @SerializedName("member_info")
    public MemberInfoBean memberInfo;
    @SerializedName("live_entrance")
    public LiveEntrance liveEntrance;
    @SerializedName("activity_info")
    public AccountActivityInfo activityInfo;
    @SerializedName("profile_cards")
    public ArrayList<OriginalPostUserData> profileCards;
    @SerializedName("audit_data")
    public ArrayList<AuditDataSt>    auditData;
    @SerializedName("gsmid")
    public String                  gsmid;
    @SerializedName("smid")
    public String                  smid;

    @SerializedName("show_review")
    public boolean showReview;


    @SerializedName("profile_incomplete")
    public boolean profileIncomplete;

    @SerializedName("movers_red_point")
    public boolean moversRedPoint;

    /**
     * Both OriginalPostUserData and AuditDataSt entries go into this one list, so readers must
     * handle both element types. It starts empty because the deserialization hook only appends to
     * it.
     */
    public ArrayList<DataItem> feedItems = new ArrayList<>();

    /**
     * Fills feedItems with profile cards whose server type is 1, then audit entries whose status is
     * not -2. Cards always come first. It appends without clearing, so running it twice duplicates
     * entries.
     */
    @Override
    public void finishDeserialization() {
        // A missing or empty profile_cards array skips this loop entirely, and the audit loop
        // still runs on its own.
        if (!CollectionUtils.isEmpty(profileCards)) {
            for (OriginalPostUserData postUserData : profileCards) {
                if (postUserData.getTypeServerData() == 1) {
                    feedItems.add(postUserData);
                }
            }
        }
        if (!CollectionUtils.isEmpty(auditData)) {
            for (AuditDataSt au : auditData) {
                if (au.getStatus() != -2) {
                    feedItems.add(au);
                }
            }
        }
    }

    /**
     * Nothing has to be prepared before writing, and feedItems is left as it is.
     */
    @Override
    public void finishSerialization() {

    }
}
