/*
 * Sets the heading of title rows (type 2) to the hot-tag string; other item types leave the text
 * untouched.
 */
package cn.galbelor.zuiyouLite.ui.discovery.holder;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import sg.selsavik.R;
import app.resource.StringResources;
import cn.galbelor.zuiyouLite.ui.discovery.DiscoveryItem;

public class DiscoveryTitleHolder extends BaseDiscoveryHolder {

    @LayoutRes public static int LAYOUT = R.layout.item_discovery_title;
    @BindView(R.id.title) AppCompatTextView mTitle;

    public DiscoveryTitleHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }

    @Override public void setData(DiscoveryItem item) {
        if (item.type != 2) {
            return;
        }
        // The text is fixed; nothing from the item besides its type is used.
        mTitle.setText(StringResources.getString2(R.string.hot_tag));
    }

}
