/*
 * Checks how the parser derives Kafka security settings from GDS-Kafka.properties. The protocol
 * follows a truststore and credentials, and MRS Kerberos names follow the realm of krb5.conf. IoT
 * Kafka without group.id gets a generated consumer group id.
 */
package com.huawei.dws;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class KafkaSecurityTest {
    @TempDir
    Path instance;

    @Test
    void protocolFollowsTruststoreAndCredentials() throws Exception {
        // A truststore with credentials gives SASL_SSL with PLAIN and TLSv1.2 as defaults. The
        // truststore alone gives SSL and no mechanism. Credentials alone give SASL_PLAINTEXT and
        // no TLS protocols, and nothing at all gives PLAINTEXT.
        DwsConfiguration conf = parse("ssl.truststore.location=/tmp/truststore.jks", "ssl.truststore.password=pw",
                "kafka.username=u", "kafka.password=p");
        assertEquals("SASL_SSL", conf.getSecurityProtocol());
        assertEquals("PLAIN", conf.getSaslMechanism());
        assertEquals("TLSv1.2", conf.getKafkaSSLEnabledProtocols());
        assertEquals("/tmp/truststore.jks", conf.getKafkaSSLTrustStoreLocation());

        conf = parse("ssl.truststore.location=/tmp/truststore.jks", "ssl.truststore.password=pw");
        assertEquals("SSL", conf.getSecurityProtocol());
        assertNull(conf.getSaslMechanism());
        assertEquals("TLSv1.2", conf.getKafkaSSLEnabledProtocols());

        // A sasl.mechanism in the file replaces the PLAIN default.
        conf = parse("kafka.username=u", "kafka.password=p", "sasl.mechanism=SCRAM-SHA-512");
        assertEquals("SASL_PLAINTEXT", conf.getSecurityProtocol());
        assertEquals("SCRAM-SHA-512", conf.getSaslMechanism());
        assertNull(conf.getKafkaSSLEnabledProtocols());

        assertEquals("PLAINTEXT", parse().getSecurityProtocol());
    }

    @Test
    void mrsKafkaTakesItsKerberosNamesFromTheRealm() throws Exception {
        // This krb5.conf names EXAMPLE.COM as its default realm, which the parser is expected to
        // read for the names below.
        String krb5 = Instances.write(instance, "krb5.conf", "[libdefaults]", "default_realm = EXAMPLE.COM")
                .toString();
        // With security mode on, a bare principle gets @EXAMPLE.COM appended, and the zookeeper
        // principal and the domain are built on hadoop.EXAMPLE.COM.
        DwsConfiguration conf = parse("kafka.type=MRS", "kafka.client.security.mode=true",
                "java.security.krb5.conf=" + krb5, "principle=user");
        assertEquals("zookeeper/hadoop.EXAMPLE.COM", conf.getZookeeperServerPrincipal());
        assertEquals("hadoop.EXAMPLE.COM", conf.getKerberosDomainName());
        assertEquals("user@EXAMPLE.COM", conf.getPrinciple());
        assertEquals("SASL_PLAINTEXT", conf.getSecurityProtocol());
        assertEquals("kafka", conf.getSaslKerberosServiceName());

        // A principle that already has a realm keeps it, and mrs in lower case still counts as MRS
        // Kafka.
        conf = parse("kafka.type=mrs", "java.security.krb5.conf=" + krb5, "principle=user@OTHER.ORG");
        assertEquals("user@OTHER.ORG", conf.getPrinciple());
        assertEquals("SASL_PLAINTEXT", conf.getSecurityProtocol());

        // An unknown kafka.type skips the Kerberos handling: the principle stays bare and the
        // protocol stays PLAINTEXT.
        conf = parse("kafka.type=unknown", "java.security.krb5.conf=" + krb5, "principle=user");
        assertEquals("user", conf.getPrinciple());
        assertNull(conf.getZookeeperServerPrincipal());
        assertEquals("PLAINTEXT", conf.getSecurityProtocol());
    }

    @Test
    void iotKafkaWithoutGroupIdGetsOne() throws Exception {
        long before = System.currentTimeMillis();
        // Without group.id, IoT Kafka gets the topic, a semicolon and a millisecond timestamp no
        // earlier than the start of the test, such as topic1;1700000000000.
        String groupId = parse("kafka.type=iot").getKafkaConsumerGroupId();
        assertTrue(groupId.startsWith("topic1;"), groupId);
        assertTrue(Long.parseLong(groupId.substring("topic1;".length())) >= before, groupId);

        assertEquals("g1", parse("kafka.type=iot", "group.id=g1").getKafkaConsumerGroupId());
        assertNull(parse("kafka.type=unknown").getKafkaConsumerGroupId());
    }

    private DwsConfiguration parse(String... settings) throws Exception {
        Instances.writeSettings(instance, settings);
        return Instances.parse(instance);
    }
}
