package app.main.core.ui.provider;

/**
 * A page that shows a post: its page name for stats and the bottom bar.
 */
public interface PostPageProvider {
    String getCurrentPage();
}
