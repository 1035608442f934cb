package time

interface Clock {
    fun now(): Long
}
