package dev.eldetro.hm.ndev.handlers;

/**
 * Pixel widths of the default chat font's characters, used to centre chat lines. Letters and
 * digits not listed are 5 pixels wide; any other character counts as DEFAULT.
 */
public enum DefaultFontInfo {
    UPPER_I('I', 3),
    LOWER_F('f', 4),
    LOWER_I('i', 1),
    LOWER_K('k', 4),
    LOWER_L('l', 2),
    LOWER_T('t', 3),
    EXCLAMATION_POINT('!', 1),
    QUOTE('"', 3),
    APOSTROPHE('\'', 1),
    LEFT_PARENTHESIS('(', 3),
    RIGHT_PARENTHESIS(')', 3),
    ASTERISK('*', 3),
    COMMA(',', 1),
    PERIOD('.', 1),
    COLON(':', 1),
    SEMI_COLON(';', 1),
    LESS_THAN('<', 4),
    GREATER_THAN('>', 4),
    AT_SYMBOL('@', 6),
    LEFT_BRACKET('[', 3),
    RIGHT_BRACKET(']', 3),
    GRAVE_ACCENT('`', 2),
    LEFT_CURL_BRACE('{', 3),
    RIGHT_CURL_BRACE('}', 3),
    VERTICAL_LINE('|', 1),
    TILDE('~', 6),
    SPACE(' ', 3),
    /**
     * Matched directly only by 'a'; every other unlisted ASCII letter or digit reaches it through
     * the fallback below.
     */
    LETTER_OR_DIGIT('a', 5),
    DEFAULT('\0', 4);

    private final char character;
    private final int length;

    DefaultFontInfo(char character, int length) {
        this.character = character;
        this.length = length;
    }

    public int getLength() {
        return length;
    }

    /**
     * Bold text is one pixel wider a character; a space stays as it is.
     */
    public int getBoldLength() {
        return this == SPACE ? length : length + 1;
    }

    public static DefaultFontInfo getDefaultFontInfo(char c) {
        // Listed characters win over the fallback, e.g. 'i' counts as 1 pixel, not 5.
        for (DefaultFontInfo info : values()) {
            if (info.character == c) return info;
        }
        // Non-ASCII letters fall to DEFAULT, e.g. 'é' counts as 4 pixels rather than 5.
        return (c < 128 && Character.isLetterOrDigit(c)) ? LETTER_OR_DIGIT : DEFAULT;
    }
}
