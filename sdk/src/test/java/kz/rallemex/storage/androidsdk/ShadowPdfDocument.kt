/*
 * The pages list gains one ARGB bitmap per startPage and is never cleared, since finishPage and
 * close do nothing. The SDK draws into those bitmaps through each page's canvas, and writeTo emits
 * every page started so far, in start order, each time it is called.
 */
package kz.rallemex.storage.androidsdk

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.pdf.PdfDocument
import java.awt.image.BufferedImage
import java.io.OutputStream
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.apache.pdfbox.pdmodel.PDPageContentStream
import org.apache.pdfbox.pdmodel.common.PDRectangle
import org.apache.pdfbox.pdmodel.graphics.image.LosslessFactory
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The device's PDF writer, which Robolectric lacks (its PdfDocument has no native side): each
 * page's canvas draws into a Bitmap, and writeTo stores the pages as a PDF through PDFBox.
 */
@Implements(PdfDocument::class)
class ShadowPdfDocument {
    private val pages = mutableListOf<Bitmap>()

    @Implementation
    protected fun __constructor__() {
    }

    @Implementation
    protected fun startPage(info: PdfDocument.PageInfo): PdfDocument.Page {
        val bitmap = Bitmap.createBitmap(info.pageWidth, info.pageHeight, Bitmap.Config.ARGB_8888)
        pages += bitmap
        val page = PdfDocument.Page::class.java
            .getDeclaredConstructor(Canvas::class.java, PdfDocument.PageInfo::class.java)
        page.isAccessible = true
        return page.newInstance(Canvas(bitmap), info)
    }

    @Implementation
    protected fun finishPage(page: PdfDocument.Page) {
    }

    @Implementation
    protected fun writeTo(out: OutputStream) {
        PDDocument().use { pdf ->
            pages.forEach { bitmap ->
                val width = bitmap.width
                val height = bitmap.height
                val pixels = IntArray(width * height)
                bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
                val image = BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB)
                // getPixels and TYPE_INT_ARGB both pack one pixel per int as ARGB, so the values
                // copy over unchanged.
                image.setRGB(0, 0, width, height, pixels, 0, width)
                // One pixel becomes one PDF point: a 300 by 400 bitmap gives a 300 by 400 point
                // page, and the image drawn at the origin fills it.
                val page = PDPage(PDRectangle(width.toFloat(), height.toFloat()))
                pdf.addPage(page)
                PDPageContentStream(pdf, page).use {
                    it.drawImage(LosslessFactory.createFromImage(pdf, image), 0f, 0f)
                }
            }
            pdf.save(out)
        }
    }

    @Implementation
    protected fun close() {
    }
}
