/*
 * Subclass of qn in which every override does nothing. z returns null, so callers never get a
 * wrapper back from it.
 */
package i2;

import j3.ln;
import j3.qn;

public final class z2_2 extends qn {
    /**
     * This method is synchronized but empty, so a call only takes and releases the instance lock.
     */
    @Override
    public final synchronized void O2(h3.a_2 wrapper) {
    }

    @Override
    public final void P1(h3.a_2 wrapper) {
    }

    @Override
    public final void R0(h3.a_2 wrapper) {
    }

    @Override
    public final void T2(h3.b_2 objectWrapper, int i) {
    }

    @Override
    public final void W1(h3.a_2 wrapper) {
    }

    @Override
    public final void b2(ln value) {
    }

    @Override
    public final void d() {
    }

    @Override
    public final void q3(h3.a_2 wrapper, String str) {
    }

    @Override
    public final h3.a_2 z(String str) {
        return null;
    }
}
