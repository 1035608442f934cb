package futures

import results.PendingResult

object Futures {
    // The answer of a call that has nothing left to do
    @JvmField
    val DONE = PendingResult()
}
