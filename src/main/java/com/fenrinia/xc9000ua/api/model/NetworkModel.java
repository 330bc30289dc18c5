/*
 * Model of one server entry: address, id, name, and both the port and the web port kept as
 * Strings.
 */
package com.fenrinia.xc9000ua.api.model;

/**
 * Data model.
 */
public class NetworkModel {
    private String address;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Ports are Strings, so callers have to parse them to use them as numbers; nothing here checks
     * their range.
     */
    private String port;

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    private String webport;

    public String getWebport() {
        return webport;
    }

    public void setWebport(String webport) {
        this.webport = webport;
    }
}
