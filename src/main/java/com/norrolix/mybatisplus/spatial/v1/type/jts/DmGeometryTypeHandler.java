/*
 * Registers the JTS handler for JTS Geometry properties through the MyBatis MappedTypes
 * annotation, adding no behaviour.
 */
package com.norrolix.mybatisplus.spatial.v1.type.jts;

import com.norrolix.mybatisplus.spatial.v1.type.base.JtsGeometryTypeHandler;

import org.apache.ibatis.type.MappedTypes;
import org.locationtech.jts.geom.Geometry;

@MappedTypes(Geometry.class)
public class DmGeometryTypeHandler extends JtsGeometryTypeHandler {
}
