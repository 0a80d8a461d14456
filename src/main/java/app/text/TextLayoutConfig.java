/*
 * Bundles a TextPaint, a text direction heuristic, a break strategy and a hyphenation frequency,
 * built either from those values or from an existing PrecomputedText.Params. equals compares
 * selected paint attributes rather than paint identity, along with break strategy, hyphenation
 * frequency and direction. As a result, two configs with distinct but equally styled paints match.
 * hashCode and toString read the paint's getters again on each call.
 */
package app.text;

import android.graphics.Paint;
import android.os.Build;
import android.text.PrecomputedText;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;


import java.util.Objects;

/**
 * A class holds information which is determined by the text framework besides the input text.
 */
public final class TextLayoutConfig {
    public final TextPaint paint;
    public final TextDirectionHeuristic textDirection;
    public final int breakStrategy;
    public final int hyphenationFrequency;

    public TextLayoutConfig(TextPaint paint, TextDirectionHeuristic textDirection, int breakStrategy, int hyphenationFrequency) {
        // On API 29 and above, the four values are also checked by building PrecomputedText.Params
        // from them. The result is not kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            new PrecomputedText.Params.Builder(paint).setBreakStrategy(breakStrategy).setHyphenationFrequency(hyphenationFrequency).setTextDirection(textDirection).build();
        }
        // The paint is kept by reference, so later changes to it alter what equals, hashCode and
        // toString report.
        this.paint = paint;
        this.textDirection = textDirection;
        this.breakStrategy = breakStrategy;
        this.hyphenationFrequency = hyphenationFrequency;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if ((o instanceof TextLayoutConfig) && this.breakStrategy == ((TextLayoutConfig) o).breakStrategy && this.hyphenationFrequency == ((TextLayoutConfig) o).hyphenationFrequency) {
            if (this.paint.getTextSize() == ((TextLayoutConfig) o).paint.getTextSize() && this.paint.getTextScaleX() == ((TextLayoutConfig) o).paint.getTextScaleX() && this.paint.getTextSkewX() == ((TextLayoutConfig) o).paint.getTextSkewX() && this.paint.getLetterSpacing() == ((TextLayoutConfig) o).paint.getLetterSpacing() && TextUtils.equals(this.paint.getFontFeatureSettings(), ((TextLayoutConfig) o).paint.getFontFeatureSettings())) {
                if (this.paint.getFlags() == ((TextLayoutConfig) o).paint.getFlags() && this.paint.getTextLocales().equals(((TextLayoutConfig) o).paint.getTextLocales()) && (this.paint.getTypeface() == null ? ((TextLayoutConfig) o).paint.getTypeface() == null : this.paint.getTypeface().equals(((TextLayoutConfig) o).paint.getTypeface()))) {
                    // The direction heuristic is compared by reference, so only the very same
                    // heuristic object matches.
                    if (this.textDirection != ((TextLayoutConfig) o).textDirection) {
                        return false;
                    }

                    return true;
                }

                return false;
            }

            return false;
        }

        return false;
    }

    @Override
    public final int hashCode() {
        // Objects.hash boxes each value and combines them in this fixed order.
        Object[] o = new Object[]{this.paint.getTextSize(), this.paint.getTextScaleX(), this.paint.getTextSkewX(), this.paint.getLetterSpacing(), this.paint.getFlags(), this.paint.getTextLocales(), this.paint.getTypeface(), this.paint.isElegantTextHeight(), this.textDirection, this.breakStrategy, this.hyphenationFrequency};
        return Objects.hash(o);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("{");
        builder.append("textSize=" + this.paint.getTextSize());
        builder.append(", textScaleX=" + this.paint.getTextScaleX());
        builder.append(", textSkewX=" + this.paint.getTextSkewX());
        int sdk = Build.VERSION.SDK_INT;
        builder.append(", letterSpacing=" + this.paint.getLetterSpacing());
        builder.append(", elegantTextHeight=" + this.paint.isElegantTextHeight());
        builder.append(", textLocale=" + this.paint.getTextLocales());

        builder.append(", typeface=" + this.paint.getTypeface());
        // getFontVariationSettings exists only from API 26 (O), so on older devices it is left out
        // of the string.
        if (sdk >= Build.VERSION_CODES.O) {
            builder.append(", variationSettings=" + this.paint.getFontVariationSettings());
        }

        builder.append(", textDir=" + this.textDirection);
        builder.append(", breakStrategy=" + this.breakStrategy);
        builder.append(", hyphenationFrequency=" + this.hyphenationFrequency);
        builder.append("}");
        return builder.toString();
    }

    /**
     * Copies the four values out of an existing Params; no Builder check runs on this path.
     */
    public TextLayoutConfig(PrecomputedText.Params params) {
        this.paint = params.getTextPaint();
        this.textDirection = params.getTextDirection();
        this.breakStrategy = params.getBreakStrategy();
        this.hyphenationFrequency = params.getHyphenationFrequency();
    }
}
