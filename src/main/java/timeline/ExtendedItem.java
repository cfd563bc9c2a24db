package timeline;

/**
 * Adds no methods to Item2; CompositeItem implements it.
 */
public interface ExtendedItem extends Item2 {
}
