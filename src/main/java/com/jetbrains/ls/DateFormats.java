package com.jetbrains.ls;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The date format of the licence server's messages.
 */
public final class DateFormats {
  private DateFormats() {
  }

  /** A new format each call: {@link DateFormat} is not safe to share between threads. */
  public static DateFormat getFormat() {
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
    format.setTimeZone(TimeZone.getTimeZone("UTC"));
    return format;
  }
}
