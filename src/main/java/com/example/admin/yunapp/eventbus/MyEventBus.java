package com.example.admin.yunapp.eventbus;

/**
 * 事件总线消息, type 取 Constants 中的 *EventBus
 */
public class MyEventBus {

    private String type = "";

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
