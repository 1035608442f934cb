package adapters

import java.util.concurrent.Callable
import java.util.concurrent.Future
import java.util.concurrent.FutureTask

object Futures {
    fun <T> fromResolver(resolver: Callable<T>): Future<T> = FutureTask(resolver).apply { run() }
}
