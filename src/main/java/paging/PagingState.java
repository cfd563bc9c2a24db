/*
 * Mutable paging fields with no constructor, so the offset starts at 0 and both id lists start
 * null.
 */
package paging;

import java.util.List;

public class PagingState {
    public long offset;
    public List<Integer> readIds;
    public List<Integer> pendingIds;
}
