/*
 * Defines the abstract node of a key/value tree: subclasses store values and children, while this
 * class adds path walking, index operators, linking of subtrees and conversion back to plain data.
 * getKeyValue chains getChild calls down a path, set passes a value to the child's
 * importFromMapList, and toMap and toList rebuild plain maps, lists and primitives by recursing
 * through toPlain.
 */
package com.bridalio.mevo.client.controller.api.model

/**
 * A node of a key/value tree. Each node knows its root, its parent and the key it sits under.
 */
abstract class KeyValueBase : KeyValueDestination {
    /**
     * Null when the node was built as a root, in which case getRoot returns the node itself.
     */
    private val root: KeyValueBase?
    val parent: KeyValueBase?
    private val nodeKey: String

    constructor(root: KeyValueBase?, parent: KeyValueBase?, nodeKey: String) {
        this.root = root
        this.parent = parent
        this.nodeKey = nodeKey
    }

    constructor() : this(null, null, "")

    fun getRoot(): KeyValueBase = root ?: this

    fun getNodeKey(): String = nodeKey

    abstract fun clear(): KeyValueBase
    abstract fun addNode(key: String, result: KeyValueBase)
    abstract fun allKeysArray(): Array<String>
    abstract fun constructRoot(): KeyValueBase
    abstract fun contains(key: String?): Boolean
    abstract fun containsNotNull(key: String): Boolean
    abstract fun copyTo(destination: KeyValueDestination?, vararg keys: String): Int
    abstract fun getBoolean(): Boolean?
    abstract fun getBoolean(key: String): Boolean?
    abstract fun getBoolean(key: String, defaultVal: Boolean): Boolean
    abstract fun getByIndex(index: Int): KeyValueBase
    abstract fun getChild(key: String): KeyValueBase
    abstract fun getDouble(): Double?
    abstract fun getDouble(key: String): Double?
    abstract fun getDouble(key: String, defaultVal: Double): Double
    abstract fun getInt(): Int?
    abstract fun getInteger(key: String?): Int?
    abstract fun getInteger(key: String, defaultVal: Int): Int
    abstract fun getKeyValueIterable(): Iterator<Map.Entry<String, KeyValueBase>>
    abstract fun getLong(): Long?
    abstract fun getLong(key: String): Long?
    abstract fun getLong(key: String, defaultVal: Long): Long
    abstract fun <P> getPrimitive(): P?
    abstract fun <P> getPrimitive(node: Any?): P?
    abstract fun getString(): String
    abstract fun getString(key: String): String?
    abstract fun getString(key: String, defaultValue: String): String
    abstract fun importFromMapList(source: Any?): KeyValueBase?
    abstract fun isArray(): Boolean
    abstract fun isEqual(keyName: String?, checkValue: Boolean): Boolean
    abstract fun isMap(): Boolean
    abstract fun isPrimitive(): Boolean
    abstract fun iterable(): Iterable<Map.Entry<String, KeyValueBase>>
    abstract fun length(): Int
    abstract override fun putBoolean(key: String, value: Boolean?): KeyValueBase
    abstract override fun putDouble(key: String, value: Double?): KeyValueBase
    abstract override fun putInteger(key: String, value: Int?): KeyValueBase
    abstract override fun putLong(key: String, value: Long?): KeyValueBase
    abstract override fun putString(key: String, value: String?): KeyValueBase

    /**
     * Links value under key, so the value's tree becomes part of this one.
     */
    override fun putKeyValue(key: String, value: KeyValueBase): KeyValueBase {
        // Returns this node, not the value, so puts can be chained on the same node.
        addNode(key, value)
        return this
    }

    /**
     * Walks down the path one child at a time; a missing key is created on the way.
     */
    open fun getKeyValue(vararg path: String?): KeyValueBase {
        // An empty path returns this node; getKeyValue("a", "b") is getChild("a").getChild("b"),
        // and a null entry fails at the !! below.
        var node: KeyValueBase = this
        for (key in path) {
            node = node.getChild(key!!)
        }
        return node
    }

    /**
     * kv["a"] is getKeyValue with a one-key path.
     */
    operator fun get(key: String): KeyValueBase = getKeyValue(key)

    operator fun set(key: String, value: Any?) {
        // The child found by getChild receives the raw value, so maps, lists and primitives are
        // all handed to the subclass's importFromMapList.
        getChild(key).importFromMapList(value)
    }

    /**
     * Copies every key of source into this node.
     */
    fun importFromKeyValue(source: KeyValueBase): KeyValueBase {
        // Goes through toMap, so the source is first flattened to plain maps, lists and primitives
        // and this node imports plain data.
        importFromMapList(source.toMap())
        return this
    }

    /**
     * The tree as plain maps, lists and primitives.
     */
    fun toMap(): Map<String, Any?> {
        // LinkedHashMap keeps keys in the order iterable yields them.
        val result = LinkedHashMap<String, Any?>()
        for (entry in iterable()) {
            result[entry.key] = entry.value.toPlain()
        }
        return result
    }

    /**
     * The items of an array node as plain maps, lists and primitives.
     */
    fun toList(): List<Any?> = iterable().map { it.value.toPlain() }

    /**
     * Maps are tested before arrays; a node that is neither gives its primitive value, which may
     * be null.
     */
    private fun toPlain(): Any? = when {
        isMap() -> toMap()
        // Array items become a list in iteration order; their entry keys are dropped.
        isArray() -> iterable().map { it.value.toPlain() }
        else -> getPrimitive<Any>()
    }
}
