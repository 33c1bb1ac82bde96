/*
 * Tells whether a class is annotated with kotlin.Metadata, matched by class name.
 */
package unnamed

fun Class<*>.isKotlinClass(): Boolean =
    declaredAnnotations.any { it.annotationClass.java.name == "kotlin.Metadata" }
