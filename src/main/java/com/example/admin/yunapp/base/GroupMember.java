package com.example.admin.yunapp.base;

import com.example.admin.yunapp.bean.ContactEntity;

/**
 * 群成员
 */
public class GroupMember extends ContactEntity {
}
