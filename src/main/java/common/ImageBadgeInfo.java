package common;

/**
 * Key of one emoji tile in a sprite sheet (sheet index and row); equal when both match, so the
 * emoji bitmap cache finds a tile again.
 */
public final class ImageBadgeInfo {
    public final int sheetIndex;
    public final int row;

    public ImageBadgeInfo(int sheetIndex, int row) {
        this.sheetIndex = sheetIndex;
        this.row = row;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ImageBadgeInfo)) return false;
        ImageBadgeInfo other = (ImageBadgeInfo) o;
        return sheetIndex == other.sheetIndex && row == other.row;
    }

    @Override
    public int hashCode() {
        return 31 * sheetIndex + row;
    }
}
