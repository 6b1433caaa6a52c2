/*
 * Checks how ConfigurationsParser.parse merges the command line with GDS-Kafka.properties in a
 * temporary instance folder. The tests cover precedence, defaults for unset keys, required values,
 * the -S and -T options, maintain-mode checks, and the search for the monitor port and its saving.
 * Instances writes the required lines each time, so only the extra lines differ.
 */
package com.huawei.dws;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.huawei.gds.kafka.common.exception.DwsOperatorException;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConfigurationsParserTest {
    @TempDir
    Path instance;

    @Test
    void commandLineWinsOverFileAndUnsetKeysGetDefaults() throws Exception {
        // The file sets user, thread count and batch size, and the command line overrides two of
        // them; the batch size of 500 shows that a file value survives where no option competes.
        Instances.writeSettings(instance, "dws.username=fileuser", "app.max.sync.thread=7", "app.events.batch=500");
        DwsConfiguration conf = Instances.parse(instance, "-U", "cmduser", "-APP_MAX_SYNC_THREAD", "3");

        assertEquals("cmduser", conf.getUserName());
        assertEquals(3, conf.getMaxSyncThread());
        assertEquals(500, conf.getAppEventsBatchSize());
        // These keys get no extra line, so they come from the required lines or from the parser's
        // defaults, such as 5 and 100 for the pool sizes and table_mapping.txt in the instance
        // folder.
        assertEquals("127.0.0.1:5432", conf.getHostPorts());
        assertEquals("gdskafka", conf.getPassword());
        assertEquals("COMMITTED", conf.getKafkaConsumerStrategy());
        assertEquals("default", conf.getKafkaType());
        assertEquals("default", conf.getAppScenes());
        assertEquals("PLAINTEXT", conf.getSecurityProtocol());
        assertEquals(5, conf.getDataSourceInitialSize());
        assertEquals(100, conf.getDataSourceMaxActive());
        assertEquals(instance + File.separator + "table_mapping.txt", conf.getFieldMappingFilePath());
    }

    @Test
    void missingRequiredValuesFail() throws Exception {
        // An empty kafka.topic overrides the required one and must count as missing; a command
        // line without -INSTANCEPATH fails too.
        Instances.writeSettings(instance, "kafka.topic=");
        DwsOperatorException e = assertThrows(DwsOperatorException.class, () -> Instances.parse(instance));
        assertTrue(e.getMessage().startsWith("kafka.topic can not be empty."), e.getMessage());

        e = assertThrows(DwsOperatorException.class, () -> ConfigurationsParser.parse(new String[] {"-U", "u"}));
        assertEquals("Command option -INSTANCEPATH is required.", e.getMessage());
    }

    @Test
    void versionHelpAndNoArgumentsGiveNull() throws Exception {
        // Each of these gives null instead of a configuration, which Main takes as a reason to
        // return.
        assertNull(ConfigurationsParser.parse(new String[] {"-V"}));
        assertNull(ConfigurationsParser.parse(new String[] {"-HELP"}));
        assertNull(ConfigurationsParser.parse(new String[0]));
    }

    @Test
    void sourceSchemaAndTableAreReadAndLaterOptionsKept() throws Exception {
        Instances.writeSettings(instance);
        // The quoted table name stays as given, while the unquoted MyTab below is lower-cased; -S
        // Src keeps its case.
        DwsConfiguration conf = Instances.parse(instance, "-S", "Src", "-T", "\"MyTab\"", "-U", "cmduser");
        assertEquals("Src", conf.getSourceSchema());
        assertEquals("\"MyTab\"", conf.getSourceTable());
        assertEquals("cmduser", conf.getUserName());

        assertEquals("mytab", Instances.parse(instance, "-T", "MyTab").getSourceTable());

        // The -U after these two options still applies, so reading an option's value does not
        // swallow the next option.
        conf = Instances.parse(instance, "-APP_EVENTS_BATCH_SIZE", "300", "-HTTP_SERVER_PORT", "9000", "-U", "cmduser");
        assertEquals(300, conf.getAppEventsBatchSize());
        assertEquals("cmduser", conf.getUserName());
    }

    @Test
    void maintainModeIsChecked() throws Exception {
        Instances.writeSettings(instance);
        // ONLY_CONSUME is accepted in any case, but it needs both -MAINTAIN_TOPIC and
        // -MAINTAIN_PARTITION. A begin offset above the end fails, and so does a maintain option
        // without -APP_MODE.
        DwsOperatorException e = assertThrows(DwsOperatorException.class,
                () -> Instances.parse(instance, "-APP_MODE", "only_consume", "-MAINTAIN_PARTITION", "0"));
        assertTrue(e.getMessage().contains("-MAINTAIN_TOPIC"), e.getMessage());
        e = assertThrows(DwsOperatorException.class,
                () -> Instances.parse(instance, "-APP_MODE", "ONLY_CONSUME", "-MAINTAIN_TOPIC", "t"));
        assertTrue(e.getMessage().contains("-MAINTAIN_PARTITION"), e.getMessage());
        e = assertThrows(DwsOperatorException.class, () -> Instances.parse(instance, "-APP_MODE", "ONLY_CONSUME",
                "-MAINTAIN_TOPIC", "t", "-MAINTAIN_PARTITION", "0",
                "-MAINTAIN_OFFSET_BEGIN", "10", "-MAINTAIN_OFFSET_END", "9"));
        assertTrue(e.getMessage().contains("offset_begin is bigger than offset_end"), e.getMessage());
        e = assertThrows(DwsOperatorException.class, () -> Instances.parse(instance, "-MAINTAIN_TOPIC", "t"));
        assertTrue(e.getMessage().contains("caused by APP_MODE is null"), e.getMessage());

        // With no -MAINTAIN_OFFSET_END the end becomes Long.MAX_VALUE, so every offset from 9
        // onward is in range.
        DwsConfiguration conf = Instances.parse(instance, "-APP_MODE", "ONLY_CONSUME",
                "-MAINTAIN_TOPIC", "t", "-MAINTAIN_PARTITION", "2", "-MAINTAIN_OFFSET_BEGIN", "9");
        assertEquals(2, conf.getPartition());
        assertEquals(9L, conf.getOffsetBegin());
        assertEquals(Long.MAX_VALUE, conf.getOffsetEnd());
    }

    @Test
    void monitorPortIsFoundAndSaved() throws Exception {
        // The empty http.server.enable replaces the false of the required lines and is expected to
        // turn the monitor server on.
        Instances.writeSettings(instance, "http.server.enable=");
        Path portFile = instance.resolve("port");
        // Holding 8090, when it can be bound, forces the parser to a later port; if another
        // process holds it already, only the lower bound can be checked.
        try (ServerSocket held = holdPort(8090)) {
            DwsConfiguration conf = Instances.parse(instance);
            assertTrue(conf.isHttpserverEnable());
            assertTrue(conf.getHttpserverPort() >= 8090);
            if (held != null) {
                assertNotEquals(8090, conf.getHttpserverPort());
            }
            assertEquals(String.valueOf(conf.getHttpserverPort()),
                    new String(Files.readAllBytes(portFile), StandardCharsets.UTF_8));
        }

        // The port file is deleted so the second parse, with the server off, can show that no file
        // is written then.
        Files.delete(portFile);
        Instances.writeSettings(instance);
        assertFalse(Instances.parse(instance).isHttpserverEnable());
        assertFalse(Files.exists(portFile));
    }

    private static ServerSocket holdPort(int port) {
        try {
            return new ServerSocket(port);
        } catch (IOException e) {
            return null;
        }
    }
}
