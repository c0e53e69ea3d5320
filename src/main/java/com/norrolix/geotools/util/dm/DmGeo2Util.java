package com.norrolix.geotools.util.dm;

import dm.jdbc.driver.DmdbConnection;

import java.sql.Blob;
import java.sql.SQLException;
import java.sql.Struct;

import org.geolatte.geom.ByteBuffer;
import org.geolatte.geom.Geometry;
import org.geolatte.geom.codec.DmWkb;
import org.geolatte.geom.codec.Wkb;
import org.geolatte.geom.jts.JTS;

/**
 * Converts between geometries and DMGEO2 structs, whose attributes are the SRID and a blob of
 * EWKB.
 *
 */
public class DmGeo2Util {

	private final Geometry<?> geometry;
	private final DmdbConnection connection;

	private DmGeo2Util(Geometry<?> geometry, DmdbConnection connection) {
		this.geometry = geometry;
		this.connection = connection;
	}

	public static DmGeo2Util dmStruct(Struct struct) throws SQLException {
		Object[] objs = struct.getAttributes();
		Blob wkbObj = (Blob) objs[1];
		byte[] wkb = wkbObj.getBytes(1, (int) wkbObj.length());
		return new DmGeo2Util(DmWkb.fromWkb(ByteBuffer.from(wkb), (int) objs[0]), null);
	}

	public static DmGeo2Util dmGeometry(Geometry<?> geometry, DmdbConnection connection) {
		return new DmGeo2Util(geometry, connection);
	}

	public static DmGeo2Util dmGeometry(org.locationtech.jts.geom.Geometry geometry, DmdbConnection connection) {
		return dmGeometry(JTS.from(geometry), connection);
	}

	public Geometry<?> toGeolatteGeo() {
		return geometry;
	}

	public org.locationtech.jts.geom.Geometry toJtsGeo() {
		return JTS.to(geometry);
	}

	/**
	 * EWKB version 2, unlike the version 1 that DmWkb writes, holds an empty point.
	 */
	public Struct toDmStruct(StructType structType) throws SQLException {
		// A negative SRID is stored as 0, as in v1.
		int srid = Math.max(geometry.getSRID(), 0);
		Blob wkbObj = connection.createBlob();
		wkbObj.setBytes(1, Wkb.toWkb(geometry, Wkb.Dialect.POSTGIS_EWKB_2).toByteArray());
		return connection.createStruct(structType.getTypeName(), new Object[] { srid, wkbObj });
	}
}
