package app.tasks

import android.app.Activity
import android.app.job.JobParameters
import android.graphics.Typeface
import android.net.Uri
import android.widget.TextView
import androidx.browser.trusted.TrustedWebActivityServiceConnectionPool
import androidx.lifecycle.G_2
import androidx.lifecycle.H_2
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.appcheck.AppCheckToken
import com.google.firebase.appcheck.internal.DefaultFirebaseAppCheck
import com.google.firebase.firestore.auth.User
import com.google.firebase.firestore.core.ActivityScope
import com.google.firebase.firestore.core.FirestoreClient
import fenreno.TaskRunnable
import io.flutter.plugins.firebase.auth.FlutterFirebaseAuthPlugin
import io.flutter.plugins.firebase.core.FlutterFirebaseCorePlugin
import io.flutter.plugins.firebase.firestore.FlutterFirebaseFirestorePlugin
import io.flutter.plugins.firebase.storage.FlutterFirebaseStoragePlugin
import io.flutter.plugins.webviewflutter.JavaScriptChannel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CountDownLatch

@RunWith(RobolectricTestRunner::class)
class LifecycleJobsTest {
    private val order = ArrayList<String>()
    private fun step(name: String) = Runnable { order.add(name) }

    @Test
    fun observersAreRemovedAndAddedForever() {
        val data = G_2()
        val observer = object : H_2 {}
        data.observeForever(observer)
        DispatchRunnable(0, D.E_2(D.C_2(data)), observer).run()
        assertFalse(data.hasActiveObservers())
        val wrapped = D.G_2(E.f_2(E.h_2(), 0))
        DispatchRunnable(1, D.C_2(data), wrapped).run()
        assertEquals(setOf(wrapped), data.observers)
    }

    @Test
    fun holderIsToldOnlyWhenItsLastTargetGoes() {
        val holder = D.L_2()
        val first = D.E_2(D.C_2(G_2()))
        val last = D.E_2(D.C_2(G_2()))
        val completion = Completion()
        holder.c.addAll(listOf(first, last))
        holder.e = completion.completer
        holder.d = "state"
        DispatchRunnable(holder, first).run()
        assertFalse(completion.future.isDone)
        DispatchRunnable(holder, last).run()
        assertNull(completion.future.get())
        assertNull(holder.e)
        assertNull(holder.d)
    }

    @Test
    fun mediatorObservesNewSourcesOnlyWhileActiveAndRefusesThemTwice() {
        val mediator = E.h_2()
        val idle = G_2()
        DispatchRunnable(3, mediator, idle).run()
        assertFalse(idle.hasActiveObservers())

        mediator.observeForever(object : H_2 {})
        val source = G_2()
        DispatchRunnable(3, mediator, source).run()
        assertSame(source, (source.observers.single() as androidx.lifecycle.F_2).a)
        val error = assertThrows(IllegalArgumentException::class.java) { DispatchRunnable(3, mediator, source).run() }
        assertEquals("This source was already added with the different observer", error.message)
        assertThrows(NullPointerException::class.java) { DispatchRunnable(3, mediator, null).run() }
    }

    @Test
    fun latchCountsDownEvenWhenTheTaskThrows() {
        val latch = CountDownLatch(1)
        assertThrows(IllegalStateException::class.java) {
            DispatchRunnable(4, C.g { error("failed") }, latch).run()
        }
        assertEquals(0, latch.count)
    }

    @Test
    fun registryStatesAndPromotion() {
        val entry = X2.g(step("refresh entry"))
        val state = X2.f_2(step("state"), I2.d_2(X2.e { false }), "key")
        DispatchRunnable(16, entry, state).run()
        assertSame(state, entry.f)
        assertEquals(listOf("state", "refresh entry"), order)

        order.clear()
        val registry = X2.i_2()
        val before = X2.g(step("refresh before"))
        val kept = X2.g(step("refresh kept")).apply { f = X2.f_2(step(""), I2.d_2(X2.e { true }), "kept") }
        registry.e.add(before)
        registry.f.add(entry)
        registry.g.addAll(listOf("key", "kept"))
        DispatchRunnable(17, registry, entry).run()
        DispatchRunnable(17, registry, kept).run()
        assertEquals(setOf(before, entry, kept), registry.e)
        assertTrue(registry.f.isEmpty())
        assertEquals(setOf("kept"), registry.g)
        assertEquals(listOf("refresh entry", "refresh before", "refresh kept"), order.take(3))
        assertEquals(setOf("refresh before", "refresh entry"), order.drop(3).toSet())
    }

    @Test
    fun callbacksAreAnswered() {
        val result = Recorder()
        DispatchRunnable(14, result, "done").run()
        DispatchRunnable(14, null, "dropped").run()
        DispatchRunnable(18, a3.b_2(result), arrayListOf(1, 2)).run()
        assertEquals(listOf("done", arrayListOf(1, 2)), result.calls)

        val dispatcher = c.n_2()
        val callback = c.C_2()
        DispatchRunnable(20, dispatcher, callback).run()
        assertEquals(listOf(callback), dispatcher.callbacks)

        val view = TextView(RuntimeEnvironment.getApplication())
        DispatchRunnable(28, androidx.appcompat.widget.Z(view), Typeface.MONOSPACE).run()
        assertSame(Typeface.MONOSPACE, view.typeface)
        DispatchRunnable(15, null, b1.b_2(I.a_2())).run()
    }

    @Test
    fun forwardsReachTheirTargets() {
        val pool = TrustedWebActivityServiceConnectionPool()
        val appCheck = DefaultFirebaseAppCheck()
        val token = AppCheckToken()
        val client = FirestoreClient()
        val user = User()
        val fragment = androidx.fragment.app.L_2()
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        val sources = List(6) { TaskCompletionSource<Any?>() }
        val auth = FlutterFirebaseAuthPlugin()
        val firestore = FlutterFirebaseFirestorePlugin()
        val storage = FlutterFirebaseStoragePlugin()
        val channel = JavaScriptChannel()
        var answered: Any? = null
        val onStop = step("stop")
        DispatchRunnable(19, pool, Uri.parse("https://example.org")).run()
        DispatchRunnable(21, appCheck, token).run()
        DispatchRunnable(22, appCheck, sources[0]).run()
        DispatchRunnable(23, fragment, onStop).run()
        DispatchRunnable(24, activity, onStop).run()
        DispatchRunnable(25, client, sources[1]).run()
        DispatchRunnable(26, client, user).run()
        DispatchRunnable(27, client, listOf("listener")).run()
        TaskRunnable(6, auth, sources[2]).run()
        TaskRunnable(sources[3], "app").run()
        TaskRunnable(8, firestore, sources[4]).run()
        TaskRunnable(9, true, io.flutter.plugins.firebase.firestore.GeneratedAndroidFirebaseFirestore.Result<Any?> { answered = it }).run()
        TaskRunnable(10, storage, sources[5]).run()
        TaskRunnable(11, channel, "hello").run()

        assertEquals("https://example.org", pool.origin.toString())
        assertSame(token, appCheck.token)
        assertEquals(listOf(appCheck, client, auth, "app", firestore, storage), sources.take(6).map { it.result })
        assertSame(onStop, ActivityScope.callbacks[fragment])
        assertSame(onStop, ActivityScope.callbacks[activity])
        assertSame(user, client.user)
        assertEquals(listOf("listener"), client.listeners)
        assertEquals(true, answered)
        assertEquals(listOf("hello"), channel.messages)

        val service = Robolectric.buildService(JobInfoSchedulerService::class.java).create().get()
        TaskRunnable(5, service, JobParameters(null, null, 1, null, null, null, 0, false, false, false, null, null, null)).run()
        assertTrue(shadowOf(service).isJobFinished)
    }
}
