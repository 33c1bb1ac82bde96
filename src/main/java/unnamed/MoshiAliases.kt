/*
 * Gives Moshi's annotation, utility and type classes extra names in this package, so files here
 * can use them under any of these names.
 */
package unnamed

// Names the tree imports from this package for Moshi's own classes.

typealias Json = com.squareup.moshi.Json
/**
 * Every Json alias names the same annotation, so any of them can mark a field.
 */
typealias JsonName = com.squareup.moshi.Json
typealias JsonField = com.squareup.moshi.Json

typealias JsonClass = com.squareup.moshi.JsonClass
typealias JsonModel = com.squareup.moshi.JsonClass

/**
 * All six utility aliases point at Moshi's internal Util.
 */
typealias Util = com.squareup.moshi.internal.Util
typealias AdapterUtil = com.squareup.moshi.internal.Util
typealias JsonAdapterUtil = com.squareup.moshi.internal.Util
typealias JsonUtil = com.squareup.moshi.internal.Util
typealias MoshiUtil = com.squareup.moshi.internal.Util
typealias MoshiUtils = com.squareup.moshi.internal.Util

typealias Types = com.squareup.moshi.Types
