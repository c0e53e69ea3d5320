/*
 * Converts geolatte geometries to and from database spatial Structs by delegating both directions
 * to DmGeo2Util. Reads wrap the Struct and ask for a geolatte geometry. Writes wrap the geometry
 * with the driver connection and build a Struct of the handler's StructType. Any exception is
 * rethrown as a RuntimeException.
 */
package com.norrolix.mybatisplus.spatial.v2.type.base;

import com.norrolix.geotools.util.dm.DmGeo2Util;
import com.norrolix.geotools.util.dm.StructType;

import dm.jdbc.driver.DmdbConnection;

import java.sql.Connection;
import java.sql.Struct;

import org.geolatte.geom.Geometry;

/**
 * This typehandler is used for geolatte Types.
 *
 */
public class GeolGeometryTypeHandler extends AbstractSpatialTypeHandler<Geometry<?>> {

	public GeolGeometryTypeHandler(StructType structType){
		super(structType);
	}

	private Geometry<?> toGeometry(Struct geoStruct){
		try {
			return DmGeo2Util.dmStruct(geoStruct).toGeolatteGeo();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	@Override
	protected Geometry<?> toJavaType(Struct geoStruct) {
		return toGeometry(geoStruct);
	}

	@Override
	protected Struct toDmStruct(Geometry<?> geom, Connection connection) {
		DmdbConnection dmCon = null;
		try {
			// A connection of another class is unwrapped to the driver connection that DmGeo2Util
			// takes.
			if (connection instanceof DmdbConnection) {
				dmCon = (DmdbConnection) connection;
			} else {
				dmCon = connection.unwrap(DmdbConnection.class);
			}
			return DmGeo2Util.dmGeometry(geom,dmCon).toDmStruct(structType);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

}
