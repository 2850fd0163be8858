/*
 * Builds a lookup array indexed by BX ordinals when the class loads. A reflectively resolved
 * method supplies the BX constants, then two reflectively read constants get 1 and 2 in a
 * reflectively read int array.
 */
package com.intellij.ide.q.B.q.B;

import com.intellij.ide.q.B.BX;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

// Maps BX ordinals to switch case numbers; entries are filled reflectively.
class X {
    static final int[] B;

    static {
        try {
            long key = 9057952310575L;
            Object[] args = com.jetbrains.codeWithMe.model.q.d();
            Method method = com.jetbrains.codeWithMe.model.q.d(-6802929771095596191L, key);
            BX[] states;
            try {
                states = (BX[]) method.invoke(null, args);
            }
            catch (InvocationTargetException e) {
                // Unwraps the invoked method's own exception so the outer handler sees it rather
                // than the reflection wrapper.
                throw e.getTargetException();
            }
            B = new int[states.length];
            // A NoSuchFieldError skips only this entry, so its slot keeps the default 0 and the
            // next entry is still set.
            try {
                int[] table = (int[]) com.jetbrains.codeWithMe.model.q.c(-6808634673094689273L, key).get(null);
                BX state = (BX) com.jetbrains.codeWithMe.model.q.c(-6394552557988549234L, key).get(null);
                table[state.ordinal()] = 1;
            }
            catch (NoSuchFieldError ignored) {
            }
            try {
                int[] table = (int[]) com.jetbrains.codeWithMe.model.q.c(-6808634673094689273L, key).get(null);
                BX state = (BX) com.jetbrains.codeWithMe.model.q.c(-6393545392211853838L, key).get(null);
                table[state.ordinal()] = 2;
            }
            catch (NoSuchFieldError ignored) {
            }
        }
        catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * The cast to T is unchecked and erased, so any Throwable, checked or not, is thrown as is;
     * the return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
