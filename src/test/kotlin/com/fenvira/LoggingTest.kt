/*
 * Checks that each L method logs at its matching Android level. The tag must be the caller's file
 * name, and each message must be prefixed with the calling method and line.
 */
package com.fenvira

import android.util.Log
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class LoggingTest {
    @Test
    fun logsUnderCallerFileWithMethodAndLine() {
        // All six calls are on the next line, so every message expects the same line number.
        val line = Throwable().stackTrace[0].lineNumber + 1
        L.e("e"); L.i("i"); L.d("d"); L.v("v"); L.w("w"); L.wtf("wtf")

        val logs = ShadowLog.getLogsForTag("LoggingTest.kt")
        assertEquals(listOf(Log.ERROR, Log.INFO, Log.DEBUG, Log.VERBOSE, Log.WARN, Log.ASSERT), logs.map { it.type })
        assertEquals(listOf("e", "i", "d", "v", "w", "wtf").map { "[logsUnderCallerFileWithMethodAndLine:$line] $it" }, logs.map { it.msg })
    }
}
