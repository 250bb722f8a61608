/*
 * App-wide string and integer constants; the event-type strings are the values that EventBus
 * subscribers such as BranchActivity and AdjustmentClassActivity switch on through
 * MyEventBus.getType().
 */
package com.example.admin.yunapp;

public class Constants {
    public static final String APP_SYSTEM_TYPE = "2";
    public static final String PACKAGE_NAME = "com.example.admin.yunapp";

    /** 选择审批人---选择抄送人*/
    public static final String CHOOSE_APPROVAL = "1";
    public static final String CHOOSE_CC = "2";
    public static final String CHOOSE_NEWAPPROVAL = "3";
    public static final String DEFAULT_ENCODE_TYPE = "UTF-8";

    /** APP 是否强制更新
     1:不强制更新
     2:强制更新*/
    public static final String UPGRADE_NOT_MUST = "1";
    public static final String UPGRADE_MUST = "2";
    public static final String BOTTOM_SHOW = "1";
    public static final String BOTTOM_NO_SHOW = "0";
    public static final String ALREADY_PROCESSED = "0";
    public static final String UN_PROCESSED = "1";
    /**
     * Both paths end in '/', so concatenating them, e.g. SAVE_FILE_NAME + SAVE_IMAGE_FILE_NAME,
     * gives the nested path "/yunapp/img/".
     */
    public static final String SAVE_FILE_NAME = "/yunapp/";
    public static final String SAVE_IMAGE_FILE_NAME = "img/";
    /**
     * Event-type values set on a MyEventBus before posting it. Subscribers match them in
     * switch-case labels, so each must stay a compile-time constant and differ from the others.
     */
    public static final String ChangNotReadNumberEventBus = "ChangNotReadNumberEventBus";
    public static final String AddMemorandumEventBus = "AddMemorandumEventBus";
    public static final String FinishSearchBranchEventBus = "FinishSearchBranchEventBus";
    public static final String MsgEventBus = "MsgEventBus";
    public static final String ChangeUserImageEventBus = "ChangeUserImageEventBus";
    public static final String RongIMSystemClickEventBus = "RongIMSystemClickEventBus";
    /*上下课签到选择地址*/
    public static final int CheckInLocationChoose=11;
}
