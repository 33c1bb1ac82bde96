/*
 * Mapper that ignores its input and returns the value given at construction.
 */
package unnamed

import com.ralvalix.cameraman.Response

class SettingsMapResponseMapper(
    private val value: SettingsMapResponse
) : Mapper<Response, SettingsMapResponse> {
    override fun apply(api: Response) = value
}
