package com.example.admin.yunapp.network.db;

/**
 * 创建群组返回
 */
public class CreateGroupResponse {
}
