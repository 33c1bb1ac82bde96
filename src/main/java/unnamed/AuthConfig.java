/*
 * Serializable contract that reports whether an authenticated state is held.
 */
package unnamed;

import java.io.Serializable;

public interface AuthConfig extends Serializable {
    boolean isAuthenticated();
}
