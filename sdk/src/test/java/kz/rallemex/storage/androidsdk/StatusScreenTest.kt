/*
 * Opens seeded transactions that are already finished and checks the status screen: its texts, the
 * receipt saved as a PDF and shared, the exact colour of its icon, and the redirect countdown. The
 * device zone is pinned around each test because the expected receipt time is written for that
 * zone. Native graphics and the PDF shadow let saving and pixel counting work.
 */
package kz.rallemex.storage.androidsdk

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import androidx.core.content.IntentCompat
import androidx.test.core.app.ActivityScenario
import java.io.File
import java.util.TimeZone
import kz.rallemex.storage.androidsdk.sdk.TarlanActivity
import org.apache.pdfbox.Loader
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Native graphics makes Canvas draw real pixels, which both pixels() and the PDF bitmaps read.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ShadowPdfDocument::class])
class StatusScreenTest : SdkTest() {
    /**
     * JUnit builds a new instance for each test, so this holds the zone in effect before that
     * test, and restoreZone puts it back.
     */
    private val zone = TimeZone.getDefault()

    @Before
    fun deviceInTokyo() = TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"))

    @After
    fun restoreZone() = TimeZone.setDefault(zone)

    @Test
    fun aPaidTransactionShowsItsBillSavesItAsPdfAndGoesBackWithItsId() {
        launch(PAID, PAID_HASH).use { scenario ->
            waitFor("Order number")
            listOf(
                "Demo Store", "5100₸", "1004", "5000₸", "100₸", "2026-12-01 18:30:00", "Demo Acquiring Bank",
                "Demo Payments LLP"
            ).forEach { assertTrue(it, shown(it)) }

            click("Save receipt")
            compose.waitUntil(10_000) { shown("Back") }
            val pdf = File(context.filesDir, "1004.pdf")
            // ShadowPdfDocument writes one PDF page per started page, so this checks that the
            // receipt was drawn on a single page.
            Loader.loadPDF(pdf).use { assertEquals(1, it.numberOfPages) }
            var chooser: Intent? = null
            scenario.onActivity { chooser = shadowOf(it).nextStartedActivity }
            assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
            // The chooser wraps the real share intent, which carries the PDF's content URI as its
            // stream.
            val share = IntentCompat.getParcelableExtra(chooser!!, Intent.EXTRA_INTENT, Intent::class.java)!!
            assertEquals("application/pdf", share.type)
            val uri = IntentCompat.getParcelableExtra(share, Intent.EXTRA_STREAM, Uri::class.java)!!
            assertEquals("kz.rallemex.storage.androidsdk.provider", uri.authority)
            assertEquals("/bills/1004.pdf", uri.path)

            click("Back")
            assertEquals(TarlanOutput.Success(PAID), output(scenario))
        }
    }

    @Test
    fun eachStatusAndTypeShowsItsOwnIconAndTexts() {
        launch(FAILED, FAILED_HASH).use { scenario ->
            waitFor("Payment failed")
            assertTrue(shown("Try again or use another card"))
            assertFalse(shown("Save receipt"))
            // Only pixels of exactly this colour count, so blended edge pixels add nothing and the
            // threshold needs a solid area of the colour.
            assertTrue(pixels(scenario, ATTENTION) > 500)
        }
        launch(LINKED, LINKED_HASH).use { scenario ->
            waitFor("Card linked")
            assertTrue(shown("You can now pay with this card"))
            assertFalse(shown("Order number"))
            assertTrue(pixels(scenario, POSITIVE) > 500)
        }
        launch(REFUNDED, REFUNDED_HASH).use { scenario ->
            waitFor("Payment failed")
            assertFalse(shown("Order number"))
            assertTrue(pixels(scenario, NEGATIVE) > 500)
        }
    }

    @Test
    fun aMerchantWithARedirectCountsDownAndGoesBack() {
        launch(LINKED, LINKED_HASH).use { scenario ->
            compose.mainClock.autoAdvance = false
            for (left in 5 downTo 1) {
                compose.waitUntil(20_000) { compose.mainClock.advanceTimeBy(100); shown("Back to the store in $left s") }
            }
            // At 1 s left the SDK must not have finished yet; turning auto-advance back on lets
            // the countdown run out.
            assertFalse(finishing(scenario))
            compose.mainClock.autoAdvance = true
            assertEquals(TarlanOutput.Success(LINKED), output(scenario))
        }
    }

    /** How many pixels of the screen have exactly this colour. */
    private fun pixels(scenario: ActivityScenario<TarlanActivity>, color: Int): Int {
        compose.waitForIdle()
        var count = 0
        scenario.onActivity { activity ->
            val root = activity.window.decorView
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val all = IntArray(bitmap.width * bitmap.height)
            bitmap.getPixels(all, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
            count = all.count { it == color }
        }
        return count
    }

    private companion object {
        const val REFUNDED = 1007L
        const val REFUNDED_HASH = "h1007-5f31"
        /**
         * A hex literal above Int.MAX_VALUE is a Long in Kotlin; toInt keeps its low 32 bits, the
         * signed ARGB int that getPixels returns.
         */
        const val POSITIVE = 0xFF1DBE67.toInt()
        const val ATTENTION = 0xFFFFA451.toInt()
        const val NEGATIVE = 0xFFE25A5A.toInt()
    }
}
