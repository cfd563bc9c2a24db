package feature;

/**
 * A switch read at call time.
 */
public interface FeatureFlag {
    boolean isEnabled();
}
