package timeline;

/**
 * Adds no methods to Item; CompositeItem implements it.
 */
public interface ExtendedItem extends Item {
}
