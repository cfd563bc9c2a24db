/*
 * Holds the unread-divider row; setData ignores its argument, so the row shows only what its
 * layout defines.
 */
package cn.galbelor.zuiyouLite.ui.message.notifypager.notifyholders;

import android.view.View;
import cn.galbelor.zuiyouLite.ui.message.notifypager.NotifyItem;


import sg.selsavik.R;

public class NotifyUnReadLineHolder extends BaseNotifyHolder {

  public static final int LAYOUT_ITEM = R.layout.layout_notify_unread_line_item;

  public NotifyUnReadLineHolder(View itemView) {
    super(itemView);
  }

  @Override
  public void setData(NotifyItem content) {

  }
}
