/*
 * Holds one label's text, level, selection state, count and clickability, with null or empty text
 * stored as an empty string.
 */
package app.label;

import android.text.TextUtils;

public class LabelInfo {

    public String text;
    public int level;

    public boolean selected = false;

    public int count;

    public boolean clickable;

    public LabelInfo(String text, int level, boolean selected) {
        this.text = TextUtils.isEmpty(text) ? "" : text;
        this.level = level;
        this.selected = selected;
    }
}
