/*
 * Records, for location or Bluetooth, the actual state alongside the user's choice.
 */
package unnamed

data class PermissionRequirement(
        val type: RequirementType,
        val realState: Boolean,
        val userChoice: Boolean) {

	enum class RequirementType {
		LOCATION, BLUETOOTH
	}

}
