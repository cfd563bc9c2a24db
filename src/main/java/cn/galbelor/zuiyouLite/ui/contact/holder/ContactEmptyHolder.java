/*
 * Shows the placeholder row used when there are no contacts: setData ignores the entry, puts the
 * empty-contacts tip into a CustomEmptyView and shows it.
 */
package cn.galbelor.zuiyouLite.ui.contact.holder;

import android.view.View;

import androidx.annotation.LayoutRes;

import app.resource.StringResources;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.galbelor.zuiyouLite.ui.contact.ContactEntry;
import cn.galbelor.zuiyouLite.widget.CustomEmptyView;

import sg.selsavik.R;

public class ContactEmptyHolder extends BaseSeekFriendsHolder {

    @LayoutRes
    public static final int LAYOUT = R.layout.item_contact_empty;

    @BindView(R.id.empty)
    CustomEmptyView mEmpty;

    public ContactEmptyHolder(View itemView) {
        super(itemView);
        // ButterKnife.bind locates ContactEmptyHolder_ViewBinding, which sets mEmpty before any
        // setData call.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(ContactEntry entry) {
        mEmpty.setDesc(StringResources.getString2(R.string.contact_empty_tip));
        mEmpty.show();
    }
}
