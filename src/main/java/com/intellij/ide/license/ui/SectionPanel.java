package com.intellij.ide.license.ui;

/** A titled section of the options card. */
class SectionPanel extends com.intellij.ui.components.JBPanel<SectionPanel> {
}
