package app.messages;

/**
 * Plain pair of ints with public mutable fields and no validation.
 */
public class IntPair {
    public int first;
    public int second;

    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }
}
