/*
 * Shared string keys and prefixes plus two integer type codes, all implicitly public static final
 * interface constants.
 */
package com.example.admin.yunapp;

public interface CommonConstants {
    String Title = "Title";
    String URL = "URL";
    String  STRING_IMEI_IMUI = "IMUI_";
    String STRING_RMSKEY_IMUI= "TAO_J2ME_IMUI_KEY";
    int H5_TYPE_SIMPLE=0;
    int H5_TYPE_SCHOOL=1;


}
