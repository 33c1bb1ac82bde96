/*
 * Extension registry whose process-wide instance is created lazily. That instance is always the
 * shared registry built over an immutable empty map, so lookups through it find no extensions.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ExtensionRegistryLite {
    public final Map<ObjectIntPair, GeneratedExtension<?, ?>> allExtensionsByNumber;
    public static volatile ExtensionRegistryLite globalInstance;
    public static volatile ExtensionRegistryLite emptyRegistry;
    public static final ExtensionRegistryLite emptyRegistryLite = new ExtensionRegistryLite(true);

    public ExtensionRegistryLite() {
        this.allExtensionsByNumber = new HashMap<>();
    }

    public static ExtensionRegistryLite getGlobalInstance() {
        ExtensionRegistryLite extensionRegistryLite = globalInstance;
        if (extensionRegistryLite == null) {
            synchronized (ExtensionRegistryLite.class) {
                extensionRegistryLite = globalInstance;
                if (extensionRegistryLite == null) {
                    // Re-reading under the class lock keeps two racing threads from both
                    // assigning; either way the result is emptyRegistryLite.
                    globalInstance = extensionRegistryLite = emptyRegistryLite;
                }
            }
        }
        return extensionRegistryLite;
    }

    /**
     * Any argument yields an immutable empty map, so this instance cannot hold extensions.
     */
    public ExtensionRegistryLite(boolean empty) {
        this.allExtensionsByNumber = Collections.emptyMap();
    }
}
