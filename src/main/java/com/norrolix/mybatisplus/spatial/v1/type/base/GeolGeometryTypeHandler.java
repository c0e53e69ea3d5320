/*
 * Converts between geolatte geometries and database spatial Structs whose attributes are SRID, WKB
 * blob and kind code, in that order. toGeolatte reads those three attributes and decodes the blob,
 * or builds an empty geometry from the kind code when the blob is null. fromGeolatte encodes the
 * geometry to WKB, writes it into a blob created on the driver connection and packs the same three
 * attributes into a Struct named after the kind. The JTS handler reuses both static methods.
 */
package com.norrolix.mybatisplus.spatial.v1.type.base;

import dm.jdbc.driver.DmdbConnection;

import java.sql.Blob;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Struct;

import org.geolatte.geom.ByteBuffer;
import org.geolatte.geom.Geometry;
import org.geolatte.geom.codec.DmWkb;
import org.geolatte.geom.codec.DmWkt;

/**
 * This typehandler is used for geolatte Types.
 *
 */
public class GeolGeometryTypeHandler extends AbstractSpatialTypeHandler<Geometry<?>> {
	@Override
	protected Geometry<?> toJavaType(Struct geoStruct) {
		return GeolGeometryTypeHandler.toGeolatte(geoStruct);
	}

	@Override
	protected Struct toDmStruct(Geometry<?> javaObj, Connection connection) {
		return javaObj == null ? null : GeolGeometryTypeHandler.fromGeolatte(javaObj, connection);
	}

	protected static Geometry<?> toGeolatte(Struct geoStruct) {
		try {
			Object[] objs = geoStruct.getAttributes();
			int srid = (int) objs[0];
			Blob wkbObj = (Blob) objs[1];
			int type = (int) objs[2];
			if (wkbObj == null) {
				// A null blob marks an empty geometry: SRID 4326 with code 3 becomes the WKT
				// "SRID=4326;POLYGON EMPTY".
				return DmWkt.fromWkt("SRID=" + srid + ";" + getEmptyGeomStr(type));
			}
			// Blob positions start at 1, and the length is cast to int, so the whole blob is read
			// into one array.
			byte[] wkb = wkbObj.getBytes(1, (int) wkbObj.length());
			ByteBuffer buffer = ByteBuffer.from(wkb);
			return DmWkb.fromWkb(buffer,srid) ;
		} catch (SQLException e) {
			throw new RuntimeException("Couldn't parse incoming Norrolix Spatial data.", e);
		}
	}

	protected static Struct fromGeolatte(Geometry<?> geomObj, Connection connection) {
		if (geomObj == null) {
			return null;
		}

		try {
			byte[] wkb = DmWkb.toWkb(geomObj).toByteArray();
			int srid = geomObj.getSRID();
            // A negative SRID is stored as 0.
            if (srid < 0) {
                srid = 0;
            }

			// An unmatched name gives -1, which later selects the generic geometry struct type.
			int type = getGeoType(geomObj.getGeometryType().getCamelCased());

			// A connection that is not the driver's own class is unwrapped to it before creating
			// the blob and Struct.
			DmdbConnection dmConn = null;
			if (connection instanceof DmdbConnection) {
				dmConn = (DmdbConnection) connection;
			} else {
				dmConn = connection.unwrap(DmdbConnection.class);
			}

            Blob wkbObj = dmConn.createBlob();
            wkbObj.setBytes(1, wkb);

            // The blob is created and filled even for an empty geometry, then freed and replaced
            // by null, the same null-blob form that toGeolatte reads as empty.
            if (geomObj.isEmpty()) {
                wkbObj.free();
                wkbObj = null;
            }

			return dmConn.createStruct(getTypeName(type), new Object[] { srid, wkbObj, type });
		} catch (Exception e) {

			throw new RuntimeException("Couldn't parse outcoming Norrolix Spatial data.", e);

		}
	}

}
