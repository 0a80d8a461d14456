/*
 * Finds initializer classes named in a metadata bundle and runs each one once, with its
 * dependencies first. discoverAndInitialize collects every class whose metadata value equals the
 * startup marker string into mDiscovered, then calls initialize on each. initialize recurses
 * through dependencies(), uses the set of classes on the current recursion path to catch cycles,
 * and caches every create() result in mInitialized so later requests reuse it. getInstance lazily
 * creates one shared instance, which holds the application context used for the marker lookup and
 * passed to create().
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.annotation.NonNull;
import androidx.startup.R;
import androidx.startup.StartupException;

import androidx.startup.Initializer;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * 应用初始化器自动发现与依赖排序工具类。
 */
public final class AppInitializer {

    public static final Object LOCK = new Object();
    /**
     * The field is volatile so that the unlocked first check in getInstance sees a fully built
     * object. LOCK guards the second check, so threads racing past the first check create only one
     * instance.
     */
    public static volatile AppInitializer sInstance;

    public final Context mContext;
    public final HashSet<Class<?>> mDiscovered;
    /**
     * A key's presence marks a class as done, even when its value is null, so create() runs at
     * most once per class.
     */
    public final HashMap<Class<?>, Object> mInitialized;

    public AppInitializer(@NonNull Context context) {
        mContext = context.getApplicationContext();
        mDiscovered = new HashSet<>();
        mInitialized = new HashMap<>();
    }

    /**
     * Only the first call's context is used; later calls return the existing instance whatever
     * context they pass.
     */
    public static AppInitializer getInstance(@NonNull Context context) {
        if (sInstance == null) {
            synchronized (LOCK) {
                if (sInstance == null) {
                    sInstance = new AppInitializer(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * 从传入的 meta-data 中读取并初始化全部 Initializer。
     */
    @SuppressWarnings("unchecked")
    public final void discoverAndInitialize(Bundle metadata) {
        final String startup = mContext.getString(R.string.androidx_startup);
        if (metadata != null) {
            try {
                // One path set is shared by all the top-level initialize calls below. Each
                // successful call removes its class again, so the set is empty between them.
                final HashSet<Class<?>> components = new HashSet<>();
                for (String key : metadata.keySet()) {
                    String value = metadata.getString(key, null);
                    if (startup.equals(value)) {
                        Class<?> clazz = Class.forName(key);
                        // A class that loads but does not implement Initializer is skipped. A key
                        // that names no loadable class throws ClassNotFoundException, which is
                        // wrapped below.
                        if (Initializer.class.isAssignableFrom(clazz)) {
                            mDiscovered.add(clazz);
                        }
                    }
                }

                for (Class<?> clazz : mDiscovered) {
                    initialize((Class<? extends Initializer<?>>) clazz, components);
                }
            } catch (ClassNotFoundException exception) {
                throw new StartupException(exception);
            }
        }

    }

    /**
     * 按依赖顺序递归初始化指定的 Initializer，并缓存结果对象。
     */
    public final Object initialize(@NonNull Class<? extends Initializer<?>> component,
                                   @NonNull HashSet<Class<?>> currentSet) {
        try {
            if (androidx.tracing.Trace.isEnabled()) {
                Trace.beginSection(component.getSimpleName());
            }
            // Example: A depends on B, and B depends on A. initialize(A) adds A and recurses into
            // B, which recurses into A and stops here. B's catch wraps the IllegalStateException
            // into a StartupException, and A's catch wraps it again.
            if (currentSet.contains(component)) {
                String message = String.format("Cannot initialize %s. Cycle detected.",
                        component.getName());
                throw new IllegalStateException(message);
            }
            Object result = null;
            if (!mInitialized.containsKey(component)) {
                currentSet.add(component);
                Constructor<? extends Initializer<?>> ctor;
                try {
                    ctor = component.getDeclaredConstructor();
                    Initializer<?> initializer = ctor.newInstance();
                    List<Class<? extends Initializer<?>>> dependencies = initializer.dependencies();
                    if (!dependencies.isEmpty()) {
                        for (Class<?> clazz : dependencies) {
                            // Each dependency finishes before create() runs, so create() can rely
                            // on every listed dependency already having a cached result.
                            if (!mInitialized.containsKey(clazz)) {
                                //noinspection unchecked
                                initialize((Class<? extends Initializer<?>>) clazz, currentSet);
                            }
                        }
                    }

                    result = initializer.create(mContext);
                    currentSet.remove(component);
                    mInitialized.put(component, result);
                } catch (Throwable cause) {
                    throw new StartupException(cause);
                }
            } else {
                result = mInitialized.get(component);
            }
            return result;
        } finally {
            Trace.endSection();
        }
    }

}
