/*
 * Mutable body for a support ticket, with nested requester and comment objects; every field starts
 * null until it is set.
 */
package com.ralvalix.multicam.settings.data.model.zendesk.pojo

class TicketZendesk {
    var requester: Requester? = null
    var subject: String? = null
    var comment: Comment? = null

    class Requester {
        var name: String? = null
        var email: String? = null
    }

    class Comment {
        var body: String? = null
        var uploads: ArrayList<String>? = null
    }

}
