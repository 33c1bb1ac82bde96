/*
 * Provides one shared, eagerly created DefaultHolder instance through a static field.
 */
package unnamed;

public final class DefaultHolder extends BaseHolder {
   public static final DefaultHolder instance = new DefaultHolder();
}
