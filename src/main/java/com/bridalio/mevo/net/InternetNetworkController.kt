/*
 * Keeps one network per transport type (Wi-Fi, Ethernet, cellular), tracks which of them have
 * validated Internet access, and runs work over those networks with fallback. Connectivity
 * callbacks fill availableNetworks, then updateDefaultNetwork binds the process to the best
 * network and publishes an Internet flag. Callers use addHolder and removeHolder to keep the
 * callbacks registered. The single/observable helpers first wait until WAIT_LTE_DELAY has passed
 * since registration. They then try the remembered lastNetworkWithInternet and the other networks
 * in priority order, failing with NoNetworkWithInternetException only after every attempt has
 * failed.
 */
package com.bridalio.mevo.net

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import com.bridalio.utils.MLog
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import okhttp3.Dns
import okhttp3.OkHttpClient
import io.reactivex.functions.Cancellable

class InternetNetworkController(context: Context) {

    companion object {

        internal val TAG = InternetNetworkController::class.simpleName!!

        /**
         * Grace period of 5000 ms after register(), so the cellular request has time to deliver a
         * network before waitStarted lets work through.
         */
        private val WAIT_LTE_DELAY = TimeUnit.SECONDS.toMillis(5)
    }

    /**
     * True between register() and unregister(); addHolder and removeHolder check it so the
     * callbacks are registered at most once at a time.
     */
    private var isRegister: Boolean = false

    private val connectivityManager: ConnectivityManager

    /**
     * Two separate callback objects with the same handlers, so that the cellular request can be
     * cancelled without touching the Wi-Fi/Ethernet registration.
     */
    private var networkCallback: ConnectivityManager.NetworkCallback
    private var cellularNetworkCallback: ConnectivityManager.NetworkCallback

    /**
     * The network that most recently gave a result, tried first by
     * innerObservableWithInternetNetwork and innerSingleWithInternetNetwork. It is cleared while a
     * new search runs and on unregister().
     */
    var lastNetworkWithInternet: Network? = null
        private set

    /**
     * Keyed by the transport constant from getTransport, so it holds at most one network per
     * transport; a newer network of the same transport replaces the older entry.
     */
    private val availableNetworks = mutableMapOf<Int, NetworkData>()

    /**
     * Time of the last register() in milliseconds; unregister() sets it to 0, which makes
     * waitStarted pass at once.
     */
    private var startTime: Long = 0

    /**
     * Starts as false so a new subscriber always gets a value; updateDefaultNetwork pushes a value
     * after every capability change or loss.
     */
    private val internetSubject = BehaviorSubject.createDefault(false)

    /**
     * Reference list of users; duplicates are kept, so a holder added twice must be removed twice
     * before unregistering happens.
     */
    private val holders = mutableListOf<Any>()

    init {
        connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        networkCallback = object : ConnectivityManager.NetworkCallback() {

            override fun onAvailable(network: Network) {
                super.onAvailable(network)
                onNetworkAvailable(network)
            }

            override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
                super.onCapabilitiesChanged(network, networkCapabilities)
                handleCapabilitiesChanged(network, networkCapabilities)
            }

            override fun onLost(network: Network) {
                super.onLost(network)
                onNetworkLost(network)
            }
        }
        cellularNetworkCallback = object : ConnectivityManager.NetworkCallback() {

            override fun onAvailable(network: Network) {
                super.onAvailable(network)
                onNetworkAvailable(network)
            }

            override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
                super.onCapabilitiesChanged(network, networkCapabilities)
                handleCapabilitiesChanged(network, networkCapabilities)
            }

            override fun onLost(network: Network) {
                super.onLost(network)
                onNetworkLost(network)
            }
        }
    }

    /**
     * Unregistering the callback that was passed to requestNetwork also releases that cellular
     * request.
     */
    private fun cancelRequestCellularNetwork() {
        MLog.d(TAG, "cancelRequestCellularNetwork")
        connectivityManager.unregisterNetworkCallback(cellularNetworkCallback)
    }

    /**
     * Reverse key order gives the priority Ethernet (3), then Wi-Fi (1), then cellular (0), using
     * the platform's transport constants. A fresh copy is returned, so callers can loop over it
     * while callbacks change the live map.
     */
    internal fun getSortedAvailableNetworks(): Map<Int, NetworkData> =
        availableNetworks.toSortedMap(reverseOrder())

    /**
     * Checks Wi-Fi first, then Ethernet, then cellular, so a network that reports several
     * transports gets the first match. The result is null when the manager has no capabilities for
     * the network or the network has none of these transports.
     */
    internal fun getTransport(network: Network): Int? {
        val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
        return when {
            networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true -> NetworkCapabilities.TRANSPORT_WIFI
            networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) == true -> NetworkCapabilities.TRANSPORT_ETHERNET
            networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true -> NetworkCapabilities.TRANSPORT_CELLULAR
            else -> null
        }
    }

    internal fun getTransportName(transportType: Int?): String =
        when (transportType) {
            NetworkCapabilities.TRANSPORT_WIFI -> "Wi-Fi"
            NetworkCapabilities.TRANSPORT_ETHERNET -> "Ethernet"
            NetworkCapabilities.TRANSPORT_CELLULAR -> "Cellular"
            else -> "Unknown"
        }

    /**
     * A network counts as having Internet only when it has both INTERNET and VALIDATED. A
     * request-capable network that failed validation stays false.
     */
    private fun handleCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        val transport = getTransport(network)
        val hasInternet =
            networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                    networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        MLog.d(TAG, "onCapabilitiesChanged: ${getTransportName(transport)} hasInternet=$hasInternet")
        // Skipped when the transport was never added in onNetworkAvailable, but the default
        // binding and the flag are still recomputed below.
        availableNetworks[transport]?.hasInternet = hasInternet
        updateDefaultNetwork()
    }

    /**
     * Starts the attempts inside create, so each subscription tries again. Every started attempt
     * is added to compositeDisposable, and disposing the result cancels them all.
     */
    private fun <R : Any> innerObservableWithInternetNetwork(func: (Network) -> Observable<R>): Observable<R> =
        Observable.create<R> { emitter ->
            val compositeDisposable = CompositeDisposable()
            emitter.setCancellable(Cancellable { compositeDisposable.dispose() })
            val networkWithInternet = lastNetworkWithInternet
            var isDone = false
            // Starts at 1 as a guard so that failures arriving while attempts are still being
            // started cannot reach zero early. Each attempt adds 1 and the guard is released at
            // the end. Example: two candidates that both fail give 1→2→3, two errors leave 1, and
            // the final decrement reaches 0 and raises the error.
            val remaining = AtomicInteger(1)
            networkWithInternet?.let { network ->
                remaining.incrementAndGet()
                compositeDisposable.add(
                    func.invoke(network)
                        .subscribe({ data ->
                            isDone = true
                            emitter.onNext(data)
                        },
                            { e ->
                                MLog.e(TAG, e?.message, e)
                                MLog.d(TAG, "${getTransportName(getTransport(network))} network lost Internet")
                                // An error is emitted only when this was the last pending attempt
                                // and none has produced data.
                                if (remaining.decrementAndGet() == 0 && !isDone) emitter.onError(NoNetworkWithInternetException())
                            }, { emitter.onComplete() })
                )
            }
            // isDone is true here only if the attempt above delivered data synchronously.
            // Otherwise the other networks are tried as well, while the first attempt may still be
            // running.
            if (!isDone) {
                // Cleared so that only a network that actually delivers data in the loop below is
                // remembered again.
                lastNetworkWithInternet = null
                for (data in getSortedAvailableNetworks().values) {
                    val network = data.network
                    // The last known network was already tried above
                    if (network == networkWithInternet) continue
                    remaining.incrementAndGet()
                    compositeDisposable.add(
                        func.invoke(network)
                            .subscribe({ data ->
                                isDone = true
                                lastNetworkWithInternet = network
                                MLog.d(TAG, "${getTransportName(getTransport(network))} network has Internet")
                                // Every candidate that succeeds emits onNext, and the first
                                // onComplete from any candidate completes the whole stream.
                                emitter.onNext(data)
                            },
                                { e ->
                                    MLog.e(TAG, e?.message, e)
                                    MLog.d(TAG, "${getTransportName(getTransport(network))} network doesn't have Internet")
                                    if (remaining.decrementAndGet() == 0 && !isDone) emitter.onError(NoNetworkWithInternetException())
                                }, { emitter.onComplete() })
                    )
                    // Stops starting further networks once one has already succeeded
                    // synchronously.
                    if (isDone) break
                }
            }
            // Raised once every candidate has failed, including when availableNetworks is empty
            // and no last network was set.
            if (remaining.decrementAndGet() == 0 && !isDone) {
                emitter.onError(NoNetworkWithInternetException())
            }
        }

    /**
     * Same fallback scheme and guard counter as innerObservableWithInternetNetwork, but for a
     * Single. The first onSuccess ends it, and results from other attempts that are still running
     * are dropped by the terminated emitter.
     */
    private fun <R : Any> innerSingleWithInternetNetwork(func: (Network) -> Single<R>): Single<R> =
        Single.create<R> { emitter ->
            val compositeDisposable = CompositeDisposable()
            emitter.setCancellable(Cancellable { compositeDisposable.dispose() })
            val networkWithInternet = lastNetworkWithInternet
            var isDone = false
            val remaining = AtomicInteger(1)
            networkWithInternet?.let { network ->
                remaining.incrementAndGet()
                compositeDisposable.add(
                    func.invoke(network)
                        .subscribe({ data ->
                            isDone = true
                            emitter.onSuccess(data)
                        },
                            { e ->
                                MLog.e(TAG, e?.message, e)
                                MLog.d(TAG, "${getTransportName(getTransport(network))} network lost Internet")
                                if (remaining.decrementAndGet() == 0 && !isDone) emitter.onError(NoNetworkWithInternetException())
                            })
                )
            }
            if (!isDone) {
                lastNetworkWithInternet = null
                for (data in getSortedAvailableNetworks().values) {
                    val network = data.network
                    // The last known network was already tried above
                    if (network == networkWithInternet) continue
                    remaining.incrementAndGet()
                    compositeDisposable.add(
                        func.invoke(network)
                            .subscribe({ data ->
                                isDone = true
                                lastNetworkWithInternet = network
                                MLog.d(TAG, "${getTransportName(getTransport(network))} network has Internet")
                                emitter.onSuccess(data)
                            },
                                { e ->
                                    MLog.e(TAG, e?.message, e)
                                    MLog.d(TAG, "${getTransportName(getTransport(network))} network doesn't have Internet")
                                    if (remaining.decrementAndGet() == 0 && !isDone) emitter.onError(NoNetworkWithInternetException())
                                })
                    )
                    if (isDone) break
                }
            }
            // Raised once every candidate has failed, including when no network is
            // known at all.
            if (remaining.decrementAndGet() == 0 && !isDone) {
                emitter.onError(NoNetworkWithInternetException())
            }
        }

    /**
     * Tries every known network in priority order without preferring or updating
     * lastNetworkWithInternet. It succeeds with the first result and fails only when all attempts
     * have failed, or at once when the map is empty.
     */
    private fun <R : Any> innerSingleWithNetwork(func: (Network) -> Single<R>): Single<R> =
        Single.create<R> { emitter ->
            val compositeDisposable = CompositeDisposable()
            emitter.setCancellable(Cancellable { compositeDisposable.dispose() })
            var isDone = false
            val remaining = AtomicInteger(1)
            for (data in getSortedAvailableNetworks().values) {
                val network = data.network
                remaining.incrementAndGet()
                compositeDisposable.add(
                    func.invoke(network)
                        .subscribe({ data ->
                            isDone = true
                            MLog.d(TAG, "${getTransportName(getTransport(network))} network can do it")
                            emitter.onSuccess(data)
                        },
                            { e ->
                                MLog.e(TAG, e?.message, e)
                                MLog.d(TAG, "${getTransportName(getTransport(network))} network can't to it")
                                if (remaining.decrementAndGet() == 0 && !isDone) emitter.onError(NoNetworkWithInternetException())
                            })
                )
                if (isDone) break
            }
            if (remaining.decrementAndGet() == 0 && !isDone) {
                emitter.onError(NoNetworkWithInternetException())
            }
        }

    private fun onNetworkAvailable(network: Network) {
        val transportType = getTransport(network)
        MLog.d(TAG, "${getTransportName(transportType)} network is available")
        if (transportType != null) {
            MLog.d(TAG, "${getTransportName(transportType)} had added to availableNetworks")
            // hasInternet starts false, so the network is not preferred until a capability change
            // reports it as validated.
            availableNetworks[transportType] = NetworkData(network)
        }
    }

    /**
     * Looks up the entry by network identity. If a newer network of the same transport has already
     * replaced it, nothing matches and nothing is removed.
     */
    private fun onNetworkLost(network: Network) {
        var transportType: Int? = null
        for ((key, value) in availableNetworks) {
            if (value.network == network) transportType = key
        }
        MLog.d(TAG, "${getTransportName(transportType)} network is lost")
        if (transportType != null) {
            MLog.d(TAG, "${getTransportName(transportType)} had removed from availableNetworks")
            availableNetworks.remove(transportType)
        }
        updateDefaultNetwork()
    }

    private fun register() {
        MLog.d(TAG, "register")
        isRegister = true
        startTime = System.currentTimeMillis()
        // Listens to Ethernet and Wi-Fi only; cellular comes from the separate requestNetwork call
        // in requestCellularNetwork.
        val builder = NetworkRequest.Builder()
        builder.addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET)
        builder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        val request = builder.build()
        connectivityManager.registerNetworkCallback(request, networkCallback)
    }

    /**
     * requestNetwork, unlike registerNetworkCallback, asks the system to bring up a cellular data
     * network with Internet even while another network is active.
     */
    private fun requestCellularNetwork() {
        MLog.d(TAG, "requestCellularNetwork")
        val builder = NetworkRequest.Builder()
        builder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        builder.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        val request = builder.build()
        connectivityManager.requestNetwork(request, cellularNetworkCallback)
    }

    /**
     * Returns true only when the binding actually changed and bindProcessToNetwork reported
     * success. It returns false when the transport has no entry or its network is already bound.
     */
    private fun setNetworkAsDefault(transportType: Int): Boolean {
        val networkData = availableNetworks[transportType]
        return if (networkData != null) {
            if (networkData.network != connectivityManager.boundNetworkForProcess) {
                val isSet = connectivityManager.bindProcessToNetwork(networkData.network)
                MLog.d(TAG, "setNetworkAsDefault: set ${getTransportName(transportType)} as default have returned $isSet")
                return isSet
            } else {
                false
            }
        } else {
            false
        }
    }

    /**
     * Clears all per-network state so a later register() starts from an empty map.
     */
    private fun unregister() {
        MLog.d(TAG, "unregister")
        isRegister = false
        startTime = 0
        connectivityManager.unregisterNetworkCallback(networkCallback)
        availableNetworks.clear()
        lastNetworkWithInternet = null
    }

    /**
     * Example: Ethernet present but unvalidated, Wi-Fi validated → Wi-Fi is bound. If nothing is
     * validated, the highest-priority network is bound anyway. With an empty map the binding is
     * left unchanged and false is published.
     */
    private fun updateDefaultNetwork() {
        val sortedAvailableNetworks = getSortedAvailableNetworks()
        val networks = sortedAvailableNetworks.filter { (_, data) -> data.hasInternet }
        when {
            networks.isNotEmpty() -> setNetworkAsDefault(networks.keys.first())
            sortedAvailableNetworks.isNotEmpty() -> {
                MLog.w(TAG, "checkCurrentDefaultNetwork: no internet network->bind first")
                setNetworkAsDefault(sortedAvailableNetworks.keys.first())
            }
        }
        internetSubject.onNext(networks.isNotEmpty())
    }

    // Blocks until at least WAIT_LTE_DELAY has passed since register()
    private fun waitStarted() = Single.create<Boolean> { emitter ->
        val period = System.currentTimeMillis() - startTime
        // Example: register() ran 2000 ms ago → period 2000, so the subscribing thread sleeps 3000
        // ms before succeeding. When not registered, startTime is 0 and the period is large, so it
        // succeeds at once.
        if (period >= WAIT_LTE_DELAY) {
            emitter.onSuccess(true)
        } else {
            Thread.sleep(WAIT_LTE_DELAY - period)
            emitter.onSuccess(true)
        }
    }

    /**
     * Only the first holder triggers register and the cellular request; later holders just join
     * the list.
     */
    fun addHolder(holder: Any) {
        MLog.d(TAG, "Add $holder as holder")
        holders.add(holder)
        if (!isRegister) {
            register()
            requestCellularNetwork()
        }
    }

    /**
     * Gives func an OkHttpClient built for one network, whose DNS lookups also go through that
     * network. The fallback over networks comes from observableWithInternetNetwork.
     */
    @SuppressLint("MissingPermission")
    fun <R : Any> observableWithInternet(func: (OkHttpClient) -> Observable<R>): Observable<R> =
        observableWithInternetNetwork { network ->
            val okHttpClient = OkHttpClients.forNetwork(network)
                .dns(object : Dns {

                    // Resolves names through the given network, so DNS queries do not go through
                    // the process default network.
                    override fun lookup(hostname: String) = network.getAllByName(hostname).toList()
                })
                .build()
            func.invoke(okHttpClient)
        }

    /**
     * The attempts start only after waitStarted, and the unbounded concurrency in flatMap has no
     * effect because there is a single upstream item.
     */
    @SuppressLint("MissingPermission")
    fun <R : Any> observableWithInternetNetwork(func: (Network) -> Observable<R>): Observable<R> =
        waitStarted().toObservable()
            .flatMap({ _ ->
                    innerObservableWithInternetNetwork(func)
            }, false, Int.MAX_VALUE)

    /**
     * Removes repeated values, since updateDefaultNetwork publishes the flag on every callback
     * even when it has not changed.
     */
    fun observeInternetConnection(): Observable<Boolean> = internetSubject.distinctUntilChanged()

    fun removeHolder(holder: Any) {
        MLog.d(TAG, "Remove $holder as holder")
        holders.remove(holder)
        // Releases the cellular request and the Wi-Fi/Ethernet callback only when the last holder
        // leaves and the controller is registered.
        if (holders.isEmpty() && isRegister) {
            cancelRequestCellularNetwork()
            unregister()
        }
    }

    /**
     * Each of these binds the process to that transport's current network if one is known; the
     * cellular variant also returns whether the binding changed.
     */
    fun setCellularNetworkAsDefault() = setNetworkAsDefault(NetworkCapabilities.TRANSPORT_CELLULAR)

    fun setEthernetNetworkAsDefault(){
        setNetworkAsDefault(NetworkCapabilities.TRANSPORT_ETHERNET)
    }

    fun setWifiNetworkAsDefault() {
        setNetworkAsDefault(NetworkCapabilities.TRANSPORT_WIFI)
    }

    /**
     * Single version of observableWithInternet: each candidate network gets its own client with
     * DNS resolved through that network.
     */
    @SuppressLint("MissingPermission")
    fun <R : Any> singleWithInternet(func: (OkHttpClient) -> Single<R>): Single<R> =
        singleWithInternetNetwork { network ->
            val okHttpClient = OkHttpClients.forNetwork(network)
                .dns(object : Dns {

                    override fun lookup(hostname: String) = network.getAllByName(hostname).toList()
                })
                .build()
            func.invoke(okHttpClient)
        }

    /**
     * Waits for the grace period, then prefers the remembered network and falls back to the others
     * in priority order.
     */
    @SuppressLint("MissingPermission")
    fun <R : Any> singleWithInternetNetwork(func: (Network) -> Single<R>): Single<R> =
        waitStarted().flatMap {  innerSingleWithInternetNetwork(func) }

    /**
     * Waits for the grace period, then tries all networks in priority order, ignoring whether they
     * are known to have Internet.
     */
    @SuppressLint("MissingPermission")
    fun <R : Any> singleWithNetwork(func: (Network) -> Single<R>): Single<R> =
        waitStarted().flatMap {innerSingleWithNetwork(func) }

    /**
     * hasInternet is set by handleCapabilitiesChanged and read by updateDefaultNetwork to choose
     * the network to bind.
     */
    class NetworkData(val network: Network, var hasInternet: Boolean = false)
}
