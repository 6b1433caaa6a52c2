package com.huawei.dws;

import com.huawei.gds.kafka.common.exception.DwsOperatorException;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Writes an instance folder for the tests and parses a command line on it.
 */
public final class Instances {
    /**
     * The required settings, pointing at the local PostgreSQL server that .ci/run prepares.
     */
    public static final List<String> REQUIRED = Arrays.asList(
            "dws.hosts=127.0.0.1:5432",
            "dws.username=gdskafka",
            "dws.password=gdskafka",
            "dws.database=gdskafka",
            "kafka.topic=topic1",
            "kafka.bootstrap.servers=127.0.0.1:9092",
            "kafka.source.event.type=cdc.drs.avro",
            "http.server.enable=false");

    private Instances() {
    }

    /**
     * Writes GDS-Kafka.properties: the required settings, then the extra lines, which override
     * them. Writes the pool settings too.
     */
    public static void writeSettings(Path instance, String... extra) throws IOException {
        List<String> lines = new ArrayList<>(REQUIRED);
        // Extras come after the required lines, so a repeated key is the later line, which the
        // parser keeps.
        lines.addAll(Arrays.asList(extra));
        write(instance, "GDS-Kafka.properties", lines.toArray(new String[0]));
        // Every settings write also rewrites druid.properties, so each test has pool settings.
        writePoolSettings(instance);
    }

    /**
     * Writes druid.properties: the pool settings that the instance's settings leave to it.
     */
    public static void writePoolSettings(Path instance) throws IOException {
        // maxWait caps the wait for a connection at 5000 ms, so a dead server fails a test
        // quickly.
        write(instance, "druid.properties", "maxWait=5000", "validationQuery=SELECT 1");
    }

    /**
     * Writes a file of the instance folder.
     */
    public static Path write(Path instance, String name, String... lines) throws IOException {
        // Files.write creates or truncates, so each call replaces the whole file.
        return Files.write(instance.resolve(name), Arrays.asList(lines), StandardCharsets.UTF_8);
    }

    /**
     * Parses -INSTANCEPATH instance followed by the arguments.
     */
    public static DwsConfiguration parse(Path instance, String... args) throws DwsOperatorException {
        // -INSTANCEPATH comes first, and the options after it are still read.
        List<String> all = new ArrayList<>(Arrays.asList("-INSTANCEPATH", instance.toString()));
        all.addAll(Arrays.asList(args));
        return ConfigurationsParser.parse(all.toArray(new String[0]));
    }
}
