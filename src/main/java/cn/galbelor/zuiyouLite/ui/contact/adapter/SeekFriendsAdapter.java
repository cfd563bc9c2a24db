/*
 * Builds and shows the flat row list of a find-friends contact screen: a header row, then either
 * one empty row or alphabetical section rows mixed with contact rows. resetContacts fills the list
 * from device contacts and records in mIndexMap where each letter section starts, so getIndex can
 * turn a letter key into a position. setRelation and refreshFollowStatus then attach member data
 * and follow states to rows already in the list, redrawing only the positions they change.
 * getItemViewType and onCreateViewHolder pick the holder for each row, and onBindViewHolder hands
 * the row to that holder and reports the bound position to an optional listener.
 */
package cn.galbelor.zuiyouLite.ui.contact.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.collections.CollectionUtils;
import app.collections.XorHex;

import cn.galbelor.zuiyouLite.data.member.MemberInfoBean;
import cn.galbelor.zuiyouLite.ui.contact.ContactEntry;
import cn.galbelor.zuiyouLite.ui.contact.ContactInfo;
import cn.galbelor.zuiyouLite.ui.contact.holder.BaseSeekFriendsHolder;
import cn.galbelor.zuiyouLite.ui.contact.holder.ContactEmptyHolder;
import cn.galbelor.zuiyouLite.ui.contact.holder.ContactHolder;
import cn.galbelor.zuiyouLite.ui.contact.holder.HeaderHolder;
import cn.galbelor.zuiyouLite.ui.contact.holder.InitialsHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import sg.selsavik.R;

public class SeekFriendsAdapter extends RecyclerView.Adapter<BaseSeekFriendsHolder> {

    /**
     * Row list. Position 0 is always the header row added in the constructor, so every index used
     * below is an adapter position that already counts that header.
     */
    private List<ContactEntry> mList = new ArrayList<>();
    /**
     * Maps a section key ("A" to "Z" or "#") to the position of its row. It is filled by
     * resetContacts, and -1 means that letter has no section.
     */
    private HashMap<String, Integer> mIndexMap = new HashMap<>();

    private OnItemVisibleListener mOnItemVisibleListener;

    /**
     * Called from onBindViewHolder with each position as it is bound, including rebinds caused by
     * notifyItemChanged.
     */
    public interface OnItemVisibleListener {
        void onItemVisible(int position);
    }

    public void setOnItemVisibleListener(OnItemVisibleListener l) {
        mOnItemVisibleListener = l;
    }

    public SeekFriendsAdapter() {
        // header row
        mList.add(new ContactEntry(1));
    }

    /**
     * from and to are adapter positions, from inclusive and to exclusive. Unlike getContacts, to
     * is not clamped, so it must not exceed getItemCount(). Each matching row gets its memberInfo
     * set and is redrawn on its own.
     */
    public void setRelation(HashMap<String, MemberInfoBean> memberInfoMap, int from, int to) {
        if (CollectionUtils.isMapEmpty(memberInfoMap)) {
            return;
        }

        for (int i = from; i < to; i++) {
            ContactEntry entry = mList.get(i);

            // only contact rows that carry a phone number
            if (entry.type != 2 || entry.contactInfo == null || TextUtils.isEmpty(entry.contactInfo.phone)) {
                continue;
            }

            // The phone is encoded with XorHex.xorToHex against a fixed key, so a row matches only
            // when memberInfoMap is keyed by that same encoding of the number.
            String keyStr = XorHex.xorToHex(entry.contactInfo.phone.getBytes(), "PHONE_XOR_KEY_PLACEHOLDER".getBytes());

            if (memberInfoMap.containsKey(keyStr)) {
                MemberInfoBean memberInfo = memberInfoMap.get(keyStr);
                entry.memberInfo = memberInfo;

                notifyItemChanged(i);
            }
        }
    }

    /**
     * Updates every contact row whose member has this id, so several rows for one user all change.
     * The bean is the one ContactHolder reads, so later binds show the new status.
     */
    public void refreshFollowStatus(long userId, int status) {
        if (CollectionUtils.isEmpty(mList)) {
            return;
        }

        for (int i = 0; i < mList.size(); i++) {
            ContactEntry entry = mList.get(i);
            if (entry.type != 2) {
                continue;
            }

            MemberInfoBean memberInfoBean = entry.memberInfo;

            if (memberInfoBean == null || memberInfoBean.id != userId) {
                continue;
            }

            memberInfoBean.followStatus = status;

            notifyItemChanged(i);
        }
    }

    /**
     * Mutates the caller's list: names that are empty or start with a non-ASCII letter are removed
     * and re-appended at the end. Section and contact rows are then appended to mList and
     * mIndexMap is rebuilt. A section starts only when the initial rises, so the input must
     * already be sorted by initial; with "Bob" then "Amy", Amy gets no "A" row and sits under "B".
     */
    public void resetContacts(List<ContactInfo> contactInfos) {

        // With no contacts the rows become the header plus one empty row, and mIndexMap is left as
        // it was.
        if (CollectionUtils.isEmpty(contactInfos)) {
            // empty row
            mList.add(new ContactEntry(4));
            notifyDataSetChanged();
            return;
        }

        List<ContactInfo> sortList = new ArrayList<>();

        Iterator<ContactInfo> iterator = contactInfos.iterator();

        // move contacts whose name does not start with a latin letter to the end
        while (iterator.hasNext()) {
            ContactInfo contactInfo = iterator.next();

            if (TextUtils.isEmpty(contactInfo.name)) {
                sortList.add(contactInfo);
                iterator.remove();
            } else {
                char c = contactInfo.name.charAt(0);
                // True only for ASCII letters. '_' (0x5F) lies between 'A' and 'z' but is neither
                // <= 'Z' nor >= 'a', so it is moved to the end.
                if (!((c <= 'z' && c >= 'A') && ((c <= 'Z') || (c >= 'a')))) {
                    sortList.add(contactInfo);
                    iterator.remove();
                }
            }
        }

        contactInfos.addAll(sortList);

        ContactInfo lastContactInfo = null;

        boolean added = false;

        // Example: "Amy", "Bob", "Ben", "9x" give the rows header(0), A(1), Amy(2), B(3), Bob(4),
        // Ben(5), #(6), 9x(7). Ben shares the B section because its initial is not greater than
        // Bob's.
        for (int i = 0; i < contactInfos.size(); i++) {
            ContactInfo contactInfo = contactInfos.get(i);

            if (lastContactInfo != null) {
                // A contact whose own name or whose predecessor's name is empty gets no section
                // row.
                if (!TextUtils.isEmpty(lastContactInfo.name) &&
                        !TextUtils.isEmpty(contactInfo.name)) {

                    // & 0xFFDF clears the ASCII lowercase bit, so 'b' (0x62) becomes 'B' (0x42) and
                    // 'b' and 'B' share a section.
                    char keyChar = (char) (contactInfo.name.charAt(0) & 0xFFDF);

                    if (!(keyChar <= 'Z' && keyChar >= 'A')) {
                        // "#" is added at most once, before the first non-letter name.
                        if (!added) {
                            mList.add(new ContactEntry("#"));
                            added = true;
                        }
                    } else {
                        char lastKeyChar = (char) (lastContactInfo.name.charAt(0) & 0xFFDF);
                        if (keyChar > lastKeyChar) {
                            mList.add(new ContactEntry(String.valueOf(keyChar)));
                        }
                    }
                }
            } else {
                // The first contact with a name gets a letter section row, or "#" when its
                // initial is not a letter.
                if (!TextUtils.isEmpty(contactInfo.name)) {
                    char c = (char) (contactInfo.name.charAt(0) & 0xFFDF);
                    if (c <= 'Z' && c >= 'A') {
                        mList.add(new ContactEntry(String.valueOf(c)));
                    } else {
                        mList.add(new ContactEntry("#"));
                        added = true;
                    }
                }
            }

            mList.add(new ContactEntry(contactInfo));

            lastContactInfo = contactInfo;
        }

        // Scans the whole list, so each stored key points at a position that already includes the
        // header offset.
        for (int i = 0; i < mList.size(); i++) {
            ContactEntry entry = mList.get(i);
            // initials row
            if (entry.type == 3) {
                mIndexMap.put(entry.key, i);
            }
        }

        // With no "A" section, "A" points at position 0, the header row.
        if (!mIndexMap.containsKey("A")) {
            mIndexMap.put("A", 0);
        }

        // Keys from 'A' to 'Z' that have no section map to -1.
        for (char i = 'A'; i <= 'Z'; i++) {
            String key = String.valueOf(i);
            if (!mIndexMap.containsKey(key)) {
                mIndexMap.put(key, -1);
            }
        }

        if (!mIndexMap.containsKey("#")) {
            // With no non-letter names, "#" points at the last row, so jumping to it scrolls to
            // the end.
            mIndexMap.put("#", mList.size() - 1);
        }

        notifyDataSetChanged();
    }

    /**
     * Unknown keys, and any key asked for before resetContacts, return 0. Letters without a
     * section return -1, which the caller has to handle.
     */
    public int getIndex(String key) {
        Integer index = mIndexMap.get(key);

        return index == null ? 0 : index;
    }

    /**
     * to is clamped to the list size but from is not. Only contact rows are returned, in list
     * order.
     */
    public List<ContactInfo> getContacts(int from, int to) {
        List<ContactInfo> list = new ArrayList<>();
        for (int i = from; i < Math.min(to, mList.size()); i++) {
            ContactEntry entry = mList.get(i);

            if (entry.type != 2) {
                continue;
            }

            list.add(entry.contactInfo);
        }
        return list;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Returns the layout id itself as the view type so onCreateViewHolder can inflate it directly.
     * Type 2 and any unlisted type use the contact layout.
     */
    @Override
    public int getItemViewType(int position) {
        int type = mList.get(position).type;

        switch (type) {
            case 1: // header
                return HeaderHolder.LAYOUT;

            case 3: // initials
                return InitialsHolder.LAYOUT;

            case 4: // empty
                return ContactEmptyHolder.LAYOUT;

            default:
                break;
        }

        return ContactHolder.LAYOUT;
    }

    @Override
    public BaseSeekFriendsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each holder's LAYOUT doubles as its view type, so the switch below matches the holder to
        // the layout just inflated.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);

        switch (viewType) {
            case HeaderHolder.LAYOUT:
                return new HeaderHolder(itemView);

            case ContactHolder.LAYOUT:
                return new ContactHolder(itemView);

            case InitialsHolder.LAYOUT:
                return new InitialsHolder(itemView);

            case ContactEmptyHolder.LAYOUT:
                return new ContactEmptyHolder(itemView);

            default:
                break;
        }

        return null;
    }

    @Override
    public void onBindViewHolder(BaseSeekFriendsHolder holder, int position) {
        ContactEntry entry = mList.get(position);
        holder.setData(entry);

        if (mOnItemVisibleListener != null) {
            mOnItemVisibleListener.onItemVisible(position);
        }
    }
}
