package section;

/**
 * One row of an index list: a letter header (data null) or an entry under it.
 */
public class SectionItem<T> {
    public final String index;
    public final T data;

    public SectionItem(String index, T data) {
        this.index = index;
        this.data = data;
    }

    public boolean isHeader() {
        return data == null;
    }
}
