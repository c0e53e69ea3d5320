/*
 * MyBatis type handler for JTS Geometry values, registered through @MappedTypes, that configures
 * its base handler with the GEOM struct type.
 */
package com.norrolix.mybatisplus.spatial.v2.type.jts;

import com.norrolix.geotools.util.dm.StructType;
import com.norrolix.mybatisplus.spatial.v2.type.base.JtsGeometryTypeHandler;

import org.apache.ibatis.type.MappedTypes;
import org.locationtech.jts.geom.Geometry;

/**
 * DmGeometry 类型处理器
 *
 */
@MappedTypes(Geometry.class)
public class DmGeometryTypeHandler extends JtsGeometryTypeHandler {

	/**
	 * Fixes the struct type to GEOM for this handler.
	 */
	public DmGeometryTypeHandler() {
		super(StructType.GEOM);
	}

}
