/*
 * Checks parseConfigFile on table_mapping.txt. A whitelisted source table gets its target and
 * column mappings, and a blacklisted one is refused. A forced schema or a missing file falls back
 * to the source names, and reparseConfigFile resolves another source table. Each DwsConfiguration
 * is built by hand with only the file path and the source names set.
 */
package com.huawei.dws;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.huawei.tableconfig.TableColumnMapping;

import java.io.IOException;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TableMappingTest {
    @TempDir
    Path instance;

    @Test
    void whitelistedTableGetsTargetAndColumnMappings() throws Exception {
        // Each # line maps a source table to a target, and the lines under it map columns from a
        // source column, a double-quoted default, a single-quoted function, or t2.* = t.*.
        mapping("# src.t => dst.t2",
                "t2.c1 = t.a",
                "t2.c2 = \"dflt\"",
                "t2.c3 = 'now()'",
                "t2.* = t.*",
                "# src.other => dst.o",
                "o.x = other.y");
        DwsConfiguration conf = conf("src", "t");
        assertTrue(new ConfigurationsParser().parseConfigFile(conf));
        assertEquals("dst", conf.getSchema());
        assertEquals("t2", conf.getTable());

        List<TableColumnMapping> columns = conf.getTableConfiguration().getTableColumnMappingList();
        // Three entries, not four, so t2.* = t.* adds none; target names come back double-quoted,
        // and the function loses its single quotes.
        assertEquals(3, columns.size());
        assertEquals("\"c1\"", columns.get(0).getTargetColumnName());
        assertEquals("a", columns.get(0).getSourceColumnName());
        assertEquals("\"dflt\"", columns.get(1).getDefaults());
        assertNull(columns.get(1).getSourceColumnName());
        assertEquals("now()", columns.get(2).getFunction());

        // A table missing from the whitelist is refused.
        assertFalse(new ConfigurationsParser().parseConfigFile(conf("src", "missing")));
    }

    @Test
    void blacklistRefusesItsTables() throws Exception {
        // With only a blacklist, a listed table is refused whatever its case, while any other
        // passes under its own names.
        mapping("/*blacklist*/", "src.t");
        assertFalse(new ConfigurationsParser().parseConfigFile(conf("SRC", "T")));
        DwsConfiguration conf = conf("src", "other");
        assertTrue(new ConfigurationsParser().parseConfigFile(conf));
        assertEquals("src", conf.getSchema());
        assertEquals("other", conf.getTable());

        // When both lists exist, the blacklist still refuses src.t although the whitelist maps it.
        mapping("# src.t => dst.t2", "# src.u => dst.u", "/*blacklist*/", "src.t");
        assertFalse(new ConfigurationsParser().parseConfigFile(conf("src", "t")));
        assertTrue(new ConfigurationsParser().parseConfigFile(conf("src", "u")));
    }

    @Test
    void forcedSchemaOrMissingFileUsesSourceNames() throws Exception {
        mapping("# src.t => dst.t2");
        // With a forced schema the schema is that value, and the table is its source name without
        // the quotes.
        DwsConfiguration conf = conf("\"Src\"", "\"Tab\"");
        conf.setForceSchema("forced");
        assertTrue(new ConfigurationsParser().parseConfigFile(conf));
        assertEquals("forced", conf.getSchema());
        assertEquals("Tab", conf.getTable());

        conf = conf("\"Src\"", "\"Tab\"");
        // When the mapping file does not exist, the table passes under its source names without
        // quotes.
        conf.setFieldMappingFilePath(instance.resolve("none.txt").toString());
        assertTrue(new ConfigurationsParser().parseConfigFile(conf));
        assertEquals("Src", conf.getSchema());
        assertEquals("Tab", conf.getTable());
    }

    @Test
    void reparseResolvesTheNewSourceTable() throws Exception {
        mapping("# src.t => dst.t2", "# src.other => dst.o", "o.x = other.y");
        DwsConfiguration conf = conf("src", "t");
        ConfigurationsParser parser = new ConfigurationsParser();
        assertTrue(parser.parseConfigFile(conf));

        // The same parser is reused: the second call must replace the target and the column list
        // for src.other, and it returns false for an unmapped table.
        assertTrue(parser.reparseConfigFile(conf, "src", "other"));
        assertEquals("dst", conf.getSchema());
        assertEquals("o", conf.getTable());
        assertEquals("y", conf.getTableConfiguration().getTableColumnMappingList().get(0).getSourceColumnName());

        assertFalse(parser.reparseConfigFile(conf, "src", "missing"));
    }

    private void mapping(String... lines) throws IOException {
        Instances.write(instance, "table_mapping.txt", lines);
    }

    private DwsConfiguration conf(String sourceSchema, String sourceTable) {
        DwsConfiguration conf = new DwsConfiguration();
        conf.setFieldMappingFilePath(instance.resolve("table_mapping.txt").toString());
        conf.setSourceSchema(sourceSchema);
        conf.setSourceTable(sourceTable);
        return conf;
    }
}
