/*
 * Checks that a -P value is decrypted with the cipher that -ENCRYPT_TYPE names, for each supported
 * type. An unknown type, or a value that does not decrypt, must fail parsing.
 */
package com.huawei.dws;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.huawei.gds.kafka.common.exception.DwsOperatorException;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The values were made with the openssl recipe of the README. The encrypt type is given on the
 * command line, since ConfigurationsParser remembers an accepted type for later file loads.
 */
class PasswordDecryptTest {
    @TempDir
    Path instance;

    @Test
    void eachTypeDecrypts() throws Exception {
        Instances.writeSettings(instance);
        // The type is matched in any case, so generalCipher, SMcompatible and WCC are all
        // accepted.
        assertEquals("general-secret", password("generalCipher", "tGkBtmtumzt4Ce6sVP6Cvj0v1YliWtkrYpL1G8GCtRQ="));
        assertEquals("sm-secret", password("SMcompatible", "AnB4YthmgpFQtdzB/waQAfIwTt/CmAECo30csJCF1CL="));
        assertEquals("wcc-secret", password("WCC", "XfdPuucGHeDloVQM7nQfQseCZxUhFh9Uek66R8Zbht2="));
    }

    @Test
    void unknownTypeAndBadValueFail() throws Exception {
        Instances.writeSettings(instance);
        DwsOperatorException e = assertThrows(DwsOperatorException.class,
                () -> password("rot13", "tGkBtmtumzt4Ce6sVP6Cvj0v1YliWtkrYpL1G8GCtRQ="));
        assertEquals("Invalid dest password encrypt type input.", e.getMessage());
        // Text that is not Base64, and a value made for another cipher, both end in the same
        // decrypt failure.
        e = assertThrows(DwsOperatorException.class, () -> password("generalCipher", "not a ciphertext"));
        assertEquals("Decrypt dest password failed!", e.getMessage());
        e = assertThrows(DwsOperatorException.class, () -> password("wcc", "tGkBtmtumzt4Ce6sVP6Cvj0v1YliWtkrYpL1G8GCtRQ="));
        assertEquals("Decrypt dest password failed!", e.getMessage());
    }

    private String password(String type, String value) throws DwsOperatorException {
        // -P replaces the password of the required lines, so getPassword returns the decrypted
        // text.
        return Instances.parse(instance, "-P", value, "-ENCRYPT_TYPE", type).getPassword();
    }
}
