// Stand-in for kotlinx.coroutines' internal safe collector: the context it collects in.
package C3

import kotlin.coroutines.CoroutineContext

class n_2(val b: CoroutineContext)
