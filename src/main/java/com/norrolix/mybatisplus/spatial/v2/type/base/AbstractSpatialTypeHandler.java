/*
 * Bridges MyBatis binding and reading to spatial values carried as JDBC Structs. Writes bind a
 * Struct that the subclass's toDmStruct builds from the statement's connection, and reads pass the
 * raw column object through doExtract to the subclass's toJavaType. Each handler instance also
 * keeps the StructType given at construction, which subclasses pass on when they build Structs.
 */
package com.norrolix.mybatisplus.spatial.v2.type.base;

import com.norrolix.geotools.util.dm.StructType;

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

	/**
	 * Set once by the constructor and not read in this class; subclasses use it in toDmStruct.
	 */
	protected StructType structType;
	public AbstractSpatialTypeHandler(StructType structType){
		this.structType = structType;
	}
	/*
	 * parameter mapping
	 */
	@Override
	public void setNonNullParameter(PreparedStatement ps, int i, T parameter, JdbcType jdbcType) throws SQLException {
		// The statement's own connection is passed so that the Struct is built on the same
		// connection that binds it.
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
		// SQL NULL maps to null; any value that is not a Struct throws IllegalStateException
		// naming its class.
		if (object == null) {
			return null;
		}
		if (object instanceof Struct) {
			return toJavaType((Struct) object);
		} else {
			throw new IllegalStateException(
					new StringBuilder("Object of type ").append(object.getClass().getCanonicalName())
							.append(" can not be handled as spatial value by DM ").toString());
		}
	}
}
