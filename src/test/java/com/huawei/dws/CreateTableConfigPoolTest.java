/*
 * Builds the pool from a CreateTableConfig rather than a DwsConfiguration, queries the configured
 * database, and checks what close does with a pooled connection.
 */
package com.huawei.dws;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.druid.pool.DruidDataSource;
import com.alibaba.druid.pool.DruidPooledConnection;
import com.huawei.util.createtable.CreateTableConfig;

import java.nio.file.Path;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs in a JVM of its own: once a DwsConfiguration reaches DruidDataSourceUtil, it wins.
 */
class CreateTableConfigPoolTest {
    @TempDir
    Path instance;

    @Test
    void connectsAndDiscardsClosedConnections() throws Exception {
        // Only druid.properties is written; the host, database, user and password come from the
        // config object below.
        Instances.writePoolSettings(instance);
        CreateTableConfig config = new CreateTableConfig();
        config.setInstancePath(instance.toString());
        config.setDwsHostPorts("127.0.0.1:5432");
        config.setDwsDatabase("gdskafka");
        config.setDwsUserName("gdskafka");
        config.setDwsPassword("gdskafka");
        // An initial size of 1 and a maximum of 2 keep the pool small, so its counters stay easy
        // to read.
        config.setDataSourceInitialSize(1);
        config.setDataSourceMaxActive(2);
        DruidDataSourceUtil.initDataSource(config);
        try {
            DruidPooledConnection connection = (DruidPooledConnection) DruidDataSourceUtil.getConnection();
            // The pool is reached through the connection's holder so its counters can be read
            // after close.
            DruidDataSource pool = (DruidDataSource) connection.getConnectionHolder().getDataSource();
            Statement statement = connection.createStatement();
            ResultSet rs = statement.executeQuery("SELECT current_database()");
            assertTrue(rs.next());
            assertEquals("gdskafka", rs.getString(1));

            DruidDataSourceUtil.close(rs, statement, connection);
            assertTrue(rs.isClosed() && statement.isClosed());
            // Close is expected to discard the connection rather than return it: one discard, no
            // recycle and nothing left active.
            assertEquals(1, pool.getDiscardCount());
            assertEquals(0, pool.getRecycleCount());
            assertEquals(0, pool.getActiveCount());
        } finally {
            DruidDataSourceUtil.closeDataSource();
        }
    }
}
