/*
 * Maps JTS geometries by converting them to and from geolatte geometries with JTS.to and JTS.from.
 * The Struct work is delegated to the geolatte handler's static methods, and any failure is
 * wrapped in a RuntimeException.
 */
package com.norrolix.mybatisplus.spatial.v1.type.base;

import java.sql.Connection;
import java.sql.Struct;

import org.geolatte.geom.jts.JTS;
import org.locationtech.jts.geom.Geometry;

/**
 * This typehandler is used for jts Types.
 *
 */
public class JtsGeometryTypeHandler extends AbstractSpatialTypeHandler<Geometry> {
	@Override
	protected Geometry toJavaType(Struct geoStruct) {
		org.geolatte.geom.Geometry<?> value = null;
		try {
			value = GeolGeometryTypeHandler.toGeolatte(geoStruct);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		// A null geolatte result stays null instead of being passed to JTS.to.
		return value == null ? null : JTS.to(value);
	}

	@Override
	protected Struct toDmStruct(Geometry javaObj, Connection connection) {
		if (javaObj == null) {
			return null;
		}
		org.geolatte.geom.Geometry<?> geolGeom = JTS.from(javaObj);
		try {
			return GeolGeometryTypeHandler.fromGeolatte(geolGeom, connection);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}


}
