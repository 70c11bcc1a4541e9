/*
 * Holds a version-check result: the server version string, a download URL, an integer update state
 * and update text. Each field has a plain getter and setter and nothing is checked, so unset
 * strings stay null and the state stays zero.
 */
package com.lanvania.e3p.android.common.vo;

/**
 * 版本更新
 */
public class CheckVersionNewVO {

	private String ServerVersion;
	private String DownloadUrl;
	private int UpdateState;
	private String UpdateInfo;

	public String getDownloadUrl() {
		return DownloadUrl;
	}
	public void setDownloadUrl(String downloadUrl) {
		DownloadUrl = downloadUrl;
	}
	public int getUpdateState() {
		return UpdateState;
	}
	public void setUpdateState(int updateState) {
		UpdateState = updateState;
	}
	public String getServerVersion() {
		return ServerVersion;
	}
	public void setServerVersion(String serverVersion) {
		ServerVersion = serverVersion;
	}
	public String getUpdateInfo() {
		return UpdateInfo;
	}
	public void setUpdateInfo(String updateInfo) {
		UpdateInfo = updateInfo;
	}


}
