/*
 * Plain holder for a request's settings. Only code and name can be read back; the other fields are
 * write-only here.
 */
package com.zalnetec.sdk.net;

public final class RequestConfig
{
	/**
	 * Defaults to 1 until setCode is called.
	 */
	private int code = 1;
	private String url;
	private int timeout;
	private String title;
	private int gravity;
	private String name;
	private String key;

	public final int getCode()
	  {
		return this.code;
	  }
	
	public final void setCode(int paramInt)
	  {
		this.code = paramInt;
	  }
	
	public final void setUrl(String u){
		url=u;
	}
	
	public final void setTimeout(int t){
		timeout=t;
	}
	public final void setTitle(String t){
		title=t;
	}
	public final void setGravity(int g){
		gravity=g;
	}
	public final String getName(){
		return this.name;
	}
	public final void setName(String n){
		name=n;
	}
	public final void setKey(String k){
		key=k;
	}
}
