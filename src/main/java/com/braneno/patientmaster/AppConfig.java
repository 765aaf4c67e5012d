/*
 * Holds the H5 root address, picked once from ConfigInfo.ENVIRONMENT.
 */
package com.braneno.patientmaster;

import com.braneno.ConfigInfo;

/**
 * 应用常量
 */
public class AppConfig {

    /**
     * H5 页面的根地址，与 BaseDataProvider 的服务器地址一样按 ConfigInfo.ENVIRONMENT 选择
     */
    public static final String ENV_URL = getEnvUrl();

    /**
     * Runs once during class initialization, so a later change to ConfigInfo.ENVIRONMENT leaves
     * ENV_URL unchanged; PRODUCTION falls through to default.
     */
    private static String getEnvUrl() {
        switch (ConfigInfo.ENVIRONMENT) {
            case DEV:
                return "https://api-dev.service.example/";
            case DEV2:
                return "https://api-dev2.service.example/";
            case STAGING:
                return "https://api-sta.service.example/";
            default:
                return "https://api.service.example/";
        }
    }
}
