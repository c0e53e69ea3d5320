/*
 * Shows the handlers wired into MyBatis by annotation: a mapper creates a table with two struct
 * columns, inserts one row whose columns go through a v1 and a v2 handler, and selects it back
 * into a map.
 */
package com.norrolix.mybatisplus.spatial.example;

import java.util.Map;

import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Result;
import org.apache.ibatis.annotations.Results;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;
import org.apache.ibatis.datasource.unpooled.UnpooledDataSource;
import org.apache.ibatis.mapping.Environment;
import org.apache.ibatis.session.Configuration;
import org.apache.ibatis.session.SqlSession;
import org.apache.ibatis.session.SqlSessionFactoryBuilder;
import org.apache.ibatis.transaction.jdbc.JdbcTransactionFactory;
import org.geolatte.geom.Geometry;
import org.geolatte.geom.codec.Wkt;

/**
 * Stores a geometry through a v1 handler and one through a v2 handler, then reads both back.
 */
public class Example {

	public interface PlaceMapper {
		@Update("CREATE TABLE place (id INT PRIMARY KEY, sysgeo JAVA_OBJECT, dmgeo2 JAVA_OBJECT)")
		void createTable();

		/**
		 * The typeHandler option in each placeholder picks the handler per parameter, so the same
		 * Geometry type is written as a v1 struct in sysgeo and a SYSGEO2.ST_GEOGRAPHY struct in
		 * dmgeo2.
		 */
		@Insert("INSERT INTO place (id, sysgeo, dmgeo2) VALUES (#{id},"
				+ " #{sysgeo, typeHandler=com.norrolix.mybatisplus.spatial.v1.type.geolatte.DmGeometryTypeHandler},"
				+ " #{dmgeo2, typeHandler=com.norrolix.mybatisplus.spatial.v2.type.geolatte.DmGeographyTypeHandler})")
		void insert(@Param("id") int id, @Param("sysgeo") Geometry<?> sysgeo, @Param("dmgeo2") Geometry<?> dmgeo2);

		@Select("SELECT sysgeo, dmgeo2 FROM place WHERE id = #{id}")
		@Results({
				@Result(column = "sysgeo", property = "sysgeo", typeHandler = com.norrolix.mybatisplus.spatial.v1.type.geolatte.DmGeometryTypeHandler.class),
				@Result(column = "dmgeo2", property = "dmgeo2", typeHandler = com.norrolix.mybatisplus.spatial.v2.type.geolatte.DmGeographyTypeHandler.class) })
		Map<String, Object> select(int id);
	}

	public static void main(String[] args) {
		UnpooledDataSource dataSource = new UnpooledDataSource("dm.jdbc.driver.DmDriver", "jdbc:dm://localhost", "SYSDBA", "");
		Configuration configuration = new Configuration(new Environment("dm", new JdbcTransactionFactory(), dataSource));
		configuration.addMapper(PlaceMapper.class);
		// Auto-commit is on, so the table and the insert take effect without an explicit commit;
		// try-with-resources closes the session.
		try (SqlSession session = new SqlSessionFactoryBuilder().build(configuration).openSession(true)) {
			PlaceMapper mapper = session.getMapper(PlaceMapper.class);
			mapper.createTable();
			// The point goes through the v1 handler and the line through the v2 one.
			mapper.insert(1, Wkt.fromWkt("SRID=4326;POINT(116.39 39.91)"),
					Wkt.fromWkt("SRID=4326;LINESTRING(116.39 39.91, 121.47 31.23)"));
			Map<String, Object> place = mapper.select(1);
			System.out.println("SYSGEO: " + place.get("sysgeo"));
			System.out.println("DMGEO2: " + place.get("dmgeo2"));
		}
	}
}
