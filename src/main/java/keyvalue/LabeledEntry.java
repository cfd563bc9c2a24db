/*
 * An entry carrying a text label, which toString appends after "=".
 */
package keyvalue;

import entries.BaseEntry;
import entries.Entry;

public class LabeledEntry extends BaseEntry implements Entry {
    public String label;

    @Override
    public String toString() {
        return super.toString() + "=" + this.label;
    }
}
