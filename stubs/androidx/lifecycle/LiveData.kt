// Stand-in for androidx lifecycle's LiveData internals (can't be had here): keeps its observers.
package androidx.lifecycle

interface H_2

open class G_2 {
    val observers = LinkedHashSet<H_2>()

    fun observeForever(observer: H_2) {
        observers.add(observer)
    }

    fun removeObserver(observer: H_2) {
        observers.remove(observer)
    }

    fun hasActiveObservers() = observers.isNotEmpty()
}

// A mediator's source and the observer it feeds
class F_2(val a: G_2, val b: H_2) : H_2
