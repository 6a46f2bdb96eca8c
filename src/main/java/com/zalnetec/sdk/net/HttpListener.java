package com.zalnetec.sdk.net;

/**
 * HttpTask 的结果回调：code 0 时 result 为服务器返回的内容，code 1 表示请求失败，result 为 null。
 */
public interface HttpListener
{
	void onResult(int code, String result);
}
