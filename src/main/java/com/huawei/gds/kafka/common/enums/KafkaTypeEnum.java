package com.huawei.gds.kafka.common.enums;

/**
 * The kinds of Kafka that kafka.type names.
 */
public enum KafkaTypeEnum {
    DEFAULT_KAFKA("default"),
    MRS_KAFKA("mrs"),
    IOT_KAFKA("iot");

    private final String type;

    KafkaTypeEnum(String type) {
        this.type = type;
    }

    /**
     * getType
     *
     * @return the kafka.type text
     */
    public String getType() {
        return type;
    }

    /**
     * Finds the constant for a kafka.type text, in any case.
     *
     * @param type the kafka.type text
     * @return the constant, or null for null or an unknown text
     */
    public static KafkaTypeEnum getKafkaType(String type) {
        for (KafkaTypeEnum kafkaType : values()) {
            // equalsIgnoreCase is false for null, so null falls through to the null result; "MRS"
            // finds MRS_KAFKA.
            if (kafkaType.type.equalsIgnoreCase(type)) {
                return kafkaType;
            }
        }
        return null;
    }
}
