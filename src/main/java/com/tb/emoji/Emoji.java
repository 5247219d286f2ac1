package com.tb.emoji;

import java.io.Serializable;

/**
 * One emoji: its text key (in square brackets) and the drawable resource that shows it. Two
 * emojis are equal when both match, so the recent list can find an emoji again after it is read
 * back from storage.
 */
public class Emoji implements Serializable {

    private static final long serialVersionUID = 1L;

    private String content;
    private int imageUri;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getImageUri() {
        return imageUri;
    }

    public void setImageUri(int imageUri) {
        this.imageUri = imageUri;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Emoji)) {
            return false;
        }
        Emoji emoji = (Emoji) o;
        return imageUri == emoji.imageUri
                && (content == null ? emoji.content == null : content.equals(emoji.content));
    }

    @Override
    public int hashCode() {
        return 31 * (content == null ? 0 : content.hashCode()) + imageUri;
    }
}
