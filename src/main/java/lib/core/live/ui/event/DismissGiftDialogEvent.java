package lib.core.live.ui.event;

/**
 * Closes the gift dialogs.
 */
public class DismissGiftDialogEvent {
}
