/*
 * Shows a bottom dialog where the user manages a server-side list of blocked words: it pages the
 * list in through the refresh layout's load-more, adds a word typed into the input, and removes a
 * word after a confirmation dialog. All three server calls run on the IO scheduler and deliver on
 * the main thread, where they edit sensitiveTextList and then refresh the empty view and the
 * adapter. Slot 0 of that list is seeded with a blank model that the adapter draws as the title
 * row, so real words start at index 1 and the empty view counts only entries past the first.
 * initContentView builds the views, seeds that title slot and requests the first page.
 */
package cn.galbelor.live.ui.views.panel;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.galbelor.live.R;
import cn.galbelor.live.net.data.EmptyResponse;
import cn.galbelor.live.net.data.SensitiveListModel;
import cn.galbelor.live.net.data.SensitiveTextModel;
import cn.galbelor.live.ui.views.CustomEmptyView;
import cn.galbelor.live.ui.widgets.LiveBottomEnterDlg;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import cn.dreamtobe.kpswitch.util.KeyboardUtil;
import util.ToastUtils;
import util.DensityUtils;
import common.live.core.bridge.ApiClient;
import app.live.core.net.ResultCallback;
import app.ui.filters.MaxLengthFilter;
import lib.live.common.util.SoftKeyboardManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Opened through the static show(); the layout comes from getLayoutId and all view wiring happens
 * in initContentView.
 */
public class BlockWordDialog extends LiveBottomEnterDlg {

    public static final String TAG = "BlockWordDialog";

    private View rootView;
    private ImageView ivBack;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvWords;
    private ImageView ivBlockBg;
    private EditText etBlock;
    private ImageView ivEditDelete;
    private ImageView ivAdd;
    private BlockWordsAdapter blockWordsAdapter;
    /**
     * Shared with BlockWordsAdapter, which reads it directly; index 0 is the title placeholder, so
     * the adapter needs notifyDataSetChanged after each change here.
     */
    private List<SensitiveTextModel> sensitiveTextList = new ArrayList<>();

    private CustomEmptyView emptyView;
    private SoftKeyboardManager softKeyboardManager;

    /**
     * Paging cursor sent with the next list request. It is null before the first response, holds
     * the server's next_cb while more pages exist, and becomes an empty string once the server
     * reports no more data.
     */
    private String nextCb;

    /**
     * add newly a sensitive word.
     *
     * @param word
     */
    private void addSensitiveWord(String word) {
        // The server's reply supplies only the id; a new model pairs that id with the word as
        // sent, which onAddWord has already stripped of spaces.
        ApiClient.getInstance().addSensitiveText(word)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<SensitiveTextModel>() {

                    @Override
                    public void onResult(SensitiveTextModel sensitiveTextModel) {
                        // A reply can arrive after the dialog is detached, when getString would
                        // throw and the views are gone, so it is dropped.
                        if (!isAdded()) return;
                        if (sensitiveTextModel == null) return;
                        ToastUtils.show(getString(R.string.live_block_world_add_succeed));
                        // Clearing the field also hides the clear button through the TextWatcher
                        // set up in initContentView.
                        etBlock.setText("");
                        SensitiveTextModel textModel = new SensitiveTextModel();
                        textModel.sensitive_id = sensitiveTextModel.sensitive_id;
                        textModel.sensitive_text = word;
                        // Inserting at index 1 puts the newest word just under the title row. This
                        // relies on the title placeholder being present, since add(1, …) on an
                        // empty list throws IndexOutOfBoundsException.
                        sensitiveTextList.add(1, textModel);
                        showEmptyView();
                        blockWordsAdapter.notifyDataSetChanged();
                    }

                    // On failure the typed text stays in the field, because only the success path
                    // clears it; error reporting is left to ResultCallback.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Drops every loaded word and leaves only the title placeholder, then redraws; nextCb is not
     * touched.
     */
    private void addTitle() {
        sensitiveTextList.clear();
        SensitiveTextModel model = new SensitiveTextModel();
        // 0 is title
        sensitiveTextList.add(model);
        blockWordsAdapter.notifyDataSetChanged();
    }

    /**
     * get all sensitive texts from server.
     * call interface when list is scrolled to bottom.
     */
    private void getSensitiveTexts() {
        // Appends the next page using nextCb as the cursor. It is called once from
        // initContentView, when nextCb is still null, and then on each load-more.
        ApiClient.getInstance().getSensitiveTexts(nextCb)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<SensitiveListModel>() {
                    @Override
                    public void onResult(SensitiveListModel sensitiveListModel) {
                        if (!isAdded()) return;
                        // A missing or empty page ends paging: the footer is marked as having no
                        // more data and the cursor is cleared, with nothing appended.
                        if (sensitiveListModel == null
                                || sensitiveListModel.list == null
                                || sensitiveListModel.list.isEmpty()) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                            nextCb = "";
                            showEmptyView();
                            return;
                        }
                        // more == 0 marks the last page: its rows are still appended, but
                        // load-more is closed. For example, a first page with more = 1 stores its
                        // next_cb, and a later page with more = 0 is added and then stops further
                        // loads.
                        if (sensitiveListModel.more == 0) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                            nextCb = "";
                        } else {
                            refreshLayout.finishLoadMore();
                            nextCb = sensitiveListModel.next_cb;
                        }
                        List<SensitiveTextModel> list = sensitiveListModel.list;
                        sensitiveTextList.addAll(list);
                        showEmptyView();
                        blockWordsAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Ends the footer's loading state as failed without marking no-more-data,
                        // so pulling up again retries with the same nextCb.
                        refreshLayout.finishLoadMore(false);
                        showEmptyView();
                    }
                });
    }

    /**
     * Only the plain space character is removed, so " a b " is sent as "ab". A word of spaces
     * only, such as "   ", becomes empty; the field is cleared and the empty-word toast is shown
     * instead of a request.
     */
    private void onAddWord(String word) {
        if (TextUtils.isEmpty(word)) return;
        word = word.replaceAll(" ", "");
        if (TextUtils.isEmpty(word)) {
            etBlock.setText("");
            ToastUtils.show(getString(R.string.live_block_world_add_empty));
            return;
        }
        addSensitiveWord(word);
    }

    /**
     * The local list changes only after the server confirms, so a failed request leaves the row on
     * screen.
     */
    private void removeSensitiveWord(final long id) {
        ApiClient.getInstance().removeSensitiveText(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<EmptyResponse>() {
                    @Override
                    public void onResult(EmptyResponse emptyResponse) {
                        if (!isAdded()) return;
                        removeWord(id);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Removes every entry with this id, not just the first. The Iterator's own remove is used
     * because removing through the list during a for-each loop throws
     * ConcurrentModificationException.
     */
    private void removeWord(long id) {
        Iterator<SensitiveTextModel> iterator = sensitiveTextList.iterator();
        while (iterator.hasNext()) {
            SensitiveTextModel next = iterator.next();
            if (next.sensitive_id == id) {
                iterator.remove();
            }
        }
        showEmptyView();
        blockWordsAdapter.notifyDataSetChanged();
    }

    /**
     * Sets the host activity before showing; initContentView uses it for the layout manager, and
     * the delete confirmation uses its fragment manager.
     */
    public static void show(FragmentActivity activity) {
        BlockWordDialog blockWordDialog = new BlockWordDialog();
        blockWordDialog.activity = activity;
        LiveBottomEnterDlg.showImp(blockWordDialog, Gravity.BOTTOM, true, true);
    }

    /**
     * The threshold is 1, not 0, because index 0 is the title placeholder. A list holding only the
     * title (size 1) shows the empty view, and size 2 or more hides it.
     */
    private void showEmptyView() {
        if (null != sensitiveTextList && sensitiveTextList.size() > 1) {
            emptyView.hide();
        } else {
            emptyView.show();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_block_word;
    }

    @Override
    public void initContentView() {
        rootView = findViewById(R.id.root_view);
        refreshLayout = findViewById(R.id.refresh_layout);
        // Pull-to-refresh is off; the list grows only through load-more at the bottom.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getSensitiveTexts();
            }
        });
        softKeyboardManager = new SoftKeyboardManager(rootView);
        ivBlockBg = findViewById(R.id.iv_block_bg);
        // Tapping the background only hides the keyboard.
        ivBlockBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtil.hideKeyboard(etBlock);
            }
        });
        // The background image is 360dp tall while the keyboard is closed and 460dp while it is
        // open; DensityUtils converts both heights to pixels before they are set.
        softKeyboardManager.addSoftKeyboardStateListener(new SoftKeyboardManager.SoftKeyboardListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
                // change height of ivBlockBg
                ImageView iv = findViewById(R.id.iv_block_bg);
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) iv.getLayoutParams();
                layoutParams.height = DensityUtils.dp2px(360f + 100f);
                iv.setLayoutParams(layoutParams);
            }

            @Override
            public void onSoftKeyboardClosed() {
                ImageView iv = findViewById(R.id.iv_block_bg);
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) iv.getLayoutParams();
                layoutParams.height = DensityUtils.dp2px(360f);
                iv.setLayoutParams(layoutParams);
            }
        });
        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        etBlock = findViewById(R.id.et_block);
        // Input is capped by MaxLengthFilter at 20.
        etBlock.setFilters(new InputFilter[]{new MaxLengthFilter(20, null)});
        // Done on the keyboard only hides it and does not submit; words are sent only by the add
        // button.
        etBlock.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_DONE:
                        // hide keyboard
                        KeyboardUtil.hideKeyboard(etBlock);
                        return true;
                    default:
                        return false;
                }
            }
        });
        // The clear button is shown only while the field has text. ivEditDelete is assigned just
        // after this, which works because the watcher fires only on later edits.
        etBlock.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    ivEditDelete.setVisibility(View.GONE);
                } else {
                    ivEditDelete.setVisibility(View.VISIBLE);
                }
            }
        });
        ivEditDelete = findViewById(R.id.iv_edit_delete);
        ivEditDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etBlock.setText("");
                ivEditDelete.setVisibility(View.GONE);
            }
        });
        ivAdd = findViewById(R.id.iv_block_add);
        // An empty field gets the toast here. A non-empty one may still be all spaces, which
        // onAddWord catches. The keyboard is hidden only on the non-empty path.
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String word = etBlock.getText().toString();
                if (!TextUtils.isEmpty(word)) {
                    onAddWord(word);
                    KeyboardUtil.hideKeyboard(etBlock);
                } else {
                    ToastUtils.show(getString(R.string.live_block_world_add_empty));
                }
            }
        });
        rvWords = findViewById(R.id.rv_words);
        // Uses the activity field set in show().
        rvWords.setLayoutManager(new LinearLayoutManager(activity));
        blockWordsAdapter = new BlockWordsAdapter();
        rvWords.setAdapter(blockWordsAdapter);
        // Must be assigned before getSensitiveTexts below, because its callbacks call
        // showEmptyView.
        emptyView = contentView.findViewById(R.id.empty_view);
        // 0 is title
        sensitiveTextList.add(new SensitiveTextModel());
        // First page request, with nextCb still null.
        getSensitiveTexts();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }

    /**
     * Position 0 gets the title layout and every other position the word layout. Row count equals
     * the list size, title included.
     */
    public class BlockWordsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public static final int ITEM_TYPE_TIP = 1;
        public static final int ITEM_TYPE_CONTENT = 2;

        private BlockWordsAdapter() {
        }

        @Override
        public int getItemCount() {
            return sensitiveTextList.size();
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return ITEM_TYPE_TIP;
            } else {
                return ITEM_TYPE_CONTENT;
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            switch (getItemViewType(position)) {
                case ITEM_TYPE_TIP:
                    ((SensitiveTitleViewHolder) holder).setData(sensitiveTextList.get(position));
                    break;
                case ITEM_TYPE_CONTENT:
                    ((SensitiveWordViewHolder) holder).setData(sensitiveTextList.get(position));
                    break;
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // RecyclerView passes only the types returned by getItemViewType, so one of the two
            // cases always matches and the null start value is replaced.
            RecyclerView.ViewHolder viewHolder = null;
            switch (viewType) {
                case ITEM_TYPE_TIP:
                    View titleItemView = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_block_title, null);
                    viewHolder = new SensitiveTitleViewHolder(titleItemView);
                    break;
                case ITEM_TYPE_CONTENT:
                    View wordItemView = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_block_word, null);
                    viewHolder = new SensitiveWordViewHolder(wordItemView);
                    break;
            }
            return viewHolder;
        }
    }

    /**
     * The title row is a static layout; setData binds nothing.
     */
    public class SensitiveTitleViewHolder extends RecyclerView.ViewHolder {

        public SensitiveTitleViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public void setData(SensitiveTextModel model) {
        }
    }

    public class SensitiveWordViewHolder extends RecyclerView.ViewHolder {

        private TextView tvWord;
        private ImageView ivDelete;
        private SensitiveTextModel textModel;

        public SensitiveWordViewHolder(@NonNull View itemView) {
            super(itemView);
            tvWord = itemView.findViewById(R.id.tv_word);
            ivDelete = itemView.findViewById(R.id.iv_delete);
        }

        /**
         * Each bind installs a new delete listener that captures the model now bound, so a
         * recycled holder confirms removal of its current word.
         */
        public void setData(SensitiveTextModel model) {
            if (model == null) return;
            textModel = model;
            tvWord.setText(model.sensitive_text);
            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogFragment dialog = new LiveCommonDialog.Builder()
                            .message(getString(R.string.live_block_world_remove_tip))
                            .negativeText(getString(R.string.live_block_world_remove_tip_cancel))
                            .positiveText(getString(R.string.live_block_world_remove_tip_ok))
                            .setBackgroundTransparent(false)
                            .negativeClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            })
                            .positiveClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Sends the removal for the captured model's id; the row
                                    // disappears only when removeSensitiveWord's server call
                                    // succeeds.
                                    removeSensitiveWord(model.sensitive_id);
                                }
                            })
                            .create();
                    // Not cancelable, so only the two buttons close it; the negative button closes
                    // without doing anything else.
                    dialog.setCancelable(false);
                    dialog.show(activity.getSupportFragmentManager(), "");
                }
            });
        }
    }
}
