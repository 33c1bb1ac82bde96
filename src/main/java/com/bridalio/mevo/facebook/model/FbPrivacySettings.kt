/*
 * Holds three optional privacy strings and can be created empty or with only value set; Jackson
 * leaves null fields out of its output.
 */
package com.bridalio.mevo.facebook.model

import java.io.Serializable

import com.fasterxml.jackson.annotation.JsonInclude as Inclusion
import unnamed.Strings

@Inclusion(Inclusion.Include.NON_NULL)
class FbPrivacySettings : Serializable {

    var value: String? = null
    var allow: String? = null
    var deny: String? = null

    constructor()

    constructor(value: String) : this() {
        this.value = value
    }

    /**
     * Only value is wrapped in single quotes in the text, while allow is printed without them.
     */
    override fun toString(): String = Strings.finish(
        Strings.newBuilder("FbPrivacySettings(value='").append(value).append("', allow=").append(allow).append(", deny="), deny, ')'
    )
}
