package functional;

/**
 * A functional interface that takes two parameters of type P1 and P2
 * and returns a value of type R.
 */
public interface BinaryFunction<P1, P2, R> {
    /**
     * Argument order matters, since p1 and p2 may have different types.
     */
    R apply(P1 p1, P2 p2);
}
