package com.huawei.gds.kafka.common.exception;

/**
 * Checked failure of a configuration or database step that the caller must handle.
 */
public class DwsOperatorException extends Exception {
    private static final long serialVersionUID = 1L;

    /**
     * DwsOperatorException
     *
     * @param message message
     */
    public DwsOperatorException(String message) {
        super(message);
    }

    /**
     * DwsOperatorException
     *
     * @param message message
     * @param cause cause
     */
    public DwsOperatorException(String message, Throwable cause) {
        // Keeps the underlying failure, so callers can reach it through getCause.
        super(message, cause);
    }
}
