package com.huawei.dws;

/**
 * Marks the settings that DruidDataSourceUtil.initDataSource can build a pool from.
 */
public interface Configuration {
}
