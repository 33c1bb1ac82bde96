package unnamed

import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper

/**
 * Shared JSON mapping of the help-desk client. Its replies carry more fields than the models read,
 * so unknown ones are skipped.
 */
object RetrofitBuilder {
    val objectMapper: ObjectMapper = ObjectMapper()
        .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
}
