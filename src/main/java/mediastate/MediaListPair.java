/*
 * Pairs two WaMediaBean lists, and either of them may be null.
 */
package mediastate;

import cn.galbelor.zuiyouLite.status.other.wa.WaMediaBean;

import java.util.List;

public class MediaListPair {
    public List<WaMediaBean> primary;
    public List<WaMediaBean> secondary;

    public MediaListPair(List<WaMediaBean> primary, List<WaMediaBean> secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * A null list counts as size zero, so the pair is empty when both lists are null, both are
     * empty, or one is null and the other is empty.
     */
    public boolean isEmpty() {
        return (primary == null ? 0 : primary.size())
                + (secondary == null ? 0 : secondary.size())
                == 0;
    }
}
