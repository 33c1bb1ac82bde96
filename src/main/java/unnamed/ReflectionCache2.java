/*
 * Holds a one-element parameter-type array naming Bundle and a shared cache from NavArgs classes
 * to Method objects.
 */
package unnamed;

import android.os.Bundle;

import java.lang.reflect.Method;

import kotlin.reflect.KClass;

public final class ReflectionCache2 {
    public static final Class<?>[] BUNDLE_ARG_TYPES = new Class<?>[] { Bundle.class };

    public static final ArrayMapCache<KClass<? extends NavArgs>, Method> METHOD_CACHE = new ArrayMapCache<>();
}
