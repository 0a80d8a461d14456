/*
 * Immutable record of a resource class, a transcode class and a ResourceDecoder; the constructor
 * fills all three final fields, and they never change afterwards.
 */
package app.registry;

import app.image.ResourceDecoder;

public final class TypeTriple {
    public final Class resourceClass;
    public final Class transcodeClass;
    public final ResourceDecoder decoder;

    public TypeTriple(Class resourceClass, Class transcodeClass, ResourceDecoder decoder) {
        this.resourceClass = resourceClass;
        this.transcodeClass = transcodeClass;
        this.decoder = decoder;
    }
}
