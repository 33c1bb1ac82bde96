/*
 * Returns a copy of a Facebook destination with its privacy replaced by the captured value.
 */
package unnamed

class SettingsCopyLambda(private val settings: FacebookPrivacy) : Function1<FacebookDestination, FacebookDestination> {
    override fun invoke(it: FacebookDestination): FacebookDestination = it.copy(privacy = settings)
}
