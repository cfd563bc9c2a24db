/*
 * ShareMedia holding only a text label, set in the constructor.
 */
package media.metadata;

public class LabelInfo implements ShareMedia{

    public String label;

    public LabelInfo(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

}
