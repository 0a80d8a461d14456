/*
 * Wraps text with Unicode direction controls so that it keeps its order inside a left-to-right or
 * right-to-left context. unicodeWrap estimates the text's direction with
 * DirectionHeuristics.DEFAULT. It may put an LRM or RLM in front, based on getEntryDirectionality,
 * and encloses the text in an LRE or RLE embedding closed by PDF when its direction differs from
 * the context. Last, it may append a mark based on getExitDirectionality. The two static scanners
 * step a DirectionalityScanner forward from the start or backward from the end, tracking embedding
 * and override depth. Instances are immutable, and one shared instance exists for each context.
 */
package app.text;

import android.text.SpannableStringBuilder;

public final class BidiFormatter {
    public final DirectionChecker textDirectionHeuristic;
    public final boolean isRtlContext;
    public final int flags;

    public static final BidiFormatter DEFAULT_RTL_INSTANCE;
    public static final BidiFormatter DEFAULT_LTR_INSTANCE;
    public static final String LRM_STRING;
    public static final String RLM_STRING;

    static {
        // LRM (U+200E) and RLM (U+200F) are zero-width characters with a strong direction;
        // unicodeWrap places them next to the wrapped text.
        LRM_STRING = Character.toString('\u200e');
        RLM_STRING = Character.toString('\u200f');
        DEFAULT_LTR_INSTANCE = new BidiFormatter(false);
        DEFAULT_RTL_INSTANCE = new BidiFormatter(true);
    }

    public BidiFormatter(boolean isRtlContext) {
        this.isRtlContext = isRtlContext;
        // Every instance gets flags 2, so the (flags & 2) test in unicodeWrap always passes and
        // the leading-mark step always runs.
        this.flags = 2;
        this.textDirectionHeuristic = DirectionHeuristics.DEFAULT;
    }

    // Returns -1 for LTR, 1 for RTL and 0 when the direction is unknown.
    public static int getEntryDirectionality(CharSequence sequence) {
        DirectionalityScanner directionality = new DirectionalityScanner(sequence);
        directionality.charIndex = 0;
        // nesting stays 0 until the first character inside an embedding that is neither an
        // embedding control nor a boundary neutral; nesting then takes the current depth and the
        // loop ends. lastStrong keeps the direction of the latest opening control, and PDF resets
        // it.
        int nesting = 0;
        int lastStrong = 0;
        int overrides = 0;

        while (directionality.charIndex < directionality.length && nesting == 0) {
            CharSequence text = directionality.text;
            int next = 0;
            byte type;
            char c;
            // A high surrogate starts a pair, so the whole code point is read and the index moves
            // on by its char count, which is two for a valid pair.
            if (Character.isHighSurrogate(directionality.lastChar = text.charAt(directionality.charIndex))) {
                next = Character.codePointAt(text, directionality.charIndex);
                directionality.charIndex = Character.charCount(next) + directionality.charIndex;
                type = Character.getDirectionality(next);
            } else {
                directionality.charIndex++;
                c = directionality.lastChar;
                // Chars below 1792 are looked up in the scanner's DIR_TYPE_CACHE; larger chars go
                // to Character.getDirectionality.
                if (c < 1792) {
                    type = DirectionalityScanner.DIR_TYPE_CACHE[c];
                } else {
                    type = Character.getDirectionality(c);
                }
            }

            // A strong L, R or AL character outside every embedding decides the result at once:
            // for "abc" the first char returns -1.
            if (type != Character.DIRECTIONALITY_LEFT_TO_RIGHT) {
                if (type != Character.DIRECTIONALITY_RIGHT_TO_LEFT && type != Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC) {
                    if (type == Character.DIRECTIONALITY_BOUNDARY_NEUTRAL) {
                        continue;
                    }
                    // Opening controls raise the depth and record their direction, while PDF
                    // lowers the depth and clears lastStrong. Types not listed fall through to the
                    // depth assignment below.
                    switch (type) {
                        case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
                        case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
                            overrides++;
                            lastStrong = -1;
                            continue;
                        case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
                        case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
                            overrides++;
                            lastStrong = 1;
                            continue;
                        case Character.DIRECTIONALITY_POP_DIRECTIONAL_FORMAT:
                            overrides--;
                            lastStrong = 0;
                            continue;
                    }
                } else if (overrides == 0) {
                    return 1;
                }
            } else if (overrides == 0) {
                return -1;
            }

            nesting = overrides;
        }

        if (nesting == 0) {
            return 0;
        } else if (lastStrong != 0) {
            return lastStrong;
        } else {
            // After a PDF has cleared lastStrong, the scan walks back from the content to the
            // opener at its depth. For RLE LRE PDF x, PDF raises overrides to 2, LRE lowers it to
            // 1, and RLE then matches nesting 1, giving 1.
            while (directionality.charIndex > 0) {
                switch (directionality.dirTypeBackward()) {
                    case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
                    case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
                        if (nesting == overrides) {
                            return -1;
                        }
                        break;
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
                        if (nesting == overrides) {
                            return 1;
                        }
                        break;
                    case Character.DIRECTIONALITY_POP_DIRECTIONAL_FORMAT:
                        overrides++;
                        continue;
                    default:
                        continue;
                }

                overrides--;
            }

            return 0;
        }
    }

    // Returns -1 for LTR, 1 for RTL and 0 when the direction is unknown.
    public static int getExitDirectionality(CharSequence sequence) {
        // Scans backward from the end. nesting counts the embeddings entered going backward and is
        // raised by PDF; overrides records the depth of the last content char, so the opener at
        // that depth decides the result.
        DirectionalityScanner directionality = new DirectionalityScanner(sequence);
        directionality.charIndex = directionality.length;
        int nesting = 0;
        int overrides = 0;

        while (directionality.charIndex > 0) {
            byte type = directionality.dirTypeBackward();
            if (type != Character.DIRECTIONALITY_LEFT_TO_RIGHT) {
                // A strong char decides the result only outside every embedding; inside one it
                // only records its depth.
                if (type == Character.DIRECTIONALITY_RIGHT_TO_LEFT || type == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC) {
                    if (nesting != 0) {
                        if (overrides == 0) {
                            overrides = nesting;
                        }
                        continue;
                    }

                    return 1;
                }

                if (type == Character.DIRECTIONALITY_BOUNDARY_NEUTRAL) {
                    continue;
                }

                switch (type) {
                    case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
                    case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
                        if (overrides == nesting) {
                            return -1;
                        }

                        nesting--;
                        break;
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
                        if (overrides == nesting) {
                            return 1;
                        }

                        nesting--;
                        break;
                    case Character.DIRECTIONALITY_POP_DIRECTIONAL_FORMAT:
                        nesting++;
                        break;
                    default:
                        if (overrides == 0) {
                            overrides = nesting;
                        }
                        break;
                }
            } else if (nesting != 0) {
                if (overrides == 0) {
                    overrides = nesting;
                }
            } else {
                return -1;
            }
        }

        // Empty text, or text whose content never resolves to a direction, gives 0.
        return 0;
    }

    public final SpannableStringBuilder unicodeWrap(CharSequence str) {
        DirectionChecker defaultTextDirectionHeuristic = DirectionHeuristics.DEFAULT;
        // Null input returns null rather than an empty builder.
        if (str == null) {
            return null;
        } else {
            // isRtl chooses both the embedding and the resolver heuristic (DirectionHeuristics.RTL
            // or LTR) that the marks depend on.
            boolean isRtl = defaultTextDirectionHeuristic.isRtlText(str, str.length());
            SpannableStringBuilder result = new SpannableStringBuilder();
            boolean stereoReset = ((this.flags & 2) != 0);
            String markAfter = "";
            String rlm = RLM_STRING;
            String lrm = LRM_STRING;
            DirectionChecker resolver;
            boolean dir;
            String markBefore = "";
            if (stereoReset) {
                resolver = isRtl ? DirectionHeuristics.RTL : DirectionHeuristics.LTR;
                dir = resolver.isRtlText(str, str.length());
                // In an LTR context an LRM goes first when resolver.isRtlText returns true or the
                // text enters RTL. An RTL context mirrors this, adding an RLM when it returns
                // false or the text enters LTR.
                if (!this.isRtlContext && (dir || getEntryDirectionality(str) == 1)) {
                    markBefore = lrm;
                } else if (this.isRtlContext && (!dir || getEntryDirectionality(str) == -1)) {
                    markBefore = rlm;
                }

                result.append(markBefore);
            }

            // Text whose direction differs from the context is enclosed in RLE (U+202B) or LRE
            // (U+202A) and closed by PDF (U+202C). For example, isRtl true in an LTR context gives
            // RLE, str, PDF.
            if (isRtl != this.isRtlContext) {
                result.append(isRtl ? '\u202b' : '\u202a');
                result.append(str);
                result.append('\u202c');
            } else {
                result.append(str);
            }

            // The trailing mark follows the same rule as the leading one but uses the exit
            // direction, so text that ends in the opposite direction is followed by a mark for the
            // context.
            resolver = isRtl ? DirectionHeuristics.RTL : DirectionHeuristics.LTR;
            dir = resolver.isRtlText(str, str.length());
            if (!this.isRtlContext && (dir || getExitDirectionality(str) == 1)) {
                markAfter = lrm;
            } else if (this.isRtlContext && (!dir || getExitDirectionality(str) == -1)) {
                markAfter = rlm;
            }

            result.append(markAfter);
            return result;
        }
    }
}
