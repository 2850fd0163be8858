// Stand-in for the IDE platform's EventField: one named field of a usage-statistics event.
package com.intellij.internal.statistic.eventLog.events;

public abstract class EventField<T> {
}
