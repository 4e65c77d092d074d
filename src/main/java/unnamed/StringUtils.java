/*
 * String helpers. One hashes a string's UTF-8 bytes. The other splits text into word tokens with a
 * single pass over code points.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public final class StringUtils {
    /**
     * Hashes all UTF-8 bytes with seed 0. If UTF-8 is unavailable, it falls back to the platform
     * default charset.
     */
    public static int hashString(String input) {
        byte[] bytes;
        try {
            bytes = input.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            bytes = input.getBytes();
        }
        return ByteHasher.hash(bytes, 0, bytes.length, 0);
    }

    /**
     * Returns null for null input and an empty array for an empty string. For example, "ab, c"
     * yields ["ab", "c"].
     */
    public static String[] splitWords(String value, boolean keepApostrophes) {
        if (value == null) {
            return null;
        }
        List<String> strings = new ArrayList<>();
        char[] charArray = value.toCharArray();
        int length = value.length();
        int i = 0;
        boolean inWord = false;
        int start = 0;
        int charCount;
        // The step is charCount, so a surrogate pair counts as one code point.
        for (; i < length; i += charCount) {
            int codePoint = Character.codePointAt(charArray, i);
            charCount = Character.charCount(codePoint);
            String word;
            wordEnd: {
                if (Character.isLetter(codePoint)) {
                    // Ideographic and syllabic scripts (including half-width forms) become one token per character.
                    Character.UnicodeBlock of = Character.UnicodeBlock.of(codePoint);
                    if (of == Character.UnicodeBlock.BOPOMOFO || of == Character.UnicodeBlock.BOPOMOFO_EXTENDED || of == Character.UnicodeBlock.CJK_COMPATIBILITY || of == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS || of == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS_SUPPLEMENT || of == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS || of == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A || of == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B || of == Character.UnicodeBlock.ENCLOSED_CJK_LETTERS_AND_MONTHS || of == Character.UnicodeBlock.HANGUL_JAMO || of == Character.UnicodeBlock.HANGUL_SYLLABLES || of == Character.UnicodeBlock.HIRAGANA || of == Character.UnicodeBlock.KATAKANA || of == Character.UnicodeBlock.KATAKANA_PHONETIC_EXTENSIONS || (codePoint >= 65382 && codePoint <= 65437) || (codePoint >= 65441 && codePoint <= 65500)) {
                        // Any word in progress is closed before the standalone character. "ab漢"
                        // gives "ab" and then "漢".
                        if (inWord) {
                            strings.add(new String(charArray, start, i - start));
                        }
                        word = new String(charArray, i, charCount);
                        break wordEnd;
                    }
                }
                // Combining marks stay inside the word, so a letter followed by a combining accent
                // is not split.
                if (Character.isLetterOrDigit(codePoint) || Character.getType(codePoint) == Character.NON_SPACING_MARK
                        || Character.getType(codePoint) == Character.COMBINING_SPACING_MARK) {
                    if (!inWord) {
                        start = i;
                    }
                    inWord = true;
                    continue;
                }
                // With keepApostrophes, "don't" stays one token. Without it, the result is "don"
                // and "t".
                if (keepApostrophes && Character.charCount(codePoint) == 1 && Character.toChars(codePoint)[0] == '\'') {
                    if (!inWord) {
                        start = i;
                    }
                    inWord = true;
                    continue;
                }
                // Separators outside a word are skipped, so runs of spaces or punctuation produce
                // no empty tokens.
                if (!inWord) {
                    continue;
                }
                word = new String(charArray, start, i - start);
            }
            // The separator that ended the word is dropped. A standalone character also lands
            // here, and it resets inWord.
            strings.add(word);
            inWord = false;
        }
        // Flushes a word that runs to the end of the input.
        if (inWord) {
            strings.add(new String(charArray, start, i - start));
        }
        return (String[]) strings.toArray(new String[strings.size()]);
    }
}
