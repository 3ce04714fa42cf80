package i3;

import java.nio.ByteBuffer;

/**
 * Per-thread value. When a is 0 each thread starts with the Long 0; otherwise each thread gets its
 * own fresh 32-byte ByteBuffer.
 */
public final class d_2 extends ThreadLocal {
    public final int a;

    public d_2() {
        this.a = 0;
    }

    /**
     * The argument only selects the ByteBuffer variant; its value is not stored.
     */
    public d_2(int size) {
        this.a = 1;
    }

    @Override
    public final Object initialValue() {
        switch (a) {
            case 0:
                return 0L;

            default:
                return ByteBuffer.allocate(32);
        }
    }
}
