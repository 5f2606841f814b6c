package net.syravo.utils;

import net.syravo.util.StringUtils;

/** Counts the words of a text; null counts none. */
public final class WordCounter {

    private WordCounter() {
    }

    public static int countWords(String text) {
        return text == null ? 0 : StringUtils.countWords(text);
    }
}
