// Stand-in for kotlinx.coroutines' internal scope coroutine.
package D3

import kotlinx.coroutines.Job

class u_2(parent: Job?) : y3.z0_2(parent)
