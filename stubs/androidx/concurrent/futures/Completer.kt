// Stand-in for androidx's future completer (its internals can't be had here): completes a future.
package androidx.concurrent.futures

import java.util.concurrent.CompletableFuture

class j_2<T> {
    val future = CompletableFuture<T>()

    fun a(value: T) = future.complete(value)

    fun b(error: Throwable) = future.completeExceptionally(error)
}
