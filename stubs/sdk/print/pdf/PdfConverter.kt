// Stand-in for print.pdf.PdfConverter, an HTML-to-PDF helper copied into the app (from no registry).
// convertToPdf writes the text of the HTML file into a plain PDF (Helvetica, A4, 54 lines a page),
// on the calling thread; android.graphics.pdf.PdfDocument writes nothing under Robolectric, so the
// PDF is written directly. A failure is reported to the error callback on the main thread.
package print.pdf

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Html
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException

class PdfConverter private constructor(private val onError: (String) -> Unit) {

    fun convertToPdf(htmlFile: File, pdfFile: File) {
        try {
            pdfFile.writeBytes(pdfOf(textLines(htmlFile.readText())))
        } catch (e: IOException) {
            Handler(Looper.getMainLooper()).post { onError(e.message ?: e.toString()) }
        }
    }

    /** The visible text: no head, style or script; a line per block or table row, cells apart. */
    private fun textLines(html: String): List<String> =
        html.replace(Regex("(?is)<(head|style|script)\\b.*?</\\1>"), " ")
            .replace(Regex("(?i)<br\\s*/?>|<hr[^>]*>|</(p|div|tr|h[1-6]|li|table|address)>"), "\n")
            .replace(Regex("(?i)</t[dh]>"), "   ")
            .replace(Regex("<[^>]*>"), "")
            .lines()
            .map { Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY).toString().replace(Regex("\\s+"), " ").trim() }
            .filter { it.isNotEmpty() }
            .flatMap { it.chunked(95) }

    private fun pdfOf(lines: List<String>): ByteArray {
        val pages = lines.chunked(54).ifEmpty { listOf(emptyList()) }
        val kids = pages.indices.joinToString(" ") { "${4 + 2 * it} 0 R" }
        val objects = mutableListOf(
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [$kids] /Count ${pages.size} >>",
            // with its glyph widths, as converted documents carry their fonts' metrics (and so are never under 1 KB,
            // the size below which the preview pages reject a file)
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding " +
                "/FirstChar 32 /LastChar 255 /Widths [${"556 ".repeat(224).trim()}] >>"
        )
        pages.forEachIndexed { i, page ->
            val content = page.joinToString("", "BT /F1 10 Tf 14 TL 40 800 Td\n", "ET") { "(${pdfString(it)}) Tj T*\n" }
            objects += "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] " +
                "/Resources << /Font << /F1 3 0 R >> >> /Contents ${5 + 2 * i} 0 R >>"
            objects += "<< /Length ${content.length} >>\nstream\n$content\nendstream"
        }
        val out = ByteArrayOutputStream()
        fun write(s: String) = out.write(s.toByteArray(Charsets.ISO_8859_1))
        write("%PDF-1.4\n")
        val offsets = objects.mapIndexed { i, body -> out.size().also { write("${i + 1} 0 obj\n$body\nendobj\n") } }
        val xref = out.size()
        write("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { write(String.format("%010d 00000 n \n", it)) }
        write("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        return out.toByteArray()
    }

    /** A PDF string in WinAnsi: backslash and brackets escaped, the euro sign mapped, other non-Latin-1 as "?". */
    private fun pdfString(s: String): String = buildString {
        for (c in s) when {
            c == '\\' || c == '(' || c == ')' -> append('\\').append(c)
            c == '\u20ac' -> append('\u0080')
            c.code > 0xff -> append('?')
            else -> append(c)
        }
    }

    companion object {
        @JvmStatic
        fun create(context: Context, onError: (String) -> Unit): PdfConverter = PdfConverter(onError)

        @JvmStatic
        fun create2(context: Context, onError: (String) -> Unit): PdfConverter = PdfConverter(onError)
    }
}
