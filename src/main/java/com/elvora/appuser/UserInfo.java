/*
 * Gathers the device and app details that AppApiClient sends as request headers, together with the
 * server-issued auid, uid and name that it saves and restores. The context constructor fills the
 * device fields once, while the ids start empty and are filled later through the setters. No
 * setter exists for appId, userAgent or token, so they keep their initial values apart from
 * clearToken.
 */
package com.elvora.appuser;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.text.DecimalFormat;

/**
 * <p>
 * サーバーで管理するユーザーの情報群です.
 * 端末から取得できる情報とサーバーがアプリを特定するのに必要な情報を保有しています。
 * </p>
 * 
 */
public final class UserInfo {
	
public UserInfo(){}
	
	/**
	 * <p>サーバーで管理するユーザー情報を取得します。</p>
	 * 
	 * @param context アプリケーションのContext
	 * 
	 * @throws PackageManager.NameNotFoundException バージョン情報の取得に失敗する場合に投げられます。
	 */
	public UserInfo(final Context context) throws PackageManager.NameNotFoundException{
		// getPackageInfo can throw NameNotFoundException out of the constructor; loadUser catches
		// it and leaves its user unset.
		TelephonyManager tMgr =(TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		PackageManager packageManager = context.getPackageManager();
		PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        
		//クライアントタイプ
		this.clientType = "ap";
		
		//端末ID、取得できない場合は加入者ID
		this.mid = tMgr.getDeviceId();
		// The mid falls back from the device id to the subscriber id, and then to a random number
		// when both are null.
		if(this.mid == null){
			this.mid = tMgr.getSubscriberId();
		}
		//どちらも取得できない場合は乱数で代用
		if(this.mid == null){
			// Math.random lies in [0,1), so d is below 10^15 and formats with no grouping or
			// decimals; 0.123456789012345 gives "123456789012345", but 0.00042 gives only
			// "420000000000".
			DecimalFormat decimalFormat = new DecimalFormat("###############");
			double rand = Math.random();
			double d = rand * 1000000000000000.0;
			this.mid = decimalFormat.format(d);
		}
		this.model = Build.MODEL + "";
 
		// Example: versionCode 3 and versionName "1.2" give "3_1.2".
		this.version = packageInfo.versionCode + "_" + packageInfo.versionName;
		// クライアント OS version
		this.osVersion = Build.VERSION.RELEASE + "";
		this.country = context.getResources().getConfiguration().locale.getCountry();
		//言語には国コードを使用
		this.lang = country;
		ApplicationInfo ai = null;
		try{
		    try {
				ai = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			} catch (PackageManager.NameNotFoundException e1) {
				e1.printStackTrace();
			}
		    if(ai!=null && ai.metaData!=null)
		    {
		    	// Bundle.getInt returns 0 when CS is absent, so csValue is never empty and cs
		    	// becomes "0" in that case too; a CS of 5 gives "5".
		    	Integer q = ai.metaData.getInt("CS");
		    	String csValue = q + "";
		    	if(csValue!=null && !"".equals(csValue))
		    	{
		    		this.cs = csValue;
		    	}
		    }
		    else
		    {
		    	this.cs = "0";
		    }
		}catch(NumberFormatException nfe){
		}
	}
 
	public String getMid() {
		return mid;
	}

	public void setMid(String mid) {
		this.mid = mid;
	}
	
	public String getAppId() {
		return appId;
	}
 
	public void setAuid(final String auid) {
		this.auid = auid;
	}
	
	public String getClientType() {
		return clientType;
	}
 
	public void setUid(String uid) {
		this.uid = uid;
	}
	
	public String getUserAgent() {
		return userAgent;
	}
	
	public void setName(final String name) {
		this.name = name;
	}
	
	public String getVersion() {
		return version;
	}
	
	public String getAuid() {
		return auid;
	}
	
	public String getUid() {
		return uid;
	}
	
	public String getName() {
		return name;
	}
	
	public String getModel(){
		return this.model;
	}
	
	public String getOs() {
		return osVersion;
	}
	
	public String getCs() {
		return cs;
	}
	
	public String getLang() {
		return lang;
	}
	
	public String getCountry() {
		return country;
	}
	
	public String getToken(){
		return this.token;
	}
	
	public void clearToken(){
		this.token = null;
	}
		
	//以下内部的なインスタンス
	private String uid = "";
	/** 携帯番号、デバイスＩＤなど個人を特定するデバイス情報 */
	private String mid = "";
	/** アプリケーション別のユーザーＩＤ */
	private String auid = "";
	/** クライアント端末種別 */
	private String clientType = "";
	/**
	 * appId is fixed here and sent unchanged as the AppId header on every request.
	 */
	private String appId = "YOUR_APP_ID";
	private String userAgent = "";
	/** 端末の機種名です。 */
	private String model = "";
	/** アプリのバージョンです。 */
	private String version = "";
	private String osVersion = "";

	private String cs = "";
	/** 言語 */
	private String lang = "";
	/** 国コード */
	private String country = "";
	
	private String locale = "";
 
	/** ユーザー登録につかうユーザー名 */
	private String name = "";
	private String reserved = "";

	/** ユーザートークン */
	private String token;
	
	/**
	 * Gives the ids and name for the log lines that print the user, leaving out the device and app
	 * fields.
	 */
	@Override 
	public String toString(){
		return "RankingGame ---- auid:" + this.auid 
				+ " mid:" + this.mid
				+ " name:" + this.name
				+ " uid:" + this.uid;
	}
	
}
