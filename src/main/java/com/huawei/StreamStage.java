package com.huawei;

/**
 * Stages of the stream; the stage text is stored when app.stream.stage is unset.
 */
public enum StreamStage {
    /**
     * This is the only stage, so an unset app.stream.stage always resolves to "default".
     */
    DEFAULT("default");

    private final String stage;

    StreamStage(String stage) {
        this.stage = stage;
    }

    /**
     * getStage
     *
     * @return the stage text
     */
    public String getStage() {
        return stage;
    }
}
