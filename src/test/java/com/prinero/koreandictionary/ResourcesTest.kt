package com.prinero.koreandictionary

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import org.robolectric.Robolectric
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ResourcesTest {

    /** Every R.<type>.<name> that the code names exists in the generated R. */
    @Test
    fun everyResourceTheCodeNamesExists() {
        val built = File("src/main/java/com/prinero/koreandictionary")
        val ref = Regex("""(?<![\w.])R\.(\w+)\.(\w+)""")
        val missing = sortedSetOf<String>()
        built.walk().filter { it.extension == "kt" || it.extension == "java" }.forEach { f ->
            val text = f.readText().replace(Regex("""(?s)/\*.*?\*/|//[^\n]*|"[^"\n]*""""), "")
            ref.findAll(text).forEach { m ->
                val (type, name) = m.destructured
                val ok = runCatching { Class.forName("com.prinero.koreandictionary.R\$$type").getField(name) }.isSuccess
                if (!ok) missing += "R.$type.$name"
            }
        }
        assertEquals(emptySet<String>(), missing)
    }

    /** Each binding class inflates its own layout under the app's theme and finds every view it binds. */
    @Test
    fun everyBindingInflatesUnderTheAppTheme() {
        val ctx = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // a phone has an ANDROID_ID (TopikActivity's start screen reads it); Robolectric leaves it unset
        android.provider.Settings.Secure.putString(ctx.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "test-device")
        ctx.setTheme(R.style.Theme_Prinero)
        val inflater = ctx.layoutInflater
        val names = File("target/app-src/com/prinero/koreandictionary/databinding").list()!!.filter { it.endsWith(".java") }.map { it.removeSuffix(".java") }
        assertTrue(names.size >= 260)
        for (name in names.sorted()) {
            val cls = Class.forName("com.prinero.koreandictionary.databinding.$name")
            val three = cls.methods.firstOrNull { it.name == "inflate" && it.parameterCount == 3 }
            val binding = try {
                if (three != null) three.invoke(null, inflater, FrameLayout(ctx), false)
                else cls.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java)
                    .invoke(null, inflater, LinearLayout(ctx))
            } catch (e: java.lang.reflect.InvocationTargetException) {
                throw AssertionError("$name: ${e.targetException}", e.targetException)
            }
            assertTrue(name, binding != null)
        }
    }
}
