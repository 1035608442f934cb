package futures

import androidx.concurrent.futures.j_2
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future

object FutureHelper {
    // Passes the future's value, or its failure, on to the completer
    @Suppress("UNCHECKED_CAST")
    fun bind(future: Future<*>, completer: j_2<*>) {
        try {
            (completer as j_2<Any?>).a(future.get())
        } catch (e: ExecutionException) {
            completer.b(e.cause ?: e)
        }
    }
}
