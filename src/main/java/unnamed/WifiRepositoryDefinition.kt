package unnamed

import android.content.Context

import com.bridalio.mevo.client.discovery.repository.WifiMevoRepositoryImpl

object WifiRepositoryDefinition : Function2<qa6, ka6, WifiMevoRepositoryImpl> {
    /**
     * Builds a new repository on each call from the Context resolved by class.
     */
    override fun invoke(p1: qa6, p2: ka6): WifiMevoRepositoryImpl {
        return WifiMevoRepositoryImpl(p1.get(Context::class, null, null) as Context)
    }
}
