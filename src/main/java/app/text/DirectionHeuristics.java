/*
 * Holds the three direction checkers as shared constants; only DEFAULT carries an algorithm,
 * FirstStrong, which scans chars in order and returns a code the checker reads.
 */
package app.text;

/**
 * The direction checkers BidiFormatter uses: DEFAULT takes the direction of the first strong
 * char (left-to-right when there is none), LTR and RTL are fixed.
 */
public final class DirectionHeuristics {
    public static final DirectionChecker DEFAULT = new DirectionChecker(new FirstStrong(), false);
    public static final DirectionChecker LTR = new DirectionChecker(null, false);
    public static final DirectionChecker RTL = new DirectionChecker(null, true);

    private DirectionHeuristics() {
    }

    /**
     * The first char with a strong (or embedding) direction decides.
     */
    static final class FirstStrong implements DirectionAlgorithm {

        @Override
        public int checkRtl(CharSequence text, int length) {
            // Starts as undecided; weak and neutral chars such as spaces, digits and punctuation
            // leave it so, and it is returned if no strong char comes.
            int result = 2;
            // The loop stops at the first strong char: for "12 abc" it ends at 'a' with 1, and for
            // text opening with a Hebrew letter it ends with 0. length must not exceed the text's
            // length, or charAt throws.
            for (int i = 0; i < length && result == 2; i++) {
                switch (Character.getDirectionality(text.charAt(i))) {
                    case Character.DIRECTIONALITY_LEFT_TO_RIGHT:
                    case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
                    case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
                        result = 1;
                        break;
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT:
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC:
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
                        result = 0;
                        break;
                    default:
                        break;
                }
            }
            return result;
        }
    }
}
