package com.braneno;

/**
 * 构建环境配置：服务器环境与 IM 帐号信息。
 */
public class ConfigInfo {

    public enum Environment {
        DEV,
        DEV2,
        STAGING,
        PRODUCTION
    }

    /**
     * 当前环境，决定 BaseDataProvider 的服务器地址。
     */
    public static Environment ENVIRONMENT = Environment.PRODUCTION;

    /**
     * IM 的 sdkAppId（占位值，每个环境一个）。
     */
    public static int getImAppId() {
        return ENVIRONMENT == Environment.PRODUCTION ? 1400000001 : 1400000002;
    }

    /**
     * IM 的 accountType（占位值，每个环境一个）。
     */
    public static int getImAccountType() {
        return ENVIRONMENT == Environment.PRODUCTION ? 10001 : 10002;
    }
}
