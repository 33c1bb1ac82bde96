/*
 * Callback that receives an exception, the object raising it, and a related object.
 */
package com.bridalio;

public interface ErrorHandler<T> {

    void handleError(T sender, Object related, Exception error);

}
