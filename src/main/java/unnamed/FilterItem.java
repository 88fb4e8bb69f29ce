package unnamed;

/**
 * A store item: a pack of filters, a font or a background. AdManager.showLockDialog offers it
 * for unlocking.
 */
public class FilterItem extends FilterBase {
}
