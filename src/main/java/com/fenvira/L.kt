package com.fenvira

import android.util.Log

object L {
    internal var className: String = ""
    internal var methodName: String = ""
    internal var lineNumber: Int = 0

    val isDebuggable: Boolean
        get() = true

    private fun createLog(log: String): String {

        val buffer = StringBuffer()
        buffer.append("[").append(methodName)
        buffer.append(":").append(lineNumber)
        buffer.append("] ")
        buffer.append(log)

        return buffer.toString()
    }

    /**
     * Index 0 is the level function that created the Throwable, so index 1 is its caller; routing
     * a call through one more helper would shift the right index.
     */
    private fun getMethodNames(sElements: Array<StackTraceElement>) {
        className = sElements[1].getFileName()
        methodName = sElements[1].getMethodName()
        lineNumber = sElements[1].getLineNumber()
    }

    fun e(message: String) {
        if (!isDebuggable)
            return

        // Throwable instance must be created before any methods
        getMethodNames(Throwable().getStackTrace())
        Log.e(className, createLog(message))
    }

    fun i(message: String) {
        if (!isDebuggable)
            return

        getMethodNames(Throwable().getStackTrace())
        Log.i(className, createLog(message))
    }

    fun d(message: String) {
        if (!isDebuggable)
            return

        getMethodNames(Throwable().getStackTrace())
        Log.d(className, createLog(message))
    }

    fun v(message: String) {
        if (!isDebuggable)
            return

        getMethodNames(Throwable().getStackTrace())
        Log.v(className, createLog(message))
    }

    fun w(message: String) {
        if (!isDebuggable)
            return

        getMethodNames(Throwable().getStackTrace())
        Log.w(className, createLog(message))
    }

    fun wtf(message: String) {
        if (!isDebuggable)
            return

        getMethodNames(Throwable().getStackTrace())
        Log.wtf(className, createLog(message))
    }
}
