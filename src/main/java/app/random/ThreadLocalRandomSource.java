/*
 * Hands out the Random held by its own RandomStorage. If the storage returns null, it fails
 * through NullChecks with the label "implStorage.get()".
 */
package app.random;

import java.util.Random;

import app.checks.NullChecks;

public final class ThreadLocalRandomSource extends RandomSource {

    public final RandomStorage implStorage;

    public ThreadLocalRandomSource() {
        implStorage = new RandomStorage();
    }

    @Override
    public final Random getRandom() {
        Object rs = implStorage.get();
        NullChecks.checkExpressionValue(rs, "implStorage.get()");
        return (Random) rs;
    }
}
