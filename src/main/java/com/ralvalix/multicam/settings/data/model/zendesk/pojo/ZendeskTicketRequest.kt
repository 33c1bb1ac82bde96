/*
 * Wraps a TicketZendesk so Jackson writes it under a "request" key.
 */
package com.ralvalix.multicam.settings.data.model.zendesk.pojo

import com.fasterxml.jackson.annotation.JsonProperty as c60

class ZendeskTicketRequest {
    @c60("request")
    var ticket: TicketZendesk? = null
}
