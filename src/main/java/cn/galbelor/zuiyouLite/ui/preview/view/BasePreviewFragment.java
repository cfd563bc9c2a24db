/*
 * Shared base for preview pages that wraps the page content in a DragZoomLayout and turns its
 * transform events into activity lifecycle. Subclasses call initDragZoomLayout once their views
 * exist; until then, transformIn and transformOut do nothing. The KEY_ constants name the argument
 * bundle entries that PhotoFragment.getInstance fills.
 */
package cn.galbelor.zuiyouLite.ui.preview.view;

import android.view.View;

import cn.galbelor.zuiyouLite.ui.base.BaseFragment;
import cn.galbelor.zuiyouLite.ui.preview.dragzoom.DragZoomLayout;
import cn.galbelor.zuiyouLite.ui.preview.enitity.IThumbViewInfo;

import zoom.ImageZoomLayout;

public abstract class BasePreviewFragment extends BaseFragment {
    public static final String KEY_PATH = "key_item";
    public static final String KEY_DRAG = "isDrag";
    public static final String KEY_TRANS_PHOTO = "is_trans_photo";
    public static final String KEY_SING_FILING = "isSingleFling";


    DragZoomLayout mDragZoomLayout;
    View mContentView;

    public void initDragZoomLayout(DragZoomLayout layout, View contentView) {
        mDragZoomLayout = layout;
        mContentView = contentView;
        mDragZoomLayout.setContentView(mContentView);
        mDragZoomLayout.setOnTransformListener(new ImageZoomLayout.OnTransformListener() {
            @Override
            public void onTransformFinished(int status) {
                // status 2: the exit transform has finished
                if (status == 2) {
                    // Skips finish when the fragment is already detached and has no activity.
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
            }
        });
        // Dragging starts enabled. Subclasses may toggle it later, as PhotoFragment does from its
        // can-move listener.
        mDragZoomLayout.setDragEnable(true);
    }

    public void transformIn() {
        if (mDragZoomLayout != null) {
            mDragZoomLayout.enter();
        }
    }

    public void transformOut() {
        if (mDragZoomLayout != null) {
            mDragZoomLayout.exit();
        }
    }
     public abstract IThumbViewInfo getBeanViewInfo();

     /**
      * PhotoFragment implements this by resetting its image view's matrix.
      */
     public abstract void onPageChange();
}
