/*
 * Describes one service endpoint as a key, an optional host and a URL. Three constructors set the
 * URL alone, key and URL, or all three, and any field left out stays null until its setter fills
 * it.
 */
package com.example.admin.yunapp.bean;

import java.io.Serializable;

public class ServiceUrlBean implements Serializable{

    /**
     * TAG holds the runtime class name; it is final but not transient or static, so it is written
     * out with the other fields when the object is serialized.
     */
    private final String TAG = getClass().getName();//所在类对象

    private String service_key;//服务标识
    private String service_host;//服务域名
    private String service_url;//服务地址

    public ServiceUrlBean(String service_url) {
        this.service_url = service_url;
    }

    public ServiceUrlBean(String service_key, String service_url) {
        this.service_key = service_key;
        this.service_url = service_url;
    }

    public ServiceUrlBean(String service_key, String service_host, String service_url) {
        this.service_key = service_key;
        this.service_host = service_host;
        this.service_url = service_url;
    }

    public String getService_key() {
        return service_key;
    }

    public void setService_key(String service_key) {
        this.service_key = service_key;
    }

    public String getService_host() {
        return service_host;
    }

    public void setService_host(String service_host) {
        this.service_host = service_host;
    }

    public String getService_url() {
        return service_url;
    }

    public void setService_url(String service_url) {
        this.service_url = service_url;
    }

    /**
     * 拼接 完整的host_url路径
     */
    public String getHost_url(){
        // The key and URL are joined with no separator, so key "k" and URL "/a" give "k/a"; a null
        // part appears as the text "null", so key null and URL "/a" give "null/a".
        return service_key+service_url;
    }
}
