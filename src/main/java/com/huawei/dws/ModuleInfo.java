package com.huawei.dws;

/**
 * Tags that start the log lines of a module.
 */
public enum ModuleInfo {
    /**
     * Log tag of the table-mapping module; the brackets are part of the value.
     */
    MODULE_TABLE_MAPPING("[TableMapping]");

    private final String value;

    ModuleInfo(String value) {
        this.value = value;
    }

    /**
     * getValue
     *
     * @return the tag
     */
    public String getValue() {
        return value;
    }
}
