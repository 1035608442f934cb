package futures

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future

object FutureHelper {
    // Passes the future's value, or its failure, on to the completer
    @Suppress("UNCHECKED_CAST")
    fun bind(future: Future<*>, completer: Completer<*>) {
        try {
            (completer as Completer<Any?>).set(future.get())
        } catch (e: ExecutionException) {
            completer.setException(e.cause ?: e)
        }
    }
}
