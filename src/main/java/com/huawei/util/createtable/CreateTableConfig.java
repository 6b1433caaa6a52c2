/*
 * Holds the settings the create-table path needs for a database pool, as Lombok properties, so
 * this object can be handed to DruidDataSourceUtil.initDataSource.
 */
package com.huawei.util.createtable;

import com.huawei.dws.Configuration;

import lombok.Getter;
import lombok.Setter;

/**
 * The create-table settings that DruidDataSourceUtil builds a pool from.
 */
@Getter
@Setter
public class CreateTableConfig implements Configuration {
    private String instancePath;

    private String dwsHostPorts;

    private String dwsDatabase;

    private String dwsUserName;

    private String dwsPassword;

    private int dataSourceInitialSize;

    private int dataSourceMaxActive;
}
