/*
 * Bridges MyBatis parameter binding and result reading to database spatial values carried as JDBC
 * Struct objects. On write, setNonNullParameter asks the subclass's toDmStruct for a Struct built
 * on the statement's own connection and binds it with setObject. On read, all three
 * getNullableResult variants fetch the raw column object and pass it through doExtract, which
 * hands Struct values to the subclass's toJavaType. The static helpers share one numbering of
 * geometry kinds from 0 to 7: getGeoType maps a type name to it, getEmptyGeomStr maps it to an
 * empty WKT literal, and getTypeName maps it to a database struct type name.
 */
package com.norrolix.mybatisplus.spatial.v1.type.base;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Struct;

import org.apache.ibatis.type.BaseTypeHandler;
import org.apache.ibatis.type.JdbcType;

/**
 * This typehandler is used for all java Types.
 *
 */
public abstract class AbstractSpatialTypeHandler<T> extends BaseTypeHandler<T> {

	/*
	 * parameter mapping
	 */
	@Override
	public void setNonNullParameter(PreparedStatement ps, int i, T parameter, JdbcType jdbcType) throws SQLException {
		// The Struct is built from the statement's connection, because toDmStruct needs a
		// connection to create Structs and blobs.
		Struct geomStruct = toDmStruct(parameter, ps.getConnection());
		ps.setObject(i, geomStruct);
	}

	@Override
	public T getNullableResult(ResultSet rs, String columnName) throws SQLException {
		return doExtract(rs.getObject(columnName));
	}

	@Override
	public T getNullableResult(ResultSet rs, int columnIndex) throws SQLException {
		return doExtract(rs.getObject(columnIndex));
	}

	@Override
	public T getNullableResult(CallableStatement cs, int columnIndex) throws SQLException {
		return doExtract(cs.getObject(columnIndex));
	}

	/**
	 * Handle the value after retrieven from DB.
	 *
	 */
	protected abstract T toJavaType(Struct geoStruct);

	/**
	 * SpatialType to Norrolix spatial type
	 *
	 */
	protected abstract Struct toDmStruct(T javaObj, Connection connection);

	/**
	 * Handling for the value .
	 *
	 */
	private T doExtract(Object object) {
		// A SQL NULL column gives null without calling toJavaType.
		if (object == null) {
			return null;
		}
		if (object instanceof Struct) {
			return toJavaType((Struct) object);
		} else {
			// Any column value that is not a Struct is rejected rather than converted, and the
			// message names its class.
			throw new IllegalStateException(
					new StringBuilder("Object of type ").append(object.getClass().getCanonicalName())
							.append(" can not be handled as spatial value by DM ").toString());
		}
	}

	/**
	 * Handle the geometry type.
	 *
	 */
	protected static String getEmptyGeomStr(int type) {
		// Codes outside 0 to 7, including the -1 that getGeoType returns for an unknown name,
		// throw here.
		switch (type) {
			case 0:
				return "POINT EMPTY";
			case 1:
				return "LINESTRING EMPTY";
			case 2:
				return "LINEARRING EMPTY";
			case 3:
				return "POLYGON EMPTY";
			case 4:
				return "MULTIPOINT EMPTY";
			case 5:
				return "MULTILINESTRING EMPTY";
			case 6:
				return "MULTIPOLYGON EMPTY";
			case 7:
				return "GEOMETRYCOLLECTION EMPTY";
			default:
				throw new RuntimeException("Couldn't parse incoming Norrolix Spatial data.");
		}
	}


	protected static int getGeoType(String geometryType) {
		if ("POINT".equalsIgnoreCase(geometryType)) {
			return 0;
		}
		if ("LINESTRING".equalsIgnoreCase(geometryType)) {
			return 1;
		}
		if ("LINEARRING".equalsIgnoreCase(geometryType)) {
			return 2;
		}
		if ("POLYGON".equalsIgnoreCase(geometryType)) {
			return 3;
		}
		if ("MULTIPOINT".equalsIgnoreCase(geometryType)) {
			return 4;
		}
		if ("MULTILINESTRING".equalsIgnoreCase(geometryType)) {
			return 5;
		}
		if ("MULTIPOLYGON".equalsIgnoreCase(geometryType)) {
			return 6;
		}
		if ("GEOMETRYCOLLECTION".equalsIgnoreCase(geometryType)) {
			return 7;
		}
		// Names not listed give -1, and the match ignores case, so "Point" gives 0.
		return -1;
	}

	protected static String getTypeName(int typeId){
		switch (typeId) {
			case 0:
				return "SYSGEO.ST_POINT";
			case 1:
			// Codes 1 and 2 share one struct type name, so a linear ring is stored under the line
			// string type.
			case 2:
				return "SYSGEO.ST_LINESTRING";
			case 3:
				return "SYSGEO.ST_POLYGON";
			case 4:
				return "SYSGEO.ST_MULTIPOINT";
			case 5:
				return "SYSGEO.ST_MULTILINESTRING";
			case 6:
				return "SYSGEO.ST_MULTIPOLYGON";
			case 7:
				return "SYSGEO.ST_GEOMCOLLECTION";
			default:
				// Unknown codes such as -1 fall back to the generic geometry type instead of
				// failing.
				return "SYSGEO.ST_GEOMETRY";
		}
	}
}
