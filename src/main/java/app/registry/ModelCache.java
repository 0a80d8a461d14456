package app.registry;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import androidx.collection.ArrayMap;
import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;
import com.bumptech.glide.load.resource.transcode.UnitTranscoder;

/**
 * Holds a CacheMap, an atomic loader slot and one shared load path typed on Object.
 */
public final class ModelCache {
    public static final LoadPath EMPTY_LOADER;
    public final ArrayMap cache = new ArrayMap();
    public final AtomicReference loaderRef = new AtomicReference<>();

    static {
        // Placeholder load path over Object with a single decode step.
        Class object = Object.class;
        // The decode step has an empty decoder list and a UnitTranscoder, which passes resources through.
        EMPTY_LOADER = new LoadPath(object, object, object, Collections.singletonList(new DecodePath(object, object, object, Collections.emptyList(), new UnitTranscoder(), null)), null);
    }
}
