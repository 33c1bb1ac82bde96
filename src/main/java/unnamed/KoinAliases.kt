/*
 * Several aliases name the same Koin scope, parameter, module, definition, kind and qualifier
 * types, so code written against any of these names compiles to one type and values pass between
 * the names without conversion.
 */
package unnamed

// Names under which the app's code refers to Koin 2.2 types (short names and the project's own words).

typealias Scope = org.koin.core.scope.Scope
/**
 * Scope, KoinScope and InjectionScope are the same type, so a definition taking KoinScope accepts
 * any of them.
 */
typealias KoinScope = org.koin.core.scope.Scope
typealias InjectionScope = org.koin.core.scope.Scope

/**
 * All six parameter names resolve to DefinitionParameters; ParametersHolder is the name the
 * definition classes take.
 */
typealias DefinitionParameters = org.koin.core.parameter.DefinitionParameters
typealias ParametersHolder = org.koin.core.parameter.DefinitionParameters
typealias InjectionParameters = org.koin.core.parameter.DefinitionParameters
typealias ScopeParameters = org.koin.core.parameter.DefinitionParameters
typealias KoinParameters = org.koin.core.parameter.DefinitionParameters
typealias DefParameters = org.koin.core.parameter.DefinitionParameters

typealias Module = org.koin.core.module.Module
typealias ModuleBuilder = org.koin.core.module.Module

typealias BeanDefinition<T> = org.koin.core.definition.BeanDefinition<T>
typealias DependencyDefinition<T> = org.koin.core.definition.BeanDefinition<T>

typealias Kind = org.koin.core.definition.Kind
typealias DefinitionKind = org.koin.core.definition.Kind

typealias Qualifier = org.koin.core.qualifier.Qualifier
/**
 * ModuleHelpers is the one alias that points at DefinitionUtils in this package, not at a Koin
 * type.
 */
typealias ModuleHelpers = DefinitionUtils
typealias KoinModule = org.koin.core.module.Module
typealias KoinDefinition<T> = org.koin.core.definition.BeanDefinition<T>
