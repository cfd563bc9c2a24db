/*
 * Stores member notifications of subtype 100 and forwards already built ones. handleMemberNotify
 * drops null payloads, other subtypes, and payloads without a member object. It then takes the
 * item id from the member parsed out of new, records the owner–id pair, and saves the item.
 * forwardMemberNotify hands a built item's owner, id, time and newData to the store.
 */
package app.notify;

import cn.galbelor.zuiyouLite.data.member.MemberInfoBean;

import app.json.JsonHelper;
import app.notify.store.NotifyRecordStore;
import app.notify3.NotifyItem;

import org.json.JSONObject;

public class MemberNotifyHandler {

    public static void handleMemberNotify(JSONObject object) {
        if (object == null) {
            return;
        }
        int notifySub = object.optInt("subtype");
        if (notifySub != 100) {
            return;
        }
        JSONObject newc = object.optJSONObject("new");
        JSONObject member = object.optJSONObject("member");
        long ct = object.optLong("ct");
        long toMid = object.optLong("to_mid");
        int type = object.optInt("type");
        if (member == null) {
            return;
        }
        NotifyItem.NotifyItemBuilder builder = new NotifyItem.NotifyItemBuilder();
        builder.setType(type)
                .setSubtype(notifySub)
                .setMember(member)
                .setNewData(newc)
                .setOwner(toMid)
                .setTime(ct);
        // The id comes from new, not from the member object. The owner–id pair is recorded before
        // the item itself is saved.
        MemberInfoBean memberInfoBean = JsonHelper.fromJsonObject(newc, MemberInfoBean.class);
        builder.setId(memberInfoBean.id);
        NotifyRecordStore.saveMemberRecord(toMid, memberInfoBean.id);
        //save notify
        NotifyRecordStore.saveNotify(builder.build());
    }

    public static void forwardMemberNotify(NotifyItem item) {
        // Only subtype 100 items with non-null newData are forwarded; all others are ignored
        // without any effect.
        if (item.subtype == 100) {
            JSONObject newData = item.newData;
            if (newData != null) {
                NotifyRecordStore.saveForwardedNotify(item.owner, item.id, item.time, newData);
            }
        }
    }
}
