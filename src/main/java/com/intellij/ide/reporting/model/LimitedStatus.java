package com.intellij.ide.reporting.model;

/** A licence status with limits (trial or limited use). */
public class LimitedStatus extends com.intellij.jba.model.StatusInfo {
}
