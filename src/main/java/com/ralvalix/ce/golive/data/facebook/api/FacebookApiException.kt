/*
 * Wraps a Facebook SDK request error as an exception that keeps the error and uses its message.
 */
package com.ralvalix.ce.golive.data.facebook.api

import com.facebook.FacebookRequestError as ApiErrorInfo

class FacebookApiException(val error: ApiErrorInfo) : Exception(error.errorMessage)
