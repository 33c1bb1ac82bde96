package testenv

import io.reactivex.observers.TestObserver
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Test helpers: the main looper's work runs (its clock following the wall clock) while a test waits for other threads. */

/** Runs the main looper until [read] gives [expected] or [seconds] pass; returns the last value. */
fun <T> awaitValue(expected: T, seconds: Int = 60, read: () -> T): T {
    val end = System.currentTimeMillis() + seconds * 1000L
    var value = read()
    while (value != expected && System.currentTimeMillis() < end) {
        Thread.sleep(20)
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
        value = read()
    }
    return value
}

/** Runs the main looper until [condition] holds; fails after [seconds]. */
fun awaitUntil(seconds: Int = 60, condition: () -> Boolean) = assertTrue("timed out", awaitValue(true, seconds, condition))

/** Runs main-looper work until the observer ends. */
fun <T> TestObserver<T>.awaitOnMain(seconds: Int = 60): TestObserver<T> = apply { awaitUntil(seconds) { isTerminated } }
