package cn.galbelor.zuiyouLite.ui.contact;

import cn.galbelor.zuiyouLite.data.member.MemberInfoBean;

/**
 * A row of the find-friends list. Types: 1 header, 2 contact ({@link #contactInfo}, plus
 * {@link #memberInfo} once the server knows the number), 3 initial ({@link #key}), 4 empty.
 */
public class ContactEntry {
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_CONTACT = 2;
    public static final int TYPE_INITIAL = 3;
    public static final int TYPE_EMPTY = 4;

    public final int type;
    public String key;
    public ContactInfo contactInfo;
    public MemberInfoBean memberInfo;

    public ContactEntry(int type) {
        this.type = type;
    }

    /** A section row for contacts whose names start with {@code key} ("#" for the rest). */
    public ContactEntry(String key) {
        this.type = TYPE_INITIAL;
        this.key = key;
    }

    public ContactEntry(ContactInfo contactInfo) {
        this.type = TYPE_CONTACT;
        this.contactInfo = contactInfo;
    }
}
