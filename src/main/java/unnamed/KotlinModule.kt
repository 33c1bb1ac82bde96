package unnamed

import com.fasterxml.jackson.databind.MapperFeature
import com.fasterxml.jackson.databind.Module
import com.fasterxml.jackson.databind.module.SimpleModule
import kotlin.text.Regex

/**
 * A module that enables Jackson to work well with Kotlin.
 *
 * @param cacheSize the size of the [ReflectionCache], defaults to 512
 * @param nullIsSameAsDefault defaults to false
 * @param strictNullChecks defaults to false
 * @param singletonSupport defaults to false
 */
class KotlinModule @JvmOverloads constructor(val cacheSize: Int = 512,
                                             val nullIsSameAsDefault: Boolean = false,
                                             val strictNullChecks: Boolean = false,
                                             val singletonSupport: Boolean = false): SimpleModule(KotlinModuleVersion.VERSION) {
    /**
     * Types handed to the [KotlinTypeModifier].
     */
    val customTypes = setOf(Regex::class)

    override fun setupModule(context: Module.SetupContext) {
        // The introspectors registered below rely on annotation processing, so setup fails fast
        // when it is off.
        if (!context.isEnabled(MapperFeature.USE_ANNOTATIONS)) {
            throw IllegalStateException("The Jackson Kotlin module requires USE_ANNOTATIONS to be true or it cannot function")
        }

        // One cache instance is shared by the instantiators, the deserializer introspector and the
        // type modifier.
        val cache = ReflectionCache(cacheSize)

        context.addValueInstantiators(KotlinInstantiatorModifier(cache, nullIsSameAsDefault, nullToEmptyCollection = false, nullToEmptyMap = false))

        context.addBeanDeserializerModifier(KotlinObjectDeserializerModifier.instance)

        val modifier = KotlinDeserializerModifier(context, cache, nullIsSameAsDefault, strictNullChecks, singletonSupport)
        // Inserted as the primary introspector, so its answers take precedence over those already
        // registered.
        context.insertAnnotationIntrospector(modifier)

        val kotlinTypeModifier = KotlinTypeModifier(this, cache, customTypes)
        // Appended as a secondary introspector, consulted only where earlier ones give no answer.
        context.appendAnnotationIntrospector(kotlinTypeModifier)

        context.addDeserializers(SequenceDeserializers())
        context.addSerializers(SequenceSerializerProvider())

        // register the default mixin annotations
        val registrar = MixinRegistrar(context)
        registrar.addMixIn(IntRange::class.java, RangeMixin::class.java)
        registrar.addMixIn(CharRange::class.java, RangeMixin::class.java)
        registrar.addMixIn(LongRange::class.java, RangeMixin::class.java)
        // ClosedRange is mapped as well, so other range implementations get the same mix-in.
        registrar.addMixIn(ClosedRange::class.java, RangeMixin::class.java)
        registrar.addMixIn(Regex::class.java, RegexMixin::class.java)
    }

    /**
     * Registers mix-in annotations on the setup context.
     */
    class MixinRegistrar(val context: Module.SetupContext) {
        /**
         * The mix-in's annotations are applied to clazz as if declared on it.
         */
        fun addMixIn(clazz: Class<*>, mixin: Class<*>) {
            context.setMixInAnnotations(clazz, mixin)
        }
    }
}
