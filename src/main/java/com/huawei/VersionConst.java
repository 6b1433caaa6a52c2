/*
 * Holds one constant string that identifies the build of this program's jar.
 */
package com.huawei;

public class VersionConst {

    /**
     * 版本号
     */
    public static final String VERSIONSTR = "gds-kafka.jar(gds-kafka 1.0.0 build 5e893188)" +
            " compiled at 2025-11-24 10:43:53 commit 209 last mr 302";

}
