/*
 * Carries a command type, written to JSON as "command", plus two classes that pick how the command
 * is encoded and how its reply is decoded.
 */
package com.ralvalix.cameraman

import kotlin.jvm.Transient
import unnamed.JsonModel
import unnamed.JsonName
import unnamed.moshi

@JsonModel(generateAdapter = true)
open class Command(
    @JsonName(name = "command")
    var commandType: String,
    @Transient
val commandClass: Class<out Command>  = Command::class.java,
@Transient
val responseClass: Class<out Response> = Response::class.java
) {
    /**
     * Uses commandClass, so a subclass is written by its own adapter.
     */
    open fun toJson2(): String = moshi.adapter<Command>(commandClass).toJson(this)

    /**
     * The !! throws when the JSON is a literal null.
     */
    open fun parseResponse(json: String): Response = moshi.adapter(responseClass).fromJson(json)!!

}
