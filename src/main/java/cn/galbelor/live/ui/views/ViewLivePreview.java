/*
 * Builds the screen shown before a live room starts, where the host sets a title, a cover image, a
 * share choice and, when the server's game config allows it, a room type and a game. The owning
 * Activity pushes server data in through setRoomInfo and reads the choices back through
 * getRoomTitle, getShareType, getRoomType, getSelectedGame and getUploadCoverPath. Tapping the
 * cover runs a chain: a photo source picker, then a permission request, then creating the target
 * file, then starting a picker or camera activity for result. The tab listener and the game
 * carousel's scroll listener update the shared roomType and selectedIndex fields, which the
 * getters read later.
 */
package cn.galbelor.live.ui.views;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.core.view.OneShotPreDrawListener;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import cn.galbelor.base.BaseApplication;
import cn.galbelor.live.R;
import cn.galbelor.live.common.widget.BoundsOffsetDecoration;
import cn.galbelor.live.common.widget.ProminentLayoutManager;
import cn.galbelor.live.common.widget.SpaceItemDecoration;
import cn.galbelor.live.databinding.LayoutLiveRoomPreviewBinding;
import cn.galbelor.zuiyouLite.data.post.live.CoverUrls;
import cn.galbelor.live.net.data.RoomInfo;
import cn.galbelor.live.room.type.RoomType;
import cn.galbelor.live.room.type.game.adapter.AlternativeGameAdapter;
import cn.galbelor.live.room.type.game.dialog.GameRuleDialog;
import cn.galbelor.live.room.type.game.model.GameInfo;
import cn.galbelor.live.room.type.game.model.PublishGameConfig;
import cn.galbelor.live.ui.adapter.ShareAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import app.ui.keyboard.StatusBarUtils;
import util.ToastUtils;
import common.live.core.bridge.ApiClient;
import lib.base.permission.request.PermissionCallback;
import app.ui.filters.MaxLengthFilter;
import cn.galbelor.live.utils.ResourceUtils;
import cn.galbelor.live.utils.ViewUtils;

import java.io.File;
import java.util.ArrayList;

public class ViewLivePreview extends FrameLayout {

    /**
     * Request codes passed to startActivityForResult, and also the tags that the photo source
     * picker hands back; the host Activity matches them in its result handling.
     */
    public static final int KEY_SELECT_PHOTO = 100;
    /*** take a photo */
    public static final int KEY_TAKE_PHOTO = 101;

    private LayoutLiveRoomPreviewBinding viewBinding;
    private Activity activity;
    private ShareAdapter shareAdapter;
    /**
     * Target file for the cover photo, created again on each permission grant; it stays null until
     * the first grant and is handed out by getUploadCoverPath.
     */
    private File outputFile;
    /**
     * Adapter position of the game snapped into place in the carousel; it starts at 0 because the
     * carousel is scrolled so that item 0 is snapped when it is first drawn.
     */
    private int selectedIndex = 0;

    private RoomType roomType = RoomType.GENERAL;
    private RoomInfo roomInfo;

    public ViewLivePreview(@NonNull Context context) {
        this(context, null);
    }

    public ViewLivePreview(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewLivePreview(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only a context that is an Activity works here, because starting activities for result,
        // reading the focused view and getting the input method service all go through this field.
        activity = (Activity) context;
        initData();
        initView(context);
    }

    private void initData() {
    }

    private void initView(Context context) {
        // Inflating with attachToRoot true makes this FrameLayout the parent of the layout, so
        // findViewById in setOnClickListener can reach the inflated children.
        LayoutLiveRoomPreviewBinding binding = LayoutLiveRoomPreviewBinding.inflate(LayoutInflater.from(context), this, true);
        this.viewBinding = binding;
        ((ConstraintLayout.LayoutParams) binding.ivClose.getLayoutParams()).topMargin = StatusBarUtils.getStatusBarHeight(context);
        // GONE rather than INVISIBLE, so that when sharing is disabled the share row takes no
        // space in the layout.
        viewBinding.llShare.setVisibility(ApiClient.isShareEnabled() ? View.VISIBLE : View.GONE);
        binding.rvShare.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        shareAdapter = new ShareAdapter();
        binding.rvShare.setAdapter(shareAdapter);
        // Caps the title with MaxLengthFilter at 30, with the arguments exactly as passed here.
        binding.etTitle.setFilters(new InputFilter[]{new MaxLengthFilter(30, null)});
        initCover();
    }

    private void onCoverClick(View v) {
        // A server flag can block cover changes; its message is shown instead, and the picker
        // never opens.
        if (null != roomInfo && roomInfo.cannot_upload) {
            ToastUtils.show(roomInfo.cannot_upload_msg);
            return;
        }

        View view = activity.getCurrentFocus();
        if (view instanceof EditText) {
            hideKeyboard(view.getWindowToken());
        }

        // The tag the picker returns (KEY_SELECT_PHOTO or KEY_TAKE_PHOTO) is passed through
        // unchanged, so the permission step and pickPhoto can choose the right intent.
        ApiClient.getInstance().showPhotoSourcePicker(activity, tag -> pickPhotoWithPermission(tag));
    }

    private void pickPhotoWithPermission(final int tag) {
        ApiClient.getInstance().requestPermissions(getContext(), getResources().getString(R.string.live_permission_rational_upload),
                getResources().getString(R.string.live_permission_auth_failed_upload),
                new PermissionCallback() {
                    @Override
                    public void permissionGranted() {
                        // The file is created only after permission is granted, because storage
                        // and camera access are needed to write to it; pickPhoto then uses it as
                        // the output target.
                        outputFile = ApiClient.getInstance().createCoverFile();
                        pickPhoto(outputFile, tag);
                    }

                    @Override
                    public void permissionDenied() {
                        ToastUtils.show(getResources().getString(R.string.live_common_str_1070));
                    }

                }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    public void setRoomInfo(RoomInfo roomInfo) {
        // A null argument is ignored, so the view keeps any room state it already had.
        if (null == roomInfo) {
            return;
        }
        this.roomInfo = roomInfo;

        RoomInfo.RoomBean room = roomInfo.room;
        if (room != null) {
            if (!TextUtils.isEmpty(room.title)) {
                viewBinding.etTitle.setText(roomInfo.room.title);
                // Places the cursor after the prefilled title so the host can keep typing at the
                // end.
                viewBinding.etTitle.setSelection(roomInfo.room.title.length());
            }

            CoverUrls coverUrls = roomInfo.room.cover_urls;
            if (coverUrls != null) {
                setCoverImage(coverUrls.getUrl());
            }
        }

        // INVISIBLE keeps the beauty button's space, so the views laid out around it do not move
        // when the feature is off.
        viewBinding.tvBeauty.setVisibility(roomInfo.beautyEnable ? View.VISIBLE : View.INVISIBLE);

        if (roomInfo.gameConfig != null) {
            showGameConfig(roomInfo.gameConfig);
        }
    }

    /**
     * The boxed Long is unboxed here to select the long overload, which turns the id into a URL
     * through ApiClient.
     */
    public void setCoverId(Long coverId) {
        setCoverImage(coverId);
    }

    private void initCover() {
        viewBinding.coverView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCoverClick(v);
            }
        });
    }

    private void setCoverImage(long coverId) {
        if (viewBinding.coverView == null) {
            return;
        }

        String imgUrl = ApiClient.getInstance().getCoverUrl(coverId, false);
        viewBinding.coverView.setImageURI(imgUrl);
    }

    private void setCoverImage(String imgUrl) {
        if (viewBinding.coverView == null) {
            return;
        }

        viewBinding.coverView.setImageURI(imgUrl);
    }

    public void setCoverFile(File file) {
        viewBinding.coverView.setImageURI(Uri.fromFile(file));
    }

    public void setCoverFile(Bitmap bitmap) {
        viewBinding.coverView.setImageBitmap(bitmap);
    }

    public RoomType getRoomType() {
        return roomType;
    }

    public GameInfo getSelectedGame() {
        // GENERAL means no game. roomType changes only through the tab listener set up in
        // showGameConfig, which runs only after roomInfo is set, so roomInfo is non-null below.
        if (roomType == RoomType.GENERAL) {
            return null;
        }
        PublishGameConfig config = roomInfo.gameConfig;
        // Bounds check on selectedIndex: with 3 games, index 3 or higher returns null instead of
        // throwing.
        if (config != null
                && config.getGames() != null
                && selectedIndex < roomInfo.gameConfig.getGames().size()) {
            return roomInfo.gameConfig.getGames().get(selectedIndex);
        }
        return null;

    }

    /**
     * 获取标题
     */
    public String getRoomTitle() {
        // Leading and trailing spaces are removed, so a title made only of spaces comes back as an
        // empty string.
        return viewBinding.etTitle.getText().toString().trim();
    }

    /**
     * 获取分享参数
     */
    public int getShareType() {
        return shareAdapter.getShareType();
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        // Does not register the listener on this FrameLayout itself; it fans the one listener out
        // to five children, and the caller tells them apart by view id.
        findViewById(R.id.tv_beauty).setOnClickListener(listener);
        findViewById(R.id.startLive).setOnClickListener(listener);
        findViewById(R.id.tv_camera).setOnClickListener(listener);
        findViewById(R.id.iv_close).setOnClickListener(listener);
        findViewById(R.id.root_view).setOnClickListener(listener);
    }

    public void onBlankAreaClicked() {
        View view = activity.getCurrentFocus();
        if (view instanceof EditText) {
            hideKeyboard(view.getWindowToken());
        }
    }

    /*
     * 隐藏软键盘
     * @param windowToken:EditView等控件的WindowToken
     */
    private void hideKeyboard(IBinder windowToken) {
        // A null token means no window is focused, so the input method service is not asked.
        if (null != windowToken) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            // With HIDE_NOT_ALWAYS, the system does not hide a keyboard the user opened
            // explicitly.
            imm.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void pickPhoto(File file, int tag) {
        Uri targetUri = Uri.fromFile(file);
        Intent intent;

        switch (tag) {
            case KEY_SELECT_PHOTO:
                ApiClient.log(getClass().getSimpleName(), "click item from select photo by system");
                intent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, targetUri);
                try {
                    activity.startActivityForResult(intent, KEY_SELECT_PHOTO);
                } catch (Exception e) {
                    ApiClient.log(getClass().getSimpleName(),
                            "KEY_SELECT_PHOTO has exception:" + e.toString());
                    // Starting the activity can throw, for example ActivityNotFoundException when
                    // no app handles the intent, so the failure is logged and a toast is shown
                    // instead of crashing.
                    ToastUtils.show(getResources().getString(R.string.live_common_str_1017));
                }
                break;


            case KEY_TAKE_PHOTO:
                ApiClient.log(getClass().getSimpleName(), "click item from take a photo by system");
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                Uri uri;
                // 7.0 适配
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = FileProvider.getUriForFile(BaseApplication.getAppContext(),
                            BaseApplication.getAppContext().getOpPackageName() + ".fileprovider",
                            new File(file.getAbsolutePath()));
                } else {
                    uri = targetUri;
                }
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                try {
                    activity.startActivityForResult(intent, KEY_TAKE_PHOTO);
                } catch (Exception e) {
                    ApiClient.log(getClass().getSimpleName(),
                            "KEY_TAKE_PHOTO has exception:" + e.toString());
                    ToastUtils.show(getResources().getString(R.string.live_common_str_1017));
                }
                break;

            // Any other tag starts nothing.
            default:
                break;
        }
    }

    /**
     * 显示游戏房间配置
     */
    private void showGameConfig(PublishGameConfig config) {

        // When games are not supported, no tabs are created and roomType stays GENERAL, so
        // getSelectedGame returns null.
        if (!config.getSupported()) {
            return;
        }

        ArrayList<CustomTabEntity> entities = new ArrayList<>();
        // Tab 0 is the video room and tab 1 the game room; the select listener below relies on
        // this order. Icon ids of 0 mean neither tab has an icon.
        entities.add(new CustomTabEntity() {

            @Override
            public String getTabTitle() {
                return ResourceUtils.getString(R.string.live_room_type_video);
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

        entities.add(new CustomTabEntity() {

            @Override
            public String getTabTitle() {
                return ResourceUtils.getString(R.string.live_room_type_game);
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
        viewBinding.tlRoomType.setTabData(entities);
        // Starts on the video tab, which matches the GENERAL default of roomType.
        viewBinding.tlRoomType.setCurrentTab(0);

        viewBinding.tlRoomType.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position == 0) {
                    roomType = RoomType.GENERAL;
                } else if (position == 1) {
                    roomType = RoomType.ANCHOR_GAME;
                }
                // The game picker is shown only on the game tab. Switching back to video keeps
                // selectedIndex, but getSelectedGame ignores it while the type is GENERAL.
                viewBinding.clGameRoomSelector.setVisibility(position == 1 ? View.VISIBLE : View.GONE );
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        viewBinding.tlRoomType.setVisibility(View.VISIBLE);

        final ProminentLayoutManager layoutManager =
                new ProminentLayoutManager(getContext(), 1f, 0.14130437f);
        viewBinding.rvGameList.setLayoutManager(layoutManager);
        // Adds 10dp of spacing between the game cards.
        viewBinding.rvGameList.addItemDecoration(new SpaceItemDecoration(ResourceUtils.dpToPx(10), 0));

        viewBinding.rvGameList.addItemDecoration(new BoundsOffsetDecoration());
        final BaseQuickAdapter<GameInfo, BaseViewHolder> adapter = new AlternativeGameAdapter();
        viewBinding.rvGameList.setAdapter(adapter);
        adapter.setNewData(config.getGames());


        // LinearSnapHelper settles the card nearest the carousel's centre into the centre after
        // each fling or drag.
        final SnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(viewBinding.rvGameList);

        viewBinding.rvGameList.getLayoutManager().scrollToPosition(0);

        viewBinding.rvGameList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The index is read only once scrolling has fully stopped, after the snap has
                // finished, so it always names the centred card and never one passing by
                // mid-scroll.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View snapView = snapHelper.findSnapView(layoutManager);
                    selectedIndex = layoutManager.getPosition(snapView);
                }
            }
        });

        // Runs once, just before the first draw, when the layout has been done and item 0 has a
        // view. Without this step the first card would sit at the edge, off-centre, until the user
        // scrolls.
        OneShotPreDrawListener.add(viewBinding.rvGameList, new Runnable() {
            @Override
            public void run() {
                View view = layoutManager.findViewByPosition(0);
                if (view != null) {
                    // The distance runs from the child's centre to the list's centre. If item 0's
                    // centre is at x=100 and the list's centre is at x=220, the distance is -120,
                    // and an offset of +120 moves item 0 into the centre.
                    int[] snapDistance = snapHelper.calculateDistanceToFinalSnap(layoutManager, view);
                    layoutManager.scrollToPositionWithOffset(0, -snapDistance[0]);
                }
            }
        });

        // The rule button shows the rules for whichever game is snapped at the moment it is
        // clicked.
        ViewUtils.setClickListener(viewBinding.tvGameRule, v -> showGameRule(v));
    }

    private void showGameRule(View view) {
        // roomInfo is non-null here because this listener is attached only from showGameConfig,
        // which runs only from setRoomInfo; the bounds check matches the one in getSelectedGame.
        PublishGameConfig config = roomInfo.gameConfig;
        if (config != null
                && config.getGames() != null
                && selectedIndex < roomInfo.gameConfig.getGames().size()) {
            GameInfo info = roomInfo.gameConfig.getGames().get(selectedIndex);
            GameRuleDialog dialog = new GameRuleDialog();
            dialog.setGame(info);
            dialog.show(getContext());
        }
    }

    /**
     * Returns the file created on the last permission grant, which the host reads after the
     * activity result comes back; it is null if the user has never granted permission.
     */
    public File getUploadCoverPath() {
        return outputFile;
    }
}
