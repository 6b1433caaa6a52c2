package com.huawei;

import com.huawei.dws.ConfigurationsParser;
import com.huawei.dws.DruidDataSourceUtil;
import com.huawei.dws.DwsConfiguration;
import com.huawei.gds.kafka.common.exception.DwsOperatorException;

import java.sql.Connection;
import java.sql.SQLException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Starts the program: reads the command line and the instance's settings, resolves the route of
 * the source table through the table mapping, and checks a connection to the target cluster.
 */
public class Main {
    private static final Logger LOGGER = LoggerFactory.getLogger(Main.class);

    /**
     * main
     *
     * @param args the command line; -HELP lists the options
     */
    public static void main(String[] args) {
        try {
            DwsConfiguration conf = ConfigurationsParser.parse(args);
            // parse returns null for -V, -HELP or an empty command line, and then there is nothing
            // to start.
            if (conf == null) {
                return;
            }
            LOGGER.info(VersionConst.VERSIONSTR);
            // False means the table mapping refuses the source table, so the program stops before
            // any database work.
            if (!new ConfigurationsParser().parseConfigFile(conf)) {
                LOGGER.warn("The source table is excluded by the table mapping: {}", conf.getSyncPathInfo());
                return;
            }
            DruidDataSourceUtil.initDataSource(conf);
            // The connection is taken and handed back at once only to prove the cluster can be
            // reached; a failure arrives as SQLException.
            Connection connection = DruidDataSourceUtil.getConnection();
            DruidDataSourceUtil.close(null, null, connection);
            LOGGER.info("Route ready: {}", conf.getSyncPathInfo());
            DruidDataSourceUtil.closeDataSource();
        } catch (DwsOperatorException | SQLException e) {
            LOGGER.error(e.getMessage());
            // Exit status 1 marks a failed start for the calling script.
            System.exit(1);
        }
    }
}
