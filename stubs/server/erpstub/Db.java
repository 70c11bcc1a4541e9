/*
 * The stub ERP server's database: H2 in memory, created from erp.sql, with helpers that run
 * parameterized SQL and give rows as JSON objects keyed by column label.
 */
package erpstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;

public class Db {
	private final Connection connection;

	Db() throws Exception {
		connection = DriverManager.getConnection(
				"jdbc:h2:mem:erp;DATABASE_TO_UPPER=FALSE;CASE_INSENSITIVE_IDENTIFIERS=TRUE;DB_CLOSE_DELAY=-1");
		seed();
	}

	synchronized void seed() throws SQLException, IOException {
		String sql;
		try (InputStream in = Db.class.getResourceAsStream("/erp.sql")) {
			sql = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
		try (Statement st = connection.createStatement()) {
			st.execute("DROP ALL OBJECTS");
			for (String statement : sql.replaceAll("(?m)^--.*$", "").split(";"))
				if (!statement.isBlank()) st.execute(statement);
		}
	}

	/** The rows of a query, as JSON objects keyed by column label. */
	public synchronized JsonArray rows(String sql, Object... args) throws SQLException {
		JsonArray rows = new JsonArray();
		try (PreparedStatement ps = prepare(sql, args); ResultSet rs = ps.executeQuery()) {
			ResultSetMetaData md = rs.getMetaData();
			while (rs.next()) {
				JsonObject row = new JsonObject();
				for (int i = 1; i <= md.getColumnCount(); i++) {
					Object v = rs.getObject(i);
					String key = md.getColumnLabel(i);
					if (v == null) row.add(key, null);
					else if (v instanceof Number) row.addProperty(key, (Number) v);
					else if (v instanceof Boolean) row.addProperty(key, (Boolean) v);
					else if (v instanceof java.util.Date)
						row.addProperty(key, new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(v));
					else row.addProperty(key, v.toString());
				}
				rows.add(row);
			}
		}
		return rows;
	}

	/** A result set as the client reads it: {"Table":[row,...]}. */
	public JsonObject table(String sql, Object... args) throws SQLException {
		JsonObject table = new JsonObject();
		table.add("Table", rows(sql, args));
		return table;
	}

	/** The first column of the first row, or null. */
	public synchronized Object value(String sql, Object... args) throws SQLException {
		try (PreparedStatement ps = prepare(sql, args); ResultSet rs = ps.executeQuery()) {
			return rs.next() ? rs.getObject(1) : null;
		}
	}

	/** Runs an insert, update or delete; answers the count of rows it changed. */
	public synchronized int update(String sql, Object... args) throws SQLException {
		try (PreparedStatement ps = prepare(sql, args)) {
			return ps.executeUpdate();
		}
	}

	private PreparedStatement prepare(String sql, Object... args) throws SQLException {
		PreparedStatement ps = connection.prepareStatement(sql);
		for (int i = 0; i < args.length; i++) ps.setObject(i + 1, args[i]);
		return ps;
	}
}
