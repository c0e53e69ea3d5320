/*
 * Registers the geolatte handler for geolatte Geometry properties through the MyBatis MappedTypes
 * annotation, adding no behaviour.
 */
package com.norrolix.mybatisplus.spatial.v1.type.geolatte;

import com.norrolix.mybatisplus.spatial.v1.type.base.GeolGeometryTypeHandler;

import org.apache.ibatis.type.MappedTypes;
import org.geolatte.geom.Geometry;

@MappedTypes(Geometry.class)
public class DmGeometryTypeHandler extends GeolGeometryTypeHandler {
}
