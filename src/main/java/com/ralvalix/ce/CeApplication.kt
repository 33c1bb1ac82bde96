/*
 * Sets up process-wide state when the app starts and reacts to memory pressure. Most setup runs
 * only when isMainProcess finds the current process name equal to com.ralvalix.multicam, so other
 * processes skip SDK, log and GL setup. Dependencies are injected lazily through Koin and resolved
 * on their first value access, so in other processes most of them are never resolved.
 */
package com.ralvalix.ce

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import com.facebook.FacebookSdk as GraphSdkSettings
import org.koin.android.ext.android.inject
import unnamed.ApiKeysProvider
import unnamed.AppActivityLifecycleCallbacks
import unnamed.ApplicationRemoteConfig
import unnamed.CoroutineLaunchUtils
import unnamed.CrashReportingErrorConsumer
import unnamed.EglDisplayHolder
import unnamed.ErrorLogRef
import unnamed.InstanceStarter
import unnamed.LogFileWriterHolder
import unnamed.Logger
import unnamed.onIo
import unnamed.subscribeSafely

class CeApplication : Application() {
	private val glHolderLazy = inject<EglDisplayHolder>()
	private val syncTaskLazy = inject<LogFileWriterHolder>()
	private val memoryListenerLazy = inject<MulticamMixer>()
	private val startupLazy = inject<ApplicationRemoteConfig>()
	private val configLazy = inject<ApiKeysProvider>()

	val activities: MutableList<Activity> = mutableListOf()

	var initialized = false

	/**
	 * Finishes the first entry of activities and removes its task; with an empty list nothing
	 * happens.
	 */
	fun finishTopActivity() {
		if (activities.isNotEmpty()) {
			activities.first().finishAndRemoveTask()
		}
	}

	/**
	 * Matches this process's pid against the running app processes; if none matches, the name is
	 * empty and the result is false.
	 */
	fun isMainProcess(): Boolean {
		val myPid = android.os.Process.myPid()
		val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
		val runningProcesses = manager.runningAppProcesses
		val processName = runningProcesses
			.firstOrNull { it.pid == myPid }
			?.let { processInfo -> processInfo.processName!! }
			?: ""

		return "com.ralvalix.multicam" == processName
	}

	override fun onCreate() {
		super.onCreate()

		// The result of this first check is not used.
		isMainProcess()
		if (isMainProcess()) {
			InstanceStarter.start(this)
			startupLazy.value.setInit()

			GraphSdkSettings.setClientToken(configLazy.value.clientId())
			GraphSdkSettings.sdkInitialize(applicationContext)
		}

		// The error consumer is set before the main-process log subscription below starts.
		CoroutineLaunchUtils.errorConsumer = CrashReportingErrorConsumer

		// No planted logger is selected here and the result is discarded.
		Logger.getLoggers().filter { false }.any()

		if (isMainProcess()) {
			syncTaskLazy.value.logs().onIo().subscribeSafely(ErrorLogRef())
		}
		if (isMainProcess()) {
			val glHolder = glHolderLazy.value
			glHolder.glBase.initGL()
		}
		Logger.d("CeApplication: onCreate")
		// Registered last, after all other setup, with this application passed to the callbacks.
		registerActivityLifecycleCallbacks(AppActivityLifecycleCallbacks(this))
	}

	override fun onLowMemory() {
		super.onLowMemory()
		Logger.d("CeApplication: onLowMemory")
	}

	override fun onTrimMemory(level: Int) {
		super.onTrimMemory(level)

		// The label is used only for the log line; an unlisted level such as 7 logs as "7".
		val name = when (level) {
			TRIM_MEMORY_RUNNING_MODERATE -> "RUNNING_MODERATE"
			TRIM_MEMORY_RUNNING_LOW -> "RUNNING_LOW"
			TRIM_MEMORY_RUNNING_CRITICAL -> "RUNNING_CRITICAL"
			TRIM_MEMORY_UI_HIDDEN -> "UI_HIDDEN"
			TRIM_MEMORY_BACKGROUND -> "BACKGROUND"
			TRIM_MEMORY_MODERATE -> "MODERATE"
			TRIM_MEMORY_COMPLETE -> "COMPLETE"
			else -> level.toString()
		}
		Logger.d("CeApplication: onTrimMemory: level=$name")

		if (isMainProcess()) {
			val memoryListener = memoryListenerLazy.value
			// Only the three RUNNING levels reach the mixer, each through its own handler;
			// UI_HIDDEN and the background levels are only logged.
			when (level) {
				TRIM_MEMORY_RUNNING_MODERATE -> memoryListener.onMemoryModerate()
				TRIM_MEMORY_RUNNING_LOW -> memoryListener.onMemoryLow()
				TRIM_MEMORY_RUNNING_CRITICAL -> memoryListener.onMemoryCriticalLow()
			}
		}
	}
}
