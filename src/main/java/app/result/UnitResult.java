package app.result;

/**
 * The "nothing" result of an action that only has an effect.
 */
public final class UnitResult {
    public static final UnitResult INSTANCE = new UnitResult();

    private UnitResult() {
    }
}
