package com.huawei.tableconfig;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

/**
 * The column mappings of a whitelisted table.
 */
@Getter
@Setter
@EqualsAndHashCode
public class TableConfiguration {
    /**
     * Lombok equality compares this list, whose elements have only identity equality.
     */
    private List<TableColumnMapping> tableColumnMappingList;
}
