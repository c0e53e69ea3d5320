package com.norrolix.geotools.util.dm;

/**
 * The DMGEO2 struct that a v2 handler writes.
 *
 */
public enum StructType {
	GEOM("SYSGEO2.ST_GEOMETRY"),
	GEOG("SYSGEO2.ST_GEOGRAPHY"),
	BOX2D("SYSGEO2.ST_BOX2D"),
	BOX3D("SYSGEO2.ST_BOX3D");

	private final String typeName;

	StructType(String typeName) {
		this.typeName = typeName;
	}

	public String getTypeName() {
		return typeName;
	}
}
