/*
 * createGroup throws HttpException on every call without sending any request, so callers must
 * catch it.
 */
package com.example.admin.yunapp.network.db;

import com.example.admin.yunapp.network.HttpException;

import java.util.List;

/**
 * 群组接口(创建群组实际走 RequestUtils.GetCreateGroupRequest)
 */
public class SealAction {

    public CreateGroupResponse createGroup(String groupName, List<String> memberIds) throws HttpException {
        throw new HttpException("use RequestUtils.GetCreateGroupRequest");
    }
}
