package unnamed;

/**
 * Declares no members of its own; it only provides a Placeholder type.
 */
public class PlaceholderBase implements Placeholder {
}
