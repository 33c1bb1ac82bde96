/*
 * Accepts a reflected function only if it has exactly one parameter, of Java type String, whose
 * name isn't excluded and which lacks SkipSingleString. Kotlin's parameters list includes any
 * instance or extension receiver, so a member function taking one String is rejected.
 */
package unnamed

import kotlin.reflect.KFunction
import kotlin.reflect.jvm.javaType

private class SingleStringParamPredicate(private val excludedNames: Set<String>) : (KFunction<*>) -> Boolean {
    override fun invoke(p1: KFunction<*>): Boolean = isPossibleSingleString(p1)

    private fun isPossibleSingleString(function: KFunction<*>): Boolean {
        if(function.parameters.size == 1 &&
                function.parameters[0].name !in excludedNames &&
                function.parameters[0].type.javaType == String::class.java
        ) {
            return function.parameters[0].annotations.none { it.annotationClass.java == SkipSingleString::class.java }
        } else {
            return false
        }
    }
}
