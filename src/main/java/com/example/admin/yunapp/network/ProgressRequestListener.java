/*
 * Reports bytes written against content length, plus a done flag.
 */
package com.example.admin.yunapp.network;

/*
* 上传文件回调
*/
public interface ProgressRequestListener {
    void onRequestProgress(long bytesWritten, long contentLength, boolean done);
}
