/*
 * Reports directionality while stepping backward through a text; the caller sets charIndex, which
 * is 0 after construction, and each dirTypeBackward call lowers it by one code point.
 */
package app.text;

/**
 * Walks a text char by char for BidiFormatter's entry and exit direction: text and its length,
 * the index of the next char (charIndex) and the char last read (lastChar). The directionality of
 * the chars below U+0700 is looked up in DIR_TYPE_CACHE.
 */
public final class DirectionalityScanner {
    public static final byte[] DIR_TYPE_CACHE = new byte[1792];

    static {
        // Filled once at class load, so chars below 1792 need only an array read.
        for (int i = 0; i < DIR_TYPE_CACHE.length; i++) {
            DIR_TYPE_CACHE[i] = Character.getDirectionality(i);
        }
    }

    public final CharSequence text;
    public final int length;
    public int charIndex;
    public char lastChar;

    public DirectionalityScanner(CharSequence text) {
        this.text = text;
        this.length = text.length();
    }

    /**
     * Steps back over the char before charIndex (a surrogate pair as one code point) and returns
     * its directionality.
     */
    public byte dirTypeBackward() {
        // charIndex must be above 0, or charAt(-1) throws.
        lastChar = text.charAt(charIndex - 1);
        if (Character.isLowSurrogate(lastChar)) {
            // A low surrogate after a high one forms a pair: codePointBefore joins them and
            // charCount steps back 2; a lone low surrogate steps back 1.
            int codePoint = Character.codePointBefore(text, charIndex);
            charIndex -= Character.charCount(codePoint);
            return Character.getDirectionality(codePoint);
        }
        charIndex--;
        return lastChar < 1792 ? DIR_TYPE_CACHE[lastChar] : Character.getDirectionality(lastChar);
    }
}
