/*
 * Stand-in for the DM JDBC driver and server, which cannot run here: a real connection to an
 * in-memory H2 database, whose structs H2 keeps in JAVA_OBJECT columns. It is not shipped in the
 * library jar; users bring their real DM driver.
 */
package dm.jdbc.driver;

import java.io.Serializable;
import java.sql.Blob;
import java.sql.SQLException;
import java.sql.Struct;
import java.util.Map;
import java.util.Properties;

import javax.sql.rowset.serial.SerialBlob;

import org.h2.jdbc.JdbcConnection;

public class DmdbConnection extends JdbcConnection {

	public DmdbConnection(String h2Url, Properties info) throws SQLException {
		super(h2Url, info, null, null, false);
	}

	/**
	 * A Serializable struct of the type name and the attributes, each Blob copied into a
	 * SerialBlob.
	 */
	@Override
	public Struct createStruct(String typeName, Object[] attributes) throws SQLException {
		Object[] copy = attributes.clone();
		for (int i = 0; i < copy.length; i++) {
			if (copy[i] instanceof Blob) {
				copy[i] = new SerialBlob((Blob) copy[i]);
			}
		}
		return new DmdbStruct(typeName, copy);
	}

	private static class DmdbStruct implements Struct, Serializable {
		private final String typeName;
		private final Object[] attributes;

		DmdbStruct(String typeName, Object[] attributes) {
			this.typeName = typeName;
			this.attributes = attributes;
		}

		@Override
		public String getSQLTypeName() {
			return typeName;
		}

		@Override
		public Object[] getAttributes() {
			return attributes;
		}

		@Override
		public Object[] getAttributes(Map<String, Class<?>> map) {
			return attributes;
		}
	}
}
