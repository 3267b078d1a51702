// Stand-in for Flutter's method channels: calls pass as objects, with no codec and no Dart VM.
package io.flutter.plugin.common

class MethodCall(val method: String, val arguments: Any?) {
    @Suppress("UNCHECKED_CAST")
    fun <T> argument(key: String): T? = (arguments as? Map<*, *>)?.get(key) as T?
}

class MethodChannel(private val messenger: BinaryMessenger, private val name: String) {
    fun setMethodCallHandler(handler: MethodCallHandler?) = messenger.setMethodCallHandler(name, handler)

    interface MethodCallHandler {
        fun onMethodCall(call: MethodCall, result: Result)
    }

    /**
     * No error() here, unlike Flutter's Result.
     */
    interface Result {
        fun success(result: Any?)
        fun notImplemented()
    }
}

/** Keeps each channel's handler; send is the Dart side's call. */
class BinaryMessenger {
    private val handlers = HashMap<String, MethodChannel.MethodCallHandler>()

    fun setMethodCallHandler(channel: String, handler: MethodChannel.MethodCallHandler?) {
        if (handler == null) handlers.remove(channel) else handlers[channel] = handler
    }

    fun send(channel: String, call: MethodCall): Any? {
        var reply: Any? = null
        val result = object : MethodChannel.Result {
            override fun success(result: Any?) { reply = result }
            override fun notImplemented() { reply = NOT_IMPLEMENTED }
        }
        // A handler's exception escapes send here; Flutter's MethodChannel catches it and sends
        // Dart an error reply.
        handlers[channel]?.onMethodCall(call, result) ?: result.notImplemented()
        return reply
    }

    companion object {
        val NOT_IMPLEMENTED: Any = object { override fun toString() = "notImplemented" }
    }
}
