package com.intellij.ide.session;

/** The project a shared session belongs to. */
public class ProjectContext {
}
