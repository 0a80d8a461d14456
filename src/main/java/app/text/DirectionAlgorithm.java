/*
 * Contract for a rule that reads a text's leading chars to find its direction.
 */
package app.text;

/**
 * Decides the direction of the first length chars of a text: 0 right-to-left, 1 left-to-right,
 * 2 not decided by them.
 */
public interface DirectionAlgorithm {

    int checkRtl(CharSequence text, int length);
}
