/*
 * Shows the bottom dialog used to start a PK from a live room with the id sid, made of a recommend
 * list plus three panels (search, settings, rules). The panels start off-screen and slide in over
 * the recommend list. Each panel loads its data from LiveApi when the content view is built;
 * results come back on the main thread and are dropped once the fragment is no longer added.
 * Search history is kept in the searchRecord list, read from host preferences at init and written
 * back in onDismiss. Invites from the recommend or search rows go through inviteUser, which reads
 * the PK state from the shared LivePkViewModel.
 */
package cn.galbelor.live.ui.views.panel;


import org.greenrobot.eventbus.EventBus;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.galbelor.live.R;
import cn.galbelor.live.net.data.EmptyResponse;
import cn.galbelor.live.net.data.PKRecommendModel;
import cn.galbelor.live.net.data.PKSearchResult;
import cn.galbelor.live.net.data.PKUser;
import cn.galbelor.live.net.data.PkRulesModel;
import cn.galbelor.live.net.data.PkSwitchStatusModel;
import cn.galbelor.live.ui.view_model.LivePkViewModel;
import cn.galbelor.live.ui.views.CustomEmptyView;
import cn.galbelor.live.ui.widgets.LiveBottomEnterDlg;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.flexbox.FlexboxLayoutManager;

import utils.ActivityHelper;
import util.DensityUtils;
import base.common.live.utils.NumberFormatUtils;
import shared.module.live.api.LiveApi;
import app.live.core.net.ResultCallback;
import shared.module.live.ui.event.PkEvent;
import app.ui.filters.MaxLengthFilter;
import shared.module.live.util.ClickUtils;
import cn.galbelor.live.utils.LogUtils;
import lib.live.common.util.SoftKeyboardManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Registered with EventBus from onCreate to onDismiss, so any PkEvent posted while the dialog is
 * open closes it.
 */
public class PKStartDialog extends LiveBottomEnterDlg implements LivePkViewModel.PkApplyCallback {
    public static final String TAG = "PKStartDialog";
    private LivePkViewModel livePkViewModel;
    private View rootView;
    private ImageView ivAbout;
    private ImageView ivSearch;
    private ImageView ivSetting;
    private CustomEmptyView recommendEmpty;
    private ImageView ivRulesBack;
    private ImageView ivSettingBack;
    private ImageView ivSearchBg;
    private ImageView ivBack;
    private EditText etSearch;
    private ImageView ivEditDelete;
    private RecyclerView rvRecord;
    private ImageView ivDelete;
    private RecyclerView rvSearchResult;
    private CustomEmptyView searchEmptyView;
    private ConstraintLayout clRules;
    private ConstraintLayout clSetting;
    private ConstraintLayout clSearch;
    private ConstraintLayout clRecord;
    private SwitchCompat acceptPkSwitch;
    private TextView tvAcceptFollow;
    private SwitchCompat acceptFollowPkSwitch;
    private SoftKeyboardManager softKeyboardManager;
    private TextView tvRulesTitle;
    private TextView tvRulesContent;
    private RecyclerView rvRecommond;
    /**
     * Computed once, when the class is initialized, from the screen width. Each panel is parked at
     * this x offset so it sits just past the right edge until it is slid in.
     */
    public static final int TRANS_OUT_X = DensityUtils.getScreenWidth();
    /**
     * Backs RecommendAdapter. Index 0 always holds an empty PKUser placeholder for the match
     * entry, so the real recommended users start at index 1.
     */
    private List<PKUser> recommendData = new ArrayList<>();
    /**
     * Search history, newest first, shown by RecordAdapter. It is kept at six entries in
     * onTrySearch and saved as one comma-joined string in onDismiss.
     */
    private List<String> searchRecord = new ArrayList<>();
    /**
     * Backs SearchResultAdapter and is refilled by each searchMember response.
     */
    private List<PKUser> searchResult = new ArrayList<>();
    private RecommendAdapter recommendAdapter;
    private RecordAdapter recordAdapter;
    private SearchResultAdapter searchResultAdapter;
    /**
     * View types for RecommendAdapter: position 0 is the match entry and every later position is a
     * recommended user.
     */
    private static final int ITEM_VIEW_TYPE_MATCH = 0;
    private static final int ITEM_VIEW_TYPE_RECOMMEND = 1;

    /**
     * Sets activity, sid and the view model before showImp runs, because initContentView and the
     * API calls it starts read these fields.
     */
    public static void show(FragmentActivity activity, long sid, LivePkViewModel livePkViewModel) {
        PKStartDialog dlg = new PKStartDialog();
        dlg.activity = activity;
        dlg.sid = sid;
        dlg.livePkViewModel = livePkViewModel;
        LiveBottomEnterDlg.showImp(dlg, Gravity.BOTTOM, true, true);
    }

    /**
     * Registers only if not already registered, because EventBus throws when the same subscriber
     * is registered twice.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_pk_start;
    }

    /**
     * SoftKeyboardManager must exist before initSearchView, which adds its listener to it. The
     * other init methods may run in any order, because their click listeners only read panel
     * fields after all init methods have finished.
     */
    @Override
    public void initContentView() {
        rootView = findViewById(R.id.root_view);
        softKeyboardManager = new SoftKeyboardManager(rootView);
        initRecommendView();
        initSearchView();
        initSettingView();
        initRulesView();
    }

    /**
     * 初始化推荐主界面
     */
    private void initRecommendView() {
        // Each toolbar icon slides its panel in from the right. The panel fields are assigned
        // later, in the other init methods, which is fine because the listeners run only on a tap.
        ivSearch = findViewById(R.id.iv_search);
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startRightInAnimation(clSearch);
            }
        });

        ivSetting = findViewById(R.id.iv_setting);
        ivSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startRightInAnimation(clSetting);
            }
        });

        ivAbout = findViewById(R.id.iv_about);
        ivAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startRightInAnimation(clRules);
            }
        });

        // Recommended users go in a plain vertical list. The request is made at the end, after the
        // adapter and the empty view are in place for the response to use.
        rvRecommond = findViewById(R.id.rv_recommond);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        rvRecommond.setLayoutManager(layoutManager);
        recommendAdapter = new RecommendAdapter();
        rvRecommond.setAdapter(recommendAdapter);

        recommendEmpty = findViewById(R.id.recommend_empty_view);

        getPkRecommend();
    }

    /**
     * Loads recommended opponents for room sid and rebuilds recommendData from the response.
     */
    private void getPkRecommend() {
        LiveApi.getApiService().getPkRecommend(sid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<PKRecommendModel>() {
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        LiveApi.logError(TAG, "getRoomTasks error: " + throwable.getMessage());
                    }

                    @Override
                    public void onResult(PKRecommendModel result) {
                        // A response can arrive after the dialog is gone, so views are touched
                        // only while the fragment is added.
                        if (!isAdded()) {
                            return;
                        }
                        // The placeholder is added again on every response, so the match entry
                        // stays at position 0 even when the list is empty and the empty view is
                        // shown.
                        recommendData.clear();
                        //首项为匹配入口的占位
                        recommendData.add(new PKUser());
                        if (result == null || result.list == null || result.list.isEmpty()) {
                            recommendEmpty.show();
                            recommendAdapter.notifyDataSetChanged();
                        } else {
                            recommendEmpty.hide();
                            recommendData.addAll(result.list);
                            recommendAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * 初始化PK权限设置页面
     */
    private void initSettingView() {
        // The settings panel starts at TRANS_OUT_X, so it is off-screen until
        // startRightInAnimation moves it to 0.
        clSetting = findViewById(R.id.cl_setting);
        clSetting.setTranslationX(TRANS_OUT_X);
        clSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //防止穿透
            }
        });
        ivSettingBack = findViewById(R.id.iv_setting_back);
        ivSettingBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startRightOutAnimation(clSetting);
            }
        });
        acceptPkSwitch = findViewById(R.id.sc_accept_pk);
        // Turning off the main switch hides the follower-only option, and turning it on shows it
        // again. Either way the combined state is sent at once through setPkSwitch. tvAcceptFollow
        // and acceptFollowPkSwitch are assigned just below, before this listener can first run.
        acceptPkSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    tvAcceptFollow.setVisibility(View.GONE);
                    acceptFollowPkSwitch.setVisibility(View.GONE);
                } else {
                    tvAcceptFollow.setVisibility(View.VISIBLE);
                    acceptFollowPkSwitch.setVisibility(View.VISIBLE);
                }
                setPkSwitch();

            }
        });
        tvAcceptFollow = findViewById(R.id.tv_accept_pk_follow);
        acceptFollowPkSwitch = findViewById(R.id.sc_accept_pk_follow);
        acceptFollowPkSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setPkSwitch();
            }
        });
        // Both switch listeners are set before this call, so each setChecked in the response that
        // changes a switch runs its listener, which calls setPkSwitch.
        getPkSwitchStatus();
    }

    /**
     * Loads the server's PK switch setting and maps switch_status onto the two switches. It uses
     * the same 0/1/2 codes that setPkSwitch sends.
     */
    private void getPkSwitchStatus() {
        LiveApi.getApiService().getPkSwitchStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<PkSwitchStatusModel>() {
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }

                    @Override
                    public void onResult(PkSwitchStatusModel result) {
                        if (!isAdded()) {
                            return;
                        }
                        if (result == null) {
                            return;
                        }
                        // 0 turns both switches off and hides the follower option, 1 turns on only
                        // the main switch, and 2 turns on both. Any other value leaves the
                        // switches as they are.
                        switch (result.switch_status) {
                            case 0:
                                acceptPkSwitch.setChecked(false);
                                acceptFollowPkSwitch.setChecked(false);
                                tvAcceptFollow.setVisibility(View.GONE);
                                acceptFollowPkSwitch.setVisibility(View.GONE);
                                break;
                            case 1:
                                acceptPkSwitch.setChecked(true);
                                acceptFollowPkSwitch.setChecked(false);
                                tvAcceptFollow.setVisibility(View.VISIBLE);
                                acceptFollowPkSwitch.setVisibility(View.VISIBLE);
                                break;
                            case 2:
                                acceptPkSwitch.setChecked(true);
                                acceptFollowPkSwitch.setChecked(true);
                                tvAcceptFollow.setVisibility(View.VISIBLE);
                                acceptFollowPkSwitch.setVisibility(View.VISIBLE);
                                break;
                        }
                    }
                });
    }

    /**
     * Folds the two switches into one code: both on gives 2, only the main switch on gives 1, and
     * any other case gives 0. The follower switch counts only when the main switch is also on.
     */
    public void setPkSwitch() {
        int type = 0;
        if (acceptPkSwitch.isChecked() && acceptFollowPkSwitch.isChecked()) {
            type = 2;
        } else if (acceptPkSwitch.isChecked()) {
            type = 1;
        }
        setPkSwitch(type);
    }

    /**
     * Sends the code to the server. The response body is ignored, and errors go only to
     * ResultCallback's default handling, so the switches are not rolled back if the call fails.
     */
    private void setPkSwitch(int type) {
        LiveApi.getApiService().setPkSwitch(type, 0, 0L)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<EmptyResponse>() {
                    @Override
                    public void onError(Throwable throwable) {

                        super.onError(throwable);
                    }

                    @Override
                    public void onResult(EmptyResponse result) {
                    }
                });
    }

    /**
     * 初始化PK规则说明页面
     */
    private void initRulesView() {
        clRules = findViewById(R.id.cl_rules);
        // Starts off-screen like the other panels and slides in from the about icon.
        clRules.setTranslationX(TRANS_OUT_X);
        clRules.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //防止穿透
            }
        });
        ivRulesBack = findViewById(R.id.iv_rules_back);
        ivRulesBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startRightOutAnimation(clRules);
            }
        });

        tvRulesTitle = findViewById(R.id.tv_rules_title);
        tvRulesContent = findViewById(R.id.tv_rules_content);
        // Makes the rules text scroll inside its own TextView when it is longer than the view.
        tvRulesContent.setMovementMethod(new ScrollingMovementMethod());
        getPkRules();
    }

    /**
     * Loads the PK rules and shows the title and the joined rule lines.
     */
    private void getPkRules() {
        LiveApi.getApiService().getPkRules()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<PkRulesModel>() {
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }

                    @Override
                    public void onResult(PkRulesModel result) {
                        if (!isAdded()) {
                            return;
                        }
                        // A missing rules list leaves the whole panel untouched, including the
                        // title.
                        if (result == null || result.rules == null) {
                            return;
                        }
                        tvRulesTitle.setText(result.title);
                        // Each rule is followed by a blank line. For example, rules A and B give
                        // "A\n\nB\n\n", so the text ends with trailing newlines.
                        StringBuilder sb = new StringBuilder();
                        for (String rule : result.rules) {
                            sb.append(rule);
                            sb.append("\n\n");
                        }
                        tvRulesContent.setText(sb.toString());
                    }
                });
    }

    /**
     * 初始化PK搜索用户页面
     */
    private void initSearchView() {
        clSearch = findViewById(R.id.cl_search);
        // Off-screen at first. A tap on the panel background only hides the keyboard.
        clSearch.setTranslationX(TRANS_OUT_X);
        clSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityHelper.hideSoftInput(etSearch);
            }
        });
        ivSearchBg = findViewById(R.id.iv_search_bg);
        // The search background is made taller while the keyboard is open (460dp) and goes back to
        // 360dp when it closes. Both heights are converted to pixels with DensityUtils.dp2px.
        softKeyboardManager.addListener(new SoftKeyboardManager.SoftKeyboardListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeight) {
                ImageView imageView = PKStartDialog.this.findViewById(R.id.iv_search_bg);
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
                layoutParams.height = DensityUtils.dp2px(460);
                imageView.setLayoutParams(layoutParams);
            }

            @Override
            public void onSoftKeyboardClosed() {
                ImageView imageView = PKStartDialog.this.findViewById(R.id.iv_search_bg);
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
                layoutParams.height = DensityUtils.dp2px(360);
                imageView.setLayoutParams(layoutParams);
            }
        });
        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Slides the panel out and also closes the keyboard, so it does not stay open over
                // the recommend list.
                startRightOutAnimation(clSearch);
                ActivityHelper.hideSoftInput(etSearch);
            }
        });
        clRecord = findViewById(R.id.cl_record);
        etSearch = findViewById(R.id.et_search);
        // Input length is capped by MaxLengthFilter at 20.
        etSearch.setFilters(new InputFilter[]{new MaxLengthFilter(20, null)});
        // Only the IME search action runs a search, hides the keyboard and hides the history
        // block, and returning true consumes it. Any other action returns false and is left to the
        // default handling.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        onTrySearch(etSearch.getText().toString());
                        ActivityHelper.hideSoftInput(etSearch);
                        clRecord.setVisibility(View.GONE);
                        return true;
                }
                return false;
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text brings the history back and hides the results, the empty view and the
                // clear icon. Any text hides the history and shows the results list. The views
                // used here are assigned later in this method, before any typing can call this
                // watcher.
                if (TextUtils.isEmpty(s)) {
                    clRecord.setVisibility(View.VISIBLE);
                    rvSearchResult.setVisibility(View.GONE);
                    searchEmptyView.hide();
                    ivEditDelete.setVisibility(View.GONE);
                } else {
                    clRecord.setVisibility(View.GONE);
                    rvSearchResult.setVisibility(View.VISIBLE);
                    ivEditDelete.setVisibility(View.VISIBLE);
                }
            }
        });
        ivEditDelete = findViewById(R.id.iv_edit_delete);
        // Clearing the text this way also runs the watcher above, which brings the history back.
        ivEditDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSearch.setText("");
                ivEditDelete.setVisibility(View.GONE);
            }
        });
        ivDelete = findViewById(R.id.iv_delete);
        // Clears the history in memory and in preferences. onDismiss will then save an empty
        // string, because the list is empty.
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchRecord.clear();

                LiveApi.getHost().getPreferences().edit().putString(PK_SEARCH_RECORD, "").apply();
                recordAdapter.notifyDataSetChanged();
                clRecord.setVisibility(View.GONE);
            }
        });
        rvRecord = findViewById(R.id.rv_record);
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(activity);
        rvRecord.setLayoutManager(flexboxLayoutManager);
        recordAdapter = new RecordAdapter();
        rvRecord.setAdapter(recordAdapter);
        rvSearchResult = findViewById(R.id.rv_search_result);
        rvSearchResult.setLayoutManager(new LinearLayoutManager(activity));
        searchResultAdapter = new SearchResultAdapter();
        rvSearchResult.setAdapter(searchResultAdapter);
        searchEmptyView = findViewById(R.id.search_empty_view);
        // History is stored as one comma-joined string.
        String records = LiveApi.getHost().getPreferences().getString(PK_SEARCH_RECORD, "");

        if (!TextUtils.isEmpty(records)) {
            // String.split drops trailing empty strings, so the saved "a,b," becomes ["a","b"]
            // without an empty last entry. An empty saved value skips this step and hides the
            // history block.
            String recordsArray[] = records.split(",");
            for (String record : recordsArray) {
                searchRecord.add(record);
            }
        } else {
            clRecord.setVisibility(View.GONE);
        }
        recordAdapter.notifyDataSetChanged();
    }

    /**
     * 一点发送就将该条记录添加到首部，最多保留6条
     */
    public static final String PK_SEARCH_RECORD = "PK_SEARCH_RECORD";

    /**
     * Moves the query to the front of the history, adding it if it is new, and then searches for
     * it. Empty input returns before either step. For example, with [a,b,c,d,e,f], "g" removes f
     * and gives [g,a,b,c,d,e], while "c" is moved to give [c,a,b,d,e,f].
     */
    private void onTrySearch(String user) {
        LogUtils.log("htdebugre", "onTrySearch: " + user);
        if (TextUtils.isEmpty(user)) {
            return;
        }
        // At six or more entries, a new query replaces the last entry, so the size stays the same
        // instead of growing.
        if (searchRecord.size() >= 6) {
            int pos = searchRecord.size();
            LogUtils.log("htdebugre", "into");
            if (!searchRecord.contains(user)) {
                searchRecord.remove(pos - 1);
                searchRecord.add(0, user);
                LogUtils.log("htdebugre", "size 6 record add");
            } else {
                int index = searchRecord.indexOf(user);
                searchRecord.remove(index);
                searchRecord.add(0, user);
            }
            recordAdapter.notifyDataSetChanged();
        } else {
            // Under six entries, a new query is simply added at the front. For example, [a,b] with
            // "x" becomes [x,a,b].
            if (!searchRecord.contains(user)) {
                searchRecord.add(0, user);
                LogUtils.log("htdebugre", "record add");
            } else {
                int index = searchRecord.indexOf(user);
                searchRecord.remove(index);
                searchRecord.add(0, user);
            }
            recordAdapter.notifyDataSetChanged();
        }
        // The search runs even when the query was already in the history.
        searchMember(user);

    }

    /**
     * Saves the history and unregisters from EventBus on every dismiss, including the one that
     * follows a successful invite.
     */
    @Override
    public void onDismiss() {
        super.onDismiss();
        // Each entry gets a trailing comma, so [a,b] is saved as "a,b,". The split in
        // initSearchView drops the final empty piece when the string is read back.
        String records = "";
        for (String item : searchRecord) {
            records += item + ",";
        }
        LiveApi.getHost().getPreferences().edit().putString(PK_SEARCH_RECORD, records).apply();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Searches PK members by the entered text and shows either the results or the empty view.
     */
    private void searchMember(String user) {
        LiveApi.getApiService().searchPkMember(user)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<PKSearchResult>() {
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        LiveApi.logError(TAG, "getRoomTasks error: " + throwable.getMessage());
                        searchEmptyView.show();
                        rvSearchResult.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResult(PKSearchResult result) {
                        if (!isAdded()) {
                            return;
                        }
                        // The old results are cleared first. The list and the empty view are then
                        // switched according to whether the response had any members.
                        searchResult.clear();
                        if (result == null || result.members == null || result.members.isEmpty()) {
                            searchEmptyView.show();
                            rvSearchResult.setVisibility(View.GONE);
                        } else {
                            searchEmptyView.hide();
                            rvSearchResult.setVisibility(View.VISIBLE);
                            searchResult.addAll(result.members);
                            searchResultAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Lists the match entry followed by the recommended users from recommendData.
     */
    public class RecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private RecommendAdapter() {
        }

        /**
         * Only position 0 is the match entry, which is why recommendData keeps its placeholder at
         * index 0.
         */
        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return ITEM_VIEW_TYPE_MATCH;
            }
            return ITEM_VIEW_TYPE_RECOMMEND;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view;
            RecyclerView.ViewHolder viewHolder = null;
            switch (viewType) {
                case ITEM_VIEW_TYPE_MATCH:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pk_match, parent, false);
                    viewHolder = new MatchViewHolder(view);
                    break;
                case ITEM_VIEW_TYPE_RECOMMEND:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pk_recommend, null);
                    viewHolder = new RecommendViewHolder(view);
                    break;
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            int type = getItemViewType(position);
            switch (type) {
                case ITEM_VIEW_TYPE_MATCH:
                    ((MatchViewHolder) holder).setData();
                    break;
                case ITEM_VIEW_TYPE_RECOMMEND:
                    ((RecommendViewHolder) holder).setData(recommendData.get(position));
                    break;
            }
        }

        @Override
        public int getItemCount() {
            return recommendData.size();
        }
    }

    /**
     * Shows the search history as wrapping chips, because rvRecord uses a FlexboxLayoutManager.
     */
    public class RecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private RecordAdapter() {
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pk_search_record, parent, false);
            return new PKStartDialog.RecordViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((RecordViewHolder) holder).setData(searchRecord.get(position));
        }

        @Override
        public int getItemCount() {
            return searchRecord.size();
        }
    }

    /**
     * Lists the members found by searchMember, one row per entry in searchResult.
     */
    public class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private SearchResultAdapter() {
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pk_search_result, null);
            return new PKStartDialog.SearchResultViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((SearchResultViewHolder) holder).setData(searchResult.get(position));

        }

        @Override
        public int getItemCount() {
            return searchResult.size();
        }
    }

    /**
     * Binds a recommended user's avatar, name, gender icon, formatted heat and invite button.
     */
    public class RecommendViewHolder extends RecyclerView.ViewHolder {

        private SimpleDraweeView sdvAvatar;
        private TextView tvName;
        private TextView tvHeat;
        private ImageView ivGender;
        private TextView tvInvite;

        public RecommendViewHolder(@NonNull View itemView) {
            super(itemView);
            sdvAvatar = itemView.findViewById(R.id.sdv_avatar);
            tvName = itemView.findViewById(R.id.tv_name);
            tvHeat = itemView.findViewById(R.id.tv_heat);
            ivGender = itemView.findViewById(R.id.iv_gender);
            tvInvite = itemView.findViewById(R.id.tv_invite);
        }

        public void setData(PKUser user) {
            if (user == null) {
                return;
            }
            if (user.avatar_urls != null) {
                sdvAvatar.setImageURI(user.avatar_urls.getAvatarUrl());
            }
            tvName.setText(user.name);
            // Gender 0 and 1 both show the boy icon, and any other value shows the girl icon.
            switch (user.gender) {
                case 0:
                case 1:
                    ivGender.setImageResource(R.mipmap.live_profile_boy);
                    break;
                default:
                    ivGender.setImageResource(R.mipmap.live_profile_girl);
                    break;
            }
            tvHeat.setText(NumberFormatUtils.format(user.heat));
            // The listener is set again on each bind, so it always invites the user currently
            // bound. Repeated taps are filtered through ClickUtils.canClick on the view id.
            tvInvite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickUtils.canClick(v.getId())) {
                        return;
                    }
                    inviteUser(user);
                }
            });
        }
    }

    public class MatchViewHolder extends RecyclerView.ViewHolder {

        private TextView tvMatch;

        public MatchViewHolder(@NonNull View itemView) {
            super(itemView);
            tvMatch = itemView.findViewById(R.id.tv_match);
        }

        public void setData() {
            tvMatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }

    /**
     * The click listener is set once, in the constructor, and reads the record field. setData
     * updates that field on each bind, so a recycled chip searches for its current text.
     */
    public class RecordViewHolder extends RecyclerView.ViewHolder {

        private TextView tvRecord;
        private String record;

        public RecordViewHolder(@NonNull View itemView) {
            super(itemView);
            tvRecord = itemView.findViewById(R.id.tv_record);
            // Setting the text runs the search box watcher, which shows the results list, before
            // onTrySearch moves this record to the front and runs the search.
            tvRecord.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    etSearch.setText(record);
                    onTrySearch(record);
                    clRecord.setVisibility(View.GONE);
                }
            });

        }

        public void setData(String record) {
            this.record = record;
            tvRecord.setText(record);
        }
    }

    /**
     * Binds a search hit, including its id line and an invite button that changes with the user's
     * live status.
     */
    public class SearchResultViewHolder extends RecyclerView.ViewHolder {

        private SimpleDraweeView sdvAvatar;
        private TextView tvName;
        private TextView tvCocoId;
        private ImageView ivGender;
        private TextView tvInvite;
        private PKUser user;

        public SearchResultViewHolder(@NonNull View itemView) {
            super(itemView);
            sdvAvatar = itemView.findViewById(R.id.sdv_avatar);
            tvName = itemView.findViewById(R.id.tv_name);
            tvCocoId = itemView.findViewById(R.id.tv_cocoid);
            ivGender = itemView.findViewById(R.id.iv_gender);
            tvInvite = itemView.findViewById(R.id.tv_invite);
        }

        public void setData(PKUser user) {
            if (user == null) {
                return;
            }
            this.user = user;
            if (user.avatar_urls != null) {
                sdvAvatar.setImageURI(user.avatar_urls.getAvatarUrl());
            }
            tvName.setText(user.name);
            switch (user.gender) {
                case 0:
                case 1:
                    ivGender.setImageResource(R.mipmap.live_profile_boy);
                    break;
                default:
                    ivGender.setImageResource(R.mipmap.live_profile_girl);
                    break;
            }
            tvCocoId.setText(getString(R.string.live_pk_search_cocoid_prefix, user.cocoid));
            // A live_on value of 1 gives a 72dp button with a background and white text. Any other
            // value gives a wrap-content label with no background and grey text. The layout params
            // are set again in both cases, so recycled rows do not keep the other style.
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) tvInvite.getLayoutParams();
            if (user.live_on == 1) {
                params.width = DensityUtils.dp2px(72);
                tvInvite.setBackgroundResource(R.drawable.live_pk_invite_btn_bg);
                tvInvite.setText(getString(R.string.live_pk_start_invite));
                tvInvite.setTextColor(Color.parseColor("#ffffff"));
            } else {
                params.width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
                tvInvite.setBackgroundResource(0);
                tvInvite.setText(getString(R.string.live_pk_start_not_live));
                tvInvite.setTextColor(Color.parseColor("#818385"));
            }
            tvInvite.setLayoutParams(params);
            // The invite listener is set whatever the live status, so the tap goes to inviteUser
            // in both styles.
            tvInvite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickUtils.canClick(v.getId())) {
                        return;
                    }
                    inviteUser(user);
                }
            });
            // The invite button is hidden on the row whose id matches the signed-in member, and
            // shown on every other row.
            if (LiveApi.getHost().getMemberId() == user.id) {
                tvInvite.setVisibility(View.GONE);
            } else {
                tvInvite.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Decides from the view model's current PK state whether to send a new invite or reopen the
     * inviting dialog. A null state does nothing.
     */
    private void inviteUser(PKUser user) {
        Integer state = livePkViewModel.getPKState().getValue();
        if (state == null) {
            return;
        }
        LogUtils.log("livepk", "invite state: " + state);
        // 状态为-4、-3、0时重新发起邀请，为1时直接显示邀请中弹窗
        switch (state) {
            case -4:
            case -3:
            case 0:
                livePkViewModel.reset();
                // reset runs before pkApply. On success the inviting dialog is shown and this
                // dialog is dismissed, which runs onDismiss and saves the history. On failure
                // nothing happens.
                livePkViewModel.pkApply(sid, user, new LivePkViewModel.PkApplyCallback() {
                    @Override
                    public void onApplySucceed() {
                        PKInvitingDialog.show(activity, sid, user, livePkViewModel);
                        PKStartDialog.this.dismiss();
                    }

                    @Override
                    public void onApplyFailed() {

                    }
                });
                break;
            // No new request is made here. The inviting dialog is shown for the tapped user, and
            // this dialog stays open.
            case 1:
                PKInvitingDialog.show(activity, sid, user, livePkViewModel);
                break;
        }
    }

    /**
     * Slides a panel from TRANS_OUT_X to 0 over 200 ms. For example, on a 1080-pixel-wide screen
     * it moves the panel from x offset 1080 to 0.
     */
    private void startRightInAnimation(View view) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "translationX", TRANS_OUT_X, 0f);
        objectAnimator.setRepeatCount(0);
        objectAnimator.setDuration(200);
        objectAnimator.start();
    }

    /**
     * Reverses startRightInAnimation, moving the panel from 0 back to TRANS_OUT_X over 200 ms.
     */
    private void startRightOutAnimation(View view) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "translationX", 0, TRANS_OUT_X);
        objectAnimator.setRepeatCount(0);
        objectAnimator.setDuration(200);
        objectAnimator.start();
    }

    @Override
    public void onApplySucceed() {

    }

    @Override
    public void onApplyFailed() {

    }

    /**
     * Delivered on the main thread. Any PkEvent, whatever its content, dismisses the dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PkEvent event) {
        dismiss();
    }
}
