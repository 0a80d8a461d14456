/*
 * Builds Typefaces from font resources or font-provider results using the platform Font and
 * FontFamily classes. Both family-building paths turn each source into a Font with its weight,
 * slant and TTC index, skip sources that fail with IOException, seed a FontFamily.Builder with the
 * first success and add the rest. findBestFont then picks the member closest to the requested
 * style by styleDistance, and that member's style becomes the Typeface style. Any other exception,
 * or no usable source, yields null instead of a Typeface.
 */
package font;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.graphics.fonts.FontStyle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;

import androidx.core.graphics.TypefaceCompatApi29Impl;

import java.io.IOException;
import java.io.InputStream;

import androidx.core.provider.FontsContractCompat.FontInfo;
import androidx.core.content.res.FontResourcesParserCompat.FontFileResourceEntry;
import androidx.core.content.res.FontResourcesParserCompat.FontFamilyFilesResourceEntry;

public final class FontFamilyTypefaceLoader extends TypefaceCompatApi29Impl {
    // Picks the font of the family whose style is closest to the requested one.
    public static Font findBestFont(FontFamily family, int style) {
        // The Typeface style bits map to weight 700 or 400 and to italic or upright. For
        // BOLD|ITALIC against fonts 400 italic (distance 3) and 700 upright (distance 2), the
        // upright bold font wins.
        final FontStyle desiredStyle = new FontStyle(
                (style & Typeface.BOLD) != 0 ? FontStyle.FONT_WEIGHT_BOLD : FontStyle.FONT_WEIGHT_NORMAL,
                (style & Typeface.ITALIC) != 0 ? FontStyle.FONT_SLANT_ITALIC : FontStyle.FONT_SLANT_UPRIGHT
        );

        // The first font is the starting choice, and a later one replaces it only at a strictly
        // smaller distance, so ties go to the earlier font.
        Font bestFont = family.getFont(0);
        int bestDistance = styleDistance(desiredStyle, bestFont.getStyle());

        for (int i = 1; i < family.getSize(); ++i) {
            final Font font = family.getFont(i);
            final int distance = styleDistance(desiredStyle, font.getStyle());
            if (distance < bestDistance) {
                bestDistance = distance;
                bestFont = font;
            }
        }
        return bestFont;
    }

    // One point per 100 of weight difference, two for a different slant.
    public static int styleDistance(FontStyle a, FontStyle b) {
        int d = 0;
        // Integer division drops partial steps: weights 650 and 700 differ by 50, which counts as
        // 0.
        d += Math.abs(a.getWeight() - b.getWeight()) / 100;
        d += a.getSlant() == b.getSlant() ? 0 : 2;
        return d;
    }
    @Override
    public final Typeface createFromFontFamilyFilesResourceEntry(Context context, FontFamilyFilesResourceEntry fileSet, Resources resources, int style) {
        try {
            FontFamily.Builder builder = null;
            for (FontFileResourceEntry entry : fileSet.getEntries()) {
                try {
                    final Font font =
                            new Font.Builder(resources, entry.getResourceId())
                                    .setWeight(entry.getWeight())
                                    .setSlant(entry.isItalic() ? FontStyle.FONT_SLANT_ITALIC
                                            : FontStyle.FONT_SLANT_UPRIGHT)
                                    .setTtcIndex(entry.getTtcIndex())
                                    .setFontVariationSettings(entry.getVariationSettings())
                                    .build();
                    // The builder is created lazily because FontFamily.Builder needs a first font
                    // in its constructor.
                    if (builder == null) {
                        builder = new FontFamily.Builder(font);
                    } else {
                        builder.addFont(font);
                    }
                } catch (IOException e) {
                    // A failed entry is skipped so the others can still form a family.
                    continue;
                }
            }
            // Every entry failed or there were none, so there is no family to build.
            if (builder == null) {
                return null;
            }
            final FontFamily family = builder.build();
            return new Typeface.CustomFallbackBuilder(family)
                    .setStyle(findBestFont(family, style).getStyle())
                    .build();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public final Typeface createFromFontInfo(Context context, CancellationSignal cancellationSignal, FontInfo[] fonts, int style) {
        final ContentResolver resolver = context.getContentResolver();

        try {
            FontFamily.Builder builder = null;
            for (FontInfo font : fonts) {
                // Each provider URI is opened read-only, and try-with-resources closes the
                // descriptor when that font's iteration ends.
                try (ParcelFileDescriptor pfd = resolver.openFileDescriptor(font.getUri(), "r", null)) {
                    // A null descriptor skips that font just as an IOException does.
                    if (pfd == null) {
                        continue;
                    }
                    final Font result =
                            new Font.Builder(pfd)
                                    .setWeight(font.getWeight())
                                    .setSlant(font.isItalic() ? FontStyle.FONT_SLANT_ITALIC
                                            : FontStyle.FONT_SLANT_UPRIGHT)
                                    .setTtcIndex(font.getTtcIndex())
                                    .build();
                    if (builder == null) {
                        builder = new FontFamily.Builder(result);
                    } else {
                        builder.addFont(result);
                    }
                } catch (IOException e) {
                    continue;
                }
            }
            if (builder == null) {
                return null;
            }
            final FontFamily family = builder.build();
            return new Typeface.CustomFallbackBuilder(family)
                    .setStyle(findBestFont(family, style).getStyle())
                    .build();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public final Typeface createFromInputStream(Context context, InputStream stream) {
        // Throws on every call, so typefaces must come from resources or font-provider results
        // here.
        throw new RuntimeException("Do not use this function in API 29 or later.");
    }

    @Override
    public final Typeface createFromResourcesFontFile(Context context, Resources family,
                                       int resourceId, String path, int style) {
        try {
            final Font font = new Font.Builder(family, resourceId).build();
            // A single-font family is built, so the Typeface takes that font's own style.
            final FontFamily fontFamily = new FontFamily.Builder(font).build();
            return new Typeface.CustomFallbackBuilder(fontFamily)
                    .setStyle(font.getStyle())
                    .build();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public final FontInfo findBestInfo(FontInfo[] fonts, int style) {
        // Throws on every call; font-provider results are matched by findBestFont inside
        // createFromFontInfo instead.
        throw new RuntimeException("Do not use this function in API 29 or later.");
    }
}
