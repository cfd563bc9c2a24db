/*
 * Common holder type that lets SeekFriendsAdapter bind every row kind through setData, each
 * subclass reading what it needs from the ContactEntry.
 */
package cn.galbelor.zuiyouLite.ui.contact.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.galbelor.zuiyouLite.ui.contact.ContactEntry;

public abstract class BaseSeekFriendsHolder extends RecyclerView.ViewHolder {

    public BaseSeekFriendsHolder(View itemView) {
        super(itemView);
    }

    public abstract void setData(ContactEntry entry);
}
