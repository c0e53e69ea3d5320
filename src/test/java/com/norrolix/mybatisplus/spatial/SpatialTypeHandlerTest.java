/*
 * Drives the v1 and v2 geolatte and JTS handlers through setParameter and getResult and checks
 * what lands in the table: the struct type name and attributes written, that geometry, SRID and
 * empty kind survive the round trip, and how a text column and SQL NULL are read. All tests share
 * one connection and one table, and store gives each call a new row and returns the result set
 * already on it.
 */
package com.norrolix.mybatisplus.spatial;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import dm.jdbc.driver.DmDriver;

import java.sql.Blob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Struct;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import org.apache.ibatis.type.JdbcType;
import org.apache.ibatis.type.TypeHandler;
import org.geolatte.geom.Geometry;
import org.geolatte.geom.codec.Wkt;
import org.geolatte.geom.jts.JTS;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Each handler stores its value through setParameter on the DM stand-in connection and reads it
 * back through getResult, as MyBatis calls them.
 */
class SpatialTypeHandlerTest {

	/**
	 * Opened once for all tests; the driver opens an in-memory H2 database with DB_CLOSE_DELAY=-1,
	 * so the table lives on between tests.
	 */
	private static Connection connection;
	/**
	 * Last row id used; store pre-increments it, so ids run 1, 2, 3 and never hit the primary key
	 * twice.
	 */
	private static int lastId;

	@BeforeAll
	static void createTable() throws SQLException {
		connection = new DmDriver().connect("jdbc:dm://handlers", new Properties());
		// geom is JAVA_OBJECT because the connection's structs are stored as serialized objects;
		// name is plain text so a test can point a handler at a non-struct column.
		connection.createStatement().execute("CREATE TABLE geo (id INT PRIMARY KEY, geom JAVA_OBJECT, name VARCHAR(20))");
	}

	/** Inserts the value through the handler and returns its row, positioned. */
	private static <T> ResultSet store(TypeHandler<T> handler, T value) throws SQLException {
		int id = ++lastId;
		PreparedStatement insert = connection.prepareStatement("INSERT INTO geo (id, geom, name) VALUES (?, ?, ?)");
		insert.setInt(1, id);
		// Only the handler binds the geometry, exactly as MyBatis would call it for a mapped
		// statement.
		handler.setParameter(insert, 2, value, JdbcType.JAVA_OBJECT);
		insert.setString(3, "not a geometry");
		insert.executeUpdate();
		PreparedStatement select = connection.prepareStatement("SELECT geom, name FROM geo WHERE id = ?");
		select.setInt(1, id);
		ResultSet rs = select.executeQuery();
		// The id is unique, so the query returns one row and this single next() positions on it.
		rs.next();
		return rs;
	}

	@Test
	void v1GeolatteHandlerWritesTypedStructsAndReadsThemBack() throws SQLException {
		TypeHandler<Geometry<?>> handler = new com.norrolix.mybatisplus.spatial.v1.type.geolatte.DmGeometryTypeHandler();
		// Each case is the WKT, the expected struct type, the expected first attribute (the SRID,
		// 0 when the WKT has none) and the expected third attribute.
		Object[][] cases = { { "SRID=4326;POINT(116.4 39.9)", "SYSGEO.ST_POINT", 4326, 0 },
				{ "POLYGON((0 0, 4 0, 4 4, 0 0))", "SYSGEO.ST_POLYGON", 0, 3 } };
		for (Object[] c : cases) {
			Geometry<?> geometry = Wkt.fromWkt((String) c[0]);
			ResultSet rs = store(handler, geometry);
			Struct struct = (Struct) rs.getObject("geom");
			assertEquals(c[1], struct.getSQLTypeName());
			Object[] attributes = struct.getAttributes();
			// Index 1 is left out here because it is the blob, checked only for presence below.
			assertEquals(Arrays.asList(c[2], c[3]), Arrays.asList(attributes[0], attributes[2]));
			// The cast also fails the test if the second attribute is not a Blob.
			assertNotNull((Blob) attributes[1]);
			assertEquals(geometry, handler.getResult(rs, "geom"));
		}

		// An empty geometry is written with no blob, yet reading it by column index 1 (geom is the
		// first selected column) still gives back its SRID and kind.
		ResultSet rs = store(handler, Wkt.fromWkt("SRID=4326;LINESTRING EMPTY"));
		assertNull(((Struct) rs.getObject("geom")).getAttributes()[1]);
		assertEquals("SRID=4326;LINESTRING EMPTY", Wkt.toWkt(handler.getResult(rs, 1)));
	}

	@Test
	void jtsHandlersKeepTheGeometryAndItsSrid() throws SQLException {
		List<TypeHandler<org.locationtech.jts.geom.Geometry>> handlers = Arrays.asList(
				new com.norrolix.mybatisplus.spatial.v1.type.jts.DmGeometryTypeHandler(),
				new com.norrolix.mybatisplus.spatial.v2.type.jts.DmGeometryTypeHandler());
		org.locationtech.jts.geom.Geometry line = JTS.to(Wkt.fromWkt("SRID=3857;LINESTRING(1 2, 3 4)"));
		for (TypeHandler<org.locationtech.jts.geom.Geometry> handler : handlers) {
			org.locationtech.jts.geom.Geometry read = handler.getResult(store(handler, line), "geom");
			// JTS equality compares coordinates but not the SRID, so the SRID is asserted on its
			// own.
			assertEquals(line, read);
			assertEquals(3857, read.getSRID());
		}
	}

	@Test
	void v2GeolatteHandlersWriteTheirOwnStructAndKeepEmptyPoints() throws SQLException {
		List<TypeHandler<Geometry<?>>> handlers = Arrays.asList(
				new com.norrolix.mybatisplus.spatial.v2.type.geolatte.DmGeometryTypeHandler(),
				new com.norrolix.mybatisplus.spatial.v2.type.geolatte.DmGeographyTypeHandler(),
				new com.norrolix.mybatisplus.spatial.v2.type.geolatte.DmBox2DTypeHandler(),
				new com.norrolix.mybatisplus.spatial.v2.type.geolatte.DmBox3DTypeHandler());
		// In the same order as the handlers, so index i pairs each handler with the type name it
		// must write.
		List<String> typeNames = Arrays.asList("SYSGEO2.ST_GEOMETRY", "SYSGEO2.ST_GEOGRAPHY", "SYSGEO2.ST_BOX2D",
				"SYSGEO2.ST_BOX3D");
		for (int i = 0; i < handlers.size(); i++) {
			// The polygon carries SRID 4326 and the empty point none, so every handler is tried
			// with a set SRID and with an empty point.
			for (String wkt : Arrays.asList("SRID=4326;POLYGON((0 0, 4 0, 4 4, 0 0))", "POINT EMPTY")) {
				Geometry<?> geometry = Wkt.fromWkt(wkt);
				ResultSet rs = store(handlers.get(i), geometry);
				assertEquals(typeNames.get(i), ((Struct) rs.getObject("geom")).getSQLTypeName());
				// geolatte counts every empty geometry equal, so the text tells the kinds apart.
				assertEquals(Wkt.toWkt(geometry), Wkt.toWkt(handlers.get(i).getResult(rs, "geom")));
			}
		}
	}

	@Test
	void handlersRejectNonStructColumnsAndPassSqlNull() throws SQLException {
		List<TypeHandler<?>> handlers = Arrays.asList(
				new com.norrolix.mybatisplus.spatial.v1.type.geolatte.DmGeometryTypeHandler(),
				new com.norrolix.mybatisplus.spatial.v2.type.jts.DmGeometryTypeHandler());
		for (TypeHandler<?> handler : handlers) {
			// A null value leaves geom as SQL NULL, while name still holds text.
			ResultSet rs = store(handler, null);
			// MyBatis wraps what the handler throws.
			Exception e = assertThrows(Exception.class, () -> handler.getResult(rs, "name"));
			// The cause, not the wrapper, shows that the handler itself refused the text value.
			assertEquals(IllegalStateException.class, e.getCause().getClass());
			// SQL NULL reads back as null rather than an error.
			assertNull(handler.getResult(rs, "geom"));
		}
	}
}
