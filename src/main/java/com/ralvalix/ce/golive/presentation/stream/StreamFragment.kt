/*
 * Hosts the stream screen. It binds the view model's event and platform streams to handler
 * objects, attaches the go-live button and switch listeners, and fills two RecyclerViews with
 * platform and destination adapters. Results from another activity carry credentials: token
 * credentials mark a platform as authorised in the view model, while key credentials are logged
 * and shown as a login error dialog. Granted permissions start the stream through the view model,
 * and denied ones show the storage-permission dialog.
 */
package com.ralvalix.ce.golive.presentation.stream

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import com.ralvalix.ce.common_ui.domain.model.golive.GoLivePlatform.FACEBOOK
import com.ralvalix.ce.common_ui.domain.model.golive.GoLivePlatform.PERISCOPE
import com.ralvalix.ce.common_ui.domain.model.golive.GoLivePlatform.TWITCH
import com.ralvalix.ce.common_ui.domain.model.golive.GoLivePlatform.VIMEO
import com.ralvalix.ce.common_ui.domain.model.golive.GoLivePlatform.YOUTUBE
import com.ralvalix.ce.common_ui.presentation.BaseFragment
import com.ralvalix.multicam.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.androidx.viewmodel.scope.emptyState
import unnamed.AuthCredentials as AuthResult
import unnamed.AuthCredentials.KeyCredentials
import unnamed.AuthCredentials.TokenCredentials
import unnamed.AutoRecordCheckedListener
import unnamed.GoLivePlatformSelectListener
import unnamed.Logger
import unnamed.GoLivePlatformUiMapper
import unnamed.RtmpPlatformAdapter
import unnamed.SpacingItemDecoration2
import unnamed.StartButtonClickListener
import unnamed.StreamBindingBase
import unnamed.StreamDestinationAdapter
import unnamed.StreamActions
import unnamed.StreamStateHandler
import unnamed.observeEvent
import unnamed.observeNonNull
import unnamed.setupToolbar
import unnamed.showAlertDialog
import unnamed.showStoragePermissionsDeniedDialog
import unnamed.toStringRes

class StreamFragment : BaseFragment<StreamViewModel, StreamBindingBase>(
    StreamViewModel::class
) {

    override val layoutId = R.layout.fragment_stream

    override val viewModel: StreamViewModel by viewModel(state = emptyState())

    /**
     * Not private and lateinit; it is set in onViewCreated, and any read before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var goLivePlatformAdapter: RtmpPlatformAdapter
    private lateinit var destinationAdapter: StreamDestinationAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(titleRes = R.string.stream)
        binding.viewModel = viewModel

        // Both observers are bound to viewLifecycleOwner, so they follow the view's lifetime
        // rather than the fragment's.
        viewModel.events.observeEvent(viewLifecycleOwner, StreamStateHandler(this))
        viewModel.platforms.observeNonNull(viewLifecycleOwner, GoLivePlatformUiMapper(this))

        with(binding) {
            goLiveButton.setOnClickListener(StartButtonClickListener(this@StreamFragment))
            liveEventsSwitch.setOnCheckedChangeListener(AutoRecordCheckedListener(this@StreamFragment))

            goLivePlatformAdapter = RtmpPlatformAdapter(GoLivePlatformSelectListener(this@StreamFragment))
            val largeSpacing = resources.getDimensionPixelSize(R.dimen.default_offset_tiny)
            goLivePlatformList.addItemDecoration(SpacingItemDecoration2(largeSpacing))
            goLivePlatformList.adapter = goLivePlatformAdapter

            destinationAdapter = StreamDestinationAdapter(StreamActions(this@StreamFragment))
            val destinationSpacing = resources.getDimensionPixelSize(R.dimen.default_offset_tiny)
            platformsList.addItemDecoration(SpacingItemDecoration2(destinationSpacing))
            platformsList.adapter = destinationAdapter
        }
    }

    override fun onDestroyView() {
        // Clears both adapters before the base teardown. Each adapter holds a listener built
        // around this fragment, and dropping the adapters lets the lists release those references
        // when the view goes away.
        binding.goLivePlatformList.adapter = null
        binding.platformsList.adapter = null
        super.onDestroyView()
    }

    override fun onPermissionsDenied(requestCode: Int) {
        showStoragePermissionsDeniedDialog()
    }

    /**
     * Both permission callbacks ignore requestCode, so any granted request starts the stream.
     */
    override fun onPermissionsGranted(requestCode: Int) {
        startStream()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only request code 2 with a non-null intent is handled, and every other result is
        // ignored.
        if (requestCode != 2 || data == null)
            return

        (data.getParcelableExtra<Parcelable>("result") as AuthResult).let {
            // The "result" extra holds one credentials object: token credentials count as a
            // successful login, and key credentials count as a failure.
            if (it is TokenCredentials) {
                handlePlatformAuthSuccess(it)
            }
            if (it is KeyCredentials) {
                showAuthError(it as KeyCredentials)
            }
        }
    }

    private fun handlePlatformAuthSuccess(credentials: TokenCredentials) {
        // This when is an expression, so it must cover every TokenCredentials subtype; adding a
        // subtype breaks compilation until it is mapped here. EmptyTokenCredentials maps to
        // FACEBOOK.
        val platform = when (credentials) {
            is TokenCredentials.YoutubeCredentials -> YOUTUBE
            is TokenCredentials.VimeoCredentials -> VIMEO
            is TokenCredentials.TwitchCredentials -> TWITCH
            is TokenCredentials.PeriscopeCredentials -> PERISCOPE
            is TokenCredentials.EmptyTokenCredentials -> FACEBOOK
        }
        viewModel.handlePlatformAuthSuccess(platform)
    }

    private fun showAuthError(credentials: KeyCredentials) {
        // Each KeyCredentials subtype maps to one platform, which is used in both the log line and
        // the dialog text.
        val platform = when (credentials) {
            is KeyCredentials.SecretCredentials -> VIMEO
            is KeyCredentials.ThirdKeyCredentials -> PERISCOPE
            is KeyCredentials.KeyIdCredentials -> FACEBOOK
            is KeyCredentials.FourthKeyCredentials -> TWITCH
            is KeyCredentials.FifthKeyCredentials -> YOUTUBE
        }
        Logger.error("Platform $platform login error: $credentials")
        val msg = getString(R.string.error_login_message, getString(platform.toStringRes()))
        // Only SecretNoCredentials gets update_permissions_message, and every other case gets
        // error_login_message. Both fill in the platform name from toStringRes; for example,
        // FifthKeyCredentials shows the login error naming YOUTUBE.
        val message = if (credentials is KeyCredentials.SecretCredentials.SecretNoCredentials) {
            getString(R.string.update_permissions_message, getString(platform.toStringRes()))
        } else {
            msg
        }
        showAlertDialog(titleRes = R.string.error_login_title, message = message)
    }

    private fun startStream() = viewModel.startStream()

}
