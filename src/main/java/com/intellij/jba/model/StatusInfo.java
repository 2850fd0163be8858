package com.intellij.jba.model;

/** A licence status: its expiry date, flags and text are reached by key. */
public class StatusInfo {
}
