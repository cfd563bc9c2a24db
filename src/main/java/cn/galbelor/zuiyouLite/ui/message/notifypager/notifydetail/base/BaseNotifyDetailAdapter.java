/*
 * Adapter for the detail screens: it converts raw notifications into typed list items and hands
 * view creation to NotifyHolderFactory. resetData maps each incoming notification through
 * obtainDiffItem and replaces the whole list. getItemViewType returns the mapped type, which
 * onCreateViewHolder passes to the factory, so the mapping and the factory must agree on the type
 * numbers.
 */
package cn.galbelor.zuiyouLite.ui.message.notifypager.notifydetail.base;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.galbelor.zuiyouLite.ui.message.notifypager.NotifyItem;
import cn.galbelor.zuiyouLite.ui.message.notifypager.NotifyHolderFactory;
import cn.galbelor.zuiyouLite.ui.message.notifypager.notifyholders.BaseNotifyHolder;

import java.util.ArrayList;
import java.util.List;


public class BaseNotifyDetailAdapter extends RecyclerView.Adapter<BaseNotifyHolder> {

    private List<NotifyItem> mList = new ArrayList<>();
    private Activity mActivity;

    public BaseNotifyDetailAdapter(Activity activity) {
        mActivity = activity;
    }

    // 按通知类型和子类型映射到列表项类型
    public static NotifyItem obtainDiffItem(app.notify3.NotifyItem notifyBean) {
        // Example: type 100 with subtype 1030 gives item type 1005, and type 110 with subtype 1050
        // gives 10000003. The three checks are separate ifs, but no type can pass two of them, so
        // at most one assigns data.
        NotifyItem data = null;
        if (notifyBean.type == 100) {
            if (notifyBean.subtype == 10) {
                data = new NotifyItem(1001, notifyBean);
            } else if (notifyBean.subtype == 40) {
                data = new NotifyItem(1002, notifyBean);
            } else if (notifyBean.subtype == 1010) {
                data = new NotifyItem(1003, notifyBean);
            } else if (notifyBean.subtype == 60) {
                data = new NotifyItem(1004, notifyBean);
            } else if (notifyBean.subtype == 1030) {
                data = new NotifyItem(1005, notifyBean);
            } else if (notifyBean.subtype == 1060) {
                data = new NotifyItem(1007, notifyBean);
            }
        }

        if (notifyBean.type == 111 && notifyBean.subtype == 100) {
            data = new NotifyItem(2001, notifyBean);
        }

        if (notifyBean.type == 110) {
            if (notifyBean.subtype == 10) {
                data = new NotifyItem(3001, notifyBean);
            } else if (notifyBean.subtype == 1020) {
                data = new NotifyItem(3002, notifyBean);
            } else if (notifyBean.subtype == 40) {
                data = new NotifyItem(3003, notifyBean);
            } else if (notifyBean.subtype == 1040) {
                data = new NotifyItem(3005, notifyBean);
            } else if (notifyBean.subtype == 1050) {
                data = new NotifyItem(10000003, notifyBean);
            } else if (notifyBean.subtype == 1060) {
                data = new NotifyItem(3006, notifyBean);
            }
        }

        // An unknown pair, such as type 100 with subtype 20, still produces a row, with item type
        // 0 and no notification attached; no input is dropped from the list.
        if (data == null) {
            data = new NotifyItem(0, null);
        }


        return data;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mList.get(position).getItemType();
    }

    public void resetData(List<app.notify3.NotifyItem> notifyItems) {
        // Builds the new list first, then swaps it in and redraws everything, so each call
        // replaces the earlier contents instead of appending to them.
        List<NotifyItem> itemList = new ArrayList<>();
        for (app.notify3.NotifyItem notifyBean : notifyItems) {
            NotifyItem item = obtainDiffItem(notifyBean);

            itemList.add(item);
        }
        mList.clear();
        mList.addAll(itemList);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull BaseNotifyHolder holder, int position) {
        NotifyItem notifyItem = mList.get(position);
        // Setting visible to false makes initViewLongClickToDelete return early, so holders bound
        // here get no long-press delete menu.
        notifyItem.visible = false;
        holder.setData(notifyItem);
    }

    @NonNull
    @Override
    public BaseNotifyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return NotifyHolderFactory.createHolder(mActivity, parent, viewType);
    }
}
