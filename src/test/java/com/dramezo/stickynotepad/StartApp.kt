/*
 * Runs the first-run walk as a program rather than as part of the test suite. main clears
 * target/start, sends stderr to a log file there and runs StartWalk through JUnit. If a failure
 * trace names UnsatisfiedLinkError, it runs the walk again as StartWalkNoGraphics, which shares
 * walk() but uses legacy graphics and skips drawing. walk() hands each screen that FirstRun.launch
 * reaches to texts() and, when drawsScreens holds, to draw(). draw() writes into the folder main
 * prepared, so main must run before it.
 */
package com.dramezo.stickynotepad

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.PrintStream
import kotlin.system.exitProcess

/**
 * The README's start command (`mvn -q -B test-compile exec:exec`), not a test: it starts the app
 * under Robolectric from the manifest's launcher intent, with the manifest's Application, follows
 * a new user's first run to the notes list ([FirstRun]) and prints each screen it passes (its
 * activity and the texts it shows), writing a PNG of each into target/start/ when Robolectric's
 * native graphics work here. The app's own log and stack traces go to target/start/log.txt.
 */
object StartApp {
    @JvmStatic
    fun main(args: Array<String>) {
        // Deleting the folder first keeps one run's PNGs and log apart from an earlier run's, and
        // draw() depends on the folder existing.
        val out = File("target/start").apply { deleteRecursively(); mkdirs() }
        val console = System.out
        // Only stderr is redirected. The screen report goes to System.out, which is kept in
        // console so the fallback notice and the failures still reach the terminal.
        System.setErr(PrintStream(File(out, "log.txt")))
        var result = JUnitCore.runClasses(StartWalk::class.java)
        // The rerun happens only when a failure comes from native graphics not loading; any other
        // failure is reported unchanged from the first run.
        if (!result.wasSuccessful() && result.failures.any { it.trace.contains("UnsatisfiedLinkError") }) {
            console.println("Robolectric's native graphics do not load on this machine: no PNGs.")
            // The second run walks the whole first run again from the start, printing screens but
            // drawing none.
            result = JUnitCore.runClasses(StartWalkNoGraphics::class.java)
        }
        result.failures.forEach { console.println("FAILED: ${it.trace}") }
        // The exit code is 0 only when the last run passed, so a script calling this can tell
        // success from failure.
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}

/** Walks the first run once; each screen is printed and, with native graphics, drawn to a PNG. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
open class StartWalk {
    /**
     * This is open so the no-graphics subclass can turn drawing off while keeping the same test
     * method.
     */
    open val drawsScreens = true

    @Test
    fun walk() {
        println("Launcher intent: ${FirstRun.launcherIntent()}")
        var count = 0
        FirstRun.launch { activity ->
            count++
            println("\n[$count] ${activity.javaClass.name}")
            // An empty text list is replaced by a placeholder, so every screen prints exactly one
            // "shows" line.
            println("    shows: " + texts(activity.window.decorView).ifEmpty { listOf("(no text, pictures only)") }.joinToString(" | "))
            if (drawsScreens) println("    picture: " + draw(activity, "%02d-%s.png".format(count, activity.javaClass.simpleName)))
        }
        println("\nReached the notes list.")
    }

    /**
     * Walks the view tree depth-first. A view that is not shown drops its whole subtree, so text
     * inside hidden or gone containers never prints.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString().trim())
        else -> emptyList()
    }

    private fun draw(activity: Activity, name: String): String {
        val root = activity.window.decorView
        // The bitmap takes the decor view's laid-out size, and Bitmap.createBitmap throws if the
        // width or height is zero.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/start", name)
        // PNG is lossless, so the quality value of 100 has no effect on the output.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.path
    }
}

/** The same walk where native graphics cannot load: screens are printed, not drawn. */
@GraphicsMode(GraphicsMode.Mode.LEGACY)
class StartWalkNoGraphics : StartWalk() {
    override val drawsScreens = false
}
