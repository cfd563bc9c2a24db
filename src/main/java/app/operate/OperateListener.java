/*
 * Callbacks for the user picking an operate item and for the picker closing.
 */
package app.operate;

import cn.galbelor.zuiyouLite.status.creator.edit.widget.bottom.OperateItem;

public interface OperateListener {

    /**
     * 点击事件
     *
     * @param data 操作项数据
     */
    void onItemSelected(OperateItem data);

    /**
     * 界面隐藏
     */
    void onDismiss();
}
