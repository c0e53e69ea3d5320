/*
 * Checks that DmWkb round-trips a line with Z and M in every byte order, with the SRID passed in
 * separately as DmGeo2Util does.
 */
package org.geolatte.geom.codec;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.geolatte.geom.ByteOrder;
import org.geolatte.geom.Geometry;
import org.junit.jupiter.api.Test;

class DmWkbTest {

	@Test
	void sridZAndMComeBackInBothByteOrders() {
		Geometry<?> line = Wkt.fromWkt("SRID=4326;LINESTRING(1 2 3 4, 5 6 7 8)");
		for (ByteOrder byteOrder : ByteOrder.values()) {
			assertEquals(line, DmWkb.fromWkb(DmWkb.toWkb(line, byteOrder), 4326));
		}
	}
}
