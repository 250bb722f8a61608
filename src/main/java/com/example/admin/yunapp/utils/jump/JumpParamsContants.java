/*
 * Holds the string keys shared by JumpAppPageUtil and the pages it opens. INTENT_PARAMS_MAP names
 * the single Intent extra that carries the argument map, and the other keys, as JumpAppPageUtil
 * uses them, name entries inside that map.
 */
package com.example.admin.yunapp.utils.jump;

/**
 * Fields declared without final are read at run time rather than inlined as compile-time
 * constants, so sender and receiver see whatever value the field holds.
 */
public class JumpParamsContants {
    /**
     * 参数键值对
     */
    public static final String INTENT_PARAMS_MAP = "yun_params";

    /**
     * 联系人部门ID
     */
    public static final String INTENT_CONTACT_ID = "intent_contact_id";

    /**
     * 联系人部门名称
     */
    public static final  String INTENT_CONTACT_NAME = "intent_contact_name";

    /**
     * 是否是部门
     */
    public static final String INTENT_IF_CLASS = "intent_if_class";

    /**
     * 搜索类型
     */
    public static final String INTENT_SEARCH_TYPE = "intent_search_type";
    /**
     * id
     */
    public static String INTENT_ID = "intent_id";
    /**
     * 类型
     */
    public static String INTENT_TYPE = "intent_type";

    /**
     * 调班类型
     */
    public static String INTENT_ADJUST_TYPE = "intent_adjust_type";

    /**
     * 网页地址
     */
    public static String INTENT_WEB_URL = "INTENT_WEB_URL";
    /**
     * 页面标题
     */
    public static final  String INTENT_TITLE = "INTENT_TITLE";
    /**
     * 是否安装了应用
     */
    public static final String INTENT_EXIST_APP = "exist_app";
    /**
     * 备忘录中的类型
     */
    public static String INTENT_MEMORANDUMTYPE = "INTENT_MEMORANDUMTYPE";
    /**
     * 备忘录内容
     */
    public static String INTENT_MEMORANDUMCONTENT = "INTENT_MEMORANDUMCONTENT";
}
