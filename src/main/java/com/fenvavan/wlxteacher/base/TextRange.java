package com.fenvavan.wlxteacher.base;

/**
 * A failed upload: the message, the position of the failed item (length) and its upload type
 * (offset); both are 0 when not given.
 */
public class TextRange {
    private final String message;
    private final int length;
    private final int offset;

    public TextRange(String message) {
        this(message, 0, 0);
    }

    public TextRange(String message, int length) {
        this(message, length, 0);
    }

    public TextRange(String message, int length, int offset) {
        this.message = message;
        this.length = length;
        this.offset = offset;
    }

    public int getLength() {
        return length;
    }

    public int getOffset() {
        return offset;
    }
}
