/*
 * Ignores the given PeriscopeAuthConfig and returns the holder's sourceProvider result, cast to
 * SingleSource.
 */
package unnamed

import io.reactivex.SingleSource

class SourceMapper<T, R>(val holder: SourceRepository.Holder) : Mapper<PeriscopeAuthConfig, SingleSource<*>> {

    override fun apply(it: PeriscopeAuthConfig): SingleSource<*> {
        return holder.sourceProvider.invoke() as SingleSource<*>
    }
}
