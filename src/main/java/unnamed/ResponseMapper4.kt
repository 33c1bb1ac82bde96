package unnamed

import com.ralvalix.cameraman.Response

class ResponseMapper4(private val result: ResponseProvider) : rm5<Response, ResponseProvider> {
    /**
     * Ignores the response and returns the result given at construction.
     */
    override fun apply(it: Response): ResponseProvider {
        return result
    }
}
