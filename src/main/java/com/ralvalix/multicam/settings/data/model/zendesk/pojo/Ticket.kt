/*
 * Holds the four fields a user enters when asking for support.
 */
package com.ralvalix.multicam.settings.data.model.zendesk.pojo

data class Ticket(
    val userName: String,
    val userEmail: String,
    val userPhoneNumber: String,
    val issueDescription: String
)
