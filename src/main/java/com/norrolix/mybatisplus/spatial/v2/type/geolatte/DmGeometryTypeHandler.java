/*
 * MyBatis type handler for geolatte Geometry values, registered through @MappedTypes, that
 * configures its base handler with the GEOM struct type.
 */
package com.norrolix.mybatisplus.spatial.v2.type.geolatte;

import com.norrolix.geotools.util.dm.StructType;
import com.norrolix.mybatisplus.spatial.v2.type.base.GeolGeometryTypeHandler;

import org.apache.ibatis.type.MappedTypes;
import org.geolatte.geom.Geometry;

/**
 * DmGeometry 类型处理器
 *
 */
@MappedTypes(Geometry.class)
public class DmGeometryTypeHandler extends GeolGeometryTypeHandler {

	/**
	 * Fixes the struct type to GEOM for this handler.
	 */
	public DmGeometryTypeHandler() {
		super(StructType.GEOM);
	}

}
