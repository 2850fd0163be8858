package com.intellij.ide.codewithme;

/** The handler of a component's actions; it hands the asset of the component. */
public class ActionHandler {
}
