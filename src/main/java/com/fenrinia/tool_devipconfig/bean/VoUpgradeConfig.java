/*
 * Value holding the target of one device upgrade. Both constructors set every field and only
 * getters follow, so an instance never changes after it is built.
 */
package com.fenrinia.tool_devipconfig.bean;

import com.fenrinia.tool_devipconfig.utils.UpgradeConfig;

/**
 * Where and how to upgrade one device: protocol, address, port, the password encoding its login
 * wants and whether the login asks for a verification code first.
 */
public class VoUpgradeConfig {

    private UpgradeConfig.Type type;
    private String ip;
    private int port;
    private int pwdEncoder;
    private boolean loginCode;

    /**
     * For logins that need no verification code; it passes false for loginCode.
     */
    public VoUpgradeConfig(UpgradeConfig.Type type, String ip, int port, int pwdEncoder) {
        this(type, ip, port, pwdEncoder, false);
    }

    public VoUpgradeConfig(UpgradeConfig.Type type, String ip, int port, int pwdEncoder, boolean loginCode) {
        this.type = type;
        this.ip = ip;
        this.port = port;
        this.pwdEncoder = pwdEncoder;
        this.loginCode = loginCode;
    }

    public UpgradeConfig.Type getType() {
        return type;
    }

    public String getIp() {
        return ip;
    }

    public int getPort() {
        return port;
    }

    public int getPwdEncoder() {
        return pwdEncoder;
    }

    public boolean isLoginCode() {
        return loginCode;
    }

    @Override
    public String toString() {
        return "VoUpgradeConfig{" +
                "type=" + type +
                ", ip='" + ip + '\'' +
                ", port=" + port +
                ", pwdEncoder=" + pwdEncoder +
                ", loginCode=" + loginCode +
                '}';
    }
}
