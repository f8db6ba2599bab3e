/*
 * Holds a shared English locale and an abbreviated-month, day and four-digit-year date formatter.
 */
package com.tornemex.ie.constants;

import java.text.SimpleDateFormat;
import java.util.Locale;

public abstract class Constants {
    public static final Locale locale = Locale.ENGLISH;
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat(
            "MMM dd, yyyy", locale
    );
}
