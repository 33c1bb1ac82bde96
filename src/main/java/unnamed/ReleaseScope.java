/*
 * Serves only as a namespace for the nested Handle interface, which declares no members.
 */
package unnamed;

public interface ReleaseScope {
    interface Handle {
    }
}
