/*
 * Builds a DwsConfiguration from Apache Commons CLI arguments plus a properties file, then
 * resolves each source table's target schema, table and column mappings from a table-mapping file.
 * parse registers the options, checks the ONLY_CONSUME rules and fills the configuration from the
 * command line first. It then fills from the file only the fields still null, zero or empty, so
 * command-line values win except where a file step always overwrites. It ends by rejecting
 * configurations that lack any vital connection field. The static encrypt-type fields carry a
 * decryption choice made on the command line into the file step. The instance methods
 * parseConfigFile and reparseConfigFile need a configuration already built by parse, and they keep
 * the whitelist and blacklist state in instance flags that are reset on every parse.
 */
package com.huawei.dws;

import com.huawei.StreamStage;
import com.huawei.gds.kafka.common.enums.KafkaTypeEnum;
import com.huawei.gds.kafka.common.exception.DwsOperatorException;
import com.huawei.gds.kafka.common.utils.PortUtils;
import com.huawei.tableconfig.TableColumnMapping;
import com.huawei.tableconfig.TableConfiguration;
import com.huawei.util.StringCrypter;

import io.netty.util.internal.StringUtil;
import io.netty.util.internal.ThrowableUtil;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Properties;

import org.apache.commons.cli.BasicParser;
import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.CommandLineParser;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The static members share one Options object and three remembered encrypt types across calls in
 * the same JVM. The instance members hold the per-parse state of the table-mapping file, so each
 * instance carries its own whitelist and blacklist flags.
 */
public class ConfigurationsParser {
    private static final Logger LOGGER = LoggerFactory.getLogger(ConfigurationsParser.class);

    /**
     * Exclusive upper bound: APP_FILE_NUM is kept only when it is between 1 and 4. Any other
     * number is dropped, leaving the field for app.file_num or the default of 1.
     */
    public static final int MAX_APP_FILE_NUM_PROCESS_ONCE = 5;
    /**
     * Exclusive upper bound: APP_THREAD_NUM is kept only when it is between 1 and 31. For example,
     * 32 is dropped, so app.thread_num or the default of 1 applies.
     */
    public static final int MAX_APP_THREAD_NUM = 32;
    /**
     * Used only when neither the command line nor kafka.auto.commit.interval.ms supplies a value;
     * it is parsed with Long.parseLong.
     */
    private static final String DEFAULT_KAFKA_AUTO_COMMIT_INTERVAL_MS = "1000";
    private static final String DEFAULT_KAFKA_SESSION_TIMEOUT_MS = "30000";
    /**
     * Default for kafka.consumer.strategy; the KAFKA_CONSUMER_STRATEGY option replaces it on the
     * command line.
     */
    private static final String DEFAULT_KAFKA_CONSUMER_STRATEGY = "COMMITTED";
    private static final String DEFAULT_KAFKA_MAX_POLL_RECORDS = "1000";
    /**
     * Resolved under the instance path when CONFIG_FILE_PATH is absent; for an instance path
     * "inst" on Unix this gives "inst/GDS-Kafka.properties".
     */
    private static final String DEFAULT_APP_CONF_PATH = "GDS-Kafka.properties";
    /**
     * Relative to the instance path and used only when neither APP_LOG_PATH nor app.log_file is
     * given.
     */
    private static final String DEFAULT_APP_LOG_PATH = "logs" + File.separator + "GDS-Kafka.log";
    private static final String DEFAULT_APP_LOG_LEVEL = "INFO";
    /**
     * Default mapping-file location under the instance path. parseConfigFile treats a file that
     * does not exist the same as having no mappings.
     */
    private static final String DEFAULT_APP_TABLE_MAPPING_FILE_PATH = "table_mapping.txt";
    /**
     * String defaults such as this one are fed through Long.parseLong or Integer.parseInt as the
     * fallback of Properties.getProperty, so each must stay numeric.
     */
    private static final String DEFAULT_APP_DATA_HUNGRY_TIME = "300";
    private static final String DEFAULT_APP_DATA_MEM_MAX_SIZE = "1024";
    private static final String DEFAULT_APP_FILE_NUM = "1";
    private static final String DEFAULT_APP_THREAD_NUM = "1";
    private static final String DEFAULT_APP_CSV_SEP = ",";
    /**
     * Default column names for the extend fields, each used only when both the command-line option
     * and the matching app.extend.field.* key are absent.
     */
    private static final String DEFAULT_APP_EXTEND_FIELD_SOURCE_NAME = "source";
    private static final String DEFAULT_APP_EXTEND_FIELD_OP_TYPE = "op_type";
    private static final String DEFAULT_APP_EXTEND_FIELD_OP_TS = "op_ts";
    private static final String DEFAULT_APP_EXTEND_FIELD_CURR_TS = "current_ts";
    private static final String DEFAULT_APP_EXTEND_FIELD_OP_POS = "op_position";
    private static final String DEFAULT_APP_EXTEND_FIELD_POS = "pos";
    /**
     * Fallback for avro.timestamp.format, which is stored in the configuration's date format.
     */
    private static final String DEFAULT_APP_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    /**
     * Default for app.table.error.handle.policy. It must be "block" or "non-block", or
     * loadAppConfFromFile throws.
     */
    private static final String DEFAULT_ERROR_TABLE_POLICY = "block";
    /**
     * Start value handed to PortUtils.getUsablePort when the file has no httpserver.port key.
     */
    private static final Integer DEFAULT_MONITOR_PORT = 8090;
    /**
     * SASL mechanism used when sasl.mechanism is missing and addKafkaSSLConfig picks a SASL
     * protocol.
     */
    private static final String DEFAULT_SASL_MECHANISM = "PLAIN";
    /**
     * Set as the enabled TLS protocol list whenever a truststore location and password are both
     * configured.
     */
    private static final String DEFAULT_SSL_ENABLED_PROTOCOLS = "TLSv1.2";
    /**
     * The four security-protocol values addKafkaSSLConfig chooses from, based on whether a
     * truststore and credentials exist.
     */
    private static final String PLAINTEXT = "PLAINTEXT";
    private static final String SSL = "SSL";
    private static final String SASL_PLAINTEXT = "SASL_PLAINTEXT";
    private static final String SASL_SSL = "SASL_SSL";
    /**
     * Rebuilt by getCliOptions on every call. The get*Options helpers add to whatever this holds,
     * so they must run after it is replaced with a new Options.
     */
    private static Options options = null;
    /**
     * True once any whitelist header line ("# a.b => c.d") is seen during the current
     * parseConfigFile run.
     */
    private boolean whiteListExist = false;
    /**
     * True once any dotted line follows the blacklist marker during the current run.
     */
    private boolean blackListExist = false;
    /**
     * Sticky within a run: set once any whitelist header matched the current source schema and
     * table.
     */
    private boolean tableExistInWhite = false;
    /**
     * True only while the most recent whitelist header matched. Following field lines belong to
     * that table only while this holds.
     */
    private boolean tableNowInWhite = false;
    /**
     * Set by the blacklist marker and never cleared within a run, so every later dotted line is
     * read as a blacklist entry.
     */
    private boolean withInBlackList = false;
    /**
     * Set when a blacklist entry matches the current source schema and table.
     */
    private boolean tableExistInBlack = false;
    /**
     * Remembered encrypt types, each recorded only after a non-cleartext type passes validation.
     * When set, the file step uses them instead of the file's *.encrypt.type keys.
     */
    private static String dwsPwdEncryptType = null;
    private static String kafkaPwdEncryptType = null;
    private static String sslTruststorePwdEncryptType = null;

    /**
     * parse command line arguments and config file
     *
     * @param args param args
     * @return DwsConfiguration
     * @throws DwsOperatorException DwsOperatorException
     */
    public static DwsConfiguration parse(String[] args) throws DwsOperatorException {
        // Stops one short of the end so that args[i + 1] always exists. A quoted -T or -S value
        // gets a second pair of quotes. For example, the token "Orders" (quotes included) becomes
        // ""Orders"", so that after Commons CLI strips one enclosing pair the value still arrives
        // quoted. Quoting is how loadDWSConfFromCmd keeps a table name's case. This rewrites the
        // caller's array in place.
        for (int i = 0; i < args.length - 1; ++i) {
            if (args[i].equalsIgnoreCase("-T") && args[i + 1].startsWith("\"") && args[i + 1].endsWith("\"")) {
                args[i + 1] = "\"" + args[i + 1] + "\"";
            }
            if (args[i].equalsIgnoreCase("-S") && args[i + 1].startsWith("\"") && args[i + 1].endsWith("\"")) {
                args[i + 1] = "\"" + args[i + 1] + "\"";
            }
        }
        LOGGER.debug("args is {}", Arrays.asList(args));
        CommandLineParser parser = new BasicParser();
        CommandLine cmd = null;
        try {
            options = getCliOptions();
            // With stopAtNonOption set to true, an unknown token ends option processing and lands
            // in the leftover arguments instead of raising a ParseException.
            cmd = parser.parse(options, args, true);
            // -V only logs the build identifiers. The null return tells the caller there is no
            // configuration to run with.
            if (cmd.hasOption("V")) {
                printVersion();
                return null;
            }
        } catch (ParseException e) {
            // A parse failure is only logged, leaving cmd null, so the check below prints help and
            // returns null instead of throwing.
            LOGGER.error("Failed to parse arguments.", e);
        }

        // A null return covers three cases: a parse failure, no recognised options, or -HELP.
        // Callers must check for null before using the result.
        if (cmd == null || cmd.getOptions() == null || cmd.getOptions().length == 0 || cmd.hasOption("HELP")) {
            printHelp();
            return null;
        }
        // Runs before any configuration is built, so an invalid ONLY_CONSUME combination fails
        // before the properties file is read.
        checkCMD(cmd);
        DwsConfiguration conf = new DwsConfiguration();
        // The order matters. The command line is loaded first, the file then fills only the gaps,
        // and the vital-field check runs last because each value may come from either source.
        loadConfFromCmd(conf, cmd);
        loadConfFromFile(conf);
        checkLoadAllVitalParamsDone(conf);
        return conf;
    }

    /**
     * In ONLY_CONSUME mode (case-insensitive), both MAINTAIN_TOPIC and MAINTAIN_PARTITION are
     * required, and the offset range must not run backwards. In any other mode, or when APP_MODE
     * is absent, all four MAINTAIN_* options are rejected; the message then shows the mode as
     * null.
     */
    private static void checkCMD(CommandLine cmd) throws DwsOperatorException {
        if (cmd.hasOption("APP_MODE") && cmd.getOptionValue("APP_MODE").equalsIgnoreCase("ONLY_CONSUME")) {
            // Missing bounds default to 0 and Long.MAX_VALUE, the same values
            // loadOnlyConsumeConfFromCmd stores. For example, begin 100 with end 50 throws, while
            // begin equal to end is accepted.
            final long begin = cmd.getOptionValue("MAINTAIN_OFFSET_BEGIN") == null
                    ? 0 : Long.parseLong(cmd.getOptionValue("MAINTAIN_OFFSET_BEGIN"));
            final long end = cmd.getOptionValue("MAINTAIN_OFFSET_END") == null
                    ? Long.MAX_VALUE : Long.parseLong(cmd.getOptionValue("MAINTAIN_OFFSET_END"));
            if (end < begin) {
                throw new DwsOperatorException("cannot set \"MAINTAIN_OFFSET_BEGIN\" or \"MAINTAIN_OFFSET_END\" caused"
                        + " by offset_begin is bigger than offset_end.");
            }
            if (!cmd.hasOption("MAINTAIN_TOPIC")) {
                throw new DwsOperatorException("Must set \"-MAINTAIN_TOPIC\" because the \"ONLY_CONSUME\" has been"
                        + " set.");
            }
            if (!cmd.hasOption("MAINTAIN_PARTITION")) {
                throw new DwsOperatorException("Must set \"-MAINTAIN_PARTITION\" because the \"ONLY_CONSUME\" has been"
                        + " set.");
            }
        } else if (cmd.hasOption("MAINTAIN_OFFSET_BEGIN") || cmd.hasOption("MAINTAIN_OFFSET_END")
                || cmd.hasOption("MAINTAIN_PARTITION") || cmd.hasOption("MAINTAIN_TOPIC")) {
            throw new DwsOperatorException("cannot set \"MAINTAIN_OFFSET_BEGIN\" or \"MAINTAIN_OFFSET_END\" caused "
                    + "by APP_MODE is " + cmd.getOptionValue("APP_MODE"));
        }
    }

    /**
     * Registers the target-database and source-table options on the shared Options. Every option
     * here takes a value. When DWS_S is set, it later makes parseConfigFile skip the mapping file
     * entirely.
     */
    private static void getDWSOptions() {
        options.addOption("H", "dst_hosts", true, "Host and ports of target database cluster.");
        options.addOption("U", "dst_username", true, "User name of target database cluster.");
        options.addOption("P", "dst_password", true, "Password of target database cluster.");
        options.addOption("D", "dst_database", true, "Database name of target database cluster.");
        options.addOption("S", "src_schema", true, "Schema of source table.");
        options.addOption("T", "src_table", true, "Source table name, a double-quoted name keeps its case.");
        options.addOption("DWS_S", "dst_schema", true, "Schema of target database cluster, if set, this will be higher privilege than table mapping.");
        options.addOption("ENCRYPT_TYPE", "dst_pwd_encrypt_type", true,
                "Encrypt to target database password type, support: generalCipher/SMcompatible/wcc/cleartext.");
    }

    /**
     * Registers general application options; each takes one value that the load*FromCmd methods
     * read by short name.
     */
    private static void getAppOptions() {
        options.addOption("SEP", "app_csv_sep", true, "CSV File column separator.");
        options.addOption("CONFIG_FILE_PATH", "config_file_path", true, "Config file path.");
        options.addOption("APP_LOG_PATH", "app_log_path", true, "Log path.");
        options.addOption("APP_LOG_LEVEL", "app_log_level", true, "Log level OFF, FATAL, ERROR, WARN, INFO, DEBUG, TRACE, ALL");
        options.addOption("APP_FORCE_OFFSET", "app_force_offset", true, "Force set consumer beginning offset.");
        options.addOption("APP_TABLE_MAPPING", "app_table_mapping", true, "table mapping config file path.");
        options.addOption("APP_CSV_HEADER", "app_csv_header", true, "Csv with header.");
        options.addOption("APP_INSERT_DIRECTLY", "app_insert_directly", true, "Insert csv to data base directly.");
        options.addOption("APP_MIN_LOG_FILL_SYMBOL", "app_min_log_fill_symbol", true, "Least log level fill symbol.");
        options.addOption("IS_FILTER_COL", "is_filter_col", true, " whether filter special cols or not ");
        options.addOption("APP_SUPPORT_DDL", "app_support_ddl", true, "whether support ddl.");
        options.addOption("APP_TABLE_ERROR_HANDLE_POLICY", "app_table_error_handle_policy", true, "table error handle policy.");
        options.addOption("APP_EVENTS_BATCH_SIZE", "app_events_batch_size", true, "Events batch size.");
        options.addOption("APP_SOURCE_CLASS", "app_source_class", true, "Source class.");
        options.addOption("APP_STREAM_STAGE", "app_stream_stage", true, "Stream stage.");
    }

    /**
     * Registers throughput and memory options, whose ranges are enforced in
     * loadCapabilityConfFromCmd.
     */
    private static void getCapabilityOptions() {
        options.addOption("APP_FILE_NUM", "app_file_num", true, "File num to processData once.");
        options.addOption("APP_THREAD_NUM", "app_thread_num", true, "Thread count to processData.");
        options.addOption("APP_DATA_MEM_MAXSIZE", "app_data_mem_maxsize", true, " Set tables sync dws max memory size ");
        options.addOption("APP_DATA_HUNGRY_TIME", "app_data_hungry_time", true, " Set tables max hungry time ");
        options.addOption("APP_MAX_SYNC_THREAD", "app_max_sync_thread", true, "Max sync thread.");
    }

    /**
     * Registers the ONLY_CONSUME options, whose combinations checkCMD validates before anything is
     * loaded.
     */
    private static void getOnlyConsumeOptions() {
        options.addOption("APP_MODE", "app_mode", true, "only_consume: only consume from kafka");
        options.addOption("MAINTAIN_OFFSET_BEGIN", "maintain_offset_begin", true, "The beginning offset of consumer");
        options.addOption("MAINTAIN_OFFSET_END", "maintain_offset_end", true, "The end offset of consumer");
        options.addOption("MAINTAIN_TOPIC", "maintain_topic", true, "The topic name for ONLY_CONSUME mode.");
        options.addOption("MAINTAIN_PARTITION", "maintain_partition", true, "The partition name for ONLY_CONSUME mode.");
    }

    /**
     * Registers the Kafka connection and decoding options. KAFKA_PWD_ENCRYPT_TYPE is read only
     * when KAFKA_PASSWORD is also given.
     */
    private static void getKafkaOptions() {
        options.addOption("KAFKA_TOPIC", "kafka_topic", true, "Kafka topic.");
        options.addOption("KAFKA_BOOTSTRAP_SERVERS", "kafka_bootstrap_servers", true, "Kafka bootstrap servers.");
        options.addOption("KAFKA_USERNAME", "kafka_username", true, "Kafka username if need ACL identification.");
        options.addOption("KAFKA_PASSWORD", "kafka_password", true, "Kafka password if need ACL identification.");
        options.addOption("KAFKA_PWD_ENCRYPT_TYPE", "kafka_password_encrypt_type", true, "Kafka password encrypted type, support: generalCipher/SMcompatible/wcc/cleartext.");
        options.addOption("KAFKA_SOURCE_EVENT_TYPE", "kafka_source_event_type", true, "Kafka source event type.");
        options.addOption("KAFKA_PARTITION", "kafka_partition", true, "Kafka partition.");
        options.addOption("KAFKA_MAX_POLL_RECORDS", "kafka_max_poll_records", true, "Kafka max poll records.");
        options.addOption("KAFKA_CONSUMER_STRATEGY", "kafka_consumer_strategy", true, "Kafka consumer strategy.");
        options.addOption("KAFKA_CONSUMER_GROUP", "kafka_consumer_group", true, "Kafka consumer group.");
        options.addOption("DBTYPE", "source_database_type", true, "source database type.");
        options.addOption("AVRO_TIMESTAMP_FORMAT", "avro_timestamp_format", true, "cdc.drs.avro timestamp format.");
        options.addOption("IIOT_TIMESTAMP_PATTERN", "iiot_timestamp_pattern", true, "industrial.iot.event.json & industrial.iot.json.multi.events timestamp format.");
        options.addOption("OGG_AVRO_SCHEMAS", "ogg_avro_schemas", true, "Avro schema files\' path for each topic, separated by comma.");
    }

    /**
     * Registers the options that rename the extend fields and set their timestamp formats.
     */
    private static void getExtendFieldOptions() {
        options.addOption("NEED_EXTEND_FIELD", "need_extend_field", true, "whether need extend fields");
        options.addOption("FLAG", "app_del_flag", true, "Delete flag column name in DWS tables.");
        options.addOption("EXTEND_FIELD_SOURCE_NAME", "extend_field_source_name", true, "source  field name");
        options.addOption("EXTEND_FIELD_OPTYPE_NAME", "extend_field_optype_name", true, "op_type field name");
        options.addOption("EXTEND_FIELD_OPTS_NAME", "extend_field_opts_name", true, "op_ts  field name");
        options.addOption("EXTEND_FIELD_CURRENTTS_NAME", "extend_field_currentts_name", true, "current_ts field name");
        options.addOption("EXTEND_FIELD_OPPOSITION_NAME", "extend_field_opposition_name", true, "op_position field name");
        options.addOption("EXTEND_FIELD_POS_NAME", "extend_field_pos_name", true, "pos field name");
        options.addOption("EXTEND_FIELD_OPTS_FORMAT", "extend_field_opts_format", true, "op_ts timestamp format.");
        options.addOption("EXTEND_FIELD_CURRENTTS_FORMAT", "extend_field_currentts_format", true, "current_ts timestamp format.");
    }

    /**
     * Creates a fresh Options and replaces the static field before the helpers add to it. HELP and
     * V are the only flags that take no value. printHelp calls this again, which simply rebuilds
     * the same set.
     */
    private static Options getCliOptions() {
        options = new Options();
        options.addOption("INSTANCEPATH", "instance_path", true, "Instance path.");
        getDWSOptions();
        getAppOptions();
        getCapabilityOptions();
        getOnlyConsumeOptions();
        getKafkaOptions();
        getExtendFieldOptions();
        options.addOption("HTTP_SERVER_ENABLE", "http_server_enable", true, "Whether to open the http server.");
        options.addOption("HTTP_SERVER_PORT", "http_server_port", true, "Http server port.");
        options.addOption("MONITOR_ENABLE", "monitor_enable", true, "Whether to enable the monitor.");
        options.addOption("HELP", "help", false, "Lists for help");
        options.addOption("V", "version", false, "Show version");
        return options;
    }

    /**
     * Writes the fixed build identifiers through the logger at INFO. Nothing appears if logging is
     * set above INFO.
     */
    private static void printVersion() {
        final String projectName = "gds-kafka";
        final String version = "1.0.0";
        final String revision = "5e893188";
        final String jarFileDate = "2025-11-24 10:43:53";
        final String svn = "209";
        final String lastCommitId = "302";
        final String module = "gds-kafka";
        LOGGER.info("{}.jar({} {} build {}) compiled at {} commit {} last mr {}",
                projectName, module, version, revision, jarFileDate, svn, lastCommitId);
    }

    /**
     * Prints the usage of every option, wrapped at 120 columns, with HELP as the syntax name.
     */
    private static void printHelp() {
        HelpFormatter hf = new HelpFormatter();
        hf.setWidth(120);
        hf.printHelp("HELP", getCliOptions());
    }

    /**
     * Copies each target-database option that is present. Absent options stay null so that
     * loadDWSConfFromFile can fill them from the file.
     */
    private static void loadDWSConfFromCmd(DwsConfiguration conf, CommandLine cmd)
            throws DwsOperatorException {
        if (cmd.hasOption("H")) {
            conf.setHostPorts(cmd.getOptionValue("H"));
        }

        if (cmd.hasOption("U")) {
            conf.setUserName(cmd.getOptionValue("U"));
        }

        if (cmd.hasOption("D")) {
            conf.setDatabaseName(cmd.getOptionValue("D"));
        }

        if (cmd.hasOption("S")) {
            conf.setSourceSchema(cmd.getOptionValue("S"));
        }

        if (cmd.hasOption("DWS_S")) {
            conf.setForceSchema(cmd.getOptionValue("DWS_S"));
        }

        // A table name wrapped in double quotes is stored with its quotes to keep its case; any
        // other name is lower-cased with Locale.ROOT. For example, "Orders" stays as given while
        // Orders becomes orders. The schema gets no such treatment.
        if (cmd.hasOption("T")) {
            String table = cmd.getOptionValue("T");
            if (table != null && table.startsWith("\"") && table.endsWith("\"")) {
                conf.setSourceTable(table);
            } else {
                if (table == null) {
                    throw new DwsOperatorException("Table can't be null");
                }
                conf.setSourceTable(table.toLowerCase(Locale.ROOT));
            }
        }

        // A missing -P is only a warning here, because dws.password in the file may supply the
        // password. If neither does, loadDWSConfFromFile throws.
        if (!cmd.hasOption("P")) {
            LOGGER.warn("Can not find dest password in arguments");
        } else {
            // A null encrypt type means cleartext to loadDestPassword.
            String encryptType = cmd.hasOption("ENCRYPT_TYPE") ? cmd.getOptionValue("ENCRYPT_TYPE") : null;
            loadDestPassword(conf, cmd.getOptionValue("P"), encryptType);
        }
    }

    /**
     * Rejects a null or empty password, including a missing dws.password when the file step calls
     * this. A null or "clearText" type (any case) stores the password unchanged. Any other type
     * must appear, upper-cased, in StringCrypter.availableCrypterType. The password is then
     * decrypted, and a null result throws.
     */
    private static void loadDestPassword(DwsConfiguration conf, String rawPassword, String encryptType)
            throws DwsOperatorException {
        if (StringUtils.isEmpty(rawPassword)) {
            LOGGER.warn("Dest password input should not be null.");
            throw new DwsOperatorException("Dest password input should not be null.");
        }

        if (encryptType == null || encryptType.equalsIgnoreCase("clearText")) {
            LOGGER.info("dest password is not encrypted.");
            conf.setPassword(rawPassword);
            return;
        }
        if (!StringCrypter.availableCrypterType.contains(encryptType.toUpperCase(Locale.ROOT))) {
            LOGGER.error("Invalid dest password encrypt type input.");
            throw new DwsOperatorException("Invalid dest password encrypt type input.");
        }
        // Recorded before decryption and in the caller's spelling, so the file step reuses this
        // type even if decryption then fails.
        dwsPwdEncryptType = encryptType;
        StringCrypter crypter = new StringCrypter();
        crypter.setCryptoMethod(encryptType);
        LOGGER.info("dest password is encrypted by {}", encryptType);
        String decryptedPwd = crypter.decryptString(rawPassword);
        if (decryptedPwd == null) {
            throw new DwsOperatorException("Decrypt dest password failed!");
        }
        conf.setPassword(decryptedPwd);
    }

    private static void loadAppConfFromCmd(DwsConfiguration conf, CommandLine cmd)
            throws DwsOperatorException {
        // The default path is built from the instance path, which loadConfFromCmd must set before
        // this runs.
        if (cmd.hasOption("CONFIG_FILE_PATH")) {
            conf.setConfigFilePath(cmd.getOptionValue("CONFIG_FILE_PATH"));
        } else {
            conf.setConfigFilePath(conf.getInstancePath() + File.separator + DEFAULT_APP_CONF_PATH);
        }

        if (cmd.hasOption("APP_LOG_PATH")) {
            conf.setLogFilePath(cmd.getOptionValue("APP_LOG_PATH"));
        }

        if (cmd.hasOption("APP_LOG_LEVEL")) {
            conf.setLogLevel(cmd.getOptionValue("APP_LOG_LEVEL"));
        }

        // Always set explicitly. Boolean.parseBoolean gives true only for "true" in any case, so
        // "yes" turns forcing off.
        if (!cmd.hasOption("APP_FORCE_OFFSET")) {
            conf.setForceOffset(false);
        } else {
            conf.setForceOffset(Boolean.parseBoolean(cmd.getOptionValue("APP_FORCE_OFFSET")));
        }

        if (cmd.hasOption("SEP")) {
            conf.setOpCsvColumnSeparator(cmd.getOptionValue("SEP"));
        }

        if (cmd.hasOption("APP_TABLE_MAPPING")) {
            conf.setFieldMappingFilePath(cmd.getOptionValue("APP_TABLE_MAPPING"));
        }

        // Only a true value is accepted. "false", or any text other than "true", throws, so the
        // stored value can only be true.
        if (cmd.hasOption("APP_CSV_HEADER")) {
            if (!Boolean.parseBoolean(cmd.getOptionValue("APP_CSV_HEADER"))) {
                throw new DwsOperatorException("CsvHeader must exist");
            }
            conf.setCsvHeaderExist(Boolean.parseBoolean(cmd.getOptionValue("APP_CSV_HEADER")));
        }

        if (cmd.hasOption("APP_INSERT_DIRECTLY")) {
            conf.setIsInsertToDatabaseDirectly(Boolean.parseBoolean(cmd.getOptionValue("APP_INSERT_DIRECTLY")));
        }

        // The option's presence alone turns least-log mode on; its value becomes the fill symbol.
        if (cmd.hasOption("APP_MIN_LOG_FILL_SYMBOL")) {
            conf.setIsLeastLog(true);
            conf.setLeastLogFlag(cmd.getOptionValue("APP_MIN_LOG_FILL_SYMBOL"));
        }

        // Filtering defaults to on when the option is absent, and no file key changes it.
        if (cmd.hasOption("IS_FILTER_COL")) {
            conf.setIsFilterCol(Boolean.parseBoolean(cmd.getOptionValue("IS_FILTER_COL")));
        } else {
            conf.setIsFilterCol(true);
        }

        // Checked without regard to case but stored as given, so "BLOCK" is kept upper-case.
        if (cmd.hasOption("APP_TABLE_ERROR_HANDLE_POLICY")) {
            String prop = cmd.getOptionValue("APP_TABLE_ERROR_HANDLE_POLICY");
            if (!prop.equalsIgnoreCase("block") && !prop.equalsIgnoreCase("non-block")) {
                throw new DwsOperatorException("APP_TABLE_ERROR_HANDLE_POLICY value should be block or non-block");
            }
            conf.setErrTablePolicy(prop);
        }
        // Left at 0 when not given, so the file's app.events.batch, or 2000, fills it in.
        if (cmd.hasOption("APP_EVENTS_BATCH_SIZE")) {
            // A value of 0 cannot be told apart from the unset state, so 0 is replaced by
            // app.events.batch or 2000 later.
            conf.setAppEventsBatchSize(Integer.parseInt(cmd.getOptionValue("APP_EVENTS_BATCH_SIZE")));
        }
        loadAppSourceConfigFromCmd(cmd, conf);
        loadAppTestConfigFromCmd(cmd, conf);
    }

    /**
     * Leaves the source class null when absent so that app.source.class can fill it.
     */
    private static void loadAppSourceConfigFromCmd(CommandLine cmd, DwsConfiguration conf) {
        if (cmd.hasOption("APP_SOURCE_CLASS")) {
            conf.setSourceClass(cmd.getOptionValue("APP_SOURCE_CLASS"));
        }
    }

    /**
     * Leaves the stream stage unset when absent. The file step replaces it whenever it is empty,
     * not only when it is null.
     */
    private static void loadAppTestConfigFromCmd(CommandLine cmd, DwsConfiguration conf) {
        if (cmd.hasOption("APP_STREAM_STAGE")) {
            conf.setAppScenes(cmd.getOptionValue("APP_STREAM_STAGE"));
        }
    }

    /**
     * File and thread counts outside their ranges are dropped quietly and fall through to the file
     * or the defaults, while APP_MAX_SYNC_THREAD outside 1 to 10 throws. For example, APP_FILE_NUM
     * 5 is ignored, while APP_MAX_SYNC_THREAD 11 stops startup. The file step applies no range to
     * file_num or thread_num.
     */
    private static void loadCapabilityConfFromCmd(DwsConfiguration conf, CommandLine cmd)
            throws DwsOperatorException {
        if (cmd.hasOption("APP_FILE_NUM")) {
            int processFileNumOnce = Integer.parseInt(cmd.getOptionValue("APP_FILE_NUM"));
            if (processFileNumOnce < MAX_APP_FILE_NUM_PROCESS_ONCE && processFileNumOnce > 0) {
                conf.setFileNum(processFileNumOnce);
            }
        }

        if (cmd.hasOption("APP_THREAD_NUM")) {
            int threadNum = Integer.parseInt(cmd.getOptionValue("APP_THREAD_NUM"));
            if (threadNum < MAX_APP_THREAD_NUM && threadNum > 0) {
                conf.setThreadCount(threadNum);
            }
        }

        if (cmd.hasOption("APP_DATA_MEM_MAXSIZE")) {
            conf.setAppMaxMemSize(Long.parseLong(cmd.getOptionValue("APP_DATA_MEM_MAXSIZE")));
        }

        if (cmd.hasOption("APP_DATA_HUNGRY_TIME")) {
            conf.setAppDataHungryTime(Long.parseLong(cmd.getOptionValue("APP_DATA_HUNGRY_TIME")));
        }

        if (cmd.hasOption("APP_MAX_SYNC_THREAD")) {
            String prop = cmd.getOptionValue("APP_MAX_SYNC_THREAD");
            int val = Integer.parseInt(prop);
            // The range is inclusive: 1 through 10 pass, 0 and 11 throw.
            if (val > 10 || val <= 0) {
                throw new DwsOperatorException("the range of \"APP_MAX_SYNC_THREAD\" is [1, 10]. Please recheck your command line.");
            }

            conf.setMaxSyncThread(val);
        }
        if (cmd.hasOption("APP_SUPPORT_DDL")) {
            conf.setAppSupportDDL(Boolean.parseBoolean(cmd.getOptionValue("APP_SUPPORT_DDL")));
        }
    }

    /**
     * The app mode is never left null: it becomes an empty string when absent. Both offsets are
     * always set, with defaults of 0 and Long.MAX_VALUE.
     */
    private static void loadOnlyConsumeConfFromCmd(DwsConfiguration conf, CommandLine cmd) {
        if (cmd.hasOption("APP_MODE")) {
            conf.setAppMode(cmd.getOptionValue("APP_MODE"));
        } else {
            conf.setAppMode("");
        }

        if (cmd.hasOption("MAINTAIN_TOPIC")) {
            // Writes the consumer topic. loadKafkaConfFromCmd runs after this, so KAFKA_TOPIC
            // replaces this value when both are given.
            conf.setKafkaConsumerTopic(cmd.getOptionValue("MAINTAIN_TOPIC"));
        }

        if (cmd.hasOption("MAINTAIN_PARTITION")) {
            conf.setPartition(Integer.parseInt(cmd.getOptionValue("MAINTAIN_PARTITION")));
        }

        if (cmd.hasOption("MAINTAIN_OFFSET_BEGIN")) {
            conf.setOffsetBegin(Long.parseLong(cmd.getOptionValue("MAINTAIN_OFFSET_BEGIN")));
        } else {
            conf.setOffsetBegin(0L);
        }

        if (cmd.hasOption("MAINTAIN_OFFSET_END")) {
            conf.setOffsetEnd(Long.parseLong(cmd.getOptionValue("MAINTAIN_OFFSET_END")));
        } else {
            conf.setOffsetEnd(Long.MAX_VALUE);
        }
    }

    /**
     * Copies the Kafka options that are present. The partition range and the max poll records stay
     * as raw strings, and AVRO_TIMESTAMP_FORMAT is stored as the configuration's date format.
     */
    private static void loadKafkaConfFromCmd(DwsConfiguration conf, CommandLine cmd)
            throws DwsOperatorException {
        if (cmd.hasOption("KAFKA_TOPIC")) {
            conf.setKafkaConsumerTopic(cmd.getOptionValue("KAFKA_TOPIC"));
        }

        if (cmd.hasOption("KAFKA_BOOTSTRAP_SERVERS")) {
            conf.setKafkaServers(cmd.getOptionValue("KAFKA_BOOTSTRAP_SERVERS"));
        }

        if (cmd.hasOption("KAFKA_SOURCE_EVENT_TYPE")) {
            conf.setSourceEventType(cmd.getOptionValue("KAFKA_SOURCE_EVENT_TYPE"));
        }

        if (cmd.hasOption("KAFKA_PARTITION")) {
            conf.setKafkaPartitionRange(cmd.getOptionValue("KAFKA_PARTITION"));
        }

        if (cmd.hasOption("KAFKA_MAX_POLL_RECORDS")) {
            conf.setMaxPollRecords(cmd.getOptionValue("KAFKA_MAX_POLL_RECORDS"));
        }

        if (cmd.hasOption("KAFKA_CONSUMER_STRATEGY")) {
            conf.setKafkaConsumerStrategy(cmd.getOptionValue("KAFKA_CONSUMER_STRATEGY"));
        }

        if (cmd.hasOption("KAFKA_CONSUMER_GROUP")) {
            conf.setConsumerGroup(cmd.getOptionValue("KAFKA_CONSUMER_GROUP"));
        }

        if (cmd.hasOption("DBTYPE")) {
            conf.setDbType(cmd.getOptionValue("DBTYPE"));
        }

        if (cmd.hasOption("AVRO_TIMESTAMP_FORMAT")) {
            conf.setDateFormat(cmd.getOptionValue("AVRO_TIMESTAMP_FORMAT"));
        }

        if (cmd.hasOption("KAFKA_USERNAME")) {
            conf.setKafkaUsername(cmd.getOptionValue("KAFKA_USERNAME"));
        }

        if (cmd.hasOption("KAFKA_PASSWORD")) {
            // Without KAFKA_PWD_ENCRYPT_TYPE, the type is null and loadKafkaPassword stores the
            // password as cleartext.
            String encryptType = cmd.hasOption("KAFKA_PWD_ENCRYPT_TYPE")
                ? cmd.getOptionValue("KAFKA_PWD_ENCRYPT_TYPE") : null;
            // An empty password is skipped, leaving the field null so that kafka.password in the
            // file can still supply it.
            if (!StringUtils.isEmpty(cmd.getOptionValue("KAFKA_PASSWORD"))) {
                loadKafkaPassword(conf, cmd.getOptionValue("KAFKA_PASSWORD"), encryptType);
            }
        }
        if (cmd.hasOption("OGG_AVRO_SCHEMAS")) {
            conf.setOggAvroSchemas(cmd.getOptionValue("OGG_AVRO_SCHEMAS"));
        }
        if (cmd.hasOption("IIOT_TIMESTAMP_PATTERN")) {
            conf.setIiotTimestampPattern(cmd.getOptionValue("IIOT_TIMESTAMP_PATTERN"));
        }
    }

    /**
     * Each extend-field option that is present replaces what the file would give. Absent options
     * stay null for loadExtendFieldConfFromFile to default.
     */
    private static void loadExtendFieldConfFromCmd(DwsConfiguration conf, CommandLine cmd) {
        if (cmd.hasOption("NEED_EXTEND_FIELD")) {
            conf.setIsNeedExtendFields(Boolean.parseBoolean(cmd.getOptionValue("NEED_EXTEND_FIELD")));
        }
        if (cmd.hasOption("FLAG")) {
            conf.setOpDelFlag(cmd.getOptionValue("FLAG"));
        }
        if (cmd.hasOption("EXTEND_FIELD_SOURCE_NAME")) {
            conf.setSourceName(cmd.getOptionValue("EXTEND_FIELD_SOURCE_NAME"));
        }
        if (cmd.hasOption("EXTEND_FIELD_OPTYPE_NAME")) {
            conf.setOperateTypeName(cmd.getOptionValue("EXTEND_FIELD_OPTYPE_NAME"));
        }
        if (cmd.hasOption("EXTEND_FIELD_OPTS_NAME")) {
            conf.setOperateTimeName(cmd.getOptionValue("EXTEND_FIELD_OPTS_NAME"));
        }
        if (cmd.hasOption("EXTEND_FIELD_CURRENTTS_NAME")) {
            conf.setCurrentTimeName(cmd.getOptionValue("EXTEND_FIELD_CURRENTTS_NAME"));
        }
        if (cmd.hasOption("EXTEND_FIELD_OPPOSITION_NAME")) {
            conf.setOperatePositionName(cmd.getOptionValue("EXTEND_FIELD_OPPOSITION_NAME"));
        }
        if (cmd.hasOption("EXTEND_FIELD_POS_NAME")) {
            conf.setPositionName(cmd.getOptionValue("EXTEND_FIELD_POS_NAME"));
        }
        if (cmd.hasOption("EXTEND_FIELD_OPTS_FORMAT")) {
            conf.setExtendOpTsFormat(cmd.getOptionValue("EXTEND_FIELD_OPTS_FORMAT"));
        }
        if (cmd.hasOption("EXTEND_FIELD_CURRENTTS_FORMAT")) {
            conf.setExtendCurrTsFormat(cmd.getOptionValue("EXTEND_FIELD_CURRENTTS_FORMAT"));
        }
    }

    /**
     * The instance path is mandatory and set first, because the default config and log paths are
     * built from it. The only-consume options load before the Kafka options so that KAFKA_TOPIC
     * wins over MAINTAIN_TOPIC.
     */
    private static void loadConfFromCmd(DwsConfiguration conf, CommandLine cmd)
            throws DwsOperatorException {
        if (cmd.hasOption("INSTANCEPATH")) {
            conf.setInstancePath(cmd.getOptionValue("INSTANCEPATH"));
        } else {
            throw new DwsOperatorException("Command option -INSTANCEPATH is required.");
        }
        loadDWSConfFromCmd(conf, cmd);
        loadAppConfFromCmd(conf, cmd);
        loadCapabilityConfFromCmd(conf, cmd);
        loadOnlyConsumeConfFromCmd(conf, cmd);
        loadKafkaConfFromCmd(conf, cmd);
        loadExtendFieldConfFromCmd(conf, cmd);
        loadHttpserverConfigFromCmd(conf, cmd);
    }

    /**
     * These values may later be overwritten. Unless the file sets http.server.enable to something
     * other than true, openHttp turns the server and monitor on and replaces the port.
     */
    private static void loadHttpserverConfigFromCmd(DwsConfiguration conf, CommandLine cmd) {
        if (cmd.hasOption("HTTP_SERVER_ENABLE")) {
            conf.setHttpserverEnable(Boolean.parseBoolean(cmd.getOptionValue("HTTP_SERVER_ENABLE")));
        }
        if (cmd.hasOption("HTTP_SERVER_PORT")) {
            conf.setHttpserverPort(Integer.parseInt(cmd.getOptionValue("HTTP_SERVER_PORT")));
        }
        if (cmd.hasOption("MONITOR_ENABLE")) {
            conf.setMonitorEnable(Boolean.parseBoolean(cmd.getOptionValue("MONITOR_ENABLE")));
        }
    }

    /**
     * A zero pool size counts as unset and is filled from the file, or 5 and 100 by default. The
     * global temp table flag is read only while it is false, and it defaults to false.
     */
    private static void loadDataSourceConfigFromFile(DwsConfiguration conf, Properties properties) {
        if (conf.getDataSourceInitialSize() == 0) {
            if (!StringUtils.isEmpty(properties.getProperty("app.datasource.initialSize"))) {
                conf.setDataSourceInitialSize(Integer.parseInt(properties
                    .getProperty("app.datasource.initialSize")));
            } else {
                conf.setDataSourceInitialSize(5);
            }
        }

        if (conf.getDataSourceMaxActive() == 0) {
            if (!StringUtils.isEmpty(properties.getProperty("app.datasource.maxActive"))) {
                conf.setDataSourceMaxActive(Integer.parseInt(properties
                    .getProperty("app.datasource.maxActive")));
            } else {
                conf.setDataSourceMaxActive(100);
            }
        }

        if (!conf.isUseGlobalTempTable()) {
            if (!StringUtils.isEmpty(properties.getProperty("app.datasource.is.use.global.temp.table"))) {
                conf.setUseGlobalTempTable(Boolean.valueOf(properties
                        .getProperty("app.datasource.is.use.global.temp.table")));
            } else {
                conf.setUseGlobalTempTable(Boolean.FALSE);
            }
        }
    }

    /**
     * An absent or empty http.server.enable leaves the server on by default. Only a present value
     * other than "true", such as "no", skips openHttp and keeps what the command line set.
     */
    private static void loadHttpserverConfigFromFile(DwsConfiguration conf, Properties properties) {
        if (StringUtils.isNotEmpty(properties.getProperty("http.server.enable"))) {
            boolean httpServerEnable = Boolean.parseBoolean(properties.getProperty("http.server.enable"));
            if (!httpServerEnable) {
                return;
            }
        }

        openHttp(conf, properties);
    }

    /**
     * Fills only the target-database fields that are still null. A dws.* key missing from the file
     * leaves its field null, which checkLoadAllVitalParamsDone then reports.
     */
    private static void loadDWSConfFromFile(DwsConfiguration conf, Properties properties)
            throws DwsOperatorException {
        if (conf.getHostPorts() == null) {
            conf.setHostPorts(properties.getProperty("dws.hosts"));
        }
        if (conf.getUserName() == null) {
            conf.setUserName(properties.getProperty("dws.username"));
        }
        if (conf.getPassword() == null) {
            String prop = properties.getProperty("dws.password");
            // An encrypt type remembered from the command line wins over dws.pwd.encrypt.type in
            // the file.
            String encryptType = (dwsPwdEncryptType == null)
                ? properties.getProperty("dws.pwd.encrypt.type") : dwsPwdEncryptType;
            // Throws at once when dws.password is also missing, so a missing password is reported
            // here, not in the vital-field check.
            loadDestPassword(conf, prop, encryptType);
        }
        if (conf.getDatabaseName() == null) {
            conf.setDatabaseName(properties.getProperty("dws.database"));
        }
        if (conf.getForceSchema() == null) {
            conf.setForceSchema(properties.getProperty("dws.schema"));
        }
        if (conf.getSocketTimeout() == null) {
            conf.setSocketTimeout(properties.getProperty("socketTimeout"));
        }
    }

    private static void loadKafkaConfFromFile(DwsConfiguration conf, Properties properties)
            throws DwsOperatorException {
        // Falls back to KafkaTypeEnum.DEFAULT_KAFKA when kafka.type is missing or empty.
        // addKafkaPersonalProperties later branches on this value.
        if (conf.getKafkaType() == null) {
            String kafkaType = properties.getProperty("kafka.type");
            kafkaType = StringUtils.isNotEmpty(kafkaType) ? kafkaType : KafkaTypeEnum.DEFAULT_KAFKA.getType();
            conf.setKafkaType(kafkaType);
        }
        if (conf.getKafkaConsumerTopic() == null) {
            conf.setKafkaConsumerTopic(properties.getProperty("kafka.topic"));
        }
        if (conf.getKafkaConsumerGroupId() == null) {
            conf.setKafkaConsumerGroupId(properties.getProperty("group.id"));
        }
        if (conf.getKafkaServers() == null) {
            conf.setKafkaServers(properties.getProperty("kafka.bootstrap.servers"));
        }
        if (conf.getSourceEventType() == null) {
            conf.setSourceEventType(properties.getProperty("kafka.source.event.type"));
        }
        if (conf.getKafkaPartitionRange() == null) {
            conf.setKafkaPartitionRange(properties.getProperty("kafka.partition", null));
        }
        // A missing kafka.enable.auto.commit parses to false.
        if (conf.getKafkaAutoCommit() == null) {
            conf.setKafkaAutoCommit(Boolean.parseBoolean(properties.getProperty("kafka.enable.auto.commit")));
        }
        // Both timing values are parsed as longs from the file or from the 1000 and 30000 ms
        // defaults; a non-numeric value throws NumberFormatException out of parse.
        if (conf.getKafkaCommitInterval() == null) {
            conf.setKafkaCommitInterval(Long.parseLong(
                    properties.getProperty("kafka.auto.commit.interval.ms", DEFAULT_KAFKA_AUTO_COMMIT_INTERVAL_MS)));
        }
        if (conf.getKafkaSessionTimeout() == null) {
            conf.setKafkaSessionTimeout(Long.parseLong(
                    properties.getProperty("kafka.session.timeout.ms", DEFAULT_KAFKA_SESSION_TIMEOUT_MS)));
        }
        if (conf.getKafkaConsumerStrategy() == null) {
            conf.setKafkaConsumerStrategy(
                    properties.getProperty("kafka.consumer.strategy", DEFAULT_KAFKA_CONSUMER_STRATEGY));
        }
        if (conf.getMaxPollRecords() == null) {
            conf.setMaxPollRecords(properties.getProperty("kafka.max.poll.records", DEFAULT_KAFKA_MAX_POLL_RECORDS));
        }
        if (conf.getConsumerGroup() == null) {
            conf.setConsumerGroup(properties.getProperty("kafka.consumer.group", null));
        }
        if (conf.getDbType() == null) {
            conf.setDbType(properties.getProperty("app.dbtype"));
        }
        if (conf.getDateFormat() == null) {
            conf.setDateFormat(properties.getProperty("avro.timestamp.format", DEFAULT_APP_DATE_FORMAT));
        }
        // The default pattern reads millisecond timestamps with a literal trailing Z.
        if (conf.getIiotTimestampPattern() == null) {
            conf.setIiotTimestampPattern(
                    properties.getProperty("iiot.timestamp.pattern", "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"));
        }
        if (conf.getKafkaUsername() == null) {
            conf.setKafkaUsername(properties.getProperty("kafka.username", null));
        }
        // An empty kafka.password is skipped, leaving the password null. addKafkaSSLConfig then
        // treats the connection as having no credentials.
        if (conf.getKafkaPassword() == null) {
            String prop = properties.getProperty("kafka.password");
            if (!StringUtils.isEmpty(prop)) {
                // As for the target password, a type remembered from the command line wins over
                // kafka.pwd.encrypt.type.
                String encryptType = (kafkaPwdEncryptType == null)
                    ? properties.getProperty("kafka.pwd.encrypt.type") : kafkaPwdEncryptType;
                loadKafkaPassword(conf, prop, encryptType);
            }
        }
        loadKafkaConfFromFileSecond(conf, properties);
    }

    /**
     * Continues the Kafka file load: truststore password, Avro schemas, security mode, IoT
     * consumer count and the pipeline exit flag.
     */
    private static void loadKafkaConfFromFileSecond(DwsConfiguration conf, Properties properties)
            throws DwsOperatorException {
        if (conf.getKafkaSSLTrustStorePassword() == null) {
            String prop = properties.getProperty("ssl.truststore.password");
            if (!StringUtils.isEmpty(prop)) {
                // A truststore type remembered from an earlier decryption in this JVM wins over
                // ssl.truststore.pwd.encrypt.type.
                String encryptType = (sslTruststorePwdEncryptType == null)
                    ? properties.getProperty("ssl.truststore.pwd.encrypt.type") : sslTruststorePwdEncryptType;
                loadSSLTruststorePassword(conf, prop, encryptType);
            }
        }
        if (conf.getOggAvroSchemas() == null) {
            conf.setOggAvroSchemas(properties.getProperty("ogg.avro.schemas", null));
        }
        // The result is never null after this step. addKafkaKerberosConfig and
        // addKafkaPersonalProperties unbox it, so this must run before them. Only "true" in any
        // case enables the mode.
        if (conf.getKafkaClientSecurityMode() == null) {
            String kafkaClientSecurityModeString = properties.getProperty("kafka.client.security.mode");
            Boolean kafkaClientSecurityMode = StringUtils.isNotEmpty(kafkaClientSecurityModeString)
                ? kafkaClientSecurityModeString.toLowerCase(Locale.ROOT).equals("true") : Boolean.FALSE;
            // 兼容旧版本，只要配置krb5路径就认为开启了鉴权
            if (!kafkaClientSecurityMode && StringUtils.isNotEmpty(properties.getProperty("java.security.krb5.conf"))) {
                kafkaClientSecurityMode = Boolean.TRUE;
            }
            conf.setKafkaClientSecurityMode(kafkaClientSecurityMode);
        }
        if (conf.getIotConsumerNum() == null) {
            String iotConsumerNumString =  properties.getProperty("kafka.iot.consumer.num");
            if (StringUtils.isNotEmpty(iotConsumerNumString)) {
                // The stored count is the configured number minus one. For example, a configured 3
                // is stored as 2, which is also the default when the key is absent.
                Integer iotConsumerNum = Integer.parseInt(iotConsumerNumString) - 1;
                conf.setIotConsumerNum(iotConsumerNum);
            } else {
                conf.setIotConsumerNum(2);
            }
        }
        // Always set from the file, even if set earlier; Boolean.valueOf gives true only for
        // "true" in any case.
        String exitSystemWhenPipelineStopString = properties.getProperty("app.pipeline.stop.exit.system");
        if (StringUtils.isNotEmpty(exitSystemWhenPipelineStopString)) {
            Boolean exitSystemWhenPipelineStop = Boolean.valueOf(exitSystemWhenPipelineStopString);
            conf.setExitSystemWhenPipelineStop(exitSystemWhenPipelineStop);
        } else {
            conf.setExitSystemWhenPipelineStop(false);
        }
    }

    /**
     * Callers filter out empty passwords before calling this. A null or "clearText" type stores
     * the password as given. Other types are validated against StringCrypter.availableCrypterType
     * and remembered, and the decrypted result is stored as returned.
     */
    private static void loadKafkaPassword(DwsConfiguration conf, String rawPassword, String encryptType)
            throws DwsOperatorException {
        if (encryptType == null || encryptType.equalsIgnoreCase("clearText")) {
            LOGGER.info("kafka password is not encrypted.");
            conf.setKafkaPassword(rawPassword);
            return;
        }
        if (!StringCrypter.availableCrypterType.contains(encryptType.toUpperCase(Locale.ROOT))) {
            LOGGER.error("Invalid kafka password encrypt type input.");
            throw new DwsOperatorException("Invalid kafka password encrypt type input.");
        }
        kafkaPwdEncryptType = encryptType;
        StringCrypter crypter = new StringCrypter();
        crypter.setCryptoMethod(encryptType);
        LOGGER.info("kafka password is encrypted by {}", encryptType);
        conf.setKafkaPassword(crypter.decryptString(rawPassword));
    }

    /**
     * Follows the same rules as loadKafkaPassword, but for the truststore password, and it
     * remembers the type in sslTruststorePwdEncryptType.
     */
    private static void loadSSLTruststorePassword(DwsConfiguration conf, String rawPassword, String encryptType)
            throws DwsOperatorException {
        if (encryptType == null || encryptType.equalsIgnoreCase("clearText")) {
            LOGGER.info("SSL truststore password is not encrypted.");
            conf.setKafkaSSLTrustStorePassword(rawPassword);
            return;
        }
        if (!StringCrypter.availableCrypterType.contains(encryptType.toUpperCase(Locale.ROOT))) {
            LOGGER.error("Invalid SSL truststore password encrypt type input.");
            throw new DwsOperatorException("Invalid SSL truststore password encrypt type input.");
        }
        sslTruststorePwdEncryptType = encryptType;
        StringCrypter crypter = new StringCrypter();
        crypter.setCryptoMethod(encryptType);
        LOGGER.info("SSL truststore password is encrypted by {}", encryptType);
        conf.setKafkaSSLTrustStorePassword(crypter.decryptString(rawPassword));
    }

    /**
     * Fills the application settings left unset by the command line. The path defaults are built
     * under the instance path, and the CSV header and direct insert both default to true.
     */
    private static void loadAppConfFromFile(DwsConfiguration conf, Properties properties)
            throws DwsOperatorException {
        if (conf.getAppSupportDDL() == null) {
            // A missing app.support.ddl parses to false.
            conf.setAppSupportDDL(Boolean.parseBoolean(properties.getProperty("app.support.ddl")));
        }
        if (conf.getLogFilePath() == null) {
            conf.setLogFilePath(properties.getProperty("app.log_file",
                    conf.getInstancePath() + File.separator + DEFAULT_APP_LOG_PATH));
        }
        if (conf.getLogLevel() == null) {
            conf.setLogLevel(properties.getProperty("app.log_level", DEFAULT_APP_LOG_LEVEL));
        }
        if (conf.getFieldMappingFilePath() == null) {
            conf.setFieldMappingFilePath(properties.getProperty("app.table_mapping",
                    conf.getInstancePath() + File.separator + DEFAULT_APP_TABLE_MAPPING_FILE_PATH));
        }
        if (conf.getOpCsvColumnSeparator() == null) {
            conf.setOpCsvColumnSeparator(properties.getProperty("app.csv.sep", DEFAULT_APP_CSV_SEP));
        }
        if (conf.getCsvHeaderExist() == null) {
            conf.setCsvHeaderExist(Boolean.parseBoolean(properties.getProperty("app.csv.header",
                    String.valueOf(true))));
        }
        if (conf.getIsInsertToDatabaseDirectly() == null) {
            conf.setIsInsertToDatabaseDirectly(Boolean.parseBoolean(
                    properties.getProperty("app.insert.directly", String.valueOf(true))));
        }
        // A non-empty app.min_log_fill_symbol enables least-log mode and becomes the fill symbol;
        // otherwise the mode is off.
        if (conf.getIsLeastLog() == null) {
            String prop = properties.getProperty("app.min_log_fill_symbol");
            if (prop != null && !prop.isEmpty()) {
                conf.setIsLeastLog(true);
                conf.setLeastLogFlag(prop);
            } else {
                conf.setIsLeastLog(false);
            }
        }
        // The file value is validated the same way as the command-line option, and the default
        // "block" always passes.
        if (conf.getErrTablePolicy() == null) {
            String prop = properties.getProperty("app.table.error.handle.policy", DEFAULT_ERROR_TABLE_POLICY);
            if (!prop.equalsIgnoreCase("block") && !prop.equalsIgnoreCase("non-block")) {
                throw new DwsOperatorException("app.table.error.handle.policy value should be block or non-block");
            }
            conf.setErrTablePolicy(prop);
        }
        // Zero means unset here, since loadAppConfFromCmd only writes this field when the option
        // is given.
        if (conf.getAppEventsBatchSize() == 0) {
            if (!StringUtils.isEmpty(properties.getProperty("app.events.batch"))) {
                conf.setAppEventsBatchSize(Integer.parseInt(properties.getProperty("app.events.batch")));
            } else {
                conf.setAppEventsBatchSize(2000);
            }
        }
        loadAppSourceConfigFromFile(conf, properties);
        loadAppTestConfigFromFile(conf, properties);
    }

    /**
     * Leaves the source class null when the file lacks app.source.class.
     */
    private static void loadAppSourceConfigFromFile(DwsConfiguration conf, Properties properties) {
        if (conf.getSourceClass() == null) {
            conf.setSourceClass(properties.getProperty("app.source.class"));
        }
    }

    /**
     * Uses isEmpty rather than a null check, so an empty command-line value is also replaced by
     * app.stream.stage or StreamStage.DEFAULT.
     */
    private static void loadAppTestConfigFromFile(DwsConfiguration conf, Properties properties) {
        if (StringUtils.isEmpty(conf.getAppScenes())) {
            if (!StringUtils.isEmpty(properties.getProperty("app.stream.stage"))) {
                conf.setAppScenes(properties.getProperty("app.stream.stage"));
            } else {
                conf.setAppScenes(StreamStage.DEFAULT.getStage());
            }
        }
    }

    /**
     * Fills the capacity settings left unset by the command line. app.max.sync.thread gets the
     * same inclusive 1 to 10 check, with a default of 5. Memory size, hungry time, file number and
     * thread count default to 1024, 300, 1 and 1.
     */
    private static void loadCapabilityConfFromFile(DwsConfiguration conf, Properties properties)
            throws DwsOperatorException {
        if (conf.getMaxSyncThread() == null) {
            String prop = properties.getProperty("app.max.sync.thread");
            if (StringUtil.isNullOrEmpty(prop)) {
                conf.setMaxSyncThread(5);
            } else {
                int val = Integer.parseInt(prop);
                if (val > 10 || val <= 0) {
                    throw new DwsOperatorException("the range of \"app.max.sync.thread\" is [1, 10]. Please recheck your configuration file.");
                }

                conf.setMaxSyncThread(val);
            }
        }

        if (conf.getAppMaxMemSize() == null) {
            conf.setAppMaxMemSize(Long.parseLong(properties.getProperty("app.data.mem.maxsize",
                    DEFAULT_APP_DATA_MEM_MAX_SIZE)));
        }
        if (conf.getAppDataHungryTime() == null) {
            conf.setAppDataHungryTime(Long.parseLong(properties.getProperty("app.data.hungry.time",
                    DEFAULT_APP_DATA_HUNGRY_TIME)));
        }
        if (conf.getFileNum() == null) {
            conf.setFileNum(Integer.parseInt(properties.getProperty("app.file_num",
                    DEFAULT_APP_FILE_NUM)));
        }
        if (conf.getThreadCount() == null) {
            conf.setThreadCount(Integer.parseInt(properties.getProperty("app.thread_num",
                    DEFAULT_APP_THREAD_NUM)));
        }
    }

    /**
     * Extend fields are on by default. Each column name falls back to its
     * DEFAULT_APP_EXTEND_FIELD_* constant, while the delete flag and both timestamp formats stay
     * null when absent.
     */
    private static void loadExtendFieldConfFromFile(DwsConfiguration conf, Properties properties) {
        if (conf.getIsNeedExtendFields() == null) {
            conf.setIsNeedExtendFields(Boolean.parseBoolean(properties.getProperty("app.extend.field.need", "true")));
        }
        if (conf.getSourceName() == null) {
            conf.setSourceName(properties.getProperty("app.extend.field.source", DEFAULT_APP_EXTEND_FIELD_SOURCE_NAME));
        }
        if (conf.getOperateTypeName() == null) {
            conf.setOperateTypeName(properties.getProperty("app.extend.field.op_type",
                    DEFAULT_APP_EXTEND_FIELD_OP_TYPE));
        }
        if (conf.getOperateTimeName() == null) {
            conf.setOperateTimeName(properties.getProperty("app.extend.field.op_ts", DEFAULT_APP_EXTEND_FIELD_OP_TS));
        }
        if (conf.getCurrentTimeName() == null) {
            conf.setCurrentTimeName(properties.getProperty("app.extend.field.curr_ts", DEFAULT_APP_EXTEND_FIELD_CURR_TS));
        }
        if (conf.getOperatePositionName() == null) {
            conf.setOperatePositionName(properties.getProperty("app.extend.field.op_pos",
                    DEFAULT_APP_EXTEND_FIELD_OP_POS));
        }
        if (conf.getPositionName() == null) {
            conf.setPositionName(properties.getProperty("app.extend.field.pos", DEFAULT_APP_EXTEND_FIELD_POS));
        }
        if (conf.getOpDelFlag() == null) {
            conf.setOpDelFlag(properties.getProperty("app.del.flag"));
        }
        if (conf.getExtendOpTsFormat() == null) {
            conf.setExtendOpTsFormat(properties.getProperty("app.extend.field.op_ts.format", null));
        }
        if (conf.getExtendCurrTsFormat() == null) {
            conf.setExtendCurrTsFormat(properties.getProperty("app.extend.field.curr_ts.format", null));
        }
    }

    /**
     * A missing or unreadable file yields empty Properties, so every later lookup falls back to
     * its default. The path is never null, because loadAppConfFromCmd always sets it.
     */
    private static Properties loadPropertyFromFile(String configFilePath) {
        Properties properties = new Properties();
        try (InputStream in = new BufferedInputStream(new FileInputStream(configFilePath))) {
            properties.load(in);
        } catch (IOException e) {
            // should not throw an exception ,there is a default config;
            LOGGER.warn("Load properties file failed. " + e.getMessage());
        }
        return properties;
    }

    /**
     * Kafka fields must be loaded before loadKafkaCustomizedProperties, which reads the username,
     * password, type and security mode. The HTTP step comes after the instance path is known,
     * because openHttp saves the port there.
     */
    private static void loadConfFromFile(DwsConfiguration conf)
            throws DwsOperatorException {
        Properties properties = loadPropertyFromFile(conf.getConfigFilePath());
        loadDWSConfFromFile(conf, properties);
        loadKafkaConfFromFile(conf, properties);
        loadAppConfFromFile(conf, properties);
        loadCapabilityConfFromFile(conf, properties);
        loadExtendFieldConfFromFile(conf, properties);
        loadKafkaCustomizedProperties(conf, properties);
        loadHttpserverConfigFromFile(conf, properties);
        loadDataSourceConfigFromFile(conf, properties);
    }

    /**
     * loadKafkaCustomizedProperties
     *
     * @param conf conf
     * @param properties properties
     */
    public static void loadKafkaCustomizedProperties(DwsConfiguration conf, Properties properties) {
        // Kerberos settings come first, so that the krb5 path is in the configuration before
        // addKafkaPersonalProperties reads it. The SSL step must set the security protocol before
        // that method compares it with PLAINTEXT. The configuration's client security mode must be
        // non-null, since it is unboxed.
        addKafkaKerberosConfig(conf, properties);
        addKafkaSSLConfig(conf, properties);
        addKafkaPersonalProperties(conf);
    }

    /**
     * isUseSSL looks at the raw truststore keys in the file, while isUsePassword looks at the
     * username and password already in the configuration. Both must be non-empty to count. The
     * four branches cover every combination, so a protocol is always set. For example, with
     * credentials but no truststore, the result is SASL_PLAINTEXT with PLAIN unless sasl.mechanism
     * is given.
     */
    private static void addKafkaSSLConfig(DwsConfiguration conf, Properties properties) {
        boolean isUsePassword = StringUtils.isNotEmpty(conf.getKafkaUsername())
                && StringUtils.isNotEmpty(conf.getKafkaPassword());
        boolean isUseSSL = StringUtils.isNotEmpty(properties.getProperty("ssl.truststore.location"))
                && StringUtils.isNotEmpty(properties.getProperty("ssl.truststore.password"));
        boolean isNotEmptySEIA = StringUtils.isNotEmpty(properties.getProperty("ssl.endpoint.identification.algorithm"));
        boolean isNotEmptySASLMechanism = StringUtils.isNotEmpty(properties.getProperty("sasl.mechanism"));
        // An absent endpoint identification algorithm is stored as an empty string.
        String sslAlgorithm = isNotEmptySEIA
                ? properties.getProperty("ssl.endpoint.identification.algorithm") : "";
        String saslMechanism = isNotEmptySASLMechanism
                ? properties.getProperty("sasl.mechanism") : DEFAULT_SASL_MECHANISM;

        if (isUseSSL && isUsePassword) {
            conf.setKafkaSSLTrustStoreLocation(properties.getProperty("ssl.truststore.location"));
            conf.setSecurityProtocol(SASL_SSL);
            conf.setKafkaSSLEndPointIdentificationAlgorithm(sslAlgorithm);
            conf.setSaslMechanism(saslMechanism);
            conf.setKafkaSSLEnabledProtocols(DEFAULT_SSL_ENABLED_PROTOCOLS);
        } else if (isUseSSL && !isUsePassword) {
            conf.setKafkaSSLTrustStoreLocation(properties.getProperty("ssl.truststore.location"));
            conf.setSecurityProtocol(SSL);
            conf.setKafkaSSLEndPointIdentificationAlgorithm(sslAlgorithm);
            conf.setKafkaSSLEnabledProtocols(DEFAULT_SSL_ENABLED_PROTOCOLS);
        } else if (!isUseSSL && isUsePassword) {
            conf.setSecurityProtocol(SASL_PLAINTEXT);
            conf.setSaslMechanism(saslMechanism);
        } else if (!isUseSSL && !isUsePassword) {
            conf.setSecurityProtocol(PLAINTEXT);
        }

    }

    /**
     * An unrecognised Kafka type does nothing. MRS_KAFKA may upgrade the protocol and derive
     * Kerberos names from the krb5 file. IOT_KAFKA gets a generated consumer group id when none is
     * set.
     */
    private static void addKafkaPersonalProperties(DwsConfiguration conf) {
        String kafkaType = conf.getKafkaType();
        KafkaTypeEnum kafkaTypeEnum = KafkaTypeEnum.getKafkaType(kafkaType);
        if (Objects.isNull(kafkaTypeEnum)) {
            return;
        }
        if (kafkaTypeEnum.equals(KafkaTypeEnum.MRS_KAFKA)) {
            // With client security on, PLAINTEXT from addKafkaSSLConfig is upgraded to
            // SASL_PLAINTEXT. Other protocols are left unchanged.
            if (conf.getSecurityProtocol().equals(PLAINTEXT) && conf.getKafkaClientSecurityMode()) {
                conf.setSecurityProtocol(SASL_PLAINTEXT);
            }
            if (StringUtils.isNotEmpty(conf.getJavaSecurityKrb5Conf())) {
                File file = new File(conf.getJavaSecurityKrb5Conf());
                try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
                    String line;
                    // Only the first line containing default_realm is used. The realm is the
                    // trimmed text after the first '='. For example, "default_realm = ABC" gives
                    // "zookeeper/hadoop.ABC" as the principal and "hadoop.ABC" as the domain, and
                    // turns principle "u" into "u@ABC". Values that are already set, and a
                    // principle that already has '@', are left alone.
                    while ((line = reader.readLine()) != null) {
                        if (line.contains("default_realm")) {
                            String realm = line.split("=")[1].trim();
                            if (StringUtils.isEmpty(conf.getZookeeperServerPrincipal())) {
                                conf.setZookeeperServerPrincipal("zookeeper/hadoop." + realm);
                            }
                            if (StringUtils.isEmpty(conf.getKerberosDomainName())) {
                                conf.setKerberosDomainName("hadoop." + realm);
                            }
                            if (StringUtils.isNotEmpty(conf.getPrinciple()) && !conf.getPrinciple().contains("@")) {
                                conf.setPrinciple(conf.getPrinciple() + "@" + realm);
                            }
                            break;
                        }
                    }
                } catch (IOException e) {
                    // A read failure is only logged, leaving the Kerberos names as they were.
                    LOGGER.error("[ConfigurationsParser] process method addKafkaPersonalProperties is error,"
                            + "error message:{}", ThrowableUtil.stackTraceToString(e));
                }
            }
        } else if (kafkaTypeEnum.equals(KafkaTypeEnum.IOT_KAFKA)) {
            if (StringUtils.isEmpty(conf.getKafkaConsumerGroupId())) {
                // The topic plus the current time in milliseconds, such as "t1;" followed by the
                // clock value, gives a new group id on each start.
                String groupId = conf.getKafkaConsumerTopic() + ";" + System.currentTimeMillis();
                conf.setKafkaConsumerGroupId(groupId);
            }
        }
    }

    /**
     * Does nothing unless client security mode is on. Each Kerberos key overrides the
     * configuration only when it is non-empty in the file, while the service name is always set to
     * "kafka" once the mode is on.
     */
    private static void addKafkaKerberosConfig(DwsConfiguration conf, Properties properties) {
        if (!conf.getKafkaClientSecurityMode()) {
            return;
        }
        if (StringUtils.isNotEmpty(properties.getProperty("kerberos.domain.name"))) {
            conf.setKerberosDomainName(properties.getProperty("kerberos.domain.name"));
        }
        if (StringUtils.isNotEmpty(properties.getProperty("principle"))) {
            conf.setPrinciple(properties.getProperty("principle"));
        }
        if (StringUtils.isNotEmpty(properties.getProperty("zookeeper.server.principal"))) {
            conf.setZookeeperServerPrincipal(properties.getProperty("zookeeper.server.principal"));
        }
        if (StringUtils.isNotEmpty(properties.getProperty("java.security.auth.login.config"))) {
            conf.setJavaSecurityLoginConf(properties.getProperty("java.security.auth.login.config"));
        }
        if (StringUtils.isNotEmpty(properties.getProperty("java.security.krb5.conf"))) {
            conf.setJavaSecurityKrb5Conf(properties.getProperty("java.security.krb5.conf"));
        }
        if (StringUtils.isNotEmpty(properties.getProperty("keytab"))) {
            conf.setKeytab(properties.getProperty("keytab"));
        }
        conf.setSaslKerberosServiceName("kafka");
    }

    /**
     * Checks seven required fields in a fixed order, treating empty strings as missing. The first
     * missing field throws, and the message names its file key.
     */
    private static void checkLoadAllVitalParamsDone(DwsConfiguration conf) throws DwsOperatorException {
        if (StringUtil.isNullOrEmpty(conf.getHostPorts())) {
            throw new DwsOperatorException("dws.hosts can not be empty. Please recheck your command line or configuration file.");
        }

        if (StringUtil.isNullOrEmpty(conf.getUserName())) {
            throw new DwsOperatorException("dws.username can not be empty. Please recheck your command line or configuration file.");
        }

        if (StringUtil.isNullOrEmpty(conf.getPassword())) {
            throw new DwsOperatorException("dws.password can not be empty. Please recheck your command line or configuration file.");
        }

        if (StringUtil.isNullOrEmpty(conf.getDatabaseName())) {
            throw new DwsOperatorException("dws.database can not be empty. Please recheck your command line or configuration file.");
        }

        if (StringUtil.isNullOrEmpty(conf.getKafkaConsumerTopic())) {
            throw new DwsOperatorException("kafka.topic can not be empty. Please recheck your command line or configuration file.");
        }

        if (StringUtil.isNullOrEmpty(conf.getKafkaServers())) {
            throw new DwsOperatorException("kafka.bootstrap.servers can not be empty. Please recheck your command line or configuration file.");
        }

        if (StringUtil.isNullOrEmpty(conf.getSourceEventType())) {
            throw new DwsOperatorException("kafka.source.event.type can not be empty. Please recheck your command line or configuration file.");
        }
    }

    /**
     * A forced schema (DWS_S or dws.schema) always wins. Otherwise the schema is derived from the
     * source schema only when it is empty or still equal to the source schema, so a value set by a
     * whitelist header stays. Enclosing quotes are stripped only from values longer than one
     * character. For example, "Sales" with its quotes becomes Sales. The table follows the same
     * rule, without any forced override.
     */
    private void setSchemaAndTableBySource(DwsConfiguration conf) {
        if (conf.getForceSchema() != null) {
            conf.setSchema(conf.getForceSchema());
        } else if (conf.getSchema() == null
                || conf.getSchema().length() == 0
                || conf.getSchema().equals(conf.getSourceSchema())) {
            if (conf.getSourceSchema() != null && conf.getSourceSchema().length() > 1
                    && conf.getSourceSchema().startsWith("\"") && conf.getSourceSchema().endsWith("\"")) {
                conf.setSchema(conf.getSourceSchema().substring(1, conf.getSourceSchema().length() - 1));
            } else {
                conf.setSchema(conf.getSourceSchema());
            }
        }
        if (conf.getTable() == null
                || conf.getTable().length() == 0
                || conf.getTable().equals(conf.getSourceTable())) {
            if (conf.getSourceTable() != null && conf.getSourceTable().length() > 1
                    && conf.getSourceTable().startsWith("\"") && conf.getSourceTable().endsWith("\"")) {
                conf.setTable(conf.getSourceTable().substring(1, conf.getSourceTable().length() - 1));
            } else {
                conf.setTable(conf.getSourceTable());
            }
        }
    }

    /**
     * Removes one enclosing pair of double quotes. For example, "a" with its quotes becomes a,
     * while a single quote character alone is returned unchanged.
     */
    private String deleteQuotas(String str) {
        if (str != null && str.length() > 1) {
            if (str.startsWith("\"") && str.endsWith("\"")) {
                str = str.substring(1, str.length() - 1);
            }
        }

        return str;
    }

    /**
     * lineArray holds the four space-separated header tokens, as in ["#", "s.t", "=>", "d.x"]. The
     * split regex cuts only at dots followed by an even number of quotes, so quoted dots survive.
     * For example, "a.b".t (with its quotes) gives "a.b" and t, then a.b and t once unquoted. The
     * match is case-insensitive. A non-matching header clears tableNowInWhite, so field lines are
     * ignored until the next matching header.
     */
    private void parseWhiteListInfo(String[] lineArray, DwsConfiguration conf) {
        String[] sourceTableConfig = lineArray[1].split("\\.(?=(?:[^\"]*\"[^\"]*\")*[^\"]*$)", -1);
        if (sourceTableConfig.length == 2) {
            sourceTableConfig[0] = deleteQuotas(sourceTableConfig[0]);
            sourceTableConfig[1] = deleteQuotas(sourceTableConfig[1]);
        }
        if (sourceTableConfig.length == 2
                && sourceTableConfig[0].equalsIgnoreCase(conf.getSourceSchema())
                && sourceTableConfig[1].equalsIgnoreCase(conf.getSourceTable())) {
            String[] targetTableConfig = lineArray[3].split("\\.(?=(?:[^\"]*\"[^\"]*\")*[^\"]*$)", -1);
            LOGGER.debug("{} {} to {}", ModuleInfo.MODULE_TABLE_MAPPING.getValue(), Arrays.asList(sourceTableConfig),
                    Arrays.asList(targetTableConfig));
            if (targetTableConfig.length == 2) {
                targetTableConfig[0] = deleteQuotas(targetTableConfig[0]);
                targetTableConfig[1] = deleteQuotas(targetTableConfig[1]);
                // A matching header sets the target schema and table directly, and setTableInfos
                // then leaves them as set.
                conf.setSchema(targetTableConfig[0]);
                conf.setTable(targetTableConfig[1]);
                // parseConfigFile resets these instance flags before each parse.
                tableNowInWhite = true;
                tableExistInWhite = true;
            }
        } else {
            tableNowInWhite = false;
        }
    }

    /**
     * Parses "target.column = source" by splitting at '=' signs that are not inside quotes. Lines
     * that do not give exactly two sides, or a target without exactly two dotted parts, are
     * skipped. Only the target column part is kept, wrapped in quotes unless it already has them.
     * For example, t.id = s."Id" maps the target column "id" (quoted) to the source column Id.
     */
    private void parseFieldInfo(String line, List<TableColumnMapping> mappingList) {
        String[] oneLine = line.split("=(?=(?:[^\"]*\"[^\"]*\")*[^\"]*$)", -1);
        LOGGER.debug("{} oneLine {}", ModuleInfo.MODULE_TABLE_MAPPING.getValue(), Arrays.asList(oneLine));
        if (oneLine.length != 2) {
            return;
        }
        String[] targetInfo = oneLine[0].trim().split("\\.(?=(?:[^\"]*\"[^\"]*\")*[^\"]*$)", -1);
        String[] sourceInfo = oneLine[1].trim().split("\\.(?=(?:[^\"]*\"[^\"]*\")*[^\"]*$)", -1);
        if (targetInfo.length != 2) {
            LOGGER.error("{} wrong targetInfo config {} ", ModuleInfo.MODULE_TABLE_MAPPING.getValue(),
                Arrays.asList(targetInfo));
            return;
        }

        TableColumnMapping tableColumnMapping = new TableColumnMapping();

        if (targetInfo[1] != null && targetInfo[1].startsWith("\"") && targetInfo[1].endsWith("\"")) {
            tableColumnMapping.setTargetColumnName(targetInfo[1]);
        } else {
            tableColumnMapping.setTargetColumnName("\"" + targetInfo[1] + "\"");
        }

        // 关于defaults和function，简单加以区分，中间加上单引号为方法，双引号为默认值。
        if (sourceInfo.length == 1 && oneLine[1].trim().startsWith("\"") && oneLine[1].trim().endsWith("\"")) {
            // A double-quoted default such as "0" is stored with its quotes. A single-quoted
            // function such as 'now()' is stored as now(), without the quotes.
            tableColumnMapping.setDefaults(oneLine[1].trim());
        } else if (sourceInfo.length == 1 && oneLine[1].trim().startsWith("'") && oneLine[1].trim().endsWith("'")) {
            tableColumnMapping.setFunction(oneLine[1].trim().substring(1, oneLine[1].trim().length() - 1));
        } else if (sourceInfo.length == 2) {
            // A t.* = s.* line produces no mapping at all, while an unrecognised source form is
            // logged and still added with only the target name set.
            if (targetInfo[1].equalsIgnoreCase("*") && sourceInfo[1].equalsIgnoreCase("*")) {
                // 两个*的映射不生成字段映射
                return;
            } else {
                sourceInfo[1] = deleteQuotas(sourceInfo[1]);
                tableColumnMapping.setSourceColumnName(sourceInfo[1]);
            }
        } else {
            // wrong sourceinfo ...
            LOGGER.error("{} wrong source config {}", ModuleInfo.MODULE_TABLE_MAPPING.getValue(), oneLine[1]);
        }
        LOGGER.debug("{} Table column mapping is {},{}", ModuleInfo.MODULE_TABLE_MAPPING.getValue(),
            tableColumnMapping.getTargetColumnName(),
            tableColumnMapping.getSourceColumnName());
        mappingList.add(tableColumnMapping);
    }

    /**
     * A blacklist entry is a schema.table line, split and unquoted the same way as whitelist
     * names. A case-insensitive match with the current source table marks the table as
     * blacklisted. Lines with any other number of dotted parts are ignored.
     */
    private void setBlackListInfo(String line, DwsConfiguration conf) {
        String[] blackLine = line.trim().split("\\.(?=(?:[^\"]*\"[^\"]*\")*[^\"]*$)", -1);
        LOGGER.debug("{} black line is {}", ModuleInfo.MODULE_TABLE_MAPPING.getValue(), Arrays.asList(blackLine));
        if (blackLine.length == 2) {
            blackLine[0] = deleteQuotas(blackLine[0]);
            blackLine[1] = deleteQuotas(blackLine[1]);
        }
        if (blackLine.length == 2 && blackLine[0].equalsIgnoreCase(conf.getSourceSchema())
                && blackLine[1].equalsIgnoreCase(conf.getSourceTable())) {
            tableExistInBlack = true;
        }
    }

    /**
     * Decides the outcome of the run. With no lists, the names are derived from the source. With
     * only a blacklist, a listed table returns false. With only a whitelist, an unlisted table
     * returns false. With both lists, a table must be whitelisted and not blacklisted. Only
     * whitelisted tables get the column mappings attached; the others keep source-derived names.
     */
    private boolean setTableInfos(DwsConfiguration conf, TableConfiguration tableConfiguration,
                                  List<TableColumnMapping> mappingList) {
        LOGGER.debug("{} whiteListExist {}, blackListExist {}", ModuleInfo.MODULE_TABLE_MAPPING.getValue(),
            whiteListExist, blackListExist);
        LOGGER.debug("{} tableExistInWhite {}, tableExistInBlack {}", ModuleInfo.MODULE_TABLE_MAPPING.getValue(),
            tableExistInWhite, tableExistInBlack);
        if (!whiteListExist && !blackListExist) {
            setSchemaAndTableBySource(conf);
        } else if (!whiteListExist) {
            if (tableExistInBlack) {
                return false;
            } else {
                setSchemaAndTableBySource(conf);
            }
        } else if (!blackListExist){
            if (tableExistInWhite) {
                setMappingInfo(tableConfiguration, mappingList, conf);
            } else {
                return false;
            }
        } else {
            if (tableExistInWhite && tableExistInBlack) {
                return false;
            } else if (tableExistInWhite) {
                setMappingInfo(tableConfiguration, mappingList, conf);
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * Attaches the collected mappings, possibly an empty list, to the table configuration and the
     * configuration; the rest only logs.
     */
    private void setMappingInfo(TableConfiguration tableConfiguration, List<TableColumnMapping> mappingList,
                                DwsConfiguration conf) {
        tableConfiguration.setTableColumnMappingList(mappingList);
        conf.setTableConfiguration(tableConfiguration);
        if (mappingList.size() == 0) {
            LOGGER.debug("mappingList.size() == 0");
        } else {
            for (TableColumnMapping map : mappingList) {
                LOGGER.debug("{} TableColumnMapping {} => {}, defaults is {}, function is {}",
                        ModuleInfo.MODULE_TABLE_MAPPING.getValue(), map.getSourceColumnName(),
                        map.getTargetColumnName(), map.getDefaults(), map.getFunction());
            }
        }
    }

    /**
     * parseConfigFile
     *
     * @param conf conf
     * @return boolean
     */
    public boolean parseConfigFile(DwsConfiguration conf) {
        // A missing mapping file, or a forced schema, skips the file entirely: names come from the
        // source, and the result is true. Otherwise the flags are reset so the same instance can
        // be reused. Each line is classified in a fixed order: whitelist header, blacklist marker,
        // blacklist entry, then field line of the current whitelisted table. Any dotted line after
        // the marker counts as a blacklist entry, so whitelist blocks must come before it. An
        // IOException returns false.
        boolean mappingFileIsExit = mappingFileIsExit(conf.getFieldMappingFilePath());
        if (!mappingFileIsExit || conf.getForceSchema() != null) {
            // mapping file doesn't exit... just set all schema and table
            LOGGER.info("Mapping conf file doesn't exist.");
            setSchemaAndTableBySource(conf);
            return true;
        }
        try (InputStreamReader inStreamReader =
                     new InputStreamReader(conf.readFieldMappingFile(), StandardCharsets.UTF_8);
             BufferedReader bufferdReader = new BufferedReader(inStreamReader)) {
            String line;
            List<TableColumnMapping> mappingList = new ArrayList<>();
            TableConfiguration tableConfiguration = new TableConfiguration();
            whiteListExist = blackListExist = withInBlackList = false;
            tableExistInWhite = tableNowInWhite = tableExistInBlack = false;
            while ((line = bufferdReader.readLine()) != null) {
                // The trimmed line is split at single spaces outside quotes, keeping empty tokens.
                // For example, "#  a.b => c.d" with two spaces gives five tokens and is not read
                // as a header.
                String[] lineArray = line.trim().split(" (?=(?:[^\"]*\"[^\"]*\")*[^\"]*$)", -1); // 按照空格切分
                // 白名单行格式: # <SourceSchema>.<SourceTable> => <TargetSchema>.<TargetTable>
                if (line.trim().startsWith("#") && lineArray.length == 4 && line.contains("=>")) {
                    whiteListExist = true;
                    parseWhiteListInfo(lineArray, conf);
                } else if (line.trim().contains("/*blacklist*/")) {
                    withInBlackList = true;
                } else if (withInBlackList && line.contains(".")) {
                    blackListExist = true;
                    setBlackListInfo(line, conf);
                } else if (tableNowInWhite) {
                    // 当前白名单表的字段映射行
                    parseFieldInfo(line, mappingList);
                }
            }
            return setTableInfos(conf, tableConfiguration, mappingList);
        } catch (IOException e) {
            LOGGER.error("Catch exception when parse table mapping file.", e);
        }
        return false;
    }

    /**
     * reparseConfigFile
     *
     * @param conf conf
     * @param newSourceSchema newSourceSchema
     * @param newSourceTable newSourceTable
     * @return boolean
     */
    public boolean reparseConfigFile(DwsConfiguration conf, String newSourceSchema, String newSourceTable) {
        // The source names are replaced before parsing, so matching runs against the new table.
        conf.setSourceSchema(newSourceSchema);
        conf.setSourceTable(newSourceTable);
        // Reuses the same configuration, so any whitelist target from the previous table stays
        // unless this run resolves it again. The log shows the resulting target beside the new
        // source names.
        boolean ret = parseConfigFile(conf);
        LOGGER.info("{} source table is: {}.{}, dest table is: {}.{}", ModuleInfo.MODULE_TABLE_MAPPING.getValue(),
                newSourceSchema, newSourceTable, conf.getSchema(),
                conf.getTable());
        return ret;
    }

    /**
     * A null or empty path counts as no file; otherwise File.exists decides.
     */
    private boolean mappingFileIsExit(String mappingFilePath) {
        if (StringUtils.isEmpty(mappingFilePath)) {
            return false;
        }
        return new File(mappingFilePath).exists();
    }

    /**
     * Turns both the HTTP server and the monitor on. The port comes from httpserver.port, parsed
     * as an int, or else from PortUtils.getUsablePort starting at DEFAULT_MONITOR_PORT. The chosen
     * port is then recorded under the instance path through PortUtils.saveUsingPort.
     */
    private static void openHttp(DwsConfiguration conf, Properties properties) {
        conf.setHttpserverEnable(Boolean.TRUE);
        conf.setMonitorEnable(Boolean.TRUE);
        Integer port;
        if (properties.getProperty("httpserver.port") != null) {
            port = Integer.parseInt(properties.getProperty("httpserver.port"));
        } else {
            port = PortUtils.getUsablePort(DEFAULT_MONITOR_PORT);
        }
        conf.setHttpserverPort(port);
        PortUtils.saveUsingPort(conf.getInstancePath(), port);
    }
}
