// Stand-in for ML Kit's component context (the ML Kit library can't be had here): one component a class.
package J2

class h_2 {
    private val components = HashMap<Class<*>, Any>()

    fun a(type: Class<*>): Any = synchronized(components) {
        components.getOrPut(type) { type.getDeclaredConstructor().newInstance() }
    }

    companion object {
        private val instance = h_2()

        @JvmStatic
        fun c() = instance
    }
}
