/*
 * Lets views show a selected or unselected look and report a numeric id.
 */
package ui.widget;

public interface SelectableItem {
    void setItemSelected(boolean isSelected);

    long getItemId();
}
