/*
 * Decodes PostGIS EWKB version 1 buffers into geolatte geometries by handing them to DmWkbParser.
 */
package org.geolatte.geom.codec;

import org.geolatte.geom.ByteBuffer;
import org.geolatte.geom.Geometry;
import org.geolatte.geom.Position;
import org.geolatte.geom.crs.CoordinateReferenceSystem;

public class DmWkbDecoder extends PostgisWkbDecoder {
	
	/**
	 * The srid argument is ignored and only the no-argument superclass constructor runs.
	 */
	public DmWkbDecoder(int srid) {
		super();
	}

	@Override
	public <P extends Position> Geometry<P> decode(ByteBuffer buffer, CoordinateReferenceSystem<P> crs) {
		DmWkbParser parser =  new DmWkbParser(PostgisWkbV1Dialect.INSTANCE, buffer, crs);
		try {
            return parser.parse();
        } catch (WkbDecodeException ex) {
            // Decode errors pass through unchanged.
            throw ex;
        } catch (Throwable ex) {
            // Any other throwable is wrapped, so callers only need to catch WkbDecodeException.
            throw new WkbDecodeException(ex);
        }
	}

}
