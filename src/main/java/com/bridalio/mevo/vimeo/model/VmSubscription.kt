/*
 * Maps a subscription's trial status and renewal display date with Jackson; both nested objects
 * start with defaults, an empty status and the current time.
 */
package com.bridalio.mevo.vimeo.model

import java.util.Date

import com.fasterxml.jackson.annotation.JsonProperty as c60

class VmSubscription {
    @c60("trial")
    var trial = Trial()

    @c60("renewal")
    var renewal = Renewal()

    class Trial {
        @c60("status")
        var status = ""

        fun isFreeTrial() = status == STATUS_FREE_TRIAL
    }

    class Renewal {
        @c60("display_date")
        var displayDate = Date()
    }
}

private const val STATUS_FREE_TRIAL = "free_trial"
