package com.huawei.gds.kafka.common.utils;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Finds the monitor port of an instance and records it in the instance folder.
 */
public class PortUtils {
    private static final Logger LOGGER = LoggerFactory.getLogger(PortUtils.class);

    private static final int MAX_PORT = 65535;

    private static final String PORT_FILE = "port";

    /**
     * Gives the first port, from start upward, that a server socket on this machine can bind.
     *
     * @param start the first port tried
     * @return the port, or null when none is free
     */
    public static Integer getUsablePort(Integer start) {
        // Unboxing a null start throws NullPointerException. A start above 65535 tries no port and
        // returns null.
        for (int port = start; port <= MAX_PORT; port++) {
            // try-with-resources closes the probe socket at once, so the port is free only at this
            // moment and another process can take it before the caller binds it.
            try (ServerSocket socket = new ServerSocket(port)) {
                return port;
            } catch (IOException e) {
                LOGGER.debug("Port {} is in use.", port);
            }
        }
        LOGGER.error("No usable port from {}.", start);
        return null;
    }

    /**
     * Writes the port as text to the file "port" in the instance folder. A null port writes
     * nothing.
     *
     * @param instancePath the instance folder
     * @param port the port in use
     */
    public static void saveUsingPort(String instancePath, Integer port) {
        if (port == null) {
            return;
        }
        File file = new File(instancePath, PORT_FILE);
        try {
            // Files.write creates or truncates the file, so an earlier port is replaced. A failure
            // is only logged, and the caller still uses the port.
            Files.write(file.toPath(), String.valueOf(port).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            LOGGER.error("Save using port {} to {} failed.", port, file, e);
        }
    }
}
