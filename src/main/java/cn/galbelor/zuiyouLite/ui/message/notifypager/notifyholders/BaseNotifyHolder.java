/*
 * Base row holder for notification lists: it tracks whether its row is drawn as unread and offers
 * a long-press delete menu. resetReadState paints the row from the item's readState.
 * resetNotifyReadState later marks the item read and, only if the row was drawn unread, clears the
 * highlight, tells NotifyManager and posts a NotifyReadEvent. Deletion is passed out through a
 * DeleteListener that the owner sets.
 */
package cn.galbelor.zuiyouLite.ui.message.notifypager.notifyholders;


import org.greenrobot.eventbus.EventBus;
import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.menu.DeleteMenu;

import butterknife.ButterKnife;

import cn.galbelor.zuiyouLite.common.instance.NotifyManager;
import cn.galbelor.zuiyouLite.ui.message.notifypager.NotifyItem;

import events.NotifyReadEvent;

import util.ColorUtils;


import sg.selsavik.R;

public abstract class BaseNotifyHolder extends RecyclerView.ViewHolder {

    protected NotifyItem notifyData;
    /**
     * Starts true, so resetNotifyReadState sends no read update unless resetReadState has first
     * marked the row unread.
     */
    protected boolean isReadState = true;
    protected BaseNotifyHolder.DeleteListener mDeleteListener;

    public BaseNotifyHolder(View itemView) {
        super(itemView);
        // Binding in the base constructor fills the subclasses' annotated view fields before their
        // own constructors continue.
        ButterKnife.bind(this, itemView);
    }

    /**
     * 重置通知已读状态
     */
    public void resetNotifyReadState() {
        try {
            if (null != notifyData) {
                notifyData.readState = 1;
                app.notify3.NotifyItem notification = notifyData.getNotification();
                if (null != notification) {
                    notification.isRead = true;
                }
            }
            // The holder flag guards this block, so repeated calls on the same row report the read
            // only once.
            if (!isReadState) {
                isReadState = true;
                setNormalBgState();
                // read
                NotifyManager.getInstance().updateAsRead();
                EventBus.getDefault().post(new NotifyReadEvent());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 重置通知在Holder页面上的未读状态
     */
    public void resetReadState(NotifyItem notifyData) {

        // A readState of 2 gets the CO_M_5 highlight, and any other value gets the transparent
        // background, such as the 1 set by resetNotifyReadState. A null item changes nothing, so a
        // reused holder keeps its previous look.
        if (null != notifyData) {
            if (notifyData.readState == 2) {
                BaseNotifyHolder.this.isReadState = false;
                itemView.setBackgroundColor(ColorUtils.getColor(R.color.CO_M_5));
            } else {
                BaseNotifyHolder.this.isReadState = true;
                setNormalBgState();
            }
        }
    }


    /**
     * 回调主详情页面删除接口
     */
    public void deleteByOuterListener(NotifyItem notifyData) {
        // If no listener is set, choosing delete does nothing.
        if (null != mDeleteListener) {
            mDeleteListener.onDelete(notifyData);
        }
    }

    /**
     * 初始化长按删除菜单
     */
    public void initViewLongClickToDelete(View itemView, View anchor, NotifyItem notifyItem) {
        if (!notifyItem.visible) {
            return;
        }
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The row's context is cast to Activity, so the row must be hosted in an Activity;
                // returning true consumes the long press.
                new DeleteMenu((Activity) itemView.getContext(), new DeleteMenu.DeleteListener() {
                    @Override
                    public void delete() {
                        // delete in view
                        deleteByOuterListener(notifyItem);
                    }
                }).showMenu(anchor);
                return true;
            }
        });
    }


    public void setNormalBgState() {
        if (itemView != null) {
            itemView.setBackgroundColor(ColorUtils.getColor(R.color.transparent));
        }
    }

    /**
     * 设置数据
     */
    public abstract void setData(NotifyItem notifyData);

    public void setDeleteListener(DeleteListener mDeleteListener) {
        this.mDeleteListener = mDeleteListener;
    }

    // 删除 接口
    public interface DeleteListener {
        void onDelete(NotifyItem notifyItem);
    }
}
