/*
 * Shows the label of a section row, the entry's key, which the adapter sets to an uppercase letter
 * "A" to "Z" or to "#".
 */
package cn.galbelor.zuiyouLite.ui.contact.holder;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.galbelor.zuiyouLite.ui.contact.ContactEntry;

import sg.selsavik.R;

public class InitialsHolder extends BaseSeekFriendsHolder {

    @LayoutRes
    public static final int LAYOUT = R.layout.item_initials;

    @BindView(R.id.text)
    AppCompatTextView mText;

    public InitialsHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(ContactEntry entry) {
        mText.setText(entry.key);
    }
}
