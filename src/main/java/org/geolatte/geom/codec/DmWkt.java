package org.geolatte.geom.codec;

/**
 * Methods for reading/writing Well Known Text.
 *
 */
public class DmWkt extends Wkt {
    
}
