/*
 * Wraps an embedded H2 database behind a few JDBC helpers. Construction runs the bundled schema
 * script. After that, update, insert and query each go through execute, which reuses the
 * connection that inTransaction has bound to the current thread, or else opens a fresh connection
 * and closes it when the statement finishes. Rows come back as maps keyed by lower-case column
 * label, and camel turns those keys into camelCase for clients.
 */
package com.sankuai.sjst.platform.db;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.inject.Singleton;

/**
 * 本地服务的存储：内嵌 H2 库，表结构见 localserver/schema.sql。
 * 库地址取自系统属性 localserver.db.url，默认在当前目录的 localserver-data 下。
 * SQL 的值都以参数传入。
 */
@Singleton
public class LocalStore {

    public static final String DB_URL_KEY = "localserver.db.url";

    /**
     * A relative file URL, so the database location depends on the process working directory.
     */
    private static final String DEFAULT_URL = "jdbc:h2:./localserver-data/localserver";

    private static final String SCHEMA = "localserver/schema.sql";

    /**
     * Fixed at construction, so changing the system property later has no effect on this instance.
     */
    private final String url;

    /**
     * 事务中的连接
     */
    private final ThreadLocal<Connection> transaction = new ThreadLocal<>();

    public LocalStore() {
        this.url = System.getProperty(DB_URL_KEY, DEFAULT_URL);
        // The script runs on every construction against the same database, so each statement runs
        // again even when the tables already exist. Any failing statement makes the constructor
        // throw IllegalStateException.
        createSchema();
    }

    private void createSchema() {
        String script;
        try (InputStream in = LocalStore.class.getClassLoader().getResourceAsStream(SCHEMA)) {
            if (in == null) {
                throw new IllegalStateException("missing resource " + SCHEMA);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies the resource in 4 KB chunks until read reports end of stream with -1.
            for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
                out.write(buffer, 0, n);
            }
            script = new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        try (Connection connection = open(); Statement statement = connection.createStatement()) {
            // Statements are split on every ';', so the script may use ';' only as a statement
            // terminator.
            for (String sql : script.split(";")) {
                // (?m) makes ^ and $ match per line, so whole-line -- comments are removed before
                // trimming. A fragment left empty, such as the text after the last ';', is
                // skipped.
                String trimmed = sql.replaceAll("(?m)^--.*$", "").trim();
                if (!trimmed.isEmpty()) {
                    statement.execute(trimmed);
                }
            }
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    private Connection open() throws SQLException {
        // 直接用 H2 的驱动：DriverManager 只认调用方类加载器能加载的驱动（测试沙箱中找不到）
        Connection connection = new org.h2.Driver().connect(url, info());
        // Driver.connect returns null when the driver does not accept the URL, so DriverManager is
        // tried next with the same credentials.
        return connection != null ? connection : DriverManager.getConnection(url, "sa", "");
    }

    private static java.util.Properties info() {
        java.util.Properties info = new java.util.Properties();
        info.setProperty("user", "sa");
        info.setProperty("password", "");
        return info;
    }

    /**
     * 在一个事务中执行，出错回滚
     */
    public synchronized <T> T inTransaction(Callable<T> work) {
        // A nested call on the same thread joins the outer transaction and neither commits nor
        // rolls back. Unless the outer work catches it, its exception reaches the outer call,
        // which rolls back everything. The method is synchronized, so transactions on this
        // instance run one at a time, but plain update and query calls are not locked.
        if (transaction.get() != null) {
            return call(work);
        }
        try (Connection connection = open()) {
            // With autocommit off, commit or rollback covers every statement the work runs through
            // execute.
            connection.setAutoCommit(false);
            transaction.set(connection);
            try {
                T result = call(work);
                connection.commit();
                return result;
            } catch (RuntimeException e) {
                // Only RuntimeException reaches this catch, but call wraps checked exceptions from
                // the work in IllegalStateException, so those roll back too.
                connection.rollback();
                throw e;
            } finally {
                // Removed in finally so the thread's next call starts a new transaction instead of
                // reusing a closed connection.
                transaction.remove();
            }
        } catch (SQLException e) {
            // SQLException from opening, committing or rolling back is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Rethrows RuntimeException unchanged so callers see its original type, and wraps checked
     * exceptions in IllegalStateException.
     */
    private static <T> T call(Callable<T> work) {
        try {
            return work.call();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 执行更新，返回影响行数
     */
    public int update(String sql, Object... params) {
        return execute(connection -> {
            try (PreparedStatement statement = connection.prepareStatement(sql)) {
                bind(statement, params);
                return statement.executeUpdate();
            }
        });
    }

    /**
     * 执行插入，返回自增主键
     */
    public long insert(String sql, Object... params) {
        return execute(connection -> {
            try (PreparedStatement statement = connection.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS)) {
                bind(statement, params);
                statement.executeUpdate();
                try (ResultSet keys = statement.getGeneratedKeys()) {
                    // Returns the first generated key, or 0 when the statement produced none.
                    return keys.next() ? keys.getLong(1) : 0L;
                }
            }
        });
    }

    /**
     * 查询，列名为小写
     */
    public List<Map<String, Object>> query(String sql, Object... params) {
        return execute(connection -> {
            try (PreparedStatement statement = connection.prepareStatement(sql)) {
                bind(statement, params);
                try (ResultSet rs = statement.executeQuery()) {
                    List<Map<String, Object>> rows = new ArrayList<>();
                    ResultSetMetaData meta = rs.getMetaData();
                    while (rs.next()) {
                        Map<String, Object> row = new LinkedHashMap<>();
                        for (int i = 1; i <= meta.getColumnCount(); i++) {
                            Object value = rs.getObject(i);
                            if (value instanceof Clob) {
                                Clob clob = (Clob) value;
                                // The Clob is read fully into a String so the row remains usable
                                // after the connection closes. The length is cast to int, so the
                                // text must fit within int range.
                                value = clob.getSubString(1, (int) clob.length());
                            }
                            // Labels rather than column names are used, so an alias such as
                            // COUNT(*) AS n gives key n. H2 reports unquoted identifiers in upper
                            // case, so ORDER_ID becomes order_id.
                            row.put(meta.getColumnLabel(i).toLowerCase(), value);
                        }
                        rows.add(row);
                    }
                    return rows;
                }
            }
        });
    }

    /**
     * 查询一行，没有时返回 null
     */
    public Map<String, Object> queryOne(String sql, Object... params) {
        List<Map<String, Object>> rows = query(sql, params);
        // Rows after the first are ignored, although the query still fetches all of them.
        return rows.isEmpty() ? null : rows.get(0);
    }

    /**
     * 查询一个数值，没有或为 null 时返回 0
     */
    public long queryLong(String sql, Object... params) {
        Map<String, Object> row = queryOne(sql, params);
        if (row == null) {
            return 0L;
        }
        // Takes the first column of the first row, which is the first selected column because
        // LinkedHashMap keeps select order. If that column is not numeric, the cast throws
        // ClassCastException.
        Object value = row.values().iterator().next();
        return value == null ? 0L : ((Number) value).longValue();
    }

    /**
     * 列名转为驼峰（order_id -> orderId），用于返回给客户端
     */
    public static Map<String, Object> camel(Map<String, Object> row) {
        Map<String, Object> result = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : row.entrySet()) {
            StringBuilder key = new StringBuilder();
            boolean upper = false;
            // Example: order_id gives orderId. Each '_' is dropped and only upper-cases the next
            // character, so a__b gives aB and a trailing '_' is simply removed.
            for (char c : entry.getKey().toCharArray()) {
                if (c == '_') {
                    upper = true;
                } else {
                    key.append(upper ? Character.toUpperCase(c) : c);
                    upper = false;
                }
            }
            // Keys with the same camel form, such as a_b and a__b, collapse into one entry holding
            // the later value.
            result.put(key.toString(), entry.getValue());
        }
        return result;
    }

    /**
     * Builds a new list of converted copies and leaves the input rows unmodified.
     */
    public static List<Map<String, Object>> camel(List<Map<String, Object>> rows) {
        List<Map<String, Object>> result = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            result.add(camel(row));
        }
        return result;
    }

    /**
     * Like Callable, but it is handed the connection and may throw SQLException, which execute
     * wraps.
     */
    private interface Work<T> {
        T run(Connection connection) throws SQLException;
    }

    private <T> T execute(Work<T> work) {
        // Inside a transaction the work joins the thread's connection, which stays open for
        // inTransaction to commit and close.
        Connection current = transaction.get();
        try {
            if (current != null) {
                return work.run(current);
            }
            // Outside a transaction each call gets its own connection in autocommit mode, so
            // consecutive calls are not atomic together.
            try (Connection connection = open()) {
                return work.run(connection);
            }
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void bind(PreparedStatement statement, Object[] params) throws SQLException {
        for (int i = 0; i < params.length; i++) {
            // JDBC parameter indexes start at 1, so params[0] binds the first '?'.
            statement.setObject(i + 1, params[i]);
        }
    }
}
