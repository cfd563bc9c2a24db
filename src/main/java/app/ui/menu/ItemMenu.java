/*
 * Shows a popup with delete and block entries anchored to a view and routes the choice to the
 * listener. Item ids 0 and 1 are assigned in showMenu and matched in onMenuItemSelected, so both
 * places must change together. No popup is shown when the activity is null or finishing.
 */
package app.ui.menu;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import app.resource.StringResources;
import sg.selsavik.R;

public class ItemMenu {

    public interface ItemMenuListener {
        void delete();

        void onBlock();
    }

    public Activity activity;
    public ItemMenuListener listener;

    public ItemMenu(Activity activity, ItemMenuListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Returns true for every id, including unknown ones, so the click always counts as handled;
     * with a null listener a choice does nothing.
     */
    public final boolean onMenuItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == 0) {
            if (null != listener) {
                listener.delete();
            }
        } else if (1 == itemId) {
            if (null != listener) {
                listener.onBlock();
            }
        }
        return true;
    }


    public void showMenu(View view) {
        if (null != activity && !activity.isFinishing()) {
            PopupMenu popupMenu = new PopupMenu(this.activity, view);
            Menu menu = popupMenu.getMenu();
            menu.add(Menu.NONE, 0, 0, StringResources.getString2(R.string.delete));
            menu.add(Menu.NONE, 1, 0, StringResources.getString2(R.string.add_im_member_to_block_line));
            // The method reference fits PopupMenu.OnMenuItemClickListener, whose single method
            // takes a MenuItem and returns a boolean.
            popupMenu.setOnMenuItemClickListener(this::onMenuItemSelected);
            popupMenu.show();
        }
    }
}
