/*
 * Immutable pair that binds a data class to a StrategyEncoder; the constructor sets both final
 * fields once.
 */
package app.registry;

import app.image.StrategyEncoder;

public final class TypeHandlerEntry {
    public final Class dataClass;
    public final StrategyEncoder encoder;

    public TypeHandlerEntry(Class dataClass, StrategyEncoder encoder) {
        this.dataClass = dataClass;
        this.encoder = encoder;
    }
}
