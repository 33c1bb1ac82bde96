/*
 * Turns a stream of one camera's settings into a single view state for the about screen. Each
 * emission that carries data rebuilds the whole state from the settings map. Emissions without
 * data are skipped, so the last state stays on screen.
 */
package com.ralvalix.ce.presentation.mevo_about

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ralvalix.ce.common_ui.presentation.BaseViewModel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import unnamed.MevoAboutViewState
import unnamed.MevoSettingsParamsUseCase
import unnamed.castAndSet
import unnamed.dataOrNull
import unnamed.modelName

class MevoAboutViewModel(
	private val mevoId: String,
	private val observeMevoSettingsByIdUseCase: MevoSettingsParamsUseCase
) : BaseViewModel() {

	private val _settings = MutableLiveData(MevoAboutViewState())
	val settings: LiveData<MevoAboutViewState> = _settings

	init {
		viewModelScope.launch {
			observeMevoSettingsByIdUseCase(mevoId).collect { resource ->
				resource.dataOrNull()?.also { mevoSettings ->
					val lensCode = mevoSettings.map.getInteger("camera_lens_code")
					// Only codes 0 and 1 give a letter, and that letter is appended to the
					// firmware version. For example, firmware "x" with code 1 shows as "xB". Any
					// other code, or a missing one, adds nothing.
					val lensLetter = when (lensCode) {
						0 -> "A"
						1 -> "B"
						else -> ""
					}

					val boostSerial = mevoSettings.map.getString("boost_serial_number")
					// A null or empty serial turns the boost section off. The Ethernet flag below
					// follows the same rule for its address. Null values are then shown as empty
					// strings.
					val hasBoost = boostSerial?.isNotEmpty() ?: false

					val ethernetMac = mevoSettings.map.getString("ethernet_mac_address")
					val hasEthernet = ethernetMac?.isNotEmpty() ?: false

					_settings castAndSet MevoAboutViewState(
						mevoName = mevoSettings.getCameraName(),
						mevoModel = mevoSettings.id.modelName(),
						mevoSerial = mevoSettings.id,
						mevoFwVersion = mevoSettings.map.getString("firmware_version", "") + lensLetter,
						showBoostData = hasBoost,
						boostSerial = boostSerial ?: "",
						boostFwVersion = mevoSettings.map.getString("boost_fw_version") ?: "",
						wifiMacAddress = mevoSettings.map.getString("wifi_mac_address", ""),
						bleMacAddress = mevoSettings.map.getString("bluetooth_mac_address", ""),
						showEthernetData = hasEthernet,
						ethernetMacAddress = ethernetMac ?: "",
					)
				}
			}
		}
	}
}
