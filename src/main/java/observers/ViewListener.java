/*
 * Callback base whose item-change and reset hooks do nothing unless overridden.
 */
package observers;

public class ViewListener {
    public void onItemChanged(int totalCount) {
    }

    public void reset() {
    }
}
