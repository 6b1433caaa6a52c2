package com.huawei.dws;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.druid.pool.DruidPooledConnection;
import com.huawei.gds.kafka.common.exception.DwsOperatorException;

import java.nio.file.Path;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs against the local PostgreSQL server that .ci/run starts. druid.properties comes from
 * target/test-classes/gds-kafka.
 */
class DruidDataSourceUtilTest {
    @TempDir
    Path instance;

    @Test
    void connectsAsConfiguredUserAndRestartsAfterClose() throws Exception {
        Instances.writeSettings(instance, "socketTimeout=30000");
        DruidDataSourceUtil.initDataSource(Instances.parse(instance));
        try {
            Connection connection = DruidDataSourceUtil.getConnection();
            assertEquals("gdskafka", currentUser(connection));
            assertEquals(30000, ((DruidPooledConnection) connection).getConnectionHolder().getDataSource()
                    .getSocketTimeout());
            DruidDataSourceUtil.close(null, null, connection);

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
        Instances.writeSettings(instance, "socketTimeout=soon");
        DwsConfiguration conf = Instances.parse(instance);
        assertThrows(DwsOperatorException.class, () -> DruidDataSourceUtil.initDataSource(conf));
        DruidDataSourceUtil.closeDataSource();

        Instances.writeSettings(instance, "dws.password=wrong");
        DruidDataSourceUtil.initDataSource(Instances.parse(instance));
        try {
            SQLException e = assertThrows(SQLException.class, DruidDataSourceUtil::getConnection);
            assertTrue(String.valueOf(e.getMessage()).contains("password authentication failed"), e.getMessage());
        } finally {
            DruidDataSourceUtil.closeDataSource();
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
