/*
 * Shows a one-entry popup menu anchored to a view and calls the listener's delete when that entry
 * is chosen. showMenu does nothing when the activity is null or finishing, so no popup is attached
 * to a closing screen.
 */
package app.ui.menu;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import app.resource.StringResources;
import sg.selsavik.R;

public class DeleteMenu {
    public interface DeleteListener {
        void delete();
    }

    public Activity activity;
    public DeleteListener listener;

    public DeleteMenu(Activity activity, DeleteListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void showMenu(View view) {
        if (null == activity || activity.isFinishing()) return;
        PopupMenu popupMenu = new PopupMenu(activity, view);
        popupMenu.getMenu().add(Menu.NONE, 0, 0, StringResources.getString2(R.string.delete));
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int itemId = item.getItemId();
                // Id 0 is the id given to the single item added above; the click counts as handled
                // even when listener is null.
                if (itemId == 0) {
                    if (null != listener) {
                        listener.delete();
                    }
                }
                return true;
            }
        });
        popupMenu.show();
    }
}
