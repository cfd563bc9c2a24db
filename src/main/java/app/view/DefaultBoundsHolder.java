/*
 * A concrete BoundsHolder that adds nothing to the base behaviour.
 */
package app.view;

public class DefaultBoundsHolder extends BoundsHolder {
}
