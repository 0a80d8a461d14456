/*
 * Immutable pair of settings that a tag handler reads when it sizes text.
 */
package app.text;

/**
 * Settings of one HtmlTagHandler: the base text size that relative font sizes (em, %) scale, and
 * whether sizes are in dp (true) or in pixels (false), as AbsoluteSizeSpan takes them.
 */
public final class HtmlTagState {
    public final int textSize;
    public final boolean dip;

    public HtmlTagState(int textSize, boolean dip) {
        this.textSize = textSize;
        this.dip = dip;
    }
}
