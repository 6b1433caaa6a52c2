/*
 * Checks DruidDataSourceUtil against a live database. The pool must connect as the configured user
 * and take socketTimeout from the instance's settings. It must come back after closeDataSource,
 * fail in initDataSource on a bad setting and in getConnection on a bad password. It must also
 * find its settings when the package folder is not a resource, as inside a jar.
 */
package com.huawei.dws;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.druid.pool.DruidPooledConnection;
import com.huawei.gds.kafka.common.exception.DwsOperatorException;

import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs against the local PostgreSQL server that .ci/run starts. The class path root has no
 * gds-kafka/druid.properties, so druid.properties comes from the instance folder.
 */
class DruidDataSourceUtilTest {
    @TempDir
    Path instance;

    @Test
    void connectsAsConfiguredUserAndRestartsAfterClose() throws Exception {
        // socketTimeout is set in GDS-Kafka.properties, and the pool built from the parsed
        // settings must report 30000.
        Instances.writeSettings(instance, "socketTimeout=30000");
        DruidDataSourceUtil.initDataSource(Instances.parse(instance));
        try {
            Connection connection = DruidDataSourceUtil.getConnection();
            assertEquals("gdskafka", currentUser(connection));
            assertEquals(30000, ((DruidPooledConnection) connection).getConnectionHolder().getDataSource()
                    .getSocketTimeout());
            DruidDataSourceUtil.close(null, null, connection);

            // After closeDataSource, getConnection alone is expected to bring the pool back, with
            // no second initDataSource call.
            DruidDataSourceUtil.closeDataSource();
            connection = DruidDataSourceUtil.getConnection();
            assertEquals("gdskafka", currentUser(connection));
            DruidDataSourceUtil.close(null, null, connection);
        } finally {
            DruidDataSourceUtil.closeDataSource();
        }
    }

    @Test
    void badSocketTimeoutAndWrongPasswordFail() throws Exception {
        // A socketTimeout that is not a number must fail initDataSource with a
        // DwsOperatorException; closeDataSource follows before the next case builds a pool.
        Instances.writeSettings(instance, "socketTimeout=soon");
        DwsConfiguration conf = Instances.parse(instance);
        assertThrows(DwsOperatorException.class, () -> DruidDataSourceUtil.initDataSource(conf));
        DruidDataSourceUtil.closeDataSource();

        // A wrong password gets through initDataSource and only fails at getConnection, where the
        // SQLException carries the server's authentication message.
        Instances.writeSettings(instance, "dws.password=wrong");
        DruidDataSourceUtil.initDataSource(Instances.parse(instance));
        try {
            SQLException e = assertThrows(SQLException.class, DruidDataSourceUtil::getConnection);
            assertTrue(String.valueOf(e.getMessage()).contains("password authentication failed"), e.getMessage());
        } finally {
            DruidDataSourceUtil.closeDataSource();
        }
    }

    @Test
    void startsWhereThePackageFolderIsNoResourceAsInAJar() throws Exception {
        Instances.writeSettings(instance);
        String name = DruidDataSourceUtil.class.getName();
        // This loader defines DruidDataSourceUtil itself from the parent's class file, so the
        // class resolves resources through this loader. It answers null for the empty name or any
        // folder, as a jar without folder entries would.
        ClassLoader jarLike = new ClassLoader(getClass().getClassLoader()) {
            @Override
            protected Class<?> loadClass(String className, boolean resolve) throws ClassNotFoundException {
                // Every other class comes from the parent, so Configuration and DwsConfiguration
                // stay shared with the test and the reflective call can take the parsed object.
                if (!className.equals(name)) {
                    return super.loadClass(className, resolve);
                }
                // The class-loading lock and the findLoadedClass check keep the class from being
                // defined twice, which defineClass refuses with an error.
                synchronized (getClassLoadingLock(className)) {
                    Class<?> loaded = findLoadedClass(className);
                    if (loaded == null) {
                        try {
                            byte[] code = Files.readAllBytes(Paths.get(getParent()
                                    .getResource(className.replace('.', '/') + ".class").toURI()));
                            loaded = defineClass(className, code, 0, code.length);
                        } catch (IOException | URISyntaxException e) {
                            throw new ClassNotFoundException(className, e);
                        }
                    }
                    return loaded;
                }
            }

            @Override
            public URL getResource(String resource) {
                return resource.isEmpty() || resource.endsWith("/") ? null : super.getResource(resource);
            }
        };
        Class<?> util = jarLike.loadClass(name);
        // Reflection is needed because this copy of the class differs from the one the test was
        // compiled against.
        util.getMethod("initDataSource", Configuration.class).invoke(null, Instances.parse(instance));
        try {
            Connection connection = (Connection) util.getMethod("getConnection").invoke(null);
            assertEquals("gdskafka", currentUser(connection));
            connection.close();
        } finally {
            util.getMethod("closeDataSource").invoke(null);
        }
    }

    private static String currentUser(Connection connection) throws SQLException {
        try (Statement statement = connection.createStatement();
             ResultSet rs = statement.executeQuery("SELECT current_user")) {
            rs.next();
            return rs.getString(1);
        }
    }
}
