package com.huawei.tableconfig;

import lombok.Getter;
import lombok.Setter;

/**
 * One field line of table_mapping.txt: the target column and where its value comes from, a
 * source column, a default value or a function.
 */
@Getter
@Setter
public class TableColumnMapping {
    private String sourceColumnName;

    private String targetColumnName;

    /**
     * Holds a double-quoted default instead of a source column, and sourceColumnName then stays
     * null.
     */
    private String defaults;

    private String function;
}
