/*
 * Binds a placeholder notification row that shows only its layout; setData ignores the item, so
 * nothing changes between binds.
 */
package cn.galbelor.zuiyouLite.ui.message.notifypager.notifyholders;

import android.view.View;

import cn.galbelor.zuiyouLite.ui.message.notifypager.NotifyItem;

import sg.selsavik.R;

public class NotifyNoneHolder extends BaseNotifyHolder{

    public static final int LAYOUT_ITEM = R.layout.layout_notify_none_item;

    public NotifyNoneHolder(View convertView) {
        super(convertView);
    }

    @Override
    public void setData(NotifyItem notifyItem) {

    }

}
