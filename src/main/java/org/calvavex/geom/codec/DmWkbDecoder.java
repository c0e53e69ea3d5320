package org.calvavex.geom.codec;

import org.calvavex.geom.ByteBuffer;
import org.calvavex.geom.Geometry;
import org.calvavex.geom.Position;
import org.calvavex.geom.crs.CoordinateReferenceSystem;

public class DmWkbDecoder extends PostgisWkbDecoder {
	
	public DmWkbDecoder(int srid) {
		super();
	}

	@Override
	public <P extends Position> Geometry<P> decode(ByteBuffer buffer, CoordinateReferenceSystem<P> crs) {
		// The parser returned here reads the SRID and Z/M flags with the Dm rules, not the PostGIS
		// defaults.
		DmWkbParser parser =  new DmWkbParser(PostgisWkbV1Dialect.INSTANCE, buffer, crs);
		Geometry<P> result;
		try {
            result = parser.parse();
        } catch (WkbDecodeException ex) {
            throw ex;
        } catch (Throwable ex) {
            throw new WkbDecodeException(ex);
        }

        return result;
	}

}
