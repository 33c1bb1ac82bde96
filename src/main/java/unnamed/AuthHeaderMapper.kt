package unnamed

class AuthHeaderMapper(private val service: TwitchApiController) : (String) -> Any {
    /**
     * The token is sent in the form "OAuth <key>".
     */
    override fun invoke(authKey: String) = service.twitchApiService.authorize("OAuth $authKey")
}
