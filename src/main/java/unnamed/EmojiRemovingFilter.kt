package unnamed

import android.text.InputFilter
import android.text.Spanned
import com.vdurmont.emoji.EmojiParser

/**
 * Input filter that rebuilds the text with every emoji it finds left out and all other characters
 * kept in order.
 */
class EmojiRemovingFilter : InputFilter {
    override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence {
        // A null source becomes the text "null" here; only the start..end part of the source is
        // scanned, each emoji (with its skin tone) becomes "", and text without emoji keeps its spans.
        val part = source?.subSequence(start, end) ?: source.toString()
        val parsed = EmojiParser.parseFromUnicode(part.toString()) { "" }
        return if (parsed == part.toString()) part else parsed
    }
}
