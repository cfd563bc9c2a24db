package cn.galbelor.zuiyouLite.ui.contact;

/** One phone number from the address book, with the contact's display name. */
public class ContactInfo {
    public String name;
    /** Digits only, with a leading '+' when the address book had one. */
    public String phone;

    public ContactInfo(String name, String phone) {
        this.name = name;
        this.phone = phone;
    }
}
