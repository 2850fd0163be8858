package com.intellij.ide.shared;

/** A channel a shared-session component is registered on. */
public class ChannelInfo {
}
