package loading;

/**
 * EventBus event asking the full-screen video page to show (true) or hide (false) its loading view.
 */
public class LoadingEvent {
    private final boolean loading;

    public LoadingEvent(boolean loading) {
        this.loading = loading;
    }

    public boolean isLoading() {
        return loading;
    }
}
