/*
 * MyBatis type handler for geolatte Geometry values, registered through @MappedTypes, that
 * configures its base handler with the BOX2D struct type.
 */
package com.norrolix.mybatisplus.spatial.v2.type.geolatte;

import com.norrolix.geotools.util.dm.StructType;
import com.norrolix.mybatisplus.spatial.v2.type.base.GeolGeometryTypeHandler;

import org.apache.ibatis.type.MappedTypes;
import org.geolatte.geom.Geometry;

/**
 * DmBox2D 类型处理器
 *
 */
@MappedTypes(Geometry.class)
public class DmBox2DTypeHandler extends GeolGeometryTypeHandler {

	/**
	 * Fixes the struct type to BOX2D for this handler.
	 */
	public DmBox2DTypeHandler() {
		super(StructType.BOX2D);
	}

}
