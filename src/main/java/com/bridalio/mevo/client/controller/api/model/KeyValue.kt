/*
 * Wraps a Jackson JsonNode tree as a navigable key-value store. Each KeyValue holds one node in
 * values, and child views made by getChild, getByIndex and the iterators point at nodes inside the
 * same tree, so writes through a child show up in its parent and root. A missing child is created
 * as an empty object and linked into its parent when first asked for. Data enters through the
 * String, Map and JSON import paths, which merge objects key by key, and leaves through typed
 * getters, copyTo and the export methods. All instances share the one ObjectMapper held in the
 * companion object.
 */
package com.bridalio.mevo.client.controller.api.model

import com.annimon.stream.Stream
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.node.ArrayNode
import com.fasterxml.jackson.databind.node.ContainerNode
import com.fasterxml.jackson.databind.node.DoubleNode
import com.fasterxml.jackson.databind.node.IntNode
import com.fasterxml.jackson.databind.node.LongNode
import com.fasterxml.jackson.databind.node.ObjectNode
import com.bridalio.LogAndCrash

import java.io.IOException
import java.util.AbstractMap
import java.util.Collections

import org.apache.commons.lang3.NotImplementedException

import com.fasterxml.jackson.annotation.JsonIgnore as w50

open class KeyValue: KeyValueBase {
    /**
     * Child-view constructor: data is used as it is, so the view shares that node with the tree; a
     * null node becomes a fresh empty object that is not yet linked to any parent.
     */
    private constructor(root: KeyValueBase?, parent: KeyValueBase?, data: JsonNode?, nodeKey: String) : super(root, parent, nodeKey) {
        this.values = data
        if( data == null )
            this.values = mapper.createObjectNode()
    }

    /**
     * Shares the node of the given KeyValue rather than copying it; with null data, as
     * constructRoot passes, it starts with an empty object.
     */
    private constructor(root: KeyValueBase?, parent: KeyValueBase?, data: KeyValue?, nodeKey: String) : super(root, parent, nodeKey) {
        if( data != null )
            this.values = data.values
        if( this.values == null )
            this.values = mapper.createObjectNode()
    }

    constructor() {
        this.values = mapper.createObjectNode()
    }

    /**
     * A JSON array text gives an array root and anything else an object root, then the parsed tree
     * is merged in; a top-level scalar such as "5" reaches importFromJsonNode with an object root
     * and throws NotImplementedException there.
     */
    constructor(data: String?) {
        val node: JsonNode = mapper.readTree(data)
        var root: ContainerNode<*>
        if( node is ArrayNode )
            root = mapper.createArrayNode()
        else
            root = mapper.createObjectNode()
        this.values = root
        importFromJsonNode(node)
    }

    constructor(data: Map<String,Any?>) {
        this.values = mapper.createObjectNode()
        importFromMapList(data)
    }

    override fun clear() : KeyValue {
        // An object is emptied in place so the parent, which holds the same node, sees it emptied;
        // any other node is swapped for a new object, and only a map parent gets relinked to it.
        if( values is ObjectNode )
            (values as ObjectNode).removeAll()
        else {
            this.values = mapper.createObjectNode()
            parent?.let { if( it.isMap() ) it.addNode(getNodeKey(), this) }
        }
        return this
    }

    /**
     * Stores the child's node under key by reference, so later edits through the child reach this
     * tree; this node must be an object or the cast throws.
     */
    override fun addNode(key: String, result: KeyValueBase) {
        (values as ObjectNode?)!!.replace( key, (result as KeyValue).values )
    }

    /**
     * An array or scalar node has no field names, so the result is empty.
     */
    override fun allKeysArray() : Array<String> {
        return Stream.of(values!!.fieldNames()).toList().toTypedArray()
    }

    override fun constructRoot(): KeyValueBase {
        return KeyValue(null, null, null as KeyValue?, "")
    }

    override fun contains(key: String?): Boolean {
        return values!!.has(key)
    }

    /**
     * False for a missing key and for a key holding JSON null, whereas contains is true whenever
     * the key exists.
     */
    override fun containsNotNull(key: String): Boolean {
        val valueNode: JsonNode? = values!!.get(key)
        return values!!.has(key) && valueNode!=null && !valueNode.isNull()
    }

    /**
     * Copies the listed keys by node type and returns how many were copied; missing keys and types
     * without a branch, such as arrays, JSON null, float or big-number nodes, are skipped and not
     * counted. Example: with a=1, b=[1] and c absent, copyTo(d, "a", "b", "c") returns 1.
     */
    override fun copyTo(destination: KeyValueDestination?, vararg keys: String): Int {
        if( destination == null )
            return 0

        var couner = 0
        for( k in keys ) {
            if( contains(k) ) {
                val node: JsonNode = values!!.get(k)
                when {
                    node is IntNode -> {
                        couner++
                        destination.putInteger(k, node.asInt())
                    }
                    node is LongNode -> {
                        couner++
                        destination.putLong(k, node.asLong())
                    }
                    node.isBoolean() -> {
                        couner++
                        destination.putBoolean( k, node.asBoolean())
                    }
                    node.isTextual() -> {
                        couner++
                        destination.putString(k, node.asText())
                    }
                    node is DoubleNode -> {
                        couner++
                        destination.putDouble(k, node.asDouble())
                    }
                    // A KeyValue destination receives a view that still has this tree as root and
                    // parent; any other destination receives a parentless KeyValue over the same
                    // object node.
                    node is ObjectNode -> {
                        couner++
                        if( destination is KeyValue )
                            destination.putKeyValue(k, getChild(k) )
                        else
                            destination.putKeyValue(k, KeyValue(null,null, node, k) )
                    }
                }
            }
        }

        return couner
    }

    fun exportAsJsonObject() : JsonNode {
        // A deep copy, so changes to the returned node leave this tree unchanged.
        return values!!.deepCopy()
    }

    fun exportAsString() : String {
        try {
            return mapper.writeValueAsString(values)
        } catch (e: JsonProcessingException) {
            LogAndCrash.reportError(TAG, e)
            return ""
        }
    }

    /**
     * The no-argument getters read this node itself, as for a primitive child; Jackson's asX
     * conversions never return null, so text "12" gives 12 from getInt and unconvertible values
     * give 0 or false.
     */
    override fun getBoolean(): Boolean? {
        return values!!.asBoolean()
    }

    /**
     * Otherwise index picks an array element; on an object node, or out of range, Jackson's get
     * returns null, so the result is a fresh empty object not linked into this tree.
     */
    override fun getByIndex(index: Int): KeyValueBase {
        if( isPrimitive() )
            return this
        else
            return KeyValue(getRoot(), this, values!!.get(index), "")
    }

    override fun getDouble(): Double? {
        return values!!.asDouble()
    }

    override fun getInt(): Int? {
        return values!!.asInt()
    }

    /**
     * A key holding JSON null counts as present, so it gives 0 from asInt rather than null.
     */
    override fun getInteger(key: String?): Int? {
        if( contains(key) )
            return values!!.get(key).asInt()
        else
            return null
    }

    /**
     * Array elements come back with a null key and an empty node key, object fields with their
     * names; each value is a view over the element's node, so writes through it reach this tree.
     */
    override fun getKeyValueIterable(): Iterator<Map.Entry<String, KeyValueBase>> {
        if( !values!!.isContainerNode() )
            return Collections.emptyIterator()
        if( values!! is ArrayNode )
            return object : Iterator<Map.Entry<String, KeyValueBase>> {
                private val jsonIterator: Iterator<*> = values!!.iterator()
                override fun hasNext(): Boolean {
                    return jsonIterator.hasNext()
                }

                // array elements have no key
                override fun next(): Map.Entry<String, KeyValueBase> {
                    val value: JsonNode = jsonIterator.next() as JsonNode
                    return AbstractMap.SimpleImmutableEntry<String, KeyValueBase>(null, KeyValue(getRoot(), this@KeyValue, value, "") )
                }
            }
        else
        if (values!!.isContainerNode())
            return object : Iterator<Map.Entry<String, KeyValueBase>> {
                private val jsonIterator: Iterator<*> = values!!.fields()
                override fun hasNext(): Boolean {
                    return jsonIterator.hasNext()
                }

                override fun next(): Map.Entry<String, KeyValueBase> {
                    val entry = jsonIterator.next() as Map.Entry<*, *>
                    return AbstractMap.SimpleImmutableEntry<String, KeyValueBase>(
                        entry.key as String?,
                        KeyValue(getRoot(), this@KeyValue, entry.value as JsonNode, entry.key as String)
                    )
                }
            }
        else
            return Collections.emptyIterator()
    }

    override fun getLong(): Long? {
        return values!!.asLong()
    }

    @Suppress("UNCHECKED_CAST")
    override fun <P> getPrimitive(node: Any?): P? {
        // Int nodes are widened to Long, so an integer read here is a Long; JSON null and other
        // node types give null. The cast to P is unchecked, so asking for the wrong type fails
        // only where the caller uses the value.
        if( node is JsonNode ) {

            return when {
                node is DoubleNode -> node.asDouble() as P
                node.isBoolean() -> node.asBoolean() as P
                node is LongNode -> node.asLong() as P
                node is IntNode -> node.asInt().toLong() as P
                node.isTextual() -> node.asText() as P
                else -> null
            }
        }
        return null
    }

    override fun getString(): String {
        return values!!.asText()
    }

    /**
     * Merges node into this tree, adding its elements by reference. Arrays are appended to: [1]
     * merged with [2] gives [1,2]. For objects, a key whose old and new values are both containers
     * is merged recursively through getChild, which wraps the existing node so the merge happens
     * in place; any other key is overwritten. Example: {"a":{"x":1}} merged with
     * {"a":{"y":2},"b":3} gives {"a":{"x":1,"y":2},"b":3}.
     */
    fun importFromJsonNode( node: JsonNode ) : KeyValue {
        // This check also runs inside the recursion, so an existing object meeting an incoming
        // array under the same key throws.
        if( (node is ArrayNode) xor ( values!! is ArrayNode ) )
            throw IllegalStateException("Can't import array to map (and vise versa)" )
        else
        if( node is ArrayNode ) {
            for( child in node.elements() ) {
                (values as ArrayNode).add(child)
            }
        }
        else {
            if (node.isContainerNode()) {
                for (entry in node.fields()) {
                    if (values!!.has(entry.key)) {
                        val node2: JsonNode = values!!.get(entry.key)
                        if (node2.isContainerNode() && entry.value.isContainerNode())
                            this.getChild(entry.key).importFromJsonNode(entry.value)
                        else
                            (values as ObjectNode?)!!.replace(entry.key, entry.value)
                    } else
                        (values as ObjectNode?)!!.replace(entry.key, entry.value)
                }
            }
            else
                throw NotImplementedException("not implemented yet :-( $node")
        }
        return this
    }

    fun importFromObject( source : Any? ) : KeyValue {
        // An object that converts to a scalar tree ends in NotImplementedException.
        val node: JsonNode = mapper.convertValue(source, JsonNode::class.java)
        return importFromJsonNode(node)
    }

    fun importFromString( jsonString : String? ) {
        try {
            val node: JsonNode = mapper.readTree(jsonString)
            importFromJsonNode(node)
        } catch (e: IOException) {
            LogAndCrash.reportError(TAG, e)
        }
    }

    override fun isArray(): Boolean {
        return values!! is ArrayNode
    }

    /**
     * True only for a JSON boolean equal to checkValue; the text "true" or the number 1 gives
     * false.
     */
    override fun isEqual(keyName: String?, checkValue: Boolean): Boolean {
        if( !values!!.has(keyName) )
            return false

        val getter=values!!.get(keyName)

        return getter!=null && getter.isBoolean() && getter.booleanValue()==checkValue
    }

    override fun isMap(): Boolean {
        return values!!.isContainerNode() && !isArray()
    }

    /**
     * Scalars and JSON null count as primitive; values must be non-null here.
     */
    override fun isPrimitive(): Boolean {
        return !isArray() && !values!!.isContainerNode()
    }

    override fun iterable(): Iterable<Map.Entry<String, KeyValueBase>> {
        return object  : Iterable<Map.Entry<String, KeyValueBase>> {
            override fun iterator(): Iterator<Map.Entry<String, KeyValueBase>> {
                return getKeyValueIterable()
            }
        }
    }

    override fun length(): Int {
        // Field count for an object, element count for an array, 0 for a scalar.
        return values!!.size()
    }

    /**
     * Uses Jackson's lenient asBoolean: the text "true" and nonzero integers give true, and JSON
     * null gives false rather than null.
     */
    override fun getBoolean(key: String): Boolean? {
        if( contains(key) ) {
            val getter=values!!.get(key)
            return getter.asBoolean()
        }
        return null
    }

    /**
     * Asking for a missing key has a side effect: an empty object is created and stored under key,
     * so even a read adds the key. An existing value, JSON null included, is wrapped without
     * copying.
     */
    override fun getChild(key: String): KeyValue {
        if( contains(key) )
            return KeyValue( getRoot(),this, values!!.get(key), key )
        else {
            val node = KeyValue(getRoot(), this, null as JsonNode?, key)
            addNode(key, node)
            return node
        }
    }

    override fun getDouble(key: String): Double? {
        if( values!!.has(key) ) {
            val getter=values!!.get(key)
            return getter.asDouble()
        }
        return null
    }

    override fun getKeyValue(vararg path: String?): KeyValue {
        return super.getKeyValue(*path) as KeyValue
    }

    /**
     * A copy of the node under path in a tree of its own, so changing it leaves this tree as it
     * was; a missing path gives an empty node.
     */
    fun clonePathGetLast(vararg path: String): KeyValue {
        var node: KeyValueBase = this
        for (key in path) {
            // containsNotNull is checked before getChild so that walking a missing path never
            // creates empty nodes in this tree.
            if (!node.containsNotNull(key)) return KeyValue()
            node = node.getChild(key)
        }
        return KeyValue(node.toMap())
    }

    override fun getLong(key: String): Long? {
        if( contains(key) ) {
            val getter=values!!.get(key)
            return getter.asLong()
        }
        return null
    }

    /**
     * Absent keys and JSON null give defaultValue.
     */
    override fun getString(key: String, defaultValue: String): String {
        var result=defaultValue
        if( containsNotNull(key) ) {
            val getter=values!!.get(key)
            result=getter.asText(defaultValue)
        }
        return result
    }

    /**
     * Appends to this array node; Int is stored as a Long node and Float as a Double node, and
     * other types store nothing and return false.
     */
    private fun addPrimitiveValue( value : Any? ) : Boolean {
        when( value ) {
            is String -> (values as ArrayNode?)!!.add(value)
            is Boolean -> (values as ArrayNode?)!!.add(value)
            is Double -> (values as ArrayNode?)!!.add(value)
            is Float -> (values as ArrayNode?)!!.add(value.toDouble())
            is Int -> (values as ArrayNode?)!!.add(value.toLong())
            is Long -> (values as ArrayNode?)!!.add(value)
            else -> {
                return false
            }
        }
        return true
    }

    private fun isPrimitiveObject(value : Any? ) : Boolean {
        // True for the same six types that addPrimitiveValue and putPrimitiveValue accept.
        return value is String || value is Boolean || value is Double || value is Float || value is Int|| value is Long
    }

    /**
     * Object counterpart of addPrimitiveValue with the same widening: putting Int 5 stores a Long
     * node, so copyTo later takes its Long branch for it.
     */
    private fun putPrimitiveValue(key: String?, value: Any?) : Boolean {
        when( value ) {
            is String -> (values as ObjectNode?)!!.put(key, value)
            is Boolean -> (values as ObjectNode?)!!.put(key, value)
            is Double -> (values as ObjectNode?)!!.put(key, value)
            is Float -> (values as ObjectNode?)!!.put(key, value.toDouble())
            is Int -> (values as ObjectNode?)!!.put(key, value.toLong())
            is Long -> (values as ObjectNode?)!!.put(key, value)
            else -> {
                return false
            }
        }
        return true
    }

    /**
     * Imports plain Maps, Lists and primitives into this node. Maps merge and keep keys the source
     * lacks: {"a":1,"b":2} with {"b":3} gives {"a":1,"b":3}. Lists replace the whole array. Null
     * sets values to null, which the caller then stores as JSON null or an array null. A primitive
     * is written into the parent's node and this view points at it, so it needs a parent.
     */
    override fun importFromMapList( source: Any? ) : KeyValue? {

        if( source==null )
            values=null
        else if( source is Map<*,*> ) {
            // The parent still holds the old node, so a new object has to be relinked through the
            // parent.
            if( values !is ObjectNode ) {
                values = mapper.createObjectNode()
                parent!!.addNode(getNodeKey(), this)

            }
            // Keys must be Strings. addNode runs after the recursive import because the child may
            // have swapped its node, for example to an array, or to null, which Jackson's replace
            // stores as JSON null.
            for( key in source.keys as Set<String> ) {
                val value=source.get(key)
                val child=getChild(key)
                child.importFromMapList(value)
                addNode(key, child)
            }
        }
        else
        if( source is List<*> ) {
            if( values !is ArrayNode ) {
                values=mapper.createArrayNode()
                parent!!.addNode(getNodeKey(), this)
            }
            (values as ArrayNode?)!!.removeAll()
            // Each item gets a detached child over a new node: an array for a List item, so the
            // child's List branch never calls addNode on this array parent, whose object cast
            // would fail, and an empty object otherwise. Example: [1, null, {"a":"x"}] appends 1
            // through the child, adds JSON null for null, then adds the map's object.
            Stream.of(source).forEach { item: Any? ->
                val node = KeyValue(getRoot(), this, (if( item is List<*> ) mapper.createArrayNode() else null) as JsonNode?, "").importFromMapList(item)!!

                // primitive items are already added to this array by the child itself
                if( node.values == null )
                    (values as ArrayNode?)!!.addNull()
                else if( !node.isPrimitive() )
                    (values as ArrayNode?)!!.add(node.values)
            }
        } else {
            // primitive values live directly in the parent's node
            val node: JsonNode?
            if( parent!!.isArray() ) {
                (parent as KeyValue).addPrimitiveValue( source )
                // The element just appended is the last one, so the view takes it as its node.
                node = (parent as KeyValue).values!!.get( (parent as KeyValue).length()-1 )
            } else {
                (parent as KeyValue).putPrimitiveValue( getNodeKey(), source )
                // Read back so this view points at the node now stored under its key.
                node = (parent as KeyValue).values!!.get( getNodeKey() )
            }
            values= node
        }
        return this
    }

    /**
     * A key holding JSON null still goes through asInt and gives 0; defaultVal is used only for an
     * absent key, and the Boolean, Double and Long overloads below act the same way.
     */
    override fun getInteger(key: String, defaultVal: Int): Int {
        return if( contains(key) ) values!!.get(key).asInt()
          else defaultVal
    }

    /**
     * The put methods need an object node and a non-null value, which the !! enforces; putString
     * instead stores a null value as JSON null.
     */
    override fun putBoolean(key: String, value: Boolean?): KeyValue {
        (values as ObjectNode?)!!.put(key, value!!)
        return this
    }

    override fun putDouble(key: String, value: Double?): KeyValue {
        (values as ObjectNode?)!!.put(key, value!!)
        return this
    }

    /**
     * Stored as a Long node, like Int values imported from Maps.
     */
    override fun putInteger(key: String, value: Int?): KeyValue {
        (values as ObjectNode?)!!.put(key, value!!.toLong())
        return this
    }

    override fun putLong(key: String, value: Long?): KeyValue {
        (values as ObjectNode?)!!.put(key, value!!)
        return this
    }

    override fun putString(key: String, value: String?): KeyValue {
        (values as ObjectNode?)!!.put(key, value)
        return this
    }

    override fun getBoolean(key: String, defaultVal: Boolean): Boolean {
        return if( contains(key) ) values!!.get(key).asBoolean()
            else defaultVal
    }

    override fun getDouble(key: String, defaultVal: Double): Double {
        return if( contains(key) ) values!!.get(key).asDouble()
            else defaultVal
    }

    override fun getLong(key: String, defaultVal: Long): Long {
        return if( contains(key) ) values!!.get(key).asLong()
            else defaultVal
    }

    override fun getString(key: String): String? {
        // Null both for an absent key and for JSON null; other values go through asText, so the
        // number 5 comes back as "5".
        return if( contains(key) && !values!![key].isNull() ) values!!.get(key).asText()
            else null
    }

    override fun <P> getPrimitive(): P? {
       return getPrimitive(values)
    }

    companion object {
        private val TAG: String = KeyValue::class.java.simpleName
        /**
         * Shared by every instance and reassignable, so replacing it changes parsing and
         * serialization for all trees.
         */
        var mapper : ObjectMapper = ObjectMapper()
    }

    /**
     * The node this instance wraps, usually shared with its parent and root; it becomes null after
     * importFromMapList(null), and methods using values!! then throw. The annotation keeps it out
     * of Jackson serialization of the KeyValue itself.
     */
    @w50
    var values : JsonNode? = null
}
