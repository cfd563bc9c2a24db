/*
 * Builds the live-room input sheet, where the user picks one of three send modes (plain comment,
 * bullet, speaker) from a horizontal option row before sending text. Each resume fetches the
 * user's bullet and speaker item counts. Those counts feed each option's badge, its hint (a server
 * template with the count filled in) and the text length limit. The chosen mode, the typed text
 * and the chosen item id are mirrored into an optional InputCache so they survive reopening. A
 * send attempt reports the mode, the text and whether the chosen item is in stock, and updateCount
 * then lowers the local count by one.
 */
package cn.galbelor.live.ui.views.live_room;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.galbelor.live.R;
import cn.galbelor.live.net.data.Bag;
import cn.galbelor.live.net.data.BagDamukuModel;
import cn.galbelor.live.ui.widgets.fragment.TextInputFragment;

import util.DensityUtils;
import common.live.core.bridge.ApiClient;
import app.live.core.net.ResultCallback;
import app.ui.filters.MaxLengthFilter;
import cn.galbelor.live.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Extends the shared text-input fragment, adding mode selection, per-mode length limits and
 * item-count hints.
 */
public class CommentInputFragment extends TextInputFragment implements CompoundButton.OnCheckedChangeListener {

    public static final String KEY_COUNT = "count";
    public static final String KEY_FEE_BULLET_SWITCH = "feeBulletSwitch";

    /**
     * Holds the options in type order (index 0 comment, 1 bullet, 2 speaker), so code throughout
     * reads options by fixed index and treats list position as the type.
     */
    private List<CommentOptModel> commentOptModels = new ArrayList();

    private View contentView;
    private RecyclerView rvCommentOpts;
    private CommentOptAdapter commentOptAdapter;

    private boolean isAnchor;
    //命令@
    private String defaultText;
    /**
     * Both the selected option type and its list index; 0 unless the cache restores another value.
     */
    private int selectedCommentType;

    private TrySendCommentListener trySendCommentListener;

    private InputCache inputCache;

    /**
     * Keeps the raw server response so updateCount can refill the count placeholder from the
     * original templates after the stored hints have already been substituted.
     */
    private BagDamukuModel bagDamukuModel;

    /**
     * Runs the request on the io scheduler and delivers the result on the main thread, where views
     * may be touched.
     */
    private void getBagDanmuku() {
        ApiClient.getInstance().getBagDanmaku().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<BagDamukuModel>() {
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }

                    @Override
                    public void onResult(BagDamukuModel bagDamukuModel) {
                        // The response can arrive after the fragment has been detached, and then
                        // updating its views is skipped.
                        if (!isAdded()) {
                            return;
                        }
                        // A null result leaves the existing counts and hints as they are.
                        if (bagDamukuModel == null) {
                            return;
                        }
                        updateCommentOpt(bagDamukuModel);
                    }
                });
    }

    private void initCommentOpt() {
        // Restores the last chosen mode so the sheet reopens on it; without a cache it starts on
        // plain comment.
        selectedCommentType = inputCache != null ? inputCache.getCommentType() : 0;

        CommentOptModel commentOpt = new CommentOptModel();
        commentOpt.nameRes = R.string.live_comment_name;
        commentOpt.hintRes = R.string.live_comment_hint;
        commentOpt.selectedIconRes = R.mipmap.ic_live_comment_comment_selected;
        commentOpt.unselectedIconRes = R.mipmap.ic_live_comment_comment_unselected;
        commentOpt.type = 0;
        commentOptModels.add(commentOpt);

        CommentOptModel bulletOpt = new CommentOptModel();
        bulletOpt.nameRes = R.string.live_bullet_name;
        bulletOpt.hintRes = R.string.live_bullet_hint;
        bulletOpt.selectedIconRes = R.mipmap.ic_live_comment_bullet_selected;
        bulletOpt.unselectedIconRes = R.mipmap.ic_live_comment_bullet_unselected;
        bulletOpt.type = 1;
        commentOptModels.add(bulletOpt);

        CommentOptModel speakerOpt = new CommentOptModel();
        speakerOpt.nameRes = R.string.live_speaker_name;
        speakerOpt.hintRes = R.string.live_speaker_hint;
        speakerOpt.selectedIconRes = R.mipmap.ic_live_comment_speaker_selected;
        speakerOpt.unselectedIconRes = R.mipmap.ic_live_comment_speaker_unselected;
        speakerOpt.type = 2;
        commentOptModels.add(speakerOpt);
    }

    /**
     * The full refresh redraws every option so the old selection loses its highlight. The static
     * hint set here is then replaced by resetInputLimit with the dynamic hint for bullet and
     * speaker.
     */
    private void onCommentOptClicked(CommentOptModel model) {
        commentOptAdapter.notifyDataSetChanged();
        editText.setHint(model.hintRes);
        selectedCommentType = model.type;
        resetInputLimit();
    }

    /**
     * Comment text allows 100 characters, and bullet and speaker text allow 70. For the two item
     * modes it also shows the server hint and saves the item id, so the cache always holds the id
     * of the chosen item. Any other type changes nothing.
     */
    private void resetInputLimit() {
        switch (selectedCommentType) {
            case 0:
                editText.setFilters(new InputFilter[]{new MaxLengthFilter(100, null)});
                break;
            case 1:
                editText.setFilters(new InputFilter[]{new MaxLengthFilter(70, null)});
                editText.setHint(commentOptModels.get(1).hint);
                if (inputCache != null) {
                    inputCache.savePropsId(commentOptModels.get(1).propsId);
                }
                break;
            case 2:
                editText.setFilters(new InputFilter[]{new MaxLengthFilter(70, null)});
                editText.setHint(commentOptModels.get(2).hint);
                if (inputCache != null) {
                    inputCache.savePropsId(commentOptModels.get(2).propsId);
                }
                break;
        }
    }

    /**
     * The view-building code reads isAnchor, defaultText, inputCache and the listeners, so they
     * are assigned before showEdit.
     */
    public static CommentInputFragment showCommentInput(FragmentActivity fm, boolean isAnchor, String defaultText, TrySendCommentListener trySendCommentListener, DismissListener dismissListener, InputCache inputCache) {
        CommentInputFragment commentInputFragment = new CommentInputFragment();
        commentInputFragment.isAnchor = isAnchor;
        commentInputFragment.defaultText = defaultText;
        commentInputFragment.trySendCommentListener = trySendCommentListener;
        commentInputFragment.onTextInputFragmentDismissListener = dismissListener;
        commentInputFragment.inputCache = inputCache;
        commentInputFragment.showEdit(fm);
        return commentInputFragment;
    }

    /**
     * Takes the count, templates and item id from each Bag, using 0 and "" when the Bag is null.
     * For example, a placeholder of "{{count}} left" with count 3 becomes "3 left", while count 0
     * uses the default hint. The escaped braces make the regex match the literal {{count}} token.
     */
    private void updateCommentOpt(BagDamukuModel bagDamukuModel) {
        this.bagDamukuModel = bagDamukuModel;
        CommentOptModel bulletOpt = commentOptModels.get(1);
        Bag bullet = bagDamukuModel.danmaku;
        // The count is narrowed to int by the cast.
        int count = bullet != null ? (int) bullet.count : 0;
        bulletOpt.count = count;
        bulletOpt.hint = bullet != null ? bullet.placeholder_text : "";
        bulletOpt.defaultHint = bullet != null ? bullet.default_placeholder_text : "";
        bulletOpt.propsId = bullet != null ? bullet.props_id : 0;
        if (count == 0) {
            bulletOpt.hint = bulletOpt.defaultHint;
        } else {
            bulletOpt.hint = bulletOpt.hint.replaceAll("\\{\\{count\\}\\}", String.valueOf(count));
        }


        CommentOptModel speakerOpt = commentOptModels.get(2);
        Bag global_banner = bagDamukuModel.global_banner;
        int speakerCount = global_banner != null ? (int) global_banner.count : 0;
        speakerOpt.count = speakerCount;
        speakerOpt.hint = global_banner != null ? global_banner.placeholder_text : "";
        speakerOpt.defaultHint = global_banner != null ? global_banner.default_placeholder_text : "";
        speakerOpt.propsId = global_banner != null ? global_banner.props_id : 0;
        if (speakerCount == 0) {
            speakerOpt.hint = speakerOpt.defaultHint;
        } else {
            speakerOpt.hint = speakerOpt.hint.replaceAll("\\{\\{count\\}\\}", String.valueOf(speakerCount));
        }
        // Redraws the count badges, then reapplies the hint and item id for the currently chosen
        // mode.
        commentOptAdapter.notifyDataSetChanged();
        resetInputLimit();
    }

    @Override
    public int getContentViewHeight() {
        // 46 dp converted to pixels for the current screen density.
        return DensityUtils.dpToPx(46.0F);
    }

    @Override
    public View getInputContentView(@NonNull LayoutInflater inflater) {
        // Inflated without a parent, so the caller decides where the view is attached.
        return inflater.inflate(R.layout.layout_live_room_comment_input, null, false);
    }

    @Override
    public EditText initViewAndReturnEditText(View inputContentView) {
        // The options must exist before resetInputLimit, which reads entries 1 and 2, and editText
        // must be assigned before it too.
        initCommentOpt();
        contentView = inputContentView;
        editText = inputContentView.findViewById(R.id.edit_comment);
        resetInputLimit();
        rvCommentOpts = inputContentView.findViewById(R.id.rv_opts);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        rvCommentOpts.setLayoutManager(layoutManager);
        commentOptAdapter = new CommentOptAdapter();
        rvCommentOpts.setAdapter(commentOptAdapter);
        ImageView send = inputContentView.findViewById(R.id.bn_send);
        // Swaps the send icon between gray (empty) and highlighted, and writes every change to the
        // cache.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    send.setImageResource(R.mipmap.live_ic_comment_send_gray);
                } else {
                    send.setImageResource(R.mipmap.live_ic_comment_send_hl);
                }
                if (inputCache != null) {
                    inputCache.saveInput(s.toString());
                }
            }
        });

        // Each setText below goes through the watcher, so the icon and the cache follow it. A
        // non-empty cached draft overwrites the "@name " mention, and only the draft moves the
        // cursor to the end.
        String cachedInput = inputCache != null ? inputCache.getInputCache() : null;
        if (defaultText != null) {
            editText.setText("@" + defaultText + " ");
        }
        if (!TextUtils.isEmpty(cachedInput)) {
            editText.setText(cachedInput);
            editText.setSelection(editText.getText().length());
        }
        return editText;
    }

    @Override
    public void onKeyboardShowing(boolean isShow) {
        super.onKeyboardShowing(isShow);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching on every resume keeps counts current after the user leaves and returns.
        getBagDanmuku();
    }

    public void clearEdit() {
        // The null check covers a call made before the view has been built.
        if (editText != null) {
            editText.getText().clear();
        }
    }

    @Override
    public void onTrySendContent(String content) {
        if (trySendCommentListener != null) {
            boolean hasCount = false;
            if (selectedCommentType == 1) {
                hasCount = commentOptModels.get(1).count > 0;
            } else if (selectedCommentType == 2) {
                hasCount = commentOptModels.get(2).count > 0;
            }
            trySendCommentListener.trySendComment(selectedCommentType, editText.getText().toString(), hasCount ? 1 : 0);
        }
    }

    //扣减当前选中道具的数量并刷新hint
    public void updateCount() {
        if (bagDamukuModel == null)
            return;
        switch (selectedCommentType) {
            case 1:
                CommentOptModel bulletOpt = commentOptModels.get(1);
                // Example: count 3 becomes 2 and the hint is rebuilt from the stored template as
                // "2 ..."; count 1 becomes 0, which falls back to the default hint. Plain comment
                // mode changes no count.
                bulletOpt.count = bulletOpt.count - 1;
                if (bulletOpt.count <= 0) {
                    bulletOpt.hint = bulletOpt.defaultHint;
                } else {
                    bulletOpt.hint = bagDamukuModel.danmaku.placeholder_text.replaceAll("\\{\\{count\\}\\}", String.valueOf(bulletOpt.count));
                }

                break;
            case 2:
                CommentOptModel speakerOpt = commentOptModels.get(2);
                speakerOpt.count = speakerOpt.count - 1;

                if (speakerOpt.count <= 0) {
                    speakerOpt.hint = speakerOpt.defaultHint;
                } else {
                    speakerOpt.hint = bagDamukuModel.global_banner.placeholder_text.replaceAll("\\{\\{count\\}\\}", String.valueOf(speakerOpt.count));
                }
                break;
        }
        // Redraws the badges and pushes the new hint into the edit box.
        commentOptAdapter.notifyDataSetChanged();
        resetInputLimit();
    }

    /**
     * Row for one option; pos is its list position, which the click handler uses as the new type.
     */
    public class OptViewHolder extends RecyclerView.ViewHolder {
        private TextView tvOpt, tvOptFake;
        private CommentOptModel model;
        private TextView tvCount;
        private int pos;

        public OptViewHolder(@NonNull View itemView) {
            super(itemView);
            tvOpt = itemView.findViewById(R.id.tv_opt);
            tvOptFake = itemView.findViewById(R.id.tv_opt_fake);
            tvCount = itemView.findViewById(R.id.tv_count);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This works because list position equals type, as set up by initCommentOpt.
                    // The cache is written after the selection is applied.
                    selectedCommentType = pos;
                    onCommentOptClicked(model);
                    if (inputCache != null) {
                        inputCache.saveCommentType(selectedCommentType);
                    }
                }
            });
        }

        /**
         * A null model leaves the row as it was. The row is highlighted when its position matches
         * the current selection.
         */
        public void setData(CommentOptModel model, int pos) {
            if (model == null) {
                return;
            }
            this.model = model;
            this.pos = pos;
            tvOpt.setText(ResourceUtils.getString(model.nameRes));
            tvOptFake.setText(ResourceUtils.getString(model.nameRes));

            //选中状态
            if (pos == selectedCommentType) {
                tvOpt.setBackgroundResource(R.drawable.live_comment_opt_selected_bg);
                tvOpt.setCompoundDrawablesWithIntrinsicBounds(model.selectedIconRes, 0, 0, 0);
                tvOpt.setTextColor(ResourceUtils.getColor(R.color.comment_opt_selected_text));
            } else {
                tvOpt.setBackgroundResource(R.drawable.live_comment_opt_unselected_bg);
                tvOpt.setCompoundDrawablesWithIntrinsicBounds(model.unselectedIconRes, 0, 0, 0);
                tvOpt.setTextColor(ResourceUtils.getColor(R.color.comment_opt_unselected_text));
            }

            // The badge shows only a positive count, so plain comments and empty items show none.
            if (model.count > 0) {
                tvCount.setVisibility(View.VISIBLE);
                tvCount.setText(String.valueOf(model.count));
            } else {
                tvCount.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The adapter is backed directly by commentOptModels, so changes to that list show up only
     * after a notify call.
     */
    public class CommentOptAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private CommentOptAdapter() {
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_opt, parent, false);
            // Every row is an OptViewHolder, which makes the cast in onBindViewHolder hold.
            return new OptViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((OptViewHolder) holder).setData(commentOptModels.get(position), position);
        }

        @Override
        public int getItemCount() {
            return commentOptModels.size();
        }
    }

    /**
     * Display and stock data for one option. The static resources are set once at build time, and
     * the item fields are filled from the server response.
     */
    public class CommentOptModel {
        public int nameRes; //名称资源文件
        public int hintRes; //hint资源文件
        public int unselectedIconRes; //未选中图标资源文件
        public int selectedIconRes; //选中图标资源文件
        public int type; //0:评论 1：弹幕 2：喇叭
        public int count; //按道具数量显示 弹幕和喇叭有
        public int propsId; //弹幕和喇叭有
        public String defaultHint; //道具不足时的hint 弹幕和喇叭有
        public String hint; //从接口获取动态hint 弹幕和喇叭有

        private CommentOptModel() {
        }
    }

    /**
     * hasCount is 1 when the chosen item is in stock and 0 otherwise.
     */
    public interface TrySendCommentListener {
        void trySendComment(int selectedType, String content, int hasCount);
    }

    /**
     * Storage for draft state kept outside the fragment: the draft text (saved on each edit), the
     * chosen mode and the chosen item's id.
     */
    public interface InputCache {
        void saveInput(String text);

        void saveCommentType(int type);

        void savePropsId(int propsId);

        String getInputCache();

        int getCommentType();

        int getPropsId(int type);
    }
}
