package cn.galbelor.zuiyouLite.ui.publish.album;

import com.zhihu.matisse.internal.model.AlbumCollection;

/**
 * The album collection of the media picker: one is made for each reload of the albums, and the
 * screen tells by it whether a load is under way.
 */
public class AlbumCollectionEx extends AlbumCollection {
}
