package org.geolatte.geom.codec;

public class DmWkbEncoder extends PostgisWkbEncoder {

    /**
     * Creates a new encoder for the PostGIS EWKB version 1 dialect
     *
     */
    protected DmWkbEncoder() {
        // Fixes the dialect so newEncoder can build this class through its no-arg constructor.
        super(PostgisWkbV1Dialect.INSTANCE);
    }
    
}
