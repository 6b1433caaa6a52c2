/*
 * Runs Main end to end on a temporary instance folder and checks that the version line and the
 * resolved route of src.t1 are logged.
 */
package com.huawei;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.huawei.dws.Instances;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MainTest {
    @TempDir
    Path instance;

    @Test
    void startReachesTheServerAndLogsTheRoute() throws Exception {
        Instances.writeSettings(instance);
        Instances.write(instance, "table_mapping.txt", "# src.t1 => public.t2", "t2.id = t1.id");
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // The log lines are expected on standard error, so it is swapped for a buffer while main
        // runs and restored in finally even when main throws.
        System.setErr(new PrintStream(log, true, "UTF-8"));
        try {
            Main.main(new String[] {"-INSTANCEPATH", instance.toString(), "-S", "src", "-T", "t1"});
        } finally {
            System.setErr(err);
        }
        String text = log.toString("UTF-8");
        assertTrue(text.contains(VersionConst.VERSIONSTR), text);
        assertTrue(text.contains("Route ready: [topic1,null; src.t1 => public.t2]"), text);
    }
}
