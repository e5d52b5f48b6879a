package layout;

/**
 * The owner of a layout task; only passed and checked for null.
 */
public interface LayoutOwner {
}
