/*
 * Lets the user pick a member to mention. It shows a paged member list, switches to a paged search
 * while the search box has text, and hands the tapped member back to the caller. Two separate
 * cursors are kept: mOffset/mMore for the default list and mSearchOffset/mSearchMore for search.
 * mIsSearch decides which cursor load-more advances and which responses reach
 * DiscoveryFriendAdapter, whose lists begin with a title placeholder row after each reset. A
 * selection is delivered both as the activity result and as an AtFriendEvent on the default
 * EventBus.
 */
package cn.galbelor.zuiyouLite.ui.discoverfriend;


import org.greenrobot.eventbus.EventBus;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import member.MemberApi;

import cn.galbelor.zuiyouLite.common.instance.ConfigDataManager;
import cn.galbelor.zuiyouLite.data.member.MemberInfoBean;
import cn.galbelor.zuiyouLite.delegate.CrashReportDelegate;
import cn.galbelor.zuiyouLite.json.member.MemberListJson;
import cn.galbelor.zuiyouLite.ui.base.BaseActivity;
import cn.galbelor.zuiyouLite.widget.CustomEmptyView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import rx.Subscriber;
import cn.dreamtobe.kpswitch.util.KeyboardUtil;
import sg.selsavik.R;

public class DiscoverFriendActivity extends BaseActivity {
    /**
     * Extra key used both for the incoming at-index and for echoing it back in the result intent.
     */
    public static final String sKeyAtIndex = "key_at_index";
    public static final String sKeyMemberInfo = "key_member_info";
    private static final String TAG = "DiscoverFriendActivity";
    private static final String sKeyRequestCode = "key_request_code";
    /**
     * Index passed in through open, or -1 when the extra is absent; it is returned unchanged with
     * the result and the event.
     */
    public int atIndex;
    /**
     * Request code passed in through open, defaulting to 0; it is copied into AtFriendEvent.
     */
    public int mRequestCode;
    @BindView(R.id.editCancelView)
    TextView mEditCancelView;
    @BindView(R.id.editClear)
    ImageView mEditClearView;
    @BindView(R.id.editText)
    EditText mEditText;
    @BindView(R.id.emptyView)
    CustomEmptyView mEmptyView;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private DiscoveryFriendAdapter mDiscoveryFriendAdapter;
    /**
     * Paging state of the default list. An offset of 0 means the next response replaces the list;
     * once the offset is above 0, a more value of 0 stops further requests.
     */
    private int mMore;
    private long mOffset;
    /**
     * Paging state of the search list, with the same rules as mMore/mOffset; every text change
     * rewinds it.
     */
    private int mSearchMore;
    private long mSearchOffset;
    /**
     * True while the search box holds text, and also cleared by cancel; it must stay in step with
     * the adapter's search mode, because adapter writes go to whichever list that mode selects.
     */
    private Boolean mIsSearch = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: initView creates the adapter, which loadCacheData and the first response
        // both need.
        super.onCreate(savedInstanceState);
        atIndex = getIntent().getIntExtra("key_at_index", -1);
        mRequestCode = getIntent().getIntExtra(sKeyRequestCode, 0);
        setContentView(R.layout.activity_discover_friend);
        initView();
        // Leaves the default list holding only the title placeholder, so the header shows before
        // the first page arrives.
        mDiscoveryFriendAdapter.loadCacheData();
        // Rewinds mOffset to 0 so the first response replaces the list rather than appending to
        // it.
        onRefreshDataFromServer();
    }

    private void initView() {
        // The hint is only replaced when the config supplies one; otherwise the layout's own hint
        // stays.
        if (ConfigDataManager.getInstance().getSearchFriendsDesc() != null) {
            mEditText.setHint(ConfigDataManager.getInstance().getSearchFriendsDesc());
        }
        mEmptyView.setEmptyDesc(getString(R.string.pengguna_tidak_ditemukan), R.mipmap.image_no_data);

        // Load-more is routed by mode: the default list pages with mOffset, and search pages with
        // mSearchOffset using the current box text.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (!mIsSearch) {
                onLoadMoreDataFromServer();
            } else {
                requestMemberListWhenSeachTextChanged(mEditText.getText().toString());
            }
        });
        // Pull-to-refresh is off, so the only gesture left is load-more at the bottom.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        mDiscoveryFriendAdapter = new DiscoveryFriendAdapter();
        mDiscoveryFriendAdapter.setOnItemClickListener(this::selectedMemberAndFinish);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mDiscoveryFriendAdapter);
        mRecyclerView.setAnimation(null);
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit restarts the search. The adapter mode follows the text, so the search
                // list is reset to just the placeholder, or the default list is shown again when
                // the text is empty. The search cursor then rewinds to offset 0 and page 0 is
                // requested; for empty text that request returns at once.
                mEditClearView.setVisibility(s.toString().length() == 0 ? View.GONE : View.VISIBLE);
                mIsSearch = !TextUtils.isEmpty(s.toString());
                mDiscoveryFriendAdapter.changeTypeToSearch(mIsSearch);
                // Right after entering search the adapter holds only the placeholder, so the empty
                // view shows until results arrive.
                checkEmpty();
                mSearchOffset = 0;
                mSearchMore = 1;
                requestMemberListWhenSeachTextChanged(s.toString());
            }
        });
    }

    private void onLoadMoreDataFromServer() {
        // Once a page has loaded (offset above 0) and the server reported more == 0, only the
        // footer is closed. With offset 0 a request is always sent.
        if (mOffset > 0 && mMore == 0) {
            mRefreshLayout.finishLoadMore();
            mRefreshLayout.setNoMoreData(mMore == 0);
            return;
        }
        MemberApi.searchUsers(mOffset, mEditText.getText().toString()).subscribe(new Subscriber<MemberListJson>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                CrashReportDelegate.reportException(e);
                // The cursor is left unchanged on error, so the next load-more retries the same
                // offset.
                mRefreshLayout.finishLoadMore(false);
            }

            @Override
            public void onNext(MemberListJson json) {
                if (isFinishing()) {
                    return;
                }
                // Drops a default-list page that lands after the user switched to search, since
                // resetData/appendData would then write it into the search list.
                if (mIsSearch) {
                    return;
                }
                // Example: the first response with offset 20 and more 1 replaces the list, and the
                // next load-more asks for offset 20. A later response with more 0 blocks further
                // requests.
                if (mOffset == 0) {
                    mDiscoveryFriendAdapter.resetData(json.memberList);
                } else {
                    mDiscoveryFriendAdapter.appendData(json.memberList);
                }
                mMore = json.more;
                mOffset = json.offset;
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.setNoMoreData(mMore == 0);
                checkEmpty();
            }
        });
    }

    private void onRefreshDataFromServer() {
        mOffset = 0;
        onLoadMoreDataFromServer();
    }

    public static void open(Activity activity, int requestCode, int atIndex) {
        Intent intent = new Intent(activity, DiscoverFriendActivity.class);
        intent.putExtra(sKeyAtIndex, atIndex);
        intent.putExtra(sKeyRequestCode, requestCode);
        activity.startActivityForResult(intent, requestCode);
    }

    private void requestMemberListWhenSeachTextChanged(String searchText) {
        // Empty text sends nothing; the default list stays on screen.
        if (searchText.length() == 0) {
            return;
        }
        if ((mSearchOffset > 0) && mSearchMore == 0) {
            mRefreshLayout.finishLoadMore();
            mRefreshLayout.setNoMoreData(mSearchMore == 0);
            return;
        }
        // Keeps the offset this request was sent with. onNext compares it to mSearchOffset to drop
        // a page after the cursor has moved, for example when a newer text reset it to 0.
        final long requestOffset = mSearchOffset;
        MemberApi.searchUsers(mSearchOffset, searchText).subscribe(new Subscriber<MemberListJson>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                CrashReportDelegate.reportException(e);
                // Failures for a finished activity or an outdated text are only reported. A failed
                // first page empties the search list entirely, so checkEmpty shows the empty view.
                if (isFinishing() || !searchText.equals(mEditText.getText().toString())) {
                    return;
                }
                if (mSearchOffset == 0) {
                    mDiscoveryFriendAdapter.clearSearchData();
                    checkEmpty();
                }
                mRefreshLayout.finishLoadMore(false);
            }

            @Override
            public void onNext(MemberListJson json) {
                if (isFinishing()) {
                    return;
                }
                if (!mIsSearch) {
                    return;
                }
                // Ignore results for an earlier text or page.
                if (!searchText.equals(mEditText.getText().toString()) || requestOffset != mSearchOffset) {
                    return;
                }

                // A null body clears the search list, placeholder included, and leaves the paging
                // state as it was.
                if (json != null) {
                    if (mSearchOffset == 0) {
                        mDiscoveryFriendAdapter.resetData(json.memberList);
                    } else {
                        mDiscoveryFriendAdapter.appendData(json.memberList);
                    }
                    mSearchMore = json.more;
                    mSearchOffset = json.offset;
                } else {
                    mDiscoveryFriendAdapter.clearSearchData();
                }
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.setNoMoreData(mSearchMore == 0);
                checkEmpty();
            }
        });
    }

    /**
     * The member goes back as a Parcelable extra together with atIndex. The event is posted after
     * finish(), which only schedules the close, so it still carries the same member, index and
     * request code.
     */
    private void selectedMemberAndFinish(MemberInfoBean memberInfoBean) {
        Intent intent = new Intent();
        intent.putExtra(sKeyMemberInfo, (Parcelable) memberInfoBean);
        intent.putExtra(sKeyAtIndex, atIndex);
        setResult(RESULT_OK, intent);
        finish();
        AtFriendEvent event = new AtFriendEvent(memberInfoBean, atIndex, mRequestCode);
        EventBus.getDefault().post(event);
    }

    public void checkEmpty() {
        // One row or fewer counts as empty, because row 0 is the title placeholder; after
        // clearSearchData the count can also be 0.
        if (mDiscoveryFriendAdapter.getItemCount() <= 1) {
            mRecyclerView.setVisibility(View.GONE);
            mEmptyView.show();
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            mEmptyView.hide();
        }
    }

    /**
     * Clear only empties the box, and the text watcher then switches modes. Cancel empties the box
     * too, goes through the same watcher path, hides the keyboard and then forces search mode off
     * explicitly.
     */
    @OnClick({R.id.back, R.id.editCancelView, R.id.editClear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.editClear:
                mEditText.setText(null);
                break;
            case R.id.editCancelView:
                mEditText.setText("");
                KeyboardUtil.hideKeyboard(mEmptyView);
                mIsSearch = false;
                mDiscoveryFriendAdapter.changeTypeToSearch(mIsSearch);
                break;
        }
    }
}
