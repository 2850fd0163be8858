package com.jetbrains.ls.responses;

/** Why the licence server refused a trial (the constants are read by key). */
public enum TrialRejectedReason {
}
