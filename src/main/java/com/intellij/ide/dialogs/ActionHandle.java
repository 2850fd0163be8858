package com.intellij.ide.dialogs;

/** The handle the start-up dialog gives for a component: it receives the exit frame's result. */
interface ActionHandle extends ResultReceiver {
}
