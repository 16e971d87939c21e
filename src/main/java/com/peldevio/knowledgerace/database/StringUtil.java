/*
 * Helpers for option labels: mapping 1–26 to the letters A–Z, recognising text of the form letter,
 * dot, text, and stripping one pair of enclosing braces.
 */
package com.peldevio.knowledgerace.database;

import android.support.annotation.NonNull;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {
    @NonNull
    public static String indexToLetter(int index) {
        if (index < 1 || index > 26) {
            throw new IllegalArgumentException();
        }
        // Adding 64 maps 1 to 'A' (65) and 26 to 'Z' (90).
        return String.valueOf((char) (index + 64));
    }

    public static boolean isLetterDotText(String info) {
        // Matches the whole string, e.g. "B.Yes", but not "b.Yes" or "B." with nothing after the
        // dot; text with a line break fails because . does not match newlines.
        Pattern pattern = Pattern.compile("^([A-Z])\\..+");
        Matcher matcher = pattern.matcher(info);
        return matcher.matches();
    }

    @NonNull
    public static String extractBraceContent(String info) {
        String letter = "";
        // Returns "abc" for "{abc}", and an empty string for "{}" or for any text that does not
        // both start with { and end with }.
        Pattern pattern = Pattern.compile("^\\{.+\\}$");
        Matcher matcher = pattern.matcher(info);
        if (matcher.matches()) {
            letter = info.substring(1, info.length() - 1);
        }
        return letter;
    }

}
