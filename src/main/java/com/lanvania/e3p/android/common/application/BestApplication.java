/*
 * Application singleton that holds the logged-in user, the permissions and the branch list in
 * memory for the whole process. getInstance returns the object registered in onCreate, so it is
 * null before the application has been created.
 */
package com.lanvania.e3p.android.common.application;

import android.app.Application;

import com.lanvania.e3p.android.common.vo.BranchItem;
import com.lanvania.e3p.android.common.vo.PermissionItem;
import com.lanvania.e3p.android.login.vo.BestUserVO;

import java.util.List;

/**
 * 应用：保存登录用户、其权限和可选的分公司
 */
public class BestApplication extends Application {
	private static BestApplication instance;

	private BestUserVO user;
	private List<PermissionItem> permissions;
	private List<BranchItem> branchs;

	public static BestApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Registering here makes the instance reachable from every activity created afterwards.
		instance = this;
	}

	public BestUserVO getBestUser() {
		return user;
	}

	public void setUser(BestUserVO user) {
		this.user = user;
	}

	public List<PermissionItem> getPermissions() {
		return permissions;
	}

	public void setPermissions(List<PermissionItem> permissions) {
		this.permissions = permissions;
	}

	public List<BranchItem> getBranchs() {
		return branchs;
	}

	public void setBranchs(List<BranchItem> branchs) {
		this.branchs = branchs;
	}
}
