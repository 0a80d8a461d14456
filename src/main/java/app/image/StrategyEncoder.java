package app.image;

import com.bumptech.glide.load.EncodeStrategy;

/**
 * An encoder that chooses its encode strategy from a set of options.
 */
public interface StrategyEncoder extends FileEncoder {

    /**
     * Returns the encode strategy to use with the given options.
     *
     * @param options The options to be applied.
     */
    EncodeStrategy getEncodeStrategy(Options options);
}
