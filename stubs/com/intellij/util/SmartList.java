// Stand-in for the IDE platform's SmartList: a list tuned for zero or one element; here a plain ArrayList.
package com.intellij.util;

import java.util.ArrayList;

public class SmartList<E> extends ArrayList<E> {
}
