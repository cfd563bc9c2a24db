package lib.core.live.model;

/**
 * A reason a member can report a room for: its id as the server knows it, and its label.
 */
public class ReportItem {
    public final int id;
    public final String label;

    public ReportItem(int id, String label) {
        this.id = id;
        this.label = label;
    }
}
