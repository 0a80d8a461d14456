package app.registry;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import app.collection.CacheMap;
import app.engine.DecodePath;
import app.engine.LoadPath;
import app.transcode.PassThroughTranscoder;

/**
 * Holds a CacheMap, an atomic loader slot and one shared load path typed on Object.
 */
public final class ModelCache {
    public static final LoadPath EMPTY_LOADER;
    public final CacheMap cache = new CacheMap();
    public final AtomicReference loaderRef = new AtomicReference<>();

    static {
        // Placeholder load path over Object with a single decode step.
        Class object = Object.class;
        // The decode step has an empty decoder list and a PassThroughTranscoder built with 0.
        EMPTY_LOADER = new LoadPath(object, object, object, Collections.singletonList(new DecodePath(object, object, object, Collections.emptyList(), new PassThroughTranscoder(0), null)), null);
    }
}
