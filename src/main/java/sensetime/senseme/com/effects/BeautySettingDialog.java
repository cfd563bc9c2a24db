/*
 * Presents a bottom sheet for tuning filters, face beauty values and stickers on a shared
 * BeautySetting, using one horizontal RecyclerView and one seek bar for all three tabs. show
 * stores the activity and setting, initContentView finds the views, and willShow then builds the
 * item lists and adapters. Those lists read the current filter, sticker and beauty values from the
 * setting, so the sheet opens on the active choices. The tab index in beautyType decides which
 * adapter the RecyclerView shows and what the seek bar writes, while the checked-position fields
 * drive highlighting in each adapter. Sticker files are fetched on demand through FileDownloader,
 * and dismiss reports the final values before closing.
 */
package sensetime.senseme.com.effects;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.galbelor.live.R;
import cn.galbelor.live.net.data.StickerModel;
import cn.galbelor.live.ui.views.IndicatorSeekBar;
import cn.galbelor.live.ui.widgets.LiveBottomEnterDlg;
import cn.galbelor.live.ui.widgets.RoundProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import util.ToastUtils;
import common.live.core.bridge.ApiClient;
import app.core.live.stat.GiftBoardTracker;
import cn.galbelor.live.utils.ResourceUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;

import sdk.beauty.effect.setting.BeautySetting;

public class BeautySettingDialog extends LiveBottomEnterDlg {

    /**
     * One beauty adjustment. The id is the key passed to BeautySetting for reading and writing its
     * value, and BeautyAdapter swaps the two icon resources depending on whether the cell is
     * checked.
     */
    public static class BeautyItem {
        public int id;
        public String name;
        public int selectedIconRes;
        public int unselectedIconRes;
        /**
         * Cached strength for this id. refreshBeautyItem reloads it from mBeautySetting and the
         * seek bar overwrites it; onBeautyClick reads it to place the seek bar without asking the
         * setting.
         */
        public float value = 0f;

        public BeautyItem(int id, int type, String name, @DrawableRes int selectedRes,
                   @DrawableRes int nonSelectedRes, boolean hasSeekBar, String seekBarConfig) {
            this.id = id;
            this.name = name;
            this.selectedIconRes = selectedRes;
            this.unselectedIconRes = nonSelectedRes;
        }
    }

    /**
     * One filter choice: path is the model file given to setFilterPath, and the first entry built
     * by initFilterData has a null path, so choosing it passes null.
     */
    public static class FilterItem {
        public String path;
        public String name;
        public int iconRes;
        /**
         * Set to true only by initFilterData, on the entry matching the active filter path;
         * FilterAdapter decides its highlight from filterCheckedPos instead.
         */
        public boolean selected;

        public FilterItem(String path, String name, @DrawableRes int iconRes, boolean selected) {
            this.path = path;
            this.name = name;
            this.iconRes = iconRes;
        }
    }

    private BeautyAdapter beautyAdapter;
    private FilterAdapter filterAdapter;
    private StickerAdapter stickerAdapter;
    private RecyclerView rvBeauty;
    private IndicatorSeekBar indicatorSeekBar;
    private TextView tvRestore;

    /**
     * Rebuilt by initData, so per-item state such as BeautyItem.value is reloaded from the setting
     * each time the lists are built.
     */
    private ArrayList<BeautyItem> beautyItems;
    private ArrayList<FilterItem> filterItems;
    /**
     * Comes from ApiClient.getStickers and may be null; StickerAdapter treats position 0 as the
     * no-sticker cell.
     */
    private List<StickerModel> stickerItems;

    // 0: 滤镜；1：美颜；2：贴纸
    private int beautyType = 0;
    /**
     * Index of the highlighted cell in each list. Each stays 0 until a matching entry is found or
     * the user taps, and for filters and stickers position 0 is the cell that sets no filter or
     * sticker.
     */
    private int beautyCheckedPos = 0;
    private int filterCheckedPos = 0;
    private int stickerCheckedPos = 0;

    private BeautySetting mBeautySetting;

    /**
     * Static, so it is shared by every instance and outlives the dialog; any seek bar change sets
     * it to true and nothing here resets it.
     */
    public static boolean beautyAdjust = false;

    /**
     * Created lazily on the first download request.
     */
    private FileDownloader fileDownloader;

    /**
     * Sets the activity and the setting before showImp, so later callbacks such as willShow and
     * reportParams can read mBeautySetting.
     */
    public static void show(FragmentActivity activity, BeautySetting beautySetting) {
        BeautySettingDialog dlg = new BeautySettingDialog();
        dlg.activity = activity;
        dlg.mBeautySetting = beautySetting;
        showImp(dlg);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_beauty_setting;
    }

    @Override
    public void initContentView() {
        initView(contentView);
    }

    /**
     * initData runs before initAdapter because the adapters are fed the lists and checked
     * positions that initData builds. Both also touch views found in initView, so initContentView
     * must have run first.
     */
    @Override
    public void willShow() {
        super.willShow();
        initData();
        initAdapter();
    }

    @Override
    public void dismiss() {
        // Values are read and reported while the dialog and its fields are still in place, before
        // the base dismiss runs.
        reportParams();
        super.dismiss();
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }

    /**
     * Reads current values from mBeautySetting, not from the cached BeautyItem values, so it
     * reports what the setting holds even for items never opened. The beauty keys use the same ids
     * as initBeautyData and are sent only once beautyItems exists, that is once initData has run;
     * the filter and sticker paths are always sent. The whole map goes to GiftBoardTracker.track.
     */
    private void reportParams() {
        Map<String, Object> params = new HashMap<>();
        if (beautyItems != null) {
            params.put("whitening", mBeautySetting.getBeautyValue(101));
            params.put("rosy", mBeautySetting.getBeautyValue(102));
            params.put("smoother", mBeautySetting.getBeautyValue(103));
            params.put("bigeyes", mBeautySetting.getBeautyValue(202));
            params.put("slimming", mBeautySetting.getBeautyValue(201));
            params.put("narrowface", mBeautySetting.getBeautyValue(204));
            params.put("smallface", mBeautySetting.getBeautyValue(203));
            params.put("saturation", mBeautySetting.getBeautyValue(602));
            params.put("contrast", mBeautySetting.getBeautyValue(601));
        }
        params.put("filter_name", mBeautySetting.getFilterPath());
        params.put("sticker_name", mBeautySetting.getStickerPath());
        GiftBoardTracker.track(params);
    }

    private void initData() {
        initBeautyData();
        initFilterData();
        initStickerData();
        refreshRestoreState();
    }

    /**
     * The order of the adds is the display order, and beautyCheckedPos indexes into it, so
     * reordering changes which item is checked when the sheet opens (position 0).
     */
    private void initBeautyData() {
        beautyItems = new ArrayList<>();
        beautyItems.add(new BeautyItem(
                102,
                0,
                ResourceUtils.getString(R.string.live_beauty_item_rosy),
                R.mipmap.icon_live_anchor_beauty_rosy_selected,
                R.mipmap.icon_live_anchor_beauty_rosy_unselected,
                false,
                "rosy"));
        beautyItems.add(new BeautyItem(
                103,
                1,
                ResourceUtils.getString(R.string.live_beauty_item_skin),
                R.mipmap.icon_live_anchor_beauty_skin_selected,
                R.mipmap.icon_live_anchor_beauty_skin_unselected,
                false,
                "smoother"));
        beautyItems.add(new BeautyItem(
                101,
                2,
                ResourceUtils.getString(R.string.live_beauty_item_white),
                R.mipmap.icon_live_anchor_beauty_white_selected,
                R.mipmap.icon_live_anchor_beauty_white_unselected,
                true,
                "whitening"));
        beautyItems.add(new BeautyItem(
                202,
                3,
                ResourceUtils.getString(R.string.live_beauty_item_eye),
                R.mipmap.icon_live_anchor_beauty_eye_selected,
                R.mipmap.icon_live_anchor_beauty_eye_unselected,
                false,
                "bigeyes"));
        beautyItems.add(new BeautyItem(
                201,
                4,
                ResourceUtils.getString(R.string.live_beauty_item_slim),
                R.mipmap.icon_live_anchor_beauty_slim_selected,
                R.mipmap.icon_live_anchor_beauty_slim_unselected,
                false,
                "slimming"));
        beautyItems.add(new BeautyItem(
                204,
                9,
                ResourceUtils.getString(R.string.live_beauty_item_narrow),
                R.mipmap.icon_live_anchor_beauty_narrow_selected,
                R.mipmap.icon_live_anchor_beauty_narrow_unselected,
                false,
                "narrowface"));
        beautyItems.add(new BeautyItem(
                203,
                5,
                ResourceUtils.getString(R.string.live_beauty_item_small),
                R.mipmap.icon_live_anchor_beauty_small_selected,
                R.mipmap.icon_live_anchor_beauty_small_unselected,
                false,
                "smallface"));
        beautyItems.add(new BeautyItem(
                601,
                6,
                ResourceUtils.getString(R.string.live_beauty_item_contrast),
                R.mipmap.icon_live_anchor_beauty_contrast_selected,
                R.mipmap.icon_live_anchor_beauty_contrast_unselected,
                false,
                "contrast"));
        beautyItems.add(new BeautyItem(
                602,
                7,
                ResourceUtils.getString(R.string.live_beauty_item_saturation),
                R.mipmap.icon_live_anchor_beauty_saturation_selected,
                R.mipmap.icon_live_anchor_beauty_saturation_unselected,
                false,
                "saturation"));
    }

    /**
     * Each path joins the model base directory, "sense-model/" and a file name. The loop marks the
     * entry whose path equals the current filter path, ignoring case, and stops at the first
     * match. Entry 0 is skipped because its path is empty; if nothing matches, filterCheckedPos
     * keeps its value and the seek bar is not touched here. Example: if getFilterPath returns the
     * peach model path, i is 2, filterCheckedPos becomes 2 and the seek bar shows the stored
     * strength.
     */
    private void initFilterData() {
        filterItems = new ArrayList<>();
        filterItems.add(new FilterItem(null,
                ResourceUtils.getString(R.string.live_filter_item_origin),
                R.mipmap.mode_original,
                false));
        filterItems.add(new FilterItem(ApiClient.getModelConfig().getBaseDir() + "sense-model/" + "filter_style_babypink_1.5.0_v1.model",
                ResourceUtils.getString(R.string.live_filter_item_babypink),
                R.mipmap.filter_style_babypink,
                false));
        filterItems.add(new FilterItem(ApiClient.getModelConfig().getBaseDir() + "sense-model/" + "filter_style_peach_1.5.0_v1.model",
                ResourceUtils.getString(R.string.live_filter_item_peach),
                R.mipmap.filter_style_peach,
                false));
        filterItems.add(new FilterItem(ApiClient.getModelConfig().getBaseDir() + "sense-model/" + "filter_style_sofina_1.4.0_v1.model",
                ResourceUtils.getString(R.string.live_filter_item_sofina),
                R.mipmap.filter_style_sofina,
                false));
        filterItems.add(new FilterItem(ApiClient.getModelConfig().getBaseDir() + "sense-model/" +  "filter_style_ruby_1.5.0_v1.model",
                ResourceUtils.getString(R.string.live_filter_item_ruby),
                R.mipmap.filter_style_ruby,
                false));
        filterItems.add(new FilterItem(ApiClient.getModelConfig().getBaseDir() + "sense-model/" + "filter_style_body_1.5.0_v1.model",
                ResourceUtils.getString(R.string.live_filter_item_body),
                R.mipmap.filter_style_body,
                false));
        filterItems.add(new FilterItem(ApiClient.getModelConfig().getBaseDir() + "sense-model/" + "filter_style_star_1.4.0_v1.model",
                ResourceUtils.getString(R.string.live_filter_item_star),
                R.mipmap.filter_style_star,
                false));
        filterItems.add(new FilterItem(ApiClient.getModelConfig().getBaseDir() + "sense-model/" + "filter_style_soft_2.1.0_v1.model",
                ResourceUtils.getString(R.string.live_filter_item_soft),
                R.mipmap.filter_style_soft,
                false));
        filterItems.add(new FilterItem(ApiClient.getModelConfig().getBaseDir() + "sense-model/" + "filter_style_oxygen_2.1.0_v1.model",
                ResourceUtils.getString(R.string.live_filter_item_oxygen),
                R.mipmap.filter_style_oxygen,
                false));
        filterItems.add(new FilterItem(ApiClient.getModelConfig().getBaseDir() + "sense-model/" + "filter_style_ol_1.5.0_v1.model",
                ResourceUtils.getString(R.string.live_filter_item_ol),
                R.mipmap.filter_style_ol,
                false));
        filterItems.add(new FilterItem(ApiClient.getModelConfig().getBaseDir() + "sense-model/" + "filter_style_sunlight_2.1.0_v1.model",
                ResourceUtils.getString(R.string.live_filter_item_sunlight),
                R.mipmap.filter_style_sunlight,
                false));
        for (int i = 0; i < filterItems.size(); i++) {
            FilterItem item = filterItems.get(i);
            if (!TextUtils.isEmpty(item.path)) {
                if ((mBeautySetting != null)
                        && item.path.equalsIgnoreCase(mBeautySetting.getFilterPath())) {
                    item.selected = true;
                    filterCheckedPos = i;
                    // A matched entry is never at position 0, so this shows the seek bar set to
                    // the stored filter strength.
                    refreshSeekBarInFilterStatus();
                    break;
                }
            }
        }
    }

    /**
     * Finds the sticker whose path matches the active sticker path, ignoring case, and skips items
     * with empty paths. With no match or a null list, stickerCheckedPos stays as it was.
     */
    private void initStickerData() {
        stickerItems = ApiClient.getStickers();
        if (stickerItems != null) {
            for (int i = 0; i < stickerItems.size(); i++) {
                StickerModel item = stickerItems.get(i);
                if (!TextUtils.isEmpty(item.path)) {
                    if (item.path.equalsIgnoreCase(mBeautySetting.getStickerPath())) {
                        stickerCheckedPos = i;
                        break;
                    }
                }
            }
        }
    }

    /**
     * All three adapters are built up front and share the one RecyclerView. refreshAdapter
     * attaches the one for the current beautyType, which is the filter adapter on first show.
     */
    private void initAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
                getContext(),
                LinearLayoutManager.HORIZONTAL,
                false);
        rvBeauty.setLayoutManager(linearLayoutManager);

        beautyAdapter = new BeautyAdapter();
        beautyAdapter.setNewData(beautyItems);

        filterAdapter = new FilterAdapter();
        filterAdapter.setNewData(filterItems);
        filterAdapter.setCheckedPosition(filterCheckedPos);

        stickerAdapter = new StickerAdapter();
        stickerAdapter.setNewData(stickerItems);

        refreshAdapter();
    }

    /**
     * Runs before initData and initAdapter, which rely on indicatorSeekBar, tvRestore and rvBeauty
     * found here.
     */
    private void initView(View view) {
        indicatorSeekBar = findViewById(R.id.seekbar);
        indicatorSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser is not checked, so progress set through setSeekBarValue also arrives
                // here and is written to the setting for the current tab.
                beautyAdjust = true;

                // The model file check comes after beautyAdjust is set, so the flag turns true
                // even when the change is refused; without the model file nothing is written to
                // mBeautySetting.
                if (!checkModelFileExist()) {
                    showToastForModelFileNoExits();
                    return;
                }
                // Progress maps linearly to the stored value; for example, 37 gives 0.37.
                float value = 1f * progress / 100f;
                switch (beautyType) {
                    case 0: // filter
                        mBeautySetting.setFilterStrength(value);
                        break;
                    case 1: // beauty
                        // Writes to whichever beauty item is checked, keeping its cached value and
                        // the setting in step. The restore button is then refreshed because
                        // hasChanges may now report differently.
                        BeautyItem beautyItem = beautyItems.get(beautyCheckedPos);
                        beautyItem.value = value;
                        mBeautySetting.setBeautyValue(beautyItem.id, value);
                        refreshRestoreState();
                        break;
                    case 2:
                        break;
                }
                // Reached on every path past the model check, including the sticker tab, where the
                // value is not stored.
                indicatorSeekBar.updateTextview(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        CommonTabLayout tabLayout = view.findViewById(R.id.tabLayout);
        initTab(tabLayout);

        tvRestore = view.findViewById(R.id.tv_restore);
        tvRestore.setOnClickListener(this::onRestoreClick);

        rvBeauty = view.findViewById(R.id.rv_beauty);
    }

    /**
     * Builds three text-only tabs (both icons are 0) whose positions match the beautyType codes,
     * so onTabSelect can store the position directly.
     */
    private void initTab(CommonTabLayout tabLayout) {
        String[] titles = new String[] {
            ResourceUtils.getString(R.string.live_beauty_filter),
            ResourceUtils.getString(R.string.live_beauty_beauty),
            ResourceUtils.getString(R.string.live_beauty_sticker)
        };

        ArrayList<CustomTabEntity> tabs = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            String title = titles[i];
            tabs.add(new CustomTabEntity() {
                @Override
                public String getTabTitle() {
                    return title;
                }

                @Override
                public int getTabSelectedIcon() {
                    return 0;
                }

                @Override
                public int getTabUnselectedIcon() {
                    return 0;
                }
            });
        }

        tabLayout.setTabData(tabs);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // beautyType must be set before refreshAdapter and before the seek bar listener
                // fires again, since both switch on it.
                beautyType = position;
                switch (position) {
                    case 0:
                        // For filters the seek bar is shown only when a real filter is checked;
                        // the restore button belongs to the beauty tab alone.
                        refreshSeekBarInFilterStatus();
                        tvRestore.setVisibility(View.GONE);
                        break;
                    case 1:
                        // Reloads every cached value from the setting before the bar is shown, so
                        // the bar reflects the checked item even if the setting changed while
                        // another tab was open.
                        refreshBeautyItem();
                        indicatorSeekBar.setVisibility(View.VISIBLE);
                        tvRestore.setVisibility(View.VISIBLE);
                        refreshRestoreState();
                        break;
                    case 2:
                        // INVISIBLE rather than GONE keeps the bar's layout space while hiding it.
                        indicatorSeekBar.setVisibility(View.INVISIBLE);
                        tvRestore.setVisibility(View.GONE);
                        break;
                }
                refreshAdapter();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * True only when the file returned by ApiClient.getModelFile exists on disk. This gates seek
     * bar writes, filter taps and every sticker tap except position 0.
     */
    private boolean checkModelFileExist() {
        if (ApiClient.getModelFile().exists()) {
            return true;
        }

        return false;
    }

    private void showToastForModelFileNoExits() {
        ToastUtils.show(ResourceUtils.getString(R.string.live_beauty_model_file_non_exits));
    }

    /**
     * The loop condition also tolerates a null list, and only the checked item moves the seek bar.
     */
    private void refreshBeautyItem() {
        for (int i = 0; beautyItems != null && i < beautyItems.size(); i++) {
            BeautyItem item = beautyItems.get(i);
            item.value = mBeautySetting.getBeautyValue(item.id);
            if (i == beautyCheckedPos) {
                setSeekBarValue(item.value);
            }
        }
    }

    /**
     * Swapping adapters on the same RecyclerView replaces the list shown; any other type leaves
     * the current adapter in place.
     */
    private void refreshAdapter() {
        switch (beautyType) {
            case 0:
                rvBeauty.setAdapter(filterAdapter);
                break;
            case 1:
                rvBeauty.setAdapter(beautyAdapter);
                break;
            case 2:
                rvBeauty.setAdapter(stickerAdapter);
                break;
        }
    }

    /**
     * The setting exposes one strength for filters, not one per filter, so the bar shows the same
     * value whichever filter is checked. It is hidden when position 0, the no-filter cell, is
     * checked.
     */
    private void refreshSeekBarInFilterStatus() {
        setSeekBarValue(mBeautySetting.getFilterStrength());
        if (filterCheckedPos == 0) {
            indicatorSeekBar.setVisibility(View.INVISIBLE);
        } else {
            indicatorSeekBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Converts back to a seek bar position by multiplying by 100 and truncating, so 0.456 becomes
     * 45. The indicator text is updated with the same number.
     */
    private void setSeekBarValue(float value) {
        int progress = (int) (value * 100);
        indicatorSeekBar.getSeekBar().setProgress(progress);
        indicatorSeekBar.updateTextview(progress);
    }

    /**
     * The restore state is refreshed after the reset, so the button reflects hasChanges for the
     * reset values.
     */
    private void onRestoreClick(View view) {
        restoreBeauty();
        refreshRestoreState();
    }

    /**
     * Uses white text and the selected icon when the setting reports changes; otherwise the
     * unselected icon and #66ffffff, which is white at alpha 0x66.
     */
    private void refreshRestoreState() {
        // 更新美颜恢复状态
        if (mBeautySetting.hasChanges()) {
            tvRestore.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_live_anchor_beauty_restore_selected, 0, 0, 0);
            tvRestore.setTextColor(Color.parseColor("#ffffff"));
        } else {
            tvRestore.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_live_anchor_beauty_restore_unselected, 0, 0, 0);
            tvRestore.setTextColor(Color.parseColor("#66ffffff"));
        }
    }

    /**
     * The cached values are reloaded after resetBeauty, so the cells and the seek bar show the
     * reset values. beautyAdapter must already exist, which initAdapter ensures.
     */
    private void restoreBeauty() {
        mBeautySetting.resetBeauty();
        refreshBeautyItem();
        beautyAdapter.notifyDataSetChanged();
    }

    /**
     * Draws each beauty cell with its selected icon and white name when checked, or its unselected
     * icon and dimmed name otherwise.
     */
    public class BeautyAdapter extends BaseQuickAdapter<BeautyItem, BaseViewHolder> {

        public BeautyAdapter() {
            super(R.layout.rv_item_beauty_setting);
        }

        @Override
        public void convert(BaseViewHolder helper, BeautyItem item) {
            // The position is captured at bind time and reused by the click lambda, so the list
            // must be rebound whenever the checked cell changes, as onBeautyClick does.
            final int pos = helper.getAdapterPosition();
            TextView tvBeautyName = helper.getView(R.id.tv_beauty_name);
            tvBeautyName.setText(item.name);
            ImageView ivBeautyIcon = helper.getView(R.id.iv_beauty_icon);

            if (pos == beautyCheckedPos) {
                ivBeautyIcon.setImageResource(pos == beautyCheckedPos ? item.selectedIconRes : item.unselectedIconRes);
                tvBeautyName.setTextColor(Color.parseColor("#ffffff"));

            } else {
                ivBeautyIcon.setImageResource(pos == beautyCheckedPos ? item.selectedIconRes : item.unselectedIconRes);
                tvBeautyName.setTextColor(Color.parseColor("#66ffffff"));
            }
            helper.itemView.setOnClickListener((v) -> onBeautyClick(pos, item, v));
        }

        /**
         * Only moves the highlight and the seek bar. If the progress changes, the seek bar
         * listener then writes the shown value back to the newly checked item.
         */
        private void onBeautyClick(int pos, BeautyItem item, View view) {
            beautyCheckedPos = pos;
            setSeekBarValue(item.value);
            // A full rebind repaints both the old and the new checked cell.
            notifyDataSetChanged();
        }
    }

    /**
     * Filter cells show a mask over the checked cell, which is chosen by filterCheckedPos.
     */
    public class FilterAdapter extends BaseQuickAdapter<FilterItem, BaseViewHolder> {

        public FilterAdapter() {
            super(R.layout.rv_item_filter_setting);
        }

        public void setCheckedPosition(int pos) {
        }

        @Override
        public void convert(BaseViewHolder helper, FilterItem item) {
            final int pos = helper.getAdapterPosition();
            SimpleDraweeView ivIcon = helper.getView(R.id.sdv_icon);
            TextView tvName = helper.getView(R.id.tv_name);
            tvName.setText(item.name);

            helper.itemView.setOnClickListener((v) -> onFilterClick(pos, item, v));
            ivIcon.setActualImageResource(item.iconRes);

            ImageView ivMask = helper.getView(R.id.iv_mask);
            if (pos == filterCheckedPos) {
                ivMask.setVisibility(View.VISIBLE);
                tvName.setTextColor(Color.parseColor("#ffffff"));
            } else {
                ivMask.setVisibility(View.GONE);
                tvName.setTextColor(Color.parseColor("#66ffffff"));
            }
        }

        /**
         * When the model file is missing, a toast is shown and the selection and setting stay
         * unchanged. Position 0 hides the seek bar; any other position shows it with the current
         * shared strength. The path is applied last, and for position 0 it is null.
         */
        private void onFilterClick(int pos, FilterItem item, View view) {
            if (!checkModelFileExist()) {
                showToastForModelFileNoExits();
                return;
            }
            if (pos == 0) {
                indicatorSeekBar.setVisibility(View.INVISIBLE);
            } else {
                indicatorSeekBar.setVisibility(View.VISIBLE);
                setSeekBarValue(mBeautySetting.getFilterStrength());
            }
            filterCheckedPos = pos;
            notifyDataSetChanged();
            mBeautySetting.setFilterPath(item.path);
        }

    }

    /**
     * Sticker cells show a frame on the checked cell and a cancel icon at position 0. Every other
     * cell shows nothing extra when its file is on disk, a progress ring while downloading, or a
     * download button.
     */
    public class StickerAdapter extends BaseQuickAdapter<StickerModel, BaseViewHolder> {

        public StickerAdapter() {
            super(R.layout.rv_item_sticker_setting);
        }

        @Override
        public void convert(BaseViewHolder helper, StickerModel item) {
            final int pos = helper.getAdapterPosition();
            ImageView ivFrame = helper.getView(R.id.iv_frame);
            SimpleDraweeView ivIcon = helper.getView(R.id.sdv_icon);
            ImageView ivDownload = helper.getView(R.id.iv_download);
            RoundProgressBar rpbProgress = helper.getView(R.id.rpb_download);
            ImageView ivCancel = helper.getView(R.id.iv_cancel);

            if (pos == stickerCheckedPos) {
                ivFrame.setVisibility(View.VISIBLE);
            } else {
                ivFrame.setVisibility(View.INVISIBLE);
            }

            // Position 0 stands for no sticker, so it gets the cancel icon and no download
            // controls whatever its data holds.
            if (pos == 0) {
                ivCancel.setVisibility(View.VISIBLE);
                ivIcon.setImageURI("");
                ivDownload.setVisibility(View.GONE);
                rpbProgress.setVisibility(View.GONE);
            } else {
                ivCancel.setVisibility(View.GONE);
                ivIcon.setImageURI(item.img);
                // A file at item.path is what counts as downloaded; no separate flag records it.
                if (new File(item.path).exists()) {
                    ivDownload.setVisibility(View.GONE);
                    rpbProgress.setVisibility(View.GONE);
                } else {
                    // downloading, progress and total are kept on the model, so a rebind during a
                    // download redraws the ring at its last reported bytes.
                    if (item.downloading) {
                        ivDownload.setVisibility(View.GONE);
                        rpbProgress.setVisibility(View.VISIBLE);
                        rpbProgress.setMax(item.total);
                        rpbProgress.setProgress(item.progress);
                    } else {
                        ivDownload.setVisibility(View.VISIBLE);
                        rpbProgress.setVisibility(View.GONE);
                    }
                }
            }

            helper.itemView.setOnClickListener((v) -> onStickerClick(pos, item, v));

            // The listener closes over this holder's views and item, so its callbacks update these
            // views and fields directly.
            ivDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tryDownloadStickerFiles(item.model, item.path, new FileDownloadListener() {
                        @Override
                        public void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                            ivDownload.setVisibility(View.GONE);
                            rpbProgress.setVisibility(View.VISIBLE);
                            item.downloading = true;
                        }

                        @Override
                        public void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                            // Max and progress are both in bytes; for example, 300 of 1200 bytes
                            // fills a quarter of the ring.
                            rpbProgress.setMax(totalBytes);
                            rpbProgress.setProgress(soFarBytes);
                            item.progress = soFarBytes;
                            item.total = totalBytes;
                        }

                        @Override
                        public void completed(BaseDownloadTask task) {
                            rpbProgress.setVisibility(View.GONE);
                            // The sticker is applied only once its file has finished downloading,
                            // and only if this cell is still the selected one.
                            if (stickerCheckedPos == pos) {
                                mBeautySetting.setStickerPath(item.path);
                            }
                            item.downloading = false;
                        }

                        @Override
                        public void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                        }

                        @Override
                        public void error(BaseDownloadTask task, Throwable e) {
                            // Clears the flag and brings back the download button so the user can
                            // try again.
                            item.downloading = false;
                            rpbProgress.setVisibility(View.GONE);
                            ivDownload.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void warn(BaseDownloadTask task) {

                        }
                    });
                    // Selection moves to this cell at once, before the download finishes, while
                    // the sticker path is set only later in completed. This cell's frame is shown
                    // directly and only the previously checked cell is rebound to hide its frame.
                    // Example: with cell 2 checked and a download started on 5, cell 5 shows its
                    // frame and cell 2 is redrawn without it.
                    ivFrame.setVisibility(View.VISIBLE);
                    int lastPosition = stickerCheckedPos;
                    stickerCheckedPos = pos;
                    notifyItemChanged(lastPosition);
                }
            });
        }

        /**
         * Position 0 skips the model file check, so the sticker can always be removed. Other
         * positions pass item.path to the setting whether or not its file has been downloaded, and
         * the full rebind repaints the frames.
         */
        private void onStickerClick(int pos, StickerModel item, View view) {
            if (pos != 0 && !checkModelFileExist()) {
                showToastForModelFileNoExits();
                return;
            }
            if (pos == 0) {
                mBeautySetting.setStickerPath("");
            } else {
                mBeautySetting.setStickerPath(item.path);
            }
            stickerCheckedPos = pos;
            notifyDataSetChanged();
        }
    }

    /**
     * Starts nothing when either string is empty, or when FileDownloader reports the pair as
     * completed and the file is still on disk; the file check also covers a completed record whose
     * file is gone. On these early returns no listener callback fires. Otherwise a task writes to
     * targetPath with up to three automatic retries and without forcing a new download.
     */
    private void tryDownloadStickerFiles(String sourceUrl, String targetPath, FileDownloadListener downloadListener) {
        if (TextUtils.isEmpty(sourceUrl) || TextUtils.isEmpty(targetPath)) {
            return;
        }

        File downloadFile = new File(targetPath);
        int status = FileDownloader.getImpl()
                .getStatus(sourceUrl, targetPath);
        if (status == FileDownloadStatus.completed && downloadFile.exists()) {
            return;
        }
        // Kept in a field and fetched from FileDownloader.getImpl only once.
        if (fileDownloader == null) {
            fileDownloader = FileDownloader.getImpl();
        }
        BaseDownloadTask downloadTask = fileDownloader.create(sourceUrl);
        downloadTask.setPath(targetPath)
                .setAutoRetryTimes(3)
                .setForceReDownload(false)
                .setSyncCallback(false)
                .setListener(downloadListener)
                .start();
    }
}
