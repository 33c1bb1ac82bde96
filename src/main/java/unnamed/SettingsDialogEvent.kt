package unnamed

sealed class SettingsDialogEvent {
	/**
	 *  Current facebook destination privacy level
	 */
	data class ShowPrivacyDialog(val privacy: FacebookPrivacy) : SettingsDialogEvent()

	/**
	 * Carries the minimum age currently set, shown when the dialog opens.
	 */
	data class ShowMinAgeDialog(val minAge: Int) : SettingsDialogEvent()

}
