/*
 * Creates a LogoDetailViewModel from two String parameters, taken by position, plus a
 * LogoRepository and a LogoUploader resolved in the scope.
 */
package unnamed

import com.ralvalix.multicam.gfx.logo.LogoDetailViewModel

object LogoDetailViewModelFactory : (KoinScope, ParametersHolder) -> LogoDetailViewModel {
    override fun invoke(
        scope: KoinScope,
        params: ParametersHolder
    ): LogoDetailViewModel {
        // Position matters here: parameter 0 becomes the first constructor argument and parameter
        // 1 the second.
        val firstParam = params.elementAt<String>(0, String::class)
        return LogoDetailViewModel(
            firstParam as String,
            params.elementAt<String>(1, String::class) as String,
            scope.get(LogoRepository::class, null, null),
            scope.get(LogoUploader::class, null, null)
        )
    }
}
