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
        // A null source becomes the text "null" here, and start and end are not used, so the whole
        // source is scanned; each emoji (with its skin tone) becomes "".
        return EmojiParser.parseFromUnicode(source.toString()) { "" }
    }
}
