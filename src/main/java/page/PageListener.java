package page;

/**
 * Told when the page on screen changes.
 */
public interface PageListener {
    void onPageChanged(String fromPage, String currentPage);
}
