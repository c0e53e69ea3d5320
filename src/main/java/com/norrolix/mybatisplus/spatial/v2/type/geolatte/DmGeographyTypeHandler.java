/*
 * MyBatis type handler for geolatte Geometry values, registered through @MappedTypes, that
 * configures its base handler with the GEOG struct type.
 */
package com.norrolix.mybatisplus.spatial.v2.type.geolatte;

import com.norrolix.geotools.util.dm.StructType;
import com.norrolix.mybatisplus.spatial.v2.type.base.GeolGeometryTypeHandler;

import org.apache.ibatis.type.MappedTypes;
import org.geolatte.geom.Geometry;

/**
 * DmGeography 类型处理器
 *
 */
@MappedTypes(Geometry.class)
public class DmGeographyTypeHandler extends GeolGeometryTypeHandler {

	/**
	 * Fixes the struct type to GEOG for this handler.
	 */
	public DmGeographyTypeHandler() {
		super(StructType.GEOG);
	}

}
