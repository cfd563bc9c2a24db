/*
 * Lets the user pick media from the device's albums and returns the picks to the caller.
 * AlbumCollection delivers the album list to onAlbumLoad, which opens the remembered album or the
 * first one. onAlbumSelect then has AlbumMediaCollection load that album's media, and
 * onAlbumMediaLoad fills the grid with it. The grid adapter keeps the picked items and reports
 * their count to onListChange. onNext, or a finished camera capture, puts ResultItems under
 * Matisse.EXTRA_RESULT_SELECTION and finishes; settings come from the SelectionSpec singleton.
 */
package cn.galbelor.zuiyouLite.ui.publish.selectimg;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.galbelor.zuiyouLite.databinding.ActivitySelectImageBinding;
import cn.galbelor.zuiyouLite.ui.base.BaseActivity;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.ResultItem;
import com.zhihu.matisse.internal.entity.Album;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.entity.SelectionSpec;
import com.zhihu.matisse.internal.model.AlbumCollection;
import com.zhihu.matisse.internal.model.AlbumMediaCollection;
import com.zhihu.matisse.internal.ui.BasePreviewActivity;
import com.zhihu.matisse.internal.ui.SelectedPreviewActivity;
import com.zhihu.matisse.internal.utils.MediaStoreCompat;

import java.io.File;
import java.util.ArrayList;

import sg.selsavik.R;

/**
 * The picture picker that MatisseHelper and Matisse start: albums on top, a grid of the album's
 * media after SelectionSpec, and "next" hands the picked ones back under extra_result_selection.
 */
public class ActivitySelectImage extends BaseActivity implements AlbumCollection.AlbumCallbacks,
        AlbumMediaCollection.AlbumMediaCallbacks, SelectImageAdapter.OnImageSelectListener {
    /**
     * Matched in onActivityResult to find the camera's result.
     */
    private static final int REQUEST_CODE_CAPTURE = 24;
    private static final int GRID_COUNT = 4;

    private ActivitySelectImageBinding binding;
    private final AlbumCollection albumCollection = new AlbumCollection();
    private final AlbumMediaCollection albumMediaCollection = new AlbumMediaCollection();
    private AlbumListAdapter albumListAdapter;
    private SelectImageAdapter imageAdapter;
    private MediaStoreCompat mediaStoreCompat;
    /**
     * Latest album cursor, kept for rememberAlbum; it is null again after a reset.
     */
    private Cursor albumCursor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySelectImageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        SelectionSpec spec = SelectionSpec.getInstance();

        imageAdapter = new SelectImageAdapter();
        // At least 1, so a spec max of 0 or less still allows one pick.
        imageAdapter.setMaxCount(Math.max(1, spec.maxSelectable));
        imageAdapter.setListener(this);
        // Items picked before opening show as selected; they are turned back from ResultItem into
        // Item.
        if (spec.selectedItems != null && !spec.selectedItems.isEmpty()) {
            ArrayList<Item> preselected = new ArrayList<>();
            for (ResultItem resultItem : spec.selectedItems) {
                preselected.add(new Item(resultItem));
            }
            imageAdapter.setSelectedItems(preselected);
        }
        binding.selectImgImageList.setLayoutManager(new GridLayoutManager(this, GRID_COUNT));
        binding.selectImgImageList.setAdapter(imageAdapter);

        albumListAdapter = new AlbumListAdapter();
        albumListAdapter.setOnAlbumClickListener(album -> {
            showAlbumList(false);
            rememberAlbum(album);
            // The list closes first, then the choice is stored so a state save keeps it, then the
            // album's media loads.
            onAlbumSelect(album);
        });
        binding.selectImgAlbumList.setLayoutManager(new LinearLayoutManager(this));
        binding.selectImgAlbumList.setAdapter(albumListAdapter);

        binding.selectImgClose.setOnClickListener(v -> finish());
        // The album bar toggles the list open and closed.
        binding.selectImgAlbumTop.setOnClickListener(v -> showAlbumList(binding.selectImgAlbumLayout.getVisibility() != View.VISIBLE));
        binding.selectImgAlbumFun.setOnClickListener(v -> showAlbumList(false));
        binding.selectImgNext.setOnClickListener(v -> onNext());
        binding.selectImgEmptyCapture.setOnClickListener(v -> onCapture());
        if (spec.capture) {
            // Only created when the spec allows capture; without it onCapture does nothing.
            mediaStoreCompat = new MediaStoreCompat(this);
        }
        // Sets the next button for the preselected count before any album loads.
        onListChange(imageAdapter.getSelectedItems().size());

        // Callbacks are attached before restoring and loading, so the saved album position is
        // known before the first album result arrives.
        albumMediaCollection.onCreate(this, this);
        albumCollection.onCreate(this, this);
        albumCollection.onRestoreInstanceState(savedInstanceState);
        albumCollection.loadAlbums();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the current album selection, which onCreate restores.
        albumCollection.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        // Loaders are torn down before super.onDestroy.
        albumCollection.onDestroy();
        albumMediaCollection.onDestroy();
        super.onDestroy();
    }

    private void showAlbumList(boolean show) {
        binding.selectImgAlbumLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        binding.selectImgAlbumIcon.setRotation(show ? 180f : 0f);
    }

    private void rememberAlbum(Album album) {
        Cursor c = albumCursor;
        // With no cursor or an empty album list, nothing is remembered.
        if (c == null || !c.moveToFirst()) {
            return;
        }
        do {
            // Finds the clicked album by id and stores its row as the collection's current
            // selection. An album with a null id never matches.
            if (album.getId() != null && album.getId().equals(Album.valueOf(c).getId())) {
                albumCollection.setStateCurrentSelection(c.getPosition());
                return;
            }
        } while (c.moveToNext());
    }

    private void onAlbumSelect(Album album) {
        binding.selectImgAlbumInfo.setText(album.getDisplayName(this));
        // The capture flag is passed along with the album.
        albumMediaCollection.load(album, SelectionSpec.getInstance().capture);
    }

    private void onNext() {
        ArrayList<Item> selected = imageAdapter.getSelectedItems();
        // With nothing picked, next does nothing.
        if (selected.isEmpty()) {
            return;
        }
        ArrayList<ResultItem> result = new ArrayList<>();
        for (Item item : selected) {
            result.add(new ResultItem(item));
        }
        Intent data = new Intent();
        data.putParcelableArrayListExtra(Matisse.EXTRA_RESULT_SELECTION, result);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    public void onAlbumLoad(Cursor cursor) {
        albumCursor = cursor;
        albumListAdapter.swapCursor(cursor);
        // Moves to the remembered row, or falls back to the first row when that fails. An empty
        // cursor selects nothing and leaves the grid as it was.
        if (cursor != null && (cursor.moveToPosition(albumCollection.getCurrentSelection()) || cursor.moveToFirst())) {
            onAlbumSelect(Album.valueOf(cursor));
        }
    }

    @Override
    public void onAlbumReset() {
        albumCursor = null;
        albumListAdapter.swapCursor(null);
    }

    @Override
    public void onAlbumMediaLoad(Cursor cursor) {
        imageAdapter.swapCursor(cursor);
        // An empty album shows the empty layout with its capture button in place of the grid.
        boolean empty = cursor == null || cursor.getCount() == 0;
        binding.selectImgEmptyLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
        binding.selectImgImageList.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onAlbumMediaReset() {
        imageAdapter.swapCursor(null);
    }

    @Override
    public void onClick(Item item, int position) {
        // Previews only the tapped item, as a one-item selection.
        ArrayList<Item> items = new ArrayList<>();
        items.add(item);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(BasePreviewActivity.STATE_SELECTION, items);
        Intent intent = new Intent(this, SelectedPreviewActivity.class);
        intent.putExtra(BasePreviewActivity.EXTRA_DEFAULT_BUNDLE, bundle);
        intent.putExtra(SelectedPreviewActivity.EXTRA_ITEM, item);
        startActivity(intent);
    }

    @Override
    public void onCapture() {
        if (mediaStoreCompat != null) {
            // Passes whether the spec shows only videos.
            mediaStoreCompat.dispatchCaptureIntent(this, REQUEST_CODE_CAPTURE, SelectionSpec.getInstance().onlyShowVideos());
        }
    }

    @Override
    public void onListChange(int selectCount) {
        // The next button looks active only when at least one item is picked.
        binding.selectImgNext.setSelected(selectCount > 0);
        binding.selectImgNextInfo.setText(getString(R.string.select_image_next, selectCount));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE_CAPTURE && mediaStoreCompat != null) {
            File file = mediaStoreCompat.getCurrentPhotoFile();
            if (file == null) {
                return;
            }
            // A media scan broadcast adds the new file to the media store.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            // The mime type follows onlyShowVideos: video/mp4 when only videos are shown,
            // otherwise image/jpeg.
            ResultItem captured = new ResultItem(0, file.getPath(), SelectionSpec.getInstance().onlyShowVideos() ? "video/mp4" : "image/jpeg", null, 0, 0);
            ArrayList<ResultItem> result = new ArrayList<>();
            result.add(captured);
            // Returns the captured file alone; picks made in the grid are not included.
            setResult(Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(Matisse.EXTRA_RESULT_SELECTION, result));
            finish();
        }
    }
}
