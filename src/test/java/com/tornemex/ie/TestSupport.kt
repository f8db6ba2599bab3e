package com.tornemex.ie

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.bytecode.Sandbox
import org.robolectric.shadows.ShadowPausedLooper
import stubs.backend.BackendServer
import java.lang.reflect.Method
import java.nio.file.Paths

/**
 * Robolectric with the app's surroundings, set up once per test JVM before any app starts: the
 * backend stand-in on a free port of 127.0.0.1, which the daft.backend setting points every host
 * of the app at, and a default handler for uncaught exceptions (Crashlytics hands them on to it,
 * and exits the JVM when there is none, as on a plain JVM).
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    companion object {
        init {
            System.setProperty("daft.backend", BackendServer(Paths.get("stubs/backend/data.json")).start(0))
            Thread.setDefaultUncaughtExceptionHandler { thread, e -> System.err.println("Uncaught in $thread: $e"); e.printStackTrace() }
        }
    }

    /**
     * What reaches the main looper after the last test ended (the stand-in's answers, which come on other threads,
     * to that test's screens) is dropped, as Robolectric drops what was queued at that test's end: run in this
     * test's set-up, before it has an application (Robolectric idles the main looper there), it would crash it.
     * So the set-up waits until such posts have stopped for 100 ms, dropping each (at most 3 s).
     */
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val looper = sandbox.bootstrappedClass<Any>(Looper::class.java)
        looper.getMethod("getMainLooper").invoke(null)?.let { looper.getMethod("getQueue").invoke(it) }?.let { queue ->
            val messages = queue.javaClass.getDeclaredField("mMessages").apply { isAccessible = true }
            val end = System.currentTimeMillis() + 3_000
            do {
                sandbox.bootstrappedClass<Any>(ShadowPausedLooper::class.java).getMethod("resetLoopers").invoke(null)
                Thread.sleep(100)
            } while (messages.get(queue) != null && System.currentTimeMillis() < end)
        }
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }
}

/** Runs the main looper and waits (background work and the backend stand-in answer on other threads) until [done] holds. */
fun waitUntil(timeoutMs: Long = 15_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        if (done()) return
        check(System.currentTimeMillis() < end) { "condition not met in $timeoutMs ms" }
        Thread.sleep(25)
    }
}

/** A finger's tap (down, up) at the middle of [v], sent through its window, then the main looper run. */
fun fingerTap(v: View) {
    val at = IntArray(2).also { v.getLocationInWindow(it) }
    for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
        v.rootView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + v.width / 2f, at[1] + v.height / 2f, 0))
    org.robolectric.shadows.ShadowLooper.idleMainLooper()
}
