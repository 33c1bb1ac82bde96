package unnamed

import android.text.InputFilter
import android.text.Spanned

/**
 * Input filter that rebuilds the text with every emoji it finds left out and all other characters
 * kept in order.
 */
class EmojiRemovingFilter : InputFilter {
    override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence {
        // A null source becomes the text "null" here, and start and end are not used, so the whole
        // source is scanned.
        val s = source.toString()
        val sb = StringBuilder(s.length)
        val chars = s.toCharArray()
        val candidates = ArrayList<ll5>()
        var searchFrom = 0
        while (true) {
            // Stops once no further emoji is found from searchFrom onward.
            val candidate = nextCandidate(chars, searchFrom) ?: break
            candidates.add(candidate)
            searchFrom = candidate.a()
        }
        var copiedUpTo = 0
        // Only the text outside the candidates is copied into the result.
        for (emoji in candidates) {
            sb.append(s, copiedUpTo, emoji.c)
            sb.append("")
            copiedUpTo = emoji.a()
        }
        // Tail after the last candidate, or the whole text when none was found.
        sb.append(s.substring(copiedUpTo))
        return sb.toString()
    }

    // Longest emoji at the first position from [from] on that starts one, or null when none is left
    private fun nextCandidate(chars: CharArray, from: Int): ll5? {
        var start = from
        while (start < chars.size) {
            // -1 means no exact match has been seen from this start yet.
            var longestEnd = -1
            var end = start + 1
            while (end <= chars.size) {
                val match = matchState(chars, start, end)
                // No entry begins with this prefix, so a longer end cannot match either.
                if (match == NO_MATCH) {
                    break
                }
                // Keeps extending past an exact match because a longer emoji may share the prefix;
                // the longest one wins.
                if (match == EXACT_MATCH) {
                    longestEnd = end
                }
                end++
            }
            if (longestEnd != -1) {
                val emoji = emojiFor(String(chars, start, longestEnd - start))
                // The two chars after the match when both exist, otherwise null.
                val fitzpatrick = if (longestEnd + 2 <= chars.size) String(chars, longestEnd, 2) else null
                return ll5(emoji, fitzpatrick, start, null)
            }
            // No emoji starts here, so try the next position.
            start++
        }
        return null
    }

    /**
     * Walks chars[start, end), e.g. start 2 and end 5 check chars 2, 3 and 4; EXACT_MATCH needs a
     * non-null b on the node reached.
     */
    private fun matchState(chars: CharArray, start: Int, end: Int): Int {
        if (start < 0 || start > end || end > chars.size) {
            throw ArrayIndexOutOfBoundsException("start $start, end $end, length ${chars.size}")
        }
        var node = jl5.d.a
        for (index in start until end) {
            if (!ml5.b.a(node, chars[index])) {
                return NO_MATCH
            }
            node = ml5.b.b(node, chars[index])
        }
        return if (node.b != null) EXACT_MATCH else PREFIX_MATCH
    }

    /**
     * Same walk over the whole text; null as soon as a char leads nowhere.
     */
    private fun emojiFor(text: String): hl5? {
        val chars = text.toCharArray()
        val length = text.length
        if (length < 0 || length > chars.size) {
            throw ArrayIndexOutOfBoundsException("start 0, end $length, length ${chars.size}")
        }
        var node = jl5.d.a
        for (index in 0 until length) {
            if (!ml5.b.a(node, chars[index])) {
                return null
            }
            node = ml5.b.b(node, chars[index])
        }
        return node.b
    }

    private companion object {
        const val EXACT_MATCH = 1
        const val PREFIX_MATCH = 2
        const val NO_MATCH = 3
    }
}
