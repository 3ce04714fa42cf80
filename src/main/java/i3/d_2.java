package i3;

import java.nio.ByteBuffer;

/**
 * Per-thread value. When mode is 0 each thread starts with the Long 0; otherwise each thread gets its
 * own fresh 32-byte ByteBuffer.
 */
public final class d_2 extends ThreadLocal {
    public final int mode;

    public d_2() {
        this.mode = 0;
    }

    /**
     * The argument only selects the ByteBuffer variant; its value is not stored.
     */
    public d_2(int size) {
        this.mode = 1;
    }

    @Override
    public final Object initialValue() {
        switch (mode) {
            case 0:
                return 0L;

            default:
                return ByteBuffer.allocate(32);
        }
    }
}
