/*
 * Keeps one process-wide Druid connection pool to a PostgreSQL-protocol database. The pool is
 * built lazily from a druid.properties file, with connection settings from the configuration
 * objects stored in static fields. initDataSource records the configuration and builds the pool
 * once. getConnection and reStartDataSource rebuild it from the stored configuration after
 * closeDataSource has cleared it. close releases a result set, statement and connection together.
 * How it releases the connection depends on whether a create-table configuration was ever
 * recorded.
 */
package com.huawei.dws;

import com.alibaba.druid.pool.DruidDataSource;
import com.alibaba.druid.pool.DruidDataSourceFactory;
import com.alibaba.druid.pool.DruidPooledConnection;
import com.huawei.gds.kafka.common.exception.DwsOperatorException;
import com.huawei.util.createtable.CreateTableConfig;

import io.netty.util.internal.ThrowableUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URL;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Objects;
import java.util.Properties;

import lombok.SneakyThrows;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DruidDataSourceUtil {
    private static final Logger LOG = LoggerFactory.getLogger(DruidDataSourceUtil.class);

    /**
     * Volatile so the unsynchronized null checks see a fully built pool. Null until initDataSource
     * assigns it and again after closeDataSource.
     */
    private volatile static DruidDataSource druidDataSource;

    /**
     * Set only by initDataSource, according to the argument's runtime type. When both fields are
     * set, this one wins in initDataSource and reStartDataSource.
     */
    private static DwsConfiguration dwsConfiguration;

    private static CreateTableConfig createTableConfig;

    private static final String DRUID_PROPERTIES = "druid.properties";

    public static Connection getConnection() throws SQLException {
        // Reads the field once, so the null check and the use work on the same reference.
        DruidDataSource dataSource = druidDataSource;
        if (dataSource == null) {
            reStartDataSource();
            dataSource = druidDataSource;
        }
        return dataSource.getConnection();
    }

    /**
     * Double-checked locking: only the first call that finds no pool builds it. Every call still
     * records its configuration, which later changes how close releases connections.
     */
    public static void initDataSource(Configuration configuration) throws DwsOperatorException {
        if (configuration instanceof DwsConfiguration) {
            dwsConfiguration = (DwsConfiguration) configuration;
        } else if (configuration instanceof CreateTableConfig) {
            createTableConfig = (CreateTableConfig) configuration;
        }
        if (Objects.isNull(druidDataSource)) {
            synchronized (DruidDataSourceUtil.class) {
                if (Objects.isNull(druidDataSource)) {
                    FileInputStream fileInputStream = null;
                    try {
                        Properties properties = new Properties();
                        // The DWS configuration takes precedence. The create-table branch assumes
                        // createTableConfig was set.
                        if (Objects.nonNull(dwsConfiguration)) {
                            fileInputStream = getDruidFileConf(dwsConfiguration.getInstancePath());
                            properties.load(fileInputStream);
                            loadDwsConf(properties, dwsConfiguration);
                        } else {
                            fileInputStream = getDruidFileConf(createTableConfig.getInstancePath());
                            properties.load(fileInputStream);
                            loadDwsConf(properties, createTableConfig);
                        }
                        // The keys put by loadDwsConf override the same keys read from the file.
                        // Other pool settings come from the file alone.
                        druidDataSource = (DruidDataSource) DruidDataSourceFactory.createDataSource(properties);
                        // 配置了socketTimeout时设置到数据源
                        if (Objects.nonNull(dwsConfiguration)
                                && StringUtils.isNotEmpty(dwsConfiguration.getSocketTimeout())) {
                            LOG.info("DruidDataSourceUtil.initDataSource.socketTimeout:{}",dwsConfiguration.getSocketTimeout());
                            druidDataSource.setSocketTimeout(Integer.parseInt(dwsConfiguration.getSocketTimeout()));
                        }
                    } catch (Exception e) {
                        // Any failure, such as a missing file, is rethrown as
                        // DwsOperatorException. A failure before the pool is assigned leaves the
                        // field null, so a later call tries again.
                        throw new DwsOperatorException(e.getMessage(), e);
                    } finally {
                        if (Objects.nonNull(fileInputStream)) {
                            try {
                                fileInputStream.close();
                            } catch (IOException e) {
                                LOG.error("DruidDataSourceUtil.initDataSource.error:{}",ThrowableUtil.stackTraceToString(e));
                            }
                        }
                    }
                }
            }
        }
    }

    private static void loadDwsConf(Properties prop,DwsConfiguration dwsConfiguration) {
        prop.put("url", "jdbc:postgresql://" + dwsConfiguration.getHostPorts() + "/" + dwsConfiguration.getDatabaseName());
        prop.put("username", dwsConfiguration.getUserName());
        prop.put("password", dwsConfiguration.getPassword());
        prop.put("driverClassName", DwsConfiguration.DRIVER_NAME);
        prop.put("initialSize", String.valueOf(dwsConfiguration.getDataSourceInitialSize()));
        prop.put("maxActive", String.valueOf(dwsConfiguration.getDataSourceMaxActive()));
    }

    private static void loadDwsConf(Properties prop,CreateTableConfig createTableConfig) {
        prop.put("url", "jdbc:postgresql://" + createTableConfig.getDwsHostPorts() + "/" + createTableConfig.getDwsDatabase());
        prop.put("username", createTableConfig.getDwsUserName());
        prop.put("password", createTableConfig.getDwsPassword());
        prop.put("driverClassName", DwsConfiguration.DRIVER_NAME);
        prop.put("initialSize", String.valueOf(createTableConfig.getDataSourceInitialSize()));
        prop.put("maxActive", String.valueOf(createTableConfig.getDataSourceMaxActive()));
    }
    public static void close(ResultSet rs, Statement statement, Connection connection) throws DwsOperatorException {
        // Each close runs even when an earlier one fails; the first failure is rethrown.
        try {
            try {
                if (Objects.nonNull(rs)) {
                    rs.close();
                }
            } finally {
                try {
                    if (Objects.nonNull(statement)) {
                        statement.close();
                    }
                } finally {
                    if (Objects.nonNull(connection)) {
                        // Once a create-table configuration is recorded, the connection is
                        // discarded from the pool rather than returned for reuse. The cast
                        // requires a connection that came from this pool.
                        if(Objects.nonNull(createTableConfig)){
                            druidDataSource.discardConnection(((DruidPooledConnection) connection).getConnectionHolder());
                        }else{
                            connection.close();
                        }
                    }
                }
            }
        } catch (Exception e) {
            throw new DwsOperatorException(e.getMessage(), e);
        }
    }

    public static void closeDataSource() {
        // The next getConnection then rebuilds the pool through reStartDataSource.
        druidDataSource.close();
        druidDataSource = null;
    }

    /**
     * Lets the checked DwsOperatorException from initDataSource propagate unchecked, here and
     * through getConnection.
     */
    @SneakyThrows
    public static void reStartDataSource() {
        if (dwsConfiguration != null) {
            initDataSource(dwsConfiguration);
        }else{
            initDataSource(createTableConfig);
        }
    }

    /**
     * Looks in three places in order: a gk folder derived from the class's location, a gds-kafka
     * folder derived from the classpath root, then instancePath. The first existing file wins, and
     * the caller closes the returned stream.
     */
    private static FileInputStream getDruidFileConf(String instancePath) throws FileNotFoundException {
        FileInputStream fileInputStream = null;
        URL resource = DruidDataSourceUtil.class.getResource("");
        // Null when the package folder is no resource, as in a jar without folder entries.
        String resourcePath = Objects.isNull(resource) ? "" : resource.getPath();
        if (resourcePath.contains("gk")) {
            resourcePath = resourcePath.replace("file:", "");
            resourcePath = resourcePath.replace(" ", "");
            resourcePath = resourcePath.split("gds-kafka")[0];
            // Example: "/opt/gk/lib/com/huawei/dws/" has no "gds-kafka", so the first split keeps
            // it whole. Splitting on "gk" keeps "/opt/", giving "/opt/gk/druid.properties".
            resourcePath = resourcePath.split("gk")[0];
            String path = resourcePath + "gk" + File.separator + DRUID_PROPERTIES;
            if (new File(path).isFile()) {
                fileInputStream = new FileInputStream(path);
            }
        } else {
            // getResource("") can be null, for example when running from a jar. It and a missing
            // file both leave the stream null and fall through to instancePath.
            if (Objects.nonNull(DruidDataSourceUtil.class.getClassLoader().getResource("")) &&
                    Objects.nonNull(DruidDataSourceUtil.class.getClassLoader().getResource("").getPath())) {
                resourcePath = DruidDataSourceUtil.class.getClassLoader().getResource("").getPath();
                resourcePath = resourcePath.replace("file:", "");
                resourcePath = resourcePath.replace(" ", "");
                // Example: "/home/u/gds-kafka/target/classes/" keeps "/home/u/", so the file
                // looked for is "/home/u/gds-kafka/druid.properties".
                resourcePath = resourcePath.split("gds-kafka")[0];
                String path = resourcePath + "gds-kafka" + File.separator + DRUID_PROPERTIES;
                if (new File(path).isFile()) {
                    fileInputStream = new FileInputStream(path);
                }
            }
        }
        if (Objects.isNull(fileInputStream)) {
            // Last resort. A missing file here throws FileNotFoundException, which initDataSource
            // wraps.
            fileInputStream = new FileInputStream(instancePath + File.separator + DRUID_PROPERTIES);
        }
        return fileInputStream;
    }
}
