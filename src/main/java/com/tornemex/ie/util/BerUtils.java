/*
 * Maps short, case-insensitive rating labels to integer codes by looking up their one- or
 * two-character pieces in berCodes, with a separate base offset for each label length. It also
 * holds icon tables indexed by those codes. findCodeIndex does every table lookup, and
 * parseBerCode combines the offsets it returns.
 */
package com.tornemex.ie.util;

import com.tornemex.ie.R;
import com.tornemex.ie.constants.Constants;

public abstract class BerUtils {
    public static final String berCodes[];

    static {
        String first = "ff";
        String empty = "";
        berCodes = new String[]{first, empty, empty, empty, empty, empty, empty, empty, empty, empty, empty, empty, empty, empty, empty, empty};
    }
    
    /**
     * label must be non-null. It is lowercased with Constants.locale, and any length other than 1
     * to 4 returns -1.
     */
    public static int parseBerCode(String label) {
        int codeIndex;
        int newCodeIndex;
        int code;
        int subLength = label.length();
        String stringToMatch = label.toLowerCase(Constants.locale);
        if (subLength != 1) {
            if (subLength != 2) {
                if (subLength != 3) {
                    if (subLength != 4) {
                        code = -1;
                    } else {
                        // The last pair's offset k from index 2 selects a block that starts at
                        // 1+2+…+(k−1), so k=3 gives 3; the first pair's offset is then added
                        // within that block.
                        codeIndex = findCodeIndex(2, stringToMatch.substring(2, 4));
                        subLength = codeIndex + -1;

                        newCodeIndex = -1;
                        if (subLength >= 0) {
                            for(newCodeIndex = 0; subLength > 0; --subLength) {
                                newCodeIndex += subLength;
                            }

                            newCodeIndex += findCodeIndex(2, stringToMatch.substring(0, 2));
                        }

                        // If the last pair has no match or sits at offset 0, newCodeIndex stays -1
                        // and the result is 43.
                        code = newCodeIndex + 44;
                    }
                } else {
                    // Char 103 is 'g', so a trailing g adds 13 on top of the base of 18.
                    if (stringToMatch.charAt(2) == 103) {
                        codeIndex = 13;
                    } else {
                        codeIndex = 0;
                    }

                    code = codeIndex + findCodeIndex(2, stringToMatch.substring(0, 2)) + 18;
                }
            } else {
                // The lookup starts at index 0, so "ff" at berCodes[0] gives 0 + 2 = 2, and an
                // unmatched pair gives -1 + 2 = 1.
                code = findCodeIndex(0, stringToMatch) + 2;
            }
        } else {
            switch(stringToMatch.charAt(0)) {
                case 'F':
                case 'f':
                    code = 0;
                    break;
                case 'G':
                case 'g':
                    code = 1;
                    break;
                default:
                    code = -1;
            }
        }

        return code;
    }
    
    // Returns the position of the match relative to startIndex, or -1 if there is none
    public static int findCodeIndex(int startIndex, String stringToMatch) {
        int i = startIndex;
        int codeIndex = 0;

        int found;
        // The scan stops at the first match at or after startIndex and never reads past index 15.
        for(found = 0; i < 16 && found == 0; ++i) {
            if (stringToMatch.equals(berCodes[i])) {
                found = 1;
                codeIndex += i - startIndex;
            }
        }

        if (found == 0) {
            codeIndex = -1;
        }

        return codeIndex;
    }

    // Icons for the 123 rating codes that parseBerCode gives (callers index 0..122). The per-rating
    // art is missing, so each code shows one placeholder icon of its size.
    public static final int[] smallValues = new int[123];
    public static final int[] largeValues = new int[123];

    static {
        java.util.Arrays.fill(smallValues, R.drawable.ber_rating_small);
        java.util.Arrays.fill(largeValues, R.drawable.ber_rating_large);
    }
}
