package unnamed

/** The Facebook Graph API controller under the name the Facebook requests ask for. */
typealias GraphApiClient = FacebookApiController
