/*
 * Writes a bitmap as a one-page PDF into the app's internal files directory, with the page sized
 * to the bitmap.
 */
package app.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.pdf.PdfDocument
import java.io.FileOutputStream

object PdfExporter {

    /** Returns whether the file was written. */
    fun saveAsPdf(context: Context, bitmap: Bitmap, fileName: String): Boolean {
        val document = PdfDocument()
        val pageInfo = PdfDocument.PageInfo.Builder(bitmap.width, bitmap.height, 1).create()
        val page = document.startPage(pageInfo)

        val canvas: Canvas = page.canvas
        canvas.drawBitmap(bitmap, 0f, 0f, null)

        document.finishPage(page)

        // Any exception while opening or writing the file is printed and turned into false. The
        // document is closed afterwards in both cases.
        val saved = try {
            FileOutputStream("${context.filesDir}/$fileName").use { document.writeTo(it) }
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }

        document.close()
        return saved
    }
}
