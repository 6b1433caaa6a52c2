/*
 * Holds one pipeline's settings as mutable fields: source schema and table, target schema and
 * table, database connection, consumer, security and tuning values. Callers fill an instance
 * through the setters and read the values back through the getters; the class itself checks
 * nothing and never parses, defaults or converts a value, apart from the port initializer. Two
 * methods do more than return a field: readFieldMappingFile opens the file named by
 * fieldMappingFilePath, and getSyncPathInfo builds a one-line label of the route. equals, hashCode
 * and toString cover every instance field through its getter, and clone gives a shallow copy that
 * shares any referenced objects.
 */
package com.huawei.dws;

import com.huawei.tableconfig.TableConfiguration;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * One mutable settings object per pipeline. Cloneable is implemented so that the clone method
 * below can call Object.clone without it throwing. No constructor is declared, so a new instance
 * starts with null wrappers and strings, zero ints, false booleans, and a port of 8080.
 */
public class DwsConfiguration implements Configuration,Cloneable{
    /**
     * Static, so equals, hashCode, toString and clone never touch it. Only readFieldMappingFile
     * writes to it.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(DwsConfiguration.class);
    /**
     * The String fields in this group are stored exactly as given. No path is opened or checked
     * here; only fieldMappingFilePath is ever used for file access, by readFieldMappingFile.
     */
    private String instancePath;
    private String configFilePath;
    private String logFilePath;
    /**
     * consumerGroup is a separate field from kafkaConsumerGroupId. Both are compared, hashed and
     * printed on their own, so two instances that differ in only one of them are unequal.
     */
    private String consumerGroup;
    /**
     * Static constant holding the JDBC driver class name as a plain string. Being static and
     * final, it is excluded from equals, hashCode, toString and clone. Any code that loads a
     * driver by name reads it through the class.
     */
    public static final String DRIVER_NAME = "org.postgresql.Driver";
    /**
     * Kept as one raw string. Nothing here splits it into hosts and ports or checks its format.
     */
    private String hostPorts;
    private String userName;
    private String password;
    private String databaseName;
    /**
     * Together with table, this gives the right-hand "schema.table" half of getSyncPathInfo. If
     * either is unset, the label shows the literal text null in its place.
     */
    private String schema; // dws schema
    private String table;  // dws table
    private String forceSchema;
    /**
     * Held as a String rather than a number, so a value such as "abc" is stored without complaint.
     * Any conversion happens in whatever code reads it.
     */
    private String socketTimeout;
    /**
     * sourceSchema and sourceTable give the left-hand "schema.table" half of the getSyncPathInfo
     * label, before the arrow.
     */
    private String sourceSchema;
    private String sourceTable;
    private String kafkaType;
    /**
     * Copied verbatim into getSyncPathInfo after the topic. The class never parses or checks the
     * range.
     */
    private String kafkaPartitionRange;
    private String kafkaServers;
    /**
     * The boxed Boolean, Long and Integer fields have three states, since null means never set. A
     * caller that unboxes an unset one into a primitive gets a NullPointerException. equals also
     * treats null and false as different values.
     */
    private Boolean kafkaAutoCommit;
    /**
     * The Long and Integer fields are compared with equals and not with ==. This matters because
     * boxed values outside the small cached range can be distinct objects even when their numbers
     * match.
     */
    private Long kafkaCommitInterval;
    private Long kafkaSessionTimeout;
    private String kafkaConsumerStrategy;
    private String kafkaUsername;
    private String kafkaPassword;
    private String oggAvroSchemas;
    private Boolean appSupportDDL;
    private Long appDataHungryTime;
    private Long appMaxMemSize;
    /**
     * A primitive int, so an instance that was never given a batch size reports 0. Zero cannot be
     * told apart from an explicitly set zero.
     */
    private int appEventsBatchSize;
    private String appScenes;
    private String opDelFlag;
    /**
     * The getter and setter for this field are getIsLeastLog and setIsLeastLog. That differs from
     * the is-prefixed accessors used for the primitive booleans further down.
     */
    private Boolean isLeastLog;
    private String leastLogFlag;
    private Boolean isInsertToDatabaseDirectly;
    private String opCsvColumnSeparator;
    private Boolean csvHeaderExist;
    private Boolean isFilterCol;
    private Integer threadCount;
    private Integer syncThreadCount;
    private Integer fileNum;
    /**
     * A reference to another object, not a copy of it. clone shares it between the original and
     * the copy. equals and hashCode delegate to TableConfiguration's own equals and hashCode.
     */
    private TableConfiguration tableConfiguration;
    /**
     * Read by readFieldMappingFile each time that method is called. Changing it later affects only
     * streams opened after the change.
     */
    private String fieldMappingFilePath;
    private String sourceEventType;
    private String dateFormat;
    private String logLevel;
    private Boolean forceOffset;
    private String dbType;
    private String appMode;
    /**
     * offsetBegin and offsetEnd are stored independently of each other. Any ordering or range rule
     * between them is left to the code that reads them.
     */
    private Long offsetBegin;
    private Long offsetEnd;
    /**
     * A primitive int with a default of 0, so an unset partition is indistinguishable from
     * partition 0.
     */
    private int partition;
    private Integer maxSyncThread;
    private String iiotTimestampPattern;
    private Boolean isNeedExtendFields;
    private String sourceName;
    private String operateTypeName;
    private String operateTimeName;
    private String currentTimeName;
    private String operatePositionName;
    private String positionName;
    private String sourceClass;
    private String kerberosDomainName;
    private String securityProtocol;
    private String saslKerberosServiceName;
    private String javaSecurityKrb5Conf;
    private String javaSecurityLoginConf;
    private String principle;
    private String zookeeperServerPrincipal;
    private String keytab;
    private String authType;
    private Boolean kafkaClientSecurityMode;
    /**
     * Appears first inside the brackets of getSyncPathInfo, before kafkaPartitionRange.
     */
    private String kafkaConsumerTopic;
    private String kafkaConsumerGroupId;
    private String kafkaSSLTrustStoreLocation;
    private String kafkaSSLTrustStorePassword;

    private String saslMechanism;

    private String kafkaSSLEndPointIdentificationAlgorithm;

    private String kafkaSSLEnabledProtocols;
    /**
     * This and the other primitive booleans default to false. Their getters use the is prefix, so
     * a bean property derived from isHttpserverEnable is named httpserverEnable.
     */
    private boolean httpserverEnable;
    /**
     * The only field with an initializer, so a fresh instance reports port 8080 until
     * setHttpserverPort changes it. clone copies whatever value is current rather than resetting
     * to 8080.
     */
    private int httpserverPort = 8080;
    private boolean monitorEnable;
    /**
     * Both pool sizes are primitive ints that default to 0. Nothing here enforces that the initial
     * size stays at or below the maximum.
     */
    private int dataSourceInitialSize;
    private int dataSourceMaxActive;
    /**
     * Exposed through isUseGlobalTempTable and setUseGlobalTempTable. The setter drops the "is"
     * that the field name carries.
     */
    private boolean isUseGlobalTempTable;
    /**
     * Kept as a String, unlike the numeric thread and batch counts, so any parsing falls to its
     * reader.
     */
    private String maxPollRecords;
    private String errTablePolicy;
    private String extendOpTsFormat;
    private String extendCurrTsFormat;
    private Integer iotConsumerNum;
    /**
     * Read through isExitSystemWhenPipelineStop and written through setExitSystemWhenPipelineStop.
     * It defaults to false.
     */
    private boolean isExitSystemWhenPipelineStop;

    /**
     * Plain assignment, with no check for null or blank input. The matching getter follows
     * immediately, ahead of the other accessors.
     */
    public void setConsumerGroup(String consumerGroup) {
        this.consumerGroup = consumerGroup;
    }

    public String getConsumerGroup() {
        return consumerGroup;
    }

    /**
     * Opens a new stream on every call, so repeated calls yield independent streams each starting
     * at byte 0. The caller owns each returned stream and must close it. Nothing here buffers or
     * caches the contents.
     */
    public InputStream readFieldMappingFile() throws FileNotFoundException {
        // The debug line is written before the open attempt. When debug logging is enabled, the
        // path therefore shows up in the log even if opening then fails.
        LOGGER.debug("read field mapping file path {} ", fieldMappingFilePath);
        // A relative path resolves against the process working directory. If fieldMappingFilePath
        // is null, the File constructor throws NullPointerException before any stream is created.
        File f = new File(fieldMappingFilePath);
        // FileInputStream throws FileNotFoundException when the path is missing, names a directory
        // or cannot be read. That exception propagates unchanged to the caller as declared.
        return new FileInputStream(f);
    }

    /**
     * Narrows the return type to DwsConfiguration so callers need no cast. Because the class
     * implements Cloneable, super.clone does not throw here, but the checked exception stays in
     * the signature and callers must still handle it.
     */
    @Override
    public DwsConfiguration clone() throws CloneNotSupportedException {
        // Object.clone copies each field value as is. Strings and boxed values are immutable, so
        // sharing them is harmless, but tableConfiguration stays the same object in both copies. A
        // change made through one copy's TableConfiguration is visible through the other.
        return (DwsConfiguration)super.clone();
    }

    /**
     * Builds a one-line label of the route from topic and partition range to source table and
     * target table. Every part is read through its getter, so an unset part is printed as the text
     * null.
     */
    public String getSyncPathInfo() {
        // Example: topic "t1", range "0-2", source "s"."a" and target "p"."b" give "[t1,0-2; s.a
        // => p.b]". With no target table set, the result ends with "p.null]".
        return "[" + this.getKafkaConsumerTopic() + "," + this.getKafkaPartitionRange() + "; "
                + this.getSourceSchema() + "." + this.getSourceTable()
                + " => " + this.getSchema() + "." + this.getTable() + "]";
    }

    /**
     * This getter and all those that follow return the field directly. None of them substitutes a
     * default, copies the value or checks it.
     */
    public String getInstancePath() {
        return instancePath;
    }

    public String getConfigFilePath() {
        return configFilePath;
    }

    public String getLogFilePath() {
        return logFilePath;
    }

    public String getHostPorts() {
        return hostPorts;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }

    public String getDatabaseName() {
        return databaseName;
    }

    public String getSchema() {
        return schema;
    }

    public String getTable() {
        return table;
    }

    public String getForceSchema() {
        return forceSchema;
    }

    public String getSocketTimeout() {
        return socketTimeout;
    }

    public String getSourceSchema() {
        return sourceSchema;
    }

    public String getSourceTable() {
        return sourceTable;
    }

    public String getKafkaType() {
        return kafkaType;
    }

    public String getKafkaPartitionRange() {
        return kafkaPartitionRange;
    }

    public String getKafkaServers() {
        return kafkaServers;
    }

    /**
     * Returns null when never set. Code such as "if (cfg.getKafkaAutoCommit())" would then throw
     * on unboxing.
     */
    public Boolean getKafkaAutoCommit() {
        return kafkaAutoCommit;
    }

    public Long getKafkaCommitInterval() {
        return kafkaCommitInterval;
    }

    public Long getKafkaSessionTimeout() {
        return kafkaSessionTimeout;
    }

    public String getKafkaConsumerStrategy() {
        return kafkaConsumerStrategy;
    }

    public String getKafkaUsername() {
        return kafkaUsername;
    }

    public String getKafkaPassword() {
        return kafkaPassword;
    }

    public String getOggAvroSchemas() {
        return oggAvroSchemas;
    }

    public Boolean getAppSupportDDL() {
        return appSupportDDL;
    }

    public Long getAppDataHungryTime() {
        return appDataHungryTime;
    }

    public Long getAppMaxMemSize() {
        return appMaxMemSize;
    }

    /**
     * A primitive return, so it reports 0 if the value was never set.
     */
    public int getAppEventsBatchSize() {
        return appEventsBatchSize;
    }

    public String getAppScenes() {
        return appScenes;
    }

    public String getOpDelFlag() {
        return opDelFlag;
    }

    /**
     * The accessor pair for isLeastLog keeps the get/set prefix on top of the "is" in the field
     * name, which gives a bean property named isLeastLog rather than leastLog.
     */
    public Boolean getIsLeastLog() {
        return isLeastLog;
    }

    public String getLeastLogFlag() {
        return leastLogFlag;
    }

    public Boolean getIsInsertToDatabaseDirectly() {
        return isInsertToDatabaseDirectly;
    }

    public String getOpCsvColumnSeparator() {
        return opCsvColumnSeparator;
    }

    public Boolean getCsvHeaderExist() {
        return csvHeaderExist;
    }

    public Boolean getIsFilterCol() {
        return isFilterCol;
    }

    public Integer getThreadCount() {
        return threadCount;
    }

    public Integer getSyncThreadCount() {
        return syncThreadCount;
    }

    public Integer getFileNum() {
        return fileNum;
    }

    /**
     * Returns the shared instance. Mutating it also changes what equals, hashCode and toString
     * see, and the change reaches any clone made earlier.
     */
    public TableConfiguration getTableConfiguration() {
        return tableConfiguration;
    }

    public String getFieldMappingFilePath() {
        return fieldMappingFilePath;
    }

    public String getSourceEventType() {
        return sourceEventType;
    }

    public String getDateFormat() {
        return dateFormat;
    }

    public String getLogLevel() {
        return logLevel;
    }

    public Boolean getForceOffset() {
        return forceOffset;
    }

    public String getDbType() {
        return dbType;
    }

    public String getAppMode() {
        return appMode;
    }

    public Long getOffsetBegin() {
        return offsetBegin;
    }

    public Long getOffsetEnd() {
        return offsetEnd;
    }

    /**
     * Returns 0 when unset, because partition is a primitive int.
     */
    public int getPartition() {
        return partition;
    }

    /**
     * Null when unset, unlike the primitive counts above.
     */
    public Integer getMaxSyncThread() {
        return maxSyncThread;
    }

    public String getIiotTimestampPattern() {
        return iiotTimestampPattern;
    }

    public Boolean getIsNeedExtendFields() {
        return isNeedExtendFields;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getOperateTypeName() {
        return operateTypeName;
    }

    public String getOperateTimeName() {
        return operateTimeName;
    }

    public String getCurrentTimeName() {
        return currentTimeName;
    }

    public String getOperatePositionName() {
        return operatePositionName;
    }

    public String getPositionName() {
        return positionName;
    }

    public String getSourceClass() {
        return sourceClass;
    }

    public String getKerberosDomainName() {
        return kerberosDomainName;
    }

    public String getSecurityProtocol() {
        return securityProtocol;
    }

    public String getSaslKerberosServiceName() {
        return saslKerberosServiceName;
    }

    public String getJavaSecurityKrb5Conf() {
        return javaSecurityKrb5Conf;
    }

    public String getJavaSecurityLoginConf() {
        return javaSecurityLoginConf;
    }

    public String getPrinciple() {
        return principle;
    }

    public String getZookeeperServerPrincipal() {
        return zookeeperServerPrincipal;
    }

    public String getKeytab() {
        return keytab;
    }

    public String getAuthType() {
        return authType;
    }

    public Boolean getKafkaClientSecurityMode() {
        return kafkaClientSecurityMode;
    }

    public String getKafkaConsumerTopic() {
        return kafkaConsumerTopic;
    }

    public String getKafkaConsumerGroupId() {
        return kafkaConsumerGroupId;
    }

    public String getKafkaSSLTrustStoreLocation() {
        return kafkaSSLTrustStoreLocation;
    }

    public String getKafkaSSLTrustStorePassword() {
        return kafkaSSLTrustStorePassword;
    }

    public String getSaslMechanism() {
        return saslMechanism;
    }

    public String getKafkaSSLEndPointIdentificationAlgorithm() {
        return kafkaSSLEndPointIdentificationAlgorithm;
    }

    public String getKafkaSSLEnabledProtocols() {
        return kafkaSSLEnabledProtocols;
    }

    /**
     * Primitive result that defaults to false, so it never returns null.
     */
    public boolean isHttpserverEnable() {
        return httpserverEnable;
    }

    /**
     * Returns 8080 until setHttpserverPort is called.
     */
    public int getHttpserverPort() {
        return httpserverPort;
    }

    public boolean isMonitorEnable() {
        return monitorEnable;
    }

    public int getDataSourceInitialSize() {
        return dataSourceInitialSize;
    }

    public int getDataSourceMaxActive() {
        return dataSourceMaxActive;
    }

    /**
     * Returns the isUseGlobalTempTable field. It is false by default.
     */
    public boolean isUseGlobalTempTable() {
        return isUseGlobalTempTable;
    }

    public String getMaxPollRecords() {
        return maxPollRecords;
    }

    public String getErrTablePolicy() {
        return errTablePolicy;
    }

    public String getExtendOpTsFormat() {
        return extendOpTsFormat;
    }

    public String getExtendCurrTsFormat() {
        return extendCurrTsFormat;
    }

    public Integer getIotConsumerNum() {
        return iotConsumerNum;
    }

    /**
     * Returns false unless setExitSystemWhenPipelineStop(true) was called.
     */
    public boolean isExitSystemWhenPipelineStop() {
        return isExitSystemWhenPipelineStop;
    }

    /**
     * This setter and those after it simply assign the field. They accept null, empty or
     * out-of-range values, and nothing else in the object changes when one is called.
     */
    public void setInstancePath(String instancePath) {
        this.instancePath = instancePath;
    }

    public void setConfigFilePath(String configFilePath) {
        this.configFilePath = configFilePath;
    }

    public void setLogFilePath(String logFilePath) {
        this.logFilePath = logFilePath;
    }

    public void setHostPorts(String hostPorts) {
        this.hostPorts = hostPorts;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setDatabaseName(String databaseName) {
        this.databaseName = databaseName;
    }

    public void setSchema(String schema) {
        this.schema = schema;
    }

    public void setTable(String table) {
        this.table = table;
    }

    public void setForceSchema(String forceSchema) {
        this.forceSchema = forceSchema;
    }

    public void setSocketTimeout(String socketTimeout) {
        this.socketTimeout = socketTimeout;
    }

    public void setSourceSchema(String sourceSchema) {
        this.sourceSchema = sourceSchema;
    }

    public void setSourceTable(String sourceTable) {
        this.sourceTable = sourceTable;
    }

    public void setKafkaType(String kafkaType) {
        this.kafkaType = kafkaType;
    }

    public void setKafkaPartitionRange(String kafkaPartitionRange) {
        this.kafkaPartitionRange = kafkaPartitionRange;
    }

    public void setKafkaServers(String kafkaServers) {
        this.kafkaServers = kafkaServers;
    }

    /**
     * Passing null resets this flag to the unset state, which equals treats as different from both
     * true and false.
     */
    public void setKafkaAutoCommit(Boolean kafkaAutoCommit) {
        this.kafkaAutoCommit = kafkaAutoCommit;
    }

    public void setKafkaCommitInterval(Long kafkaCommitInterval) {
        this.kafkaCommitInterval = kafkaCommitInterval;
    }

    public void setKafkaSessionTimeout(Long kafkaSessionTimeout) {
        this.kafkaSessionTimeout = kafkaSessionTimeout;
    }

    public void setKafkaConsumerStrategy(String kafkaConsumerStrategy) {
        this.kafkaConsumerStrategy = kafkaConsumerStrategy;
    }

    public void setKafkaUsername(String kafkaUsername) {
        this.kafkaUsername = kafkaUsername;
    }

    public void setKafkaPassword(String kafkaPassword) {
        this.kafkaPassword = kafkaPassword;
    }

    public void setOggAvroSchemas(String oggAvroSchemas) {
        this.oggAvroSchemas = oggAvroSchemas;
    }

    public void setAppSupportDDL(Boolean appSupportDDL) {
        this.appSupportDDL = appSupportDDL;
    }

    public void setAppDataHungryTime(Long appDataHungryTime) {
        this.appDataHungryTime = appDataHungryTime;
    }

    public void setAppMaxMemSize(Long appMaxMemSize) {
        this.appMaxMemSize = appMaxMemSize;
    }

    /**
     * A primitive parameter, so a boxed null passed here throws NullPointerException during
     * unboxing before the assignment runs.
     */
    public void setAppEventsBatchSize(int appEventsBatchSize) {
        this.appEventsBatchSize = appEventsBatchSize;
    }

    public void setAppScenes(String appScenes) {
        this.appScenes = appScenes;
    }

    public void setOpDelFlag(String opDelFlag) {
        this.opDelFlag = opDelFlag;
    }

    /**
     * The property name that a bean tool derives from this setter is isLeastLog.
     */
    public void setIsLeastLog(Boolean isLeastLog) {
        this.isLeastLog = isLeastLog;
    }

    public void setLeastLogFlag(String leastLogFlag) {
        this.leastLogFlag = leastLogFlag;
    }

    public void setIsInsertToDatabaseDirectly(Boolean isInsertToDatabaseDirectly) {
        this.isInsertToDatabaseDirectly = isInsertToDatabaseDirectly;
    }

    public void setOpCsvColumnSeparator(String opCsvColumnSeparator) {
        this.opCsvColumnSeparator = opCsvColumnSeparator;
    }

    public void setCsvHeaderExist(Boolean csvHeaderExist) {
        this.csvHeaderExist = csvHeaderExist;
    }

    public void setIsFilterCol(Boolean isFilterCol) {
        this.isFilterCol = isFilterCol;
    }

    public void setThreadCount(Integer threadCount) {
        this.threadCount = threadCount;
    }

    public void setSyncThreadCount(Integer syncThreadCount) {
        this.syncThreadCount = syncThreadCount;
    }

    public void setFileNum(Integer fileNum) {
        this.fileNum = fileNum;
    }

    /**
     * Stores the reference itself, so later mutations of the passed object are seen through this
     * configuration.
     */
    public void setTableConfiguration(TableConfiguration tableConfiguration) {
        this.tableConfiguration = tableConfiguration;
    }

    /**
     * Only stores the path; it does not open or check the file. A bad path surfaces only when
     * readFieldMappingFile is called.
     */
    public void setFieldMappingFilePath(String fieldMappingFilePath) {
        this.fieldMappingFilePath = fieldMappingFilePath;
    }

    public void setSourceEventType(String sourceEventType) {
        this.sourceEventType = sourceEventType;
    }

    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }

    public void setLogLevel(String logLevel) {
        this.logLevel = logLevel;
    }

    public void setForceOffset(Boolean forceOffset) {
        this.forceOffset = forceOffset;
    }

    public void setDbType(String dbType) {
        this.dbType = dbType;
    }

    public void setAppMode(String appMode) {
        this.appMode = appMode;
    }

    public void setOffsetBegin(Long offsetBegin) {
        this.offsetBegin = offsetBegin;
    }

    public void setOffsetEnd(Long offsetEnd) {
        this.offsetEnd = offsetEnd;
    }

    /**
     * Any int is accepted, including negative values.
     */
    public void setPartition(int partition) {
        this.partition = partition;
    }

    public void setMaxSyncThread(Integer maxSyncThread) {
        this.maxSyncThread = maxSyncThread;
    }

    public void setIiotTimestampPattern(String iiotTimestampPattern) {
        this.iiotTimestampPattern = iiotTimestampPattern;
    }

    public void setIsNeedExtendFields(Boolean isNeedExtendFields) {
        this.isNeedExtendFields = isNeedExtendFields;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public void setOperateTypeName(String operateTypeName) {
        this.operateTypeName = operateTypeName;
    }

    public void setOperateTimeName(String operateTimeName) {
        this.operateTimeName = operateTimeName;
    }

    public void setCurrentTimeName(String currentTimeName) {
        this.currentTimeName = currentTimeName;
    }

    public void setOperatePositionName(String operatePositionName) {
        this.operatePositionName = operatePositionName;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public void setSourceClass(String sourceClass) {
        this.sourceClass = sourceClass;
    }

    public void setKerberosDomainName(String kerberosDomainName) {
        this.kerberosDomainName = kerberosDomainName;
    }

    public void setSecurityProtocol(String securityProtocol) {
        this.securityProtocol = securityProtocol;
    }

    public void setSaslKerberosServiceName(String saslKerberosServiceName) {
        this.saslKerberosServiceName = saslKerberosServiceName;
    }

    public void setJavaSecurityKrb5Conf(String javaSecurityKrb5Conf) {
        this.javaSecurityKrb5Conf = javaSecurityKrb5Conf;
    }

    public void setJavaSecurityLoginConf(String javaSecurityLoginConf) {
        this.javaSecurityLoginConf = javaSecurityLoginConf;
    }

    public void setPrinciple(String principle) {
        this.principle = principle;
    }

    public void setZookeeperServerPrincipal(String zookeeperServerPrincipal) {
        this.zookeeperServerPrincipal = zookeeperServerPrincipal;
    }

    public void setKeytab(String keytab) {
        this.keytab = keytab;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public void setKafkaClientSecurityMode(Boolean kafkaClientSecurityMode) {
        this.kafkaClientSecurityMode = kafkaClientSecurityMode;
    }

    public void setKafkaConsumerTopic(String kafkaConsumerTopic) {
        this.kafkaConsumerTopic = kafkaConsumerTopic;
    }

    public void setKafkaConsumerGroupId(String kafkaConsumerGroupId) {
        this.kafkaConsumerGroupId = kafkaConsumerGroupId;
    }

    public void setKafkaSSLTrustStoreLocation(String kafkaSSLTrustStoreLocation) {
        this.kafkaSSLTrustStoreLocation = kafkaSSLTrustStoreLocation;
    }

    public void setKafkaSSLTrustStorePassword(String kafkaSSLTrustStorePassword) {
        this.kafkaSSLTrustStorePassword = kafkaSSLTrustStorePassword;
    }

    public void setSaslMechanism(String saslMechanism) {
        this.saslMechanism = saslMechanism;
    }

    public void setKafkaSSLEndPointIdentificationAlgorithm(String kafkaSSLEndPointIdentificationAlgorithm) {
        this.kafkaSSLEndPointIdentificationAlgorithm = kafkaSSLEndPointIdentificationAlgorithm;
    }

    public void setKafkaSSLEnabledProtocols(String kafkaSSLEnabledProtocols) {
        this.kafkaSSLEnabledProtocols = kafkaSSLEnabledProtocols;
    }

    public void setHttpserverEnable(boolean httpserverEnable) {
        this.httpserverEnable = httpserverEnable;
    }

    /**
     * Overwrites the 8080 default. Any int is accepted here, including 0 and values above 65535;
     * whatever code binds the port decides how to treat them.
     */
    public void setHttpserverPort(int httpserverPort) {
        this.httpserverPort = httpserverPort;
    }

    public void setMonitorEnable(boolean monitorEnable) {
        this.monitorEnable = monitorEnable;
    }

    public void setDataSourceInitialSize(int dataSourceInitialSize) {
        this.dataSourceInitialSize = dataSourceInitialSize;
    }

    public void setDataSourceMaxActive(int dataSourceMaxActive) {
        this.dataSourceMaxActive = dataSourceMaxActive;
    }

    /**
     * The setter is named setUseGlobalTempTable while the field is isUseGlobalTempTable. The
     * getter isUseGlobalTempTable matches this setter as the bean property useGlobalTempTable.
     */
    public void setUseGlobalTempTable(boolean isUseGlobalTempTable) {
        this.isUseGlobalTempTable = isUseGlobalTempTable;
    }

    public void setMaxPollRecords(String maxPollRecords) {
        this.maxPollRecords = maxPollRecords;
    }

    public void setErrTablePolicy(String errTablePolicy) {
        this.errTablePolicy = errTablePolicy;
    }

    public void setExtendOpTsFormat(String extendOpTsFormat) {
        this.extendOpTsFormat = extendOpTsFormat;
    }

    public void setExtendCurrTsFormat(String extendCurrTsFormat) {
        this.extendCurrTsFormat = extendCurrTsFormat;
    }

    public void setIotConsumerNum(Integer iotConsumerNum) {
        this.iotConsumerNum = iotConsumerNum;
    }

    /**
     * Follows the same naming as setUseGlobalTempTable, giving the bean property
     * exitSystemWhenPipelineStop.
     */
    public void setExitSystemWhenPipelineStop(boolean isExitSystemWhenPipelineStop) {
        this.isExitSystemWhenPipelineStop = isExitSystemWhenPipelineStop;
    }

    /**
     * Two instances are equal only when every instance field matches; the static LOGGER and
     * DRIVER_NAME are not compared. Comparison runs field by field and returns false at the first
     * mismatch. Any field added to the class must also be added here, in hashCode and in toString,
     * or equal objects could hash differently.
     */
    @Override
    public boolean equals(Object o) {
        // Same reference short-circuits to true without reading any field.
        if (o == this) return true;
        // instanceof is false for null, so equals(null) returns false without a separate null
        // check.
        if (!(o instanceof DwsConfiguration)) return false;
        DwsConfiguration other = (DwsConfiguration) o;
        // Asks the other object whether it accepts this one as a peer. A subclass that overrides
        // canEqual can refuse equality with a plain DwsConfiguration, which keeps equals symmetric
        // in both directions.
        if (!other.canEqual(this)) return false;
        // The primitive int and boolean fields come first and use ==. They need no null handling.
        if (this.getAppEventsBatchSize() != other.getAppEventsBatchSize()) return false;
        if (this.getPartition() != other.getPartition()) return false;
        if (this.isHttpserverEnable() != other.isHttpserverEnable()) return false;
        if (this.getHttpserverPort() != other.getHttpserverPort()) return false;
        if (this.isMonitorEnable() != other.isMonitorEnable()) return false;
        if (this.getDataSourceInitialSize() != other.getDataSourceInitialSize()) return false;
        if (this.getDataSourceMaxActive() != other.getDataSourceMaxActive()) return false;
        if (this.isUseGlobalTempTable() != other.isUseGlobalTempTable()) return false;
        if (this.isExitSystemWhenPipelineStop() != other.isExitSystemWhenPipelineStop()) return false;
        // Fields are read through getters, so a subclass that overrides a getter changes what is
        // compared.
        Object this$kafkaAutoCommit = this.getKafkaAutoCommit();
        Object other$kafkaAutoCommit = other.getKafkaAutoCommit();
        // Null-safe test: both null counts as a match, exactly one null is a mismatch, and
        // otherwise the boxed equals decides. Every object field below uses this same pattern.
        if (this$kafkaAutoCommit == null ? other$kafkaAutoCommit != null : !this$kafkaAutoCommit.equals(other$kafkaAutoCommit))
            return false;
        Object this$kafkaCommitInterval = this.getKafkaCommitInterval();
        Object other$kafkaCommitInterval = other.getKafkaCommitInterval();
        if (this$kafkaCommitInterval == null ? other$kafkaCommitInterval != null : !this$kafkaCommitInterval.equals(other$kafkaCommitInterval))
            return false;
        Object this$kafkaSessionTimeout = this.getKafkaSessionTimeout();
        Object other$kafkaSessionTimeout = other.getKafkaSessionTimeout();
        if (this$kafkaSessionTimeout == null ? other$kafkaSessionTimeout != null : !this$kafkaSessionTimeout.equals(other$kafkaSessionTimeout))
            return false;
        Object this$appSupportDDL = this.getAppSupportDDL();
        Object other$appSupportDDL = other.getAppSupportDDL();
        if (this$appSupportDDL == null ? other$appSupportDDL != null : !this$appSupportDDL.equals(other$appSupportDDL))
            return false;
        Object this$appDataHungryTime = this.getAppDataHungryTime();
        Object other$appDataHungryTime = other.getAppDataHungryTime();
        if (this$appDataHungryTime == null ? other$appDataHungryTime != null : !this$appDataHungryTime.equals(other$appDataHungryTime))
            return false;
        Object this$appMaxMemSize = this.getAppMaxMemSize();
        Object other$appMaxMemSize = other.getAppMaxMemSize();
        if (this$appMaxMemSize == null ? other$appMaxMemSize != null : !this$appMaxMemSize.equals(other$appMaxMemSize))
            return false;
        Object this$isLeastLog = this.getIsLeastLog();
        Object other$isLeastLog = other.getIsLeastLog();
        if (this$isLeastLog == null ? other$isLeastLog != null : !this$isLeastLog.equals(other$isLeastLog))
            return false;
        Object this$isInsertToDatabaseDirectly = this.getIsInsertToDatabaseDirectly();
        Object other$isInsertToDatabaseDirectly = other.getIsInsertToDatabaseDirectly();
        if (this$isInsertToDatabaseDirectly == null ? other$isInsertToDatabaseDirectly != null : !this$isInsertToDatabaseDirectly.equals(other$isInsertToDatabaseDirectly))
            return false;
        Object this$csvHeaderExist = this.getCsvHeaderExist();
        Object other$csvHeaderExist = other.getCsvHeaderExist();
        if (this$csvHeaderExist == null ? other$csvHeaderExist != null : !this$csvHeaderExist.equals(other$csvHeaderExist))
            return false;
        Object this$isFilterCol = this.getIsFilterCol();
        Object other$isFilterCol = other.getIsFilterCol();
        if (this$isFilterCol == null ? other$isFilterCol != null : !this$isFilterCol.equals(other$isFilterCol))
            return false;
        // Integer equals compares numeric value. Two Integer objects holding 1000 are therefore
        // equal here even if == on them would be false.
        Object this$threadCount = this.getThreadCount();
        Object other$threadCount = other.getThreadCount();
        if (this$threadCount == null ? other$threadCount != null : !this$threadCount.equals(other$threadCount))
            return false;
        Object this$syncThreadCount = this.getSyncThreadCount();
        Object other$syncThreadCount = other.getSyncThreadCount();
        if (this$syncThreadCount == null ? other$syncThreadCount != null : !this$syncThreadCount.equals(other$syncThreadCount))
            return false;
        Object this$fileNum = this.getFileNum();
        Object other$fileNum = other.getFileNum();
        if (this$fileNum == null ? other$fileNum != null : !this$fileNum.equals(other$fileNum))
            return false;
        Object this$forceOffset = this.getForceOffset();
        Object other$forceOffset = other.getForceOffset();
        if (this$forceOffset == null ? other$forceOffset != null : !this$forceOffset.equals(other$forceOffset))
            return false;
        // Long.valueOf(5L) and Long.valueOf(5L) match, but a null offset never matches a 0 offset.
        Object this$offsetBegin = this.getOffsetBegin();
        Object other$offsetBegin = other.getOffsetBegin();
        if (this$offsetBegin == null ? other$offsetBegin != null : !this$offsetBegin.equals(other$offsetBegin))
            return false;
        Object this$offsetEnd = this.getOffsetEnd();
        Object other$offsetEnd = other.getOffsetEnd();
        if (this$offsetEnd == null ? other$offsetEnd != null : !this$offsetEnd.equals(other$offsetEnd))
            return false;
        Object this$maxSyncThread = this.getMaxSyncThread();
        Object other$maxSyncThread = other.getMaxSyncThread();
        if (this$maxSyncThread == null ? other$maxSyncThread != null : !this$maxSyncThread.equals(other$maxSyncThread))
            return false;
        Object this$isNeedExtendFields = this.getIsNeedExtendFields();
        Object other$isNeedExtendFields = other.getIsNeedExtendFields();
        if (this$isNeedExtendFields == null ? other$isNeedExtendFields != null : !this$isNeedExtendFields.equals(other$isNeedExtendFields))
            return false;
        // Boolean equals compares the wrapped value, so Boolean.TRUE and new Boolean(true) match.
        // A null value matches only another null.
        Object this$kafkaClientSecurityMode = this.getKafkaClientSecurityMode();
        Object other$kafkaClientSecurityMode = other.getKafkaClientSecurityMode();
        if (this$kafkaClientSecurityMode == null ? other$kafkaClientSecurityMode != null : !this$kafkaClientSecurityMode.equals(other$kafkaClientSecurityMode))
            return false;
        Object this$iotConsumerNum = this.getIotConsumerNum();
        Object other$iotConsumerNum = other.getIotConsumerNum();
        if (this$iotConsumerNum == null ? other$iotConsumerNum != null : !this$iotConsumerNum.equals(other$iotConsumerNum))
            return false;
        // The String fields that follow compare with String.equals, which is case-sensitive.
        // "Public" and "public" therefore make two instances unequal.
        Object this$instancePath = this.getInstancePath();
        Object other$instancePath = other.getInstancePath();
        if (this$instancePath == null ? other$instancePath != null : !this$instancePath.equals(other$instancePath))
            return false;
        Object this$configFilePath = this.getConfigFilePath();
        Object other$configFilePath = other.getConfigFilePath();
        if (this$configFilePath == null ? other$configFilePath != null : !this$configFilePath.equals(other$configFilePath))
            return false;
        Object this$logFilePath = this.getLogFilePath();
        Object other$logFilePath = other.getLogFilePath();
        if (this$logFilePath == null ? other$logFilePath != null : !this$logFilePath.equals(other$logFilePath))
            return false;
        Object this$consumerGroup = this.getConsumerGroup();
        Object other$consumerGroup = other.getConsumerGroup();
        if (this$consumerGroup == null ? other$consumerGroup != null : !this$consumerGroup.equals(other$consumerGroup))
            return false;
        Object this$hostPorts = this.getHostPorts();
        Object other$hostPorts = other.getHostPorts();
        if (this$hostPorts == null ? other$hostPorts != null : !this$hostPorts.equals(other$hostPorts)) return false;
        Object this$userName = this.getUserName();
        Object other$userName = other.getUserName();
        if (this$userName == null ? other$userName != null : !this$userName.equals(other$userName)) return false;
        Object this$password = this.getPassword();
        Object other$password = other.getPassword();
        // Compared like every other String field.
        if (this$password == null ? other$password != null : !this$password.equals(other$password)) return false;
        Object this$databaseName = this.getDatabaseName();
        Object other$databaseName = other.getDatabaseName();
        if (this$databaseName == null ? other$databaseName != null : !this$databaseName.equals(other$databaseName))
            return false;
        Object this$schema = this.getSchema();
        Object other$schema = other.getSchema();
        if (this$schema == null ? other$schema != null : !this$schema.equals(other$schema)) return false;
        Object this$table = this.getTable();
        Object other$table = other.getTable();
        if (this$table == null ? other$table != null : !this$table.equals(other$table)) return false;
        Object this$forceSchema = this.getForceSchema();
        Object other$forceSchema = other.getForceSchema();
        if (this$forceSchema == null ? other$forceSchema != null : !this$forceSchema.equals(other$forceSchema))
            return false;
        Object this$socketTimeout = this.getSocketTimeout();
        Object other$socketTimeout = other.getSocketTimeout();
        if (this$socketTimeout == null ? other$socketTimeout != null : !this$socketTimeout.equals(other$socketTimeout))
            return false;
        Object this$sourceSchema = this.getSourceSchema();
        Object other$sourceSchema = other.getSourceSchema();
        if (this$sourceSchema == null ? other$sourceSchema != null : !this$sourceSchema.equals(other$sourceSchema))
            return false;
        Object this$sourceTable = this.getSourceTable();
        Object other$sourceTable = other.getSourceTable();
        if (this$sourceTable == null ? other$sourceTable != null : !this$sourceTable.equals(other$sourceTable))
            return false;
        Object this$kafkaType = this.getKafkaType();
        Object other$kafkaType = other.getKafkaType();
        if (this$kafkaType == null ? other$kafkaType != null : !this$kafkaType.equals(other$kafkaType)) return false;
        Object this$kafkaPartitionRange = this.getKafkaPartitionRange();
        Object other$kafkaPartitionRange = other.getKafkaPartitionRange();
        if (this$kafkaPartitionRange == null ? other$kafkaPartitionRange != null : !this$kafkaPartitionRange.equals(other$kafkaPartitionRange))
            return false;
        Object this$kafkaServers = this.getKafkaServers();
        Object other$kafkaServers = other.getKafkaServers();
        if (this$kafkaServers == null ? other$kafkaServers != null : !this$kafkaServers.equals(other$kafkaServers))
            return false;
        Object this$kafkaConsumerStrategy = this.getKafkaConsumerStrategy();
        Object other$kafkaConsumerStrategy = other.getKafkaConsumerStrategy();
        if (this$kafkaConsumerStrategy == null ? other$kafkaConsumerStrategy != null : !this$kafkaConsumerStrategy.equals(other$kafkaConsumerStrategy))
            return false;
        Object this$kafkaUsername = this.getKafkaUsername();
        Object other$kafkaUsername = other.getKafkaUsername();
        if (this$kafkaUsername == null ? other$kafkaUsername != null : !this$kafkaUsername.equals(other$kafkaUsername))
            return false;
        Object this$kafkaPassword = this.getKafkaPassword();
        Object other$kafkaPassword = other.getKafkaPassword();
        if (this$kafkaPassword == null ? other$kafkaPassword != null : !this$kafkaPassword.equals(other$kafkaPassword))
            return false;
        Object this$oggAvroSchemas = this.getOggAvroSchemas();
        Object other$oggAvroSchemas = other.getOggAvroSchemas();
        if (this$oggAvroSchemas == null ? other$oggAvroSchemas != null : !this$oggAvroSchemas.equals(other$oggAvroSchemas))
            return false;
        Object this$appScenes = this.getAppScenes();
        Object other$appScenes = other.getAppScenes();
        if (this$appScenes == null ? other$appScenes != null : !this$appScenes.equals(other$appScenes)) return false;
        Object this$opDelFlag = this.getOpDelFlag();
        Object other$opDelFlag = other.getOpDelFlag();
        if (this$opDelFlag == null ? other$opDelFlag != null : !this$opDelFlag.equals(other$opDelFlag)) return false;
        Object this$leastLogFlag = this.getLeastLogFlag();
        Object other$leastLogFlag = other.getLeastLogFlag();
        if (this$leastLogFlag == null ? other$leastLogFlag != null : !this$leastLogFlag.equals(other$leastLogFlag))
            return false;
        Object this$opCsvColumnSeparator = this.getOpCsvColumnSeparator();
        Object other$opCsvColumnSeparator = other.getOpCsvColumnSeparator();
        if (this$opCsvColumnSeparator == null ? other$opCsvColumnSeparator != null : !this$opCsvColumnSeparator.equals(other$opCsvColumnSeparator))
            return false;
        // Delegates to TableConfiguration's equals. If that type only inherits Object.equals, two
        // configurations match here only when they share the same instance.
        Object this$tableConfiguration = this.getTableConfiguration();
        Object other$tableConfiguration = other.getTableConfiguration();
        if (this$tableConfiguration == null ? other$tableConfiguration != null : !this$tableConfiguration.equals(other$tableConfiguration))
            return false;
        Object this$fieldMappingFilePath = this.getFieldMappingFilePath();
        Object other$fieldMappingFilePath = other.getFieldMappingFilePath();
        if (this$fieldMappingFilePath == null ? other$fieldMappingFilePath != null : !this$fieldMappingFilePath.equals(other$fieldMappingFilePath))
            return false;
        Object this$sourceEventType = this.getSourceEventType();
        Object other$sourceEventType = other.getSourceEventType();
        if (this$sourceEventType == null ? other$sourceEventType != null : !this$sourceEventType.equals(other$sourceEventType))
            return false;
        Object this$dateFormat = this.getDateFormat();
        Object other$dateFormat = other.getDateFormat();
        if (this$dateFormat == null ? other$dateFormat != null : !this$dateFormat.equals(other$dateFormat))
            return false;
        Object this$logLevel = this.getLogLevel();
        Object other$logLevel = other.getLogLevel();
        if (this$logLevel == null ? other$logLevel != null : !this$logLevel.equals(other$logLevel)) return false;
        Object this$dbType = this.getDbType();
        Object other$dbType = other.getDbType();
        if (this$dbType == null ? other$dbType != null : !this$dbType.equals(other$dbType)) return false;
        Object this$appMode = this.getAppMode();
        Object other$appMode = other.getAppMode();
        if (this$appMode == null ? other$appMode != null : !this$appMode.equals(other$appMode)) return false;
        Object this$iiotTimestampPattern = this.getIiotTimestampPattern();
        Object other$iiotTimestampPattern = other.getIiotTimestampPattern();
        if (this$iiotTimestampPattern == null ? other$iiotTimestampPattern != null : !this$iiotTimestampPattern.equals(other$iiotTimestampPattern))
            return false;
        Object this$sourceName = this.getSourceName();
        Object other$sourceName = other.getSourceName();
        if (this$sourceName == null ? other$sourceName != null : !this$sourceName.equals(other$sourceName))
            return false;
        Object this$operateTypeName = this.getOperateTypeName();
        Object other$operateTypeName = other.getOperateTypeName();
        if (this$operateTypeName == null ? other$operateTypeName != null : !this$operateTypeName.equals(other$operateTypeName))
            return false;
        Object this$operateTimeName = this.getOperateTimeName();
        Object other$operateTimeName = other.getOperateTimeName();
        if (this$operateTimeName == null ? other$operateTimeName != null : !this$operateTimeName.equals(other$operateTimeName))
            return false;
        Object this$currentTimeName = this.getCurrentTimeName();
        Object other$currentTimeName = other.getCurrentTimeName();
        if (this$currentTimeName == null ? other$currentTimeName != null : !this$currentTimeName.equals(other$currentTimeName))
            return false;
        Object this$operatePositionName = this.getOperatePositionName();
        Object other$operatePositionName = other.getOperatePositionName();
        if (this$operatePositionName == null ? other$operatePositionName != null : !this$operatePositionName.equals(other$operatePositionName))
            return false;
        Object this$positionName = this.getPositionName();
        Object other$positionName = other.getPositionName();
        if (this$positionName == null ? other$positionName != null : !this$positionName.equals(other$positionName))
            return false;
        Object this$sourceClass = this.getSourceClass();
        Object other$sourceClass = other.getSourceClass();
        if (this$sourceClass == null ? other$sourceClass != null : !this$sourceClass.equals(other$sourceClass))
            return false;
        Object this$kerberosDomainName = this.getKerberosDomainName();
        Object other$kerberosDomainName = other.getKerberosDomainName();
        if (this$kerberosDomainName == null ? other$kerberosDomainName != null : !this$kerberosDomainName.equals(other$kerberosDomainName))
            return false;
        Object this$securityProtocol = this.getSecurityProtocol();
        Object other$securityProtocol = other.getSecurityProtocol();
        if (this$securityProtocol == null ? other$securityProtocol != null : !this$securityProtocol.equals(other$securityProtocol))
            return false;
        Object this$saslKerberosServiceName = this.getSaslKerberosServiceName();
        Object other$saslKerberosServiceName = other.getSaslKerberosServiceName();
        if (this$saslKerberosServiceName == null ? other$saslKerberosServiceName != null : !this$saslKerberosServiceName.equals(other$saslKerberosServiceName))
            return false;
        Object this$javaSecurityKrb5Conf = this.getJavaSecurityKrb5Conf();
        Object other$javaSecurityKrb5Conf = other.getJavaSecurityKrb5Conf();
        if (this$javaSecurityKrb5Conf == null ? other$javaSecurityKrb5Conf != null : !this$javaSecurityKrb5Conf.equals(other$javaSecurityKrb5Conf))
            return false;
        Object this$javaSecurityLoginConf = this.getJavaSecurityLoginConf();
        Object other$javaSecurityLoginConf = other.getJavaSecurityLoginConf();
        if (this$javaSecurityLoginConf == null ? other$javaSecurityLoginConf != null : !this$javaSecurityLoginConf.equals(other$javaSecurityLoginConf))
            return false;
        Object this$principle = this.getPrinciple();
        Object other$principle = other.getPrinciple();
        if (this$principle == null ? other$principle != null : !this$principle.equals(other$principle)) return false;
        Object this$zookeeperServerPrincipal = this.getZookeeperServerPrincipal();
        Object other$zookeeperServerPrincipal = other.getZookeeperServerPrincipal();
        if (this$zookeeperServerPrincipal == null ? other$zookeeperServerPrincipal != null : !this$zookeeperServerPrincipal.equals(other$zookeeperServerPrincipal))
            return false;
        Object this$keytab = this.getKeytab();
        Object other$keytab = other.getKeytab();
        if (this$keytab == null ? other$keytab != null : !this$keytab.equals(other$keytab)) return false;
        Object this$authType = this.getAuthType();
        Object other$authType = other.getAuthType();
        if (this$authType == null ? other$authType != null : !this$authType.equals(other$authType)) return false;
        Object this$kafkaConsumerTopic = this.getKafkaConsumerTopic();
        Object other$kafkaConsumerTopic = other.getKafkaConsumerTopic();
        if (this$kafkaConsumerTopic == null ? other$kafkaConsumerTopic != null : !this$kafkaConsumerTopic.equals(other$kafkaConsumerTopic))
            return false;
        Object this$kafkaConsumerGroupId = this.getKafkaConsumerGroupId();
        Object other$kafkaConsumerGroupId = other.getKafkaConsumerGroupId();
        if (this$kafkaConsumerGroupId == null ? other$kafkaConsumerGroupId != null : !this$kafkaConsumerGroupId.equals(other$kafkaConsumerGroupId))
            return false;
        Object this$kafkaSSLTrustStoreLocation = this.getKafkaSSLTrustStoreLocation();
        Object other$kafkaSSLTrustStoreLocation = other.getKafkaSSLTrustStoreLocation();
        if (this$kafkaSSLTrustStoreLocation == null ? other$kafkaSSLTrustStoreLocation != null : !this$kafkaSSLTrustStoreLocation.equals(other$kafkaSSLTrustStoreLocation))
            return false;
        Object this$kafkaSSLTrustStorePassword = this.getKafkaSSLTrustStorePassword();
        Object other$kafkaSSLTrustStorePassword = other.getKafkaSSLTrustStorePassword();
        if (this$kafkaSSLTrustStorePassword == null ? other$kafkaSSLTrustStorePassword != null : !this$kafkaSSLTrustStorePassword.equals(other$kafkaSSLTrustStorePassword))
            return false;
        Object this$saslMechanism = this.getSaslMechanism();
        Object other$saslMechanism = other.getSaslMechanism();
        if (this$saslMechanism == null ? other$saslMechanism != null : !this$saslMechanism.equals(other$saslMechanism))
            return false;
        Object this$kafkaSSLEndPointIdentificationAlgorithm = this.getKafkaSSLEndPointIdentificationAlgorithm();
        Object other$kafkaSSLEndPointIdentificationAlgorithm = other.getKafkaSSLEndPointIdentificationAlgorithm();
        if (this$kafkaSSLEndPointIdentificationAlgorithm == null ? other$kafkaSSLEndPointIdentificationAlgorithm != null : !this$kafkaSSLEndPointIdentificationAlgorithm.equals(other$kafkaSSLEndPointIdentificationAlgorithm))
            return false;
        Object this$kafkaSSLEnabledProtocols = this.getKafkaSSLEnabledProtocols();
        Object other$kafkaSSLEnabledProtocols = other.getKafkaSSLEnabledProtocols();
        if (this$kafkaSSLEnabledProtocols == null ? other$kafkaSSLEnabledProtocols != null : !this$kafkaSSLEnabledProtocols.equals(other$kafkaSSLEnabledProtocols))
            return false;
        Object this$maxPollRecords = this.getMaxPollRecords();
        Object other$maxPollRecords = other.getMaxPollRecords();
        if (this$maxPollRecords == null ? other$maxPollRecords != null : !this$maxPollRecords.equals(other$maxPollRecords))
            return false;
        Object this$errTablePolicy = this.getErrTablePolicy();
        Object other$errTablePolicy = other.getErrTablePolicy();
        if (this$errTablePolicy == null ? other$errTablePolicy != null : !this$errTablePolicy.equals(other$errTablePolicy))
            return false;
        Object this$extendOpTsFormat = this.getExtendOpTsFormat();
        Object other$extendOpTsFormat = other.getExtendOpTsFormat();
        if (this$extendOpTsFormat == null ? other$extendOpTsFormat != null : !this$extendOpTsFormat.equals(other$extendOpTsFormat))
            return false;
        Object this$extendCurrTsFormat = this.getExtendCurrTsFormat();
        Object other$extendCurrTsFormat = other.getExtendCurrTsFormat();
        if (this$extendCurrTsFormat == null ? other$extendCurrTsFormat != null : !this$extendCurrTsFormat.equals(other$extendCurrTsFormat))
            return false;
        // Reached only after every instance field has matched.
        return true;
    }

    /**
     * Part of the peer check in equals: both sides must accept each other. Subclasses that add
     * their own fields are expected to override it.
     */
    protected boolean canEqual(Object other) {
        return other instanceof DwsConfiguration;
    }

    /**
     * Folds every instance field, the same set that equals compares, into one int. Equal instances
     * therefore always give equal hash codes.
     */
    @Override
    public int hashCode() {
        // Each step multiplies the running total by 59 and adds the next field's contribution, so
        // the order of the steps changes the final value.
        int PRIME = 59;
        int result = 1;
        // Worked start: with appEventsBatchSize 100, the total becomes 1*59+100 = 159. With
        // partition 2, the next step gives 159*59+2 = 9383.
        result = result * PRIME + this.getAppEventsBatchSize();
        result = result * PRIME + this.getPartition();
        // A primitive boolean contributes 79 for true and 97 for false, so each flag shifts the
        // hash even though its value is not a number.
        result = result * PRIME + (this.isHttpserverEnable() ? 79 : 97);
        result = result * PRIME + this.getHttpserverPort();
        result = result * PRIME + (this.isMonitorEnable() ? 79 : 97);
        result = result * PRIME + this.getDataSourceInitialSize();
        result = result * PRIME + this.getDataSourceMaxActive();
        result = result * PRIME + (this.isUseGlobalTempTable() ? 79 : 97);
        result = result * PRIME + (this.isExitSystemWhenPipelineStop() ? 79 : 97);
        Object $kafkaAutoCommit = this.getKafkaAutoCommit();
        // A null object field contributes a fixed 43. A present Boolean contributes its own
        // hashCode, 1231 for true or 1237 for false, so null, true and false all hash differently.
        result = result * PRIME + ($kafkaAutoCommit == null ? 43 : $kafkaAutoCommit.hashCode());
        Object $kafkaCommitInterval = this.getKafkaCommitInterval();
        result = result * PRIME + ($kafkaCommitInterval == null ? 43 : $kafkaCommitInterval.hashCode());
        Object $kafkaSessionTimeout = this.getKafkaSessionTimeout();
        result = result * PRIME + ($kafkaSessionTimeout == null ? 43 : $kafkaSessionTimeout.hashCode());
        Object $appSupportDDL = this.getAppSupportDDL();
        result = result * PRIME + ($appSupportDDL == null ? 43 : $appSupportDDL.hashCode());
        Object $appDataHungryTime = this.getAppDataHungryTime();
        result = result * PRIME + ($appDataHungryTime == null ? 43 : $appDataHungryTime.hashCode());
        Object $appMaxMemSize = this.getAppMaxMemSize();
        result = result * PRIME + ($appMaxMemSize == null ? 43 : $appMaxMemSize.hashCode());
        Object $isLeastLog = this.getIsLeastLog();
        result = result * PRIME + ($isLeastLog == null ? 43 : $isLeastLog.hashCode());
        Object $isInsertToDatabaseDirectly = this.getIsInsertToDatabaseDirectly();
        result = result * PRIME + ($isInsertToDatabaseDirectly == null ? 43 : $isInsertToDatabaseDirectly.hashCode());
        Object $csvHeaderExist = this.getCsvHeaderExist();
        result = result * PRIME + ($csvHeaderExist == null ? 43 : $csvHeaderExist.hashCode());
        Object $isFilterCol = this.getIsFilterCol();
        result = result * PRIME + ($isFilterCol == null ? 43 : $isFilterCol.hashCode());
        Object $threadCount = this.getThreadCount();
        result = result * PRIME + ($threadCount == null ? 43 : $threadCount.hashCode());
        Object $syncThreadCount = this.getSyncThreadCount();
        result = result * PRIME + ($syncThreadCount == null ? 43 : $syncThreadCount.hashCode());
        Object $fileNum = this.getFileNum();
        result = result * PRIME + ($fileNum == null ? 43 : $fileNum.hashCode());
        Object $forceOffset = this.getForceOffset();
        result = result * PRIME + ($forceOffset == null ? 43 : $forceOffset.hashCode());
        Object $offsetBegin = this.getOffsetBegin();
        // Long.hashCode folds the upper and lower 32 bits together, so large offsets still
        // contribute to the result.
        result = result * PRIME + ($offsetBegin == null ? 43 : $offsetBegin.hashCode());
        Object $offsetEnd = this.getOffsetEnd();
        result = result * PRIME + ($offsetEnd == null ? 43 : $offsetEnd.hashCode());
        Object $maxSyncThread = this.getMaxSyncThread();
        result = result * PRIME + ($maxSyncThread == null ? 43 : $maxSyncThread.hashCode());
        Object $isNeedExtendFields = this.getIsNeedExtendFields();
        result = result * PRIME + ($isNeedExtendFields == null ? 43 : $isNeedExtendFields.hashCode());
        Object $kafkaClientSecurityMode = this.getKafkaClientSecurityMode();
        result = result * PRIME + ($kafkaClientSecurityMode == null ? 43 : $kafkaClientSecurityMode.hashCode());
        Object $iotConsumerNum = this.getIotConsumerNum();
        result = result * PRIME + ($iotConsumerNum == null ? 43 : $iotConsumerNum.hashCode());
        Object $instancePath = this.getInstancePath();
        result = result * PRIME + ($instancePath == null ? 43 : $instancePath.hashCode());
        Object $configFilePath = this.getConfigFilePath();
        result = result * PRIME + ($configFilePath == null ? 43 : $configFilePath.hashCode());
        Object $logFilePath = this.getLogFilePath();
        result = result * PRIME + ($logFilePath == null ? 43 : $logFilePath.hashCode());
        Object $consumerGroup = this.getConsumerGroup();
        result = result * PRIME + ($consumerGroup == null ? 43 : $consumerGroup.hashCode());
        Object $hostPorts = this.getHostPorts();
        result = result * PRIME + ($hostPorts == null ? 43 : $hostPorts.hashCode());
        Object $userName = this.getUserName();
        result = result * PRIME + ($userName == null ? 43 : $userName.hashCode());
        Object $password = this.getPassword();
        result = result * PRIME + ($password == null ? 43 : $password.hashCode());
        Object $databaseName = this.getDatabaseName();
        result = result * PRIME + ($databaseName == null ? 43 : $databaseName.hashCode());
        Object $schema = this.getSchema();
        result = result * PRIME + ($schema == null ? 43 : $schema.hashCode());
        Object $table = this.getTable();
        result = result * PRIME + ($table == null ? 43 : $table.hashCode());
        Object $forceSchema = this.getForceSchema();
        result = result * PRIME + ($forceSchema == null ? 43 : $forceSchema.hashCode());
        Object $socketTimeout = this.getSocketTimeout();
        result = result * PRIME + ($socketTimeout == null ? 43 : $socketTimeout.hashCode());
        Object $sourceSchema = this.getSourceSchema();
        result = result * PRIME + ($sourceSchema == null ? 43 : $sourceSchema.hashCode());
        Object $sourceTable = this.getSourceTable();
        result = result * PRIME + ($sourceTable == null ? 43 : $sourceTable.hashCode());
        Object $kafkaType = this.getKafkaType();
        result = result * PRIME + ($kafkaType == null ? 43 : $kafkaType.hashCode());
        Object $kafkaPartitionRange = this.getKafkaPartitionRange();
        result = result * PRIME + ($kafkaPartitionRange == null ? 43 : $kafkaPartitionRange.hashCode());
        Object $kafkaServers = this.getKafkaServers();
        result = result * PRIME + ($kafkaServers == null ? 43 : $kafkaServers.hashCode());
        Object $kafkaConsumerStrategy = this.getKafkaConsumerStrategy();
        result = result * PRIME + ($kafkaConsumerStrategy == null ? 43 : $kafkaConsumerStrategy.hashCode());
        Object $kafkaUsername = this.getKafkaUsername();
        result = result * PRIME + ($kafkaUsername == null ? 43 : $kafkaUsername.hashCode());
        Object $kafkaPassword = this.getKafkaPassword();
        result = result * PRIME + ($kafkaPassword == null ? 43 : $kafkaPassword.hashCode());
        Object $oggAvroSchemas = this.getOggAvroSchemas();
        result = result * PRIME + ($oggAvroSchemas == null ? 43 : $oggAvroSchemas.hashCode());
        Object $appScenes = this.getAppScenes();
        result = result * PRIME + ($appScenes == null ? 43 : $appScenes.hashCode());
        Object $opDelFlag = this.getOpDelFlag();
        result = result * PRIME + ($opDelFlag == null ? 43 : $opDelFlag.hashCode());
        Object $leastLogFlag = this.getLeastLogFlag();
        result = result * PRIME + ($leastLogFlag == null ? 43 : $leastLogFlag.hashCode());
        Object $opCsvColumnSeparator = this.getOpCsvColumnSeparator();
        result = result * PRIME + ($opCsvColumnSeparator == null ? 43 : $opCsvColumnSeparator.hashCode());
        Object $tableConfiguration = this.getTableConfiguration();
        // Relies on TableConfiguration's hashCode staying consistent with its equals. Mutating the
        // shared object changes this hash as well.
        result = result * PRIME + ($tableConfiguration == null ? 43 : $tableConfiguration.hashCode());
        Object $fieldMappingFilePath = this.getFieldMappingFilePath();
        result = result * PRIME + ($fieldMappingFilePath == null ? 43 : $fieldMappingFilePath.hashCode());
        Object $sourceEventType = this.getSourceEventType();
        result = result * PRIME + ($sourceEventType == null ? 43 : $sourceEventType.hashCode());
        Object $dateFormat = this.getDateFormat();
        result = result * PRIME + ($dateFormat == null ? 43 : $dateFormat.hashCode());
        Object $logLevel = this.getLogLevel();
        result = result * PRIME + ($logLevel == null ? 43 : $logLevel.hashCode());
        Object $dbType = this.getDbType();
        result = result * PRIME + ($dbType == null ? 43 : $dbType.hashCode());
        Object $appMode = this.getAppMode();
        result = result * PRIME + ($appMode == null ? 43 : $appMode.hashCode());
        Object $iiotTimestampPattern = this.getIiotTimestampPattern();
        result = result * PRIME + ($iiotTimestampPattern == null ? 43 : $iiotTimestampPattern.hashCode());
        Object $sourceName = this.getSourceName();
        result = result * PRIME + ($sourceName == null ? 43 : $sourceName.hashCode());
        Object $operateTypeName = this.getOperateTypeName();
        result = result * PRIME + ($operateTypeName == null ? 43 : $operateTypeName.hashCode());
        Object $operateTimeName = this.getOperateTimeName();
        result = result * PRIME + ($operateTimeName == null ? 43 : $operateTimeName.hashCode());
        Object $currentTimeName = this.getCurrentTimeName();
        result = result * PRIME + ($currentTimeName == null ? 43 : $currentTimeName.hashCode());
        Object $operatePositionName = this.getOperatePositionName();
        result = result * PRIME + ($operatePositionName == null ? 43 : $operatePositionName.hashCode());
        Object $positionName = this.getPositionName();
        result = result * PRIME + ($positionName == null ? 43 : $positionName.hashCode());
        Object $sourceClass = this.getSourceClass();
        result = result * PRIME + ($sourceClass == null ? 43 : $sourceClass.hashCode());
        Object $kerberosDomainName = this.getKerberosDomainName();
        result = result * PRIME + ($kerberosDomainName == null ? 43 : $kerberosDomainName.hashCode());
        Object $securityProtocol = this.getSecurityProtocol();
        result = result * PRIME + ($securityProtocol == null ? 43 : $securityProtocol.hashCode());
        Object $saslKerberosServiceName = this.getSaslKerberosServiceName();
        result = result * PRIME + ($saslKerberosServiceName == null ? 43 : $saslKerberosServiceName.hashCode());
        Object $javaSecurityKrb5Conf = this.getJavaSecurityKrb5Conf();
        result = result * PRIME + ($javaSecurityKrb5Conf == null ? 43 : $javaSecurityKrb5Conf.hashCode());
        Object $javaSecurityLoginConf = this.getJavaSecurityLoginConf();
        result = result * PRIME + ($javaSecurityLoginConf == null ? 43 : $javaSecurityLoginConf.hashCode());
        Object $principle = this.getPrinciple();
        result = result * PRIME + ($principle == null ? 43 : $principle.hashCode());
        Object $zookeeperServerPrincipal = this.getZookeeperServerPrincipal();
        result = result * PRIME + ($zookeeperServerPrincipal == null ? 43 : $zookeeperServerPrincipal.hashCode());
        Object $keytab = this.getKeytab();
        result = result * PRIME + ($keytab == null ? 43 : $keytab.hashCode());
        Object $authType = this.getAuthType();
        result = result * PRIME + ($authType == null ? 43 : $authType.hashCode());
        Object $kafkaConsumerTopic = this.getKafkaConsumerTopic();
        result = result * PRIME + ($kafkaConsumerTopic == null ? 43 : $kafkaConsumerTopic.hashCode());
        Object $kafkaConsumerGroupId = this.getKafkaConsumerGroupId();
        result = result * PRIME + ($kafkaConsumerGroupId == null ? 43 : $kafkaConsumerGroupId.hashCode());
        Object $kafkaSSLTrustStoreLocation = this.getKafkaSSLTrustStoreLocation();
        result = result * PRIME + ($kafkaSSLTrustStoreLocation == null ? 43 : $kafkaSSLTrustStoreLocation.hashCode());
        Object $kafkaSSLTrustStorePassword = this.getKafkaSSLTrustStorePassword();
        result = result * PRIME + ($kafkaSSLTrustStorePassword == null ? 43 : $kafkaSSLTrustStorePassword.hashCode());
        Object $saslMechanism = this.getSaslMechanism();
        result = result * PRIME + ($saslMechanism == null ? 43 : $saslMechanism.hashCode());
        Object $kafkaSSLEndPointIdentificationAlgorithm = this.getKafkaSSLEndPointIdentificationAlgorithm();
        result = result * PRIME + ($kafkaSSLEndPointIdentificationAlgorithm == null ? 43 : $kafkaSSLEndPointIdentificationAlgorithm.hashCode());
        Object $kafkaSSLEnabledProtocols = this.getKafkaSSLEnabledProtocols();
        result = result * PRIME + ($kafkaSSLEnabledProtocols == null ? 43 : $kafkaSSLEnabledProtocols.hashCode());
        Object $maxPollRecords = this.getMaxPollRecords();
        result = result * PRIME + ($maxPollRecords == null ? 43 : $maxPollRecords.hashCode());
        Object $errTablePolicy = this.getErrTablePolicy();
        result = result * PRIME + ($errTablePolicy == null ? 43 : $errTablePolicy.hashCode());
        Object $extendOpTsFormat = this.getExtendOpTsFormat();
        result = result * PRIME + ($extendOpTsFormat == null ? 43 : $extendOpTsFormat.hashCode());
        Object $extendCurrTsFormat = this.getExtendCurrTsFormat();
        result = result * PRIME + ($extendCurrTsFormat == null ? 43 : $extendCurrTsFormat.hashCode());
        // Intermediate products overflow and wrap around as int arithmetic, so the result can be
        // negative. Only equality of hashes between equal objects is guaranteed.
        return result;
    }

    /**
     * Lists every instance field as name=value pairs inside "DwsConfiguration(...)". The static
     * LOGGER and DRIVER_NAME are left out.
     */
    @Override
    public String toString() {
        // Fields appear in declaration order. Unset object fields print as null, and
        // tableConfiguration prints through its own toString. Values are read through getters, so
        // a subclass override changes the output.
        return "DwsConfiguration(instancePath=" + this.getInstancePath() + ", configFilePath=" + this.getConfigFilePath() + ", logFilePath=" + this.getLogFilePath() + ", consumerGroup=" + this.getConsumerGroup() + ", hostPorts=" + this.getHostPorts() + ", userName=" + this.getUserName() + ", password=" + this.getPassword() + ", databaseName=" + this.getDatabaseName() + ", schema=" + this.getSchema() + ", table=" + this.getTable() + ", forceSchema=" + this.getForceSchema() + ", socketTimeout=" + this.getSocketTimeout() + ", sourceSchema=" + this.getSourceSchema() + ", sourceTable=" + this.getSourceTable() + ", kafkaType=" + this.getKafkaType() + ", kafkaPartitionRange=" + this.getKafkaPartitionRange() + ", kafkaServers=" + this.getKafkaServers() + ", kafkaAutoCommit=" + this.getKafkaAutoCommit() + ", kafkaCommitInterval=" + this.getKafkaCommitInterval() + ", kafkaSessionTimeout=" + this.getKafkaSessionTimeout() + ", kafkaConsumerStrategy=" + this.getKafkaConsumerStrategy() + ", kafkaUsername=" + this.getKafkaUsername() + ", kafkaPassword=" + this.getKafkaPassword() + ", oggAvroSchemas=" + this.getOggAvroSchemas() + ", appSupportDDL=" + this.getAppSupportDDL() + ", appDataHungryTime=" + this.getAppDataHungryTime() + ", appMaxMemSize=" + this.getAppMaxMemSize() + ", appEventsBatchSize=" + this.getAppEventsBatchSize() + ", appScenes=" + this.getAppScenes() + ", opDelFlag=" + this.getOpDelFlag() + ", isLeastLog=" + this.getIsLeastLog() + ", leastLogFlag=" + this.getLeastLogFlag() + ", isInsertToDatabaseDirectly=" + this.getIsInsertToDatabaseDirectly() + ", opCsvColumnSeparator=" + this.getOpCsvColumnSeparator() + ", csvHeaderExist=" + this.getCsvHeaderExist() + ", isFilterCol=" + this.getIsFilterCol() + ", threadCount=" + this.getThreadCount() + ", syncThreadCount=" + this.getSyncThreadCount() + ", fileNum=" + this.getFileNum() + ", tableConfiguration=" + this.getTableConfiguration() + ", fieldMappingFilePath=" + this.getFieldMappingFilePath() + ", sourceEventType=" + this.getSourceEventType() + ", dateFormat=" + this.getDateFormat() + ", logLevel=" + this.getLogLevel() + ", forceOffset=" + this.getForceOffset() + ", dbType=" + this.getDbType() + ", appMode=" + this.getAppMode() + ", offsetBegin=" + this.getOffsetBegin() + ", offsetEnd=" + this.getOffsetEnd() + ", partition=" + this.getPartition() + ", maxSyncThread=" + this.getMaxSyncThread() + ", iiotTimestampPattern=" + this.getIiotTimestampPattern() + ", isNeedExtendFields=" + this.getIsNeedExtendFields() + ", sourceName=" + this.getSourceName() + ", operateTypeName=" + this.getOperateTypeName() + ", operateTimeName=" + this.getOperateTimeName() + ", currentTimeName=" + this.getCurrentTimeName() + ", operatePositionName=" + this.getOperatePositionName() + ", positionName=" + this.getPositionName() + ", sourceClass=" + this.getSourceClass() + ", kerberosDomainName=" + this.getKerberosDomainName() + ", securityProtocol=" + this.getSecurityProtocol() + ", saslKerberosServiceName=" + this.getSaslKerberosServiceName() + ", javaSecurityKrb5Conf=" + this.getJavaSecurityKrb5Conf() + ", javaSecurityLoginConf=" + this.getJavaSecurityLoginConf() + ", principle=" + this.getPrinciple() + ", zookeeperServerPrincipal=" + this.getZookeeperServerPrincipal() + ", keytab=" + this.getKeytab() + ", authType=" + this.getAuthType() + ", kafkaClientSecurityMode=" + this.getKafkaClientSecurityMode() + ", kafkaConsumerTopic=" + this.getKafkaConsumerTopic() + ", kafkaConsumerGroupId=" + this.getKafkaConsumerGroupId() + ", kafkaSSLTrustStoreLocation=" + this.getKafkaSSLTrustStoreLocation() + ", kafkaSSLTrustStorePassword=" + this.getKafkaSSLTrustStorePassword() + ", saslMechanism=" + this.getSaslMechanism() + ", kafkaSSLEndPointIdentificationAlgorithm=" + this.getKafkaSSLEndPointIdentificationAlgorithm() + ", kafkaSSLEnabledProtocols=" + this.getKafkaSSLEnabledProtocols() + ", httpserverEnable=" + this.isHttpserverEnable() + ", httpserverPort=" + this.getHttpserverPort() + ", monitorEnable=" + this.isMonitorEnable() + ", dataSourceInitialSize=" + this.getDataSourceInitialSize() + ", dataSourceMaxActive=" + this.getDataSourceMaxActive() + ", isUseGlobalTempTable=" + this.isUseGlobalTempTable() + ", maxPollRecords=" + this.getMaxPollRecords() + ", errTablePolicy=" + this.getErrTablePolicy() + ", extendOpTsFormat=" + this.getExtendOpTsFormat() + ", extendCurrTsFormat=" + this.getExtendCurrTsFormat() + ", iotConsumerNum=" + this.getIotConsumerNum() + ", isExitSystemWhenPipelineStop=" + this.isExitSystemWhenPipelineStop() + ")";
    }



}
