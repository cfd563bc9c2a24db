/*
 * Lays the entries of viewTypes end to end, sizing each with the SizeProvider, and answers offset
 * questions over that strip. offsetOf sums the sizes before an entry, totalSize sums all of them,
 * and findItemAt scans in list order for the first entry whose end passes a given offset. Without
 * a provider sizes are 0 and lookups return notFoundValue.
 */
package cn.galbelor.zuiyouLite.widget;

import java.util.List;

public class ItemOffsetCalculator {
    public SizeProvider sizeProvider;
    public int notFoundValue = -10001;
    public List<Integer> viewTypes;


    public interface SizeProvider {
        int getSize(int position);
    }

    public ItemOffsetCalculator(List<Integer> viewTypes, SizeProvider provider) {
        this.viewTypes = viewTypes;
        this.sizeProvider = provider;
    }

    public int totalSize() {
        int size = 0;
        for (int i = 0; i < viewTypes.size(); i++) {
            size += sizeOf(viewTypes.get(i));
        }
        return size;
    }

    public int sizeOf(int position) {
        if (sizeProvider != null) {
            return sizeProvider.getSize(position);
        }
        return 0;
    }

    /**
     * Sums the sizes of entries before the first entry equal to position, so duplicates resolve to
     * that first occurrence. A value not in the list gives the total size. Example: entries [5, 7,
     * 9] sized 10, 20, 30 give offsetOf(7) = 10.
     */
    public int offsetOf(int position) {
        if (sizeProvider == null) {
            return 0;
        }
        int offset = 0;
        for (int i = 0; i < viewTypes.size(); i++) {
            int viewType = viewTypes.get(i);
            if (position == viewType) {
                return offset;
            }
            offset += sizeProvider.getSize(viewType);
        }
        return offset;
    }

    /**
     * Returns position when its size is nonzero and its end lies beyond offset. It does not check
     * the start; findItemAt covers that by scanning in order.
     */
    public final int findItemContaining(int offset, int position) {
        if (sizeProvider == null) {
            return notFoundValue;
        }
        int size = sizeOf(position);
        if (size != 0) {
            if (offsetOf(position) + size > offset) {
                return position;
            }
        }
        return notFoundValue;
    }

    /**
     * With [5, 7, 9] sized 10, 20, 30, offset 25 skips 5 (end 10) and returns 7 (end 30). Any
     * offset of 60 or more gives notFoundValue.
     */
    public int findItemAt(int offset) {
        int result = notFoundValue;
        if (sizeProvider == null) {
            return result;
        }
        for (int i = 0; i < viewTypes.size(); i++) {
            int viewType = viewTypes.get(i);
            result = findItemContaining(offset, viewType);
            if (result != notFoundValue) {
                return result;
            }
        }
        return notFoundValue;
    }
}
