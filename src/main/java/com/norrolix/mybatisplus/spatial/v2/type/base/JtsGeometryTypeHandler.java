/*
 * Converts JTS geometries to and from database spatial Structs through DmGeo2Util, the same way as
 * the geolatte handler but returning a JTS geometry on read. On write, the geometry and driver
 * connection produce a Struct of the StructType given at construction. Any exception becomes a
 * RuntimeException.
 */
package com.norrolix.mybatisplus.spatial.v2.type.base;

import com.norrolix.geotools.util.dm.DmGeo2Util;
import com.norrolix.geotools.util.dm.StructType;

import dm.jdbc.driver.DmdbConnection;

import java.sql.Connection;
import java.sql.Struct;

import org.locationtech.jts.geom.Geometry;

/**
 * This typehandler is used for jts Types.
 *
 */
public class JtsGeometryTypeHandler extends AbstractSpatialTypeHandler<Geometry> {

	public JtsGeometryTypeHandler(StructType structType) {
		super(structType);
	}

	private Geometry toGeometry(Struct geomStruct){
		try {
			return DmGeo2Util.dmStruct(geomStruct).toJtsGeo();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	@Override
	protected Geometry toJavaType(Struct geomStruct) {
		return toGeometry(geomStruct);
	}

	@Override
	protected Struct toDmStruct(Geometry geom, Connection connection) {
		DmdbConnection dmCon = null;
		try {
			// Other connection classes are unwrapped. If unwrap fails, its exception becomes a
			// RuntimeException.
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
