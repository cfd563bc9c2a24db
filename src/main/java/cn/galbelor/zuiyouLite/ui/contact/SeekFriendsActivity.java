/*
 * Finds friends among the phone's contacts. Once READ_CONTACTS is held, loadContacts reads and
 * sorts the address book off the main thread, gives it to SeekFriendsAdapter and builds the A–Z
 * index bar. As rows are bound, the adapter reports their positions to onRowVisible. onRowVisible
 * groups positions into pages of PAGE and asks the server once per page which numbers belong to
 * users, handing the answer back for that row range. A page stays in requestedPages while its
 * request is pending or done, and leaves it when the page has no contacts yet or the request
 * fails, so it is asked again. Access granted later through the header's event starts the same
 * loading path.
 */
package cn.galbelor.zuiyouLite.ui.contact;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import account.api.AccountApi;
import app.account.UserRelations;
import app.collections.XorHex;
import app.resource.StringResources;
import app.task.scheduler.AppScheduler;
import cn.galbelor.aop.permission.PermissionCallback;
import cn.galbelor.aop.permission.PermissionChecker;
import cn.galbelor.aop.permission.PermissionItem;
import cn.galbelor.zuiyouLite.ui.base.BaseActivity;
import cn.galbelor.zuiyouLite.ui.contact.adapter.SeekFriendsAdapter;
import cn.galbelor.zuiyouLite.widget.toolbar.CommonNavBar;
import events.InviteEvent;
import melmedex.ContactsTracker;
import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;
import sg.selsavik.R;

/**
 * Find friends: the phone's contacts, sorted by name under letter sections, each shown as the
 * app user with that number (follow button) or as an SMS invite. The numbers of the rows that
 * come into view are sent to the server (/account/check_users_info "phone_list", each number
 * xor-hex encoded as the adapter expects) in pages of {@link #PAGE}; the answer's relation_map
 * fills in the members. Without contacts access only the header (WhatsApp invite, and a row asking
 * for access) shows.
 */
public class SeekFriendsActivity extends BaseActivity {

    /** The key SeekFriendsAdapter.setRelation matches the server's map keys with. */
    public static final String PHONE_XOR_KEY = "PHONE_XOR_KEY_PLACEHOLDER";
    /**
     * Positions 0–49 form page 0 and 50–99 page 1. These are adapter positions, and getContacts
     * picks the contacts among them, so a page can hold fewer than 50 numbers.
     */
    static final int PAGE = 50;

    private SeekFriendsAdapter adapter;
    private RecyclerView recyclerView;
    private LinearLayout letters;
    /**
     * Indices of pages already asked for or in flight. This keeps a page from being sent twice
     * while its rows scroll in and out.
     */
    private final Set<Integer> requestedPages = new HashSet<>();
    /**
     * Set as soon as the read starts, not when it ends. It blocks a second read and lets
     * onRowVisible begin checking pages.
     */
    private boolean contactsLoaded;

    public static void open(Context context) {
        Intent intent = new Intent(context, SeekFriendsActivity.class);
        // A context that is not an activity needs FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seek_friends);

        CommonNavBar navBar = findViewById(R.id.nav_bar);
        navBar.setTitle(StringResources.getString(R.string.seek_friends_title));
        navBar.setMenuVisible(false);

        recyclerView = findViewById(R.id.seek_friends_list);
        letters = findViewById(R.id.seek_friends_letters);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SeekFriendsAdapter();
        adapter.setOnItemVisibleListener(this::onRowVisible);
        recyclerView.setAdapter(adapter);

        // The permission state is reported either way. Without it nothing is read, and only the
        // header rows show.
        boolean granted = PermissionChecker.hasPermission(this, Manifest.permission.READ_CONTACTS);
        ContactsTracker.trackContactsAuth(granted);
        if (granted) {
            loadContacts();
        }
    }

    /** The header's "allow contacts access" row. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInviteEvent(InviteEvent event) {
        PermissionChecker.requestPermission(this, new PermissionCallback() {
            @Override
            public void onGranted() {
                ContactsTracker.trackContactsAuth(true);
                // Redraws row 0, the header, so its access row reflects the new permission before
                // the contacts arrive.
                adapter.notifyItemChanged(0);
                loadContacts();
            }

            @Override
            public void onDenied() {
                ContactsTracker.trackContactsAuth(false);
            }
        }, new PermissionItem(Manifest.permission.READ_CONTACTS)
                .rationalMessage(StringResources.getString(R.string.permission_des_contacts)));
    }

    private void loadContacts() {
        // If a grant arrives after loading has already begun, the guard stops a second address
        // book read.
        if (contactsLoaded) {
            return;
        }
        contactsLoaded = true;
        final ContentResolver resolver = getContentResolver();
        // The resolver is taken on the main thread, the cursor is read on an IO thread, and the
        // result is delivered back on the main thread.
        Observable.fromCallable(() -> readContacts(resolver))
                .subscribeOn(Schedulers.io())
                .observeOn(AppScheduler.mainThread())
                .subscribe(new Subscriber<List<ContactInfo>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!isActivityDestroyed()) {
                            // A failed read still leaves the adapter with an empty contact list.
                            // buildLetters is not called, so the index bar is left as it was.
                            adapter.resetContacts(new ArrayList<>());
                        }
                    }

                    @Override
                    public void onNext(List<ContactInfo> contacts) {
                        // The read can outlive the screen, so results for a destroyed activity are
                        // dropped.
                        if (isActivityDestroyed()) {
                            return;
                        }
                        adapter.resetContacts(contacts);
                        // The index bar shows only when there is at least one contact.
                        buildLetters(!contacts.isEmpty());
                    }
                });
    }

    /** Every distinct number in the address book, sorted by name (case ignored). */
    static List<ContactInfo> readContacts(ContentResolver resolver) {
        List<ContactInfo> list = new ArrayList<>();
        // Normalized numbers already taken. A number listed under two contacts keeps only the
        // first name the cursor returns.
        Set<String> seen = new HashSet<>();
        String[] projection = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER};
        // The try-with-resources closes the cursor. A null cursor just yields an empty list.
        try (Cursor c = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection,
                null, null, null)) {
            if (c != null) {
                while (c.moveToNext()) {
                    String phone = normalizePhone(c.getString(1));
                    // Numbers with no digits are skipped, and so are repeats; seen.add returns
                    // false for a number already present.
                    if (TextUtils.isEmpty(phone) || !seen.add(phone)) {
                        continue;
                    }
                    String name = c.getString(0);
                    // A null name becomes "" so the sort below never compares against null.
                    list.add(new ContactInfo(name == null ? "" : name.trim(), phone));
                }
            }
        }
        // Upper-casing with Locale.ROOT makes the order independent of the device language.
        // Collections.sort is stable, so equal names keep cursor order.
        Collections.sort(list, (a, b) -> a.name.toUpperCase(Locale.ROOT).compareTo(b.name.toUpperCase(Locale.ROOT)));
        return list;
    }

    /** Keeps the digits (and a leading '+'); null when none are left. */
    static String normalizePhone(String raw) {
        if (raw == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < raw.length(); i++) {
            char ch = raw.charAt(i);
            // A '+' is kept only as the first kept character. For example "+1 (555) 123" becomes
            // "+1555123", while "12+3" becomes "123".
            if (Character.isDigit(ch) || (ch == '+' && sb.length() == 0)) {
                sb.append(ch);
            }
        }
        // An input with nothing kept, or only the plus, gives null. For example "+ -" leaves "+",
        // so the result is null.
        return sb.length() == 0 || sb.toString().equals("+") ? null : sb.toString();
    }

    /** Asks the server about the page of rows {@code position} is in, once the page holds contacts. */
    private void onRowVisible(int position) {
        // Rows bound before loading starts, such as the header, trigger no request.
        if (!contactsLoaded) {
            return;
        }
        // Example: position 73 is page 1, so from is 50 and to is min(100, item count). With 80
        // items that is rows 50 to 80.
        int page = position / PAGE;
        if (!requestedPages.add(page)) {
            return;
        }
        final int from = page * PAGE;
        final int to = Math.min(from + PAGE, adapter.getItemCount());
        List<ContactInfo> contacts = adapter.getContacts(from, to);
        if (contacts.isEmpty()) {
            // A page with no contacts yet, for example rows bound before the read finished, is
            // released so a later binding asks again.
            requestedPages.remove(page);
            return;
        }
        List<String> keys = new ArrayList<>();
        for (ContactInfo info : contacts) {
            // Each number's bytes are xor-ed with PHONE_XOR_KEY and hex-encoded, the form
            // setRelation matches the answer's keys against.
            keys.add(XorHex.xorToHex(info.phone.getBytes(), PHONE_XOR_KEY.getBytes()));
        }
        AccountApi.fetchPhoneRelation(keys).subscribe(new Subscriber<UserRelations>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // asked again the next time a row of the page is bound
                requestedPages.remove(page);
            }

            @Override
            public void onNext(UserRelations relations) {
                // A result with no map leaves the page marked as asked, so it is not requested
                // again on this screen.
                if (isActivityDestroyed() || relations == null || relations.relationMap == null) {
                    return;
                }
                // The end is clamped again against the current item count, because the count used
                // when asking may no longer hold.
                adapter.setRelation(relations.relationMap, from, Math.min(to, adapter.getItemCount()));
            }
        });
    }

    private void buildLetters(boolean show) {
        // Old letter views are removed first, so building again does not duplicate the bar.
        letters.removeAllViews();
        letters.setVisibility(show ? View.VISIBLE : View.GONE);
        if (!show) {
            return;
        }
        List<String> keys = new ArrayList<>();
        // All 27 keys, A to Z and then "#", are always added, whether or not a section exists.
        // Taps on missing sections are ignored in scrollToSection.
        for (char ch = 'A'; ch <= 'Z'; ch++) {
            keys.add(String.valueOf(ch));
        }
        keys.add("#");
        for (String key : keys) {
            TextView tv = new TextView(this);
            tv.setText(key);
            tv.setTextSize(11);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(getResources().getColor(R.color.CO_T3));
            tv.setOnClickListener(v -> scrollToSection(key));
            letters.addView(tv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    private void scrollToSection(@NonNull String key) {
        // A negative index means the list has no such section, and the tap does nothing.
        int index = adapter.getIndex(key);
        if (index < 0) {
            return;
        }
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm instanceof LinearLayoutManager) {
            ((LinearLayoutManager) lm).scrollToPositionWithOffset(index, 0);
        }
    }
}
