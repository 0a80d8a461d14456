/*
 * Immutable pair of a Class and a FileEncoder; the constructor sets both final fields once.
 */
package app.registry;

import app.image.FileEncoder;

public final class TypeEntry {
    public final Class type;
    public final FileEncoder adapter;

    public TypeEntry(Class type, FileEncoder adapter) {
        this.type = type;
        this.adapter = adapter;
    }
}
