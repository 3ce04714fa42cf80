/*
 * Declares eight type parameters but no methods.
 */
package functional;

public interface Function7<P1, P2, P3, P4, P5, P6, P7, R> {
}
