package app.messages;

/**
 * sort is stored as given, including null.
 */
public class MemberPostSortEvent {
    public String sort;
    public int count;

    public MemberPostSortEvent(String sort, int count) {
        this.sort = sort;
        this.count = count;
    }
}
