package com.intellij.ide.session;

/** A marker of the plug-in listener's flow. */
public class FlowMarker {
}
