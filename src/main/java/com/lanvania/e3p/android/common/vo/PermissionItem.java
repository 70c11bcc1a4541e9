/*
 * Holds one permission row made of four strings: a code, a name, a display name and the ID of a
 * parent module. It has getters and setters only, and PermissionItemList groups these rows under
 * its Table list.
 */
package com.lanvania.e3p.android.common.vo;

public class PermissionItem {
    private String PermissionCode;
    private String PermissionName;
    private String DisplayName;
    /**
     * Stored as a string ID, not as a reference to a parent object.
     */
    private String ParentModuleID;

	public String getPermissionCode() {
		return PermissionCode;
	}

	public void setPermissionCode(String permissionCode) {
		PermissionCode = permissionCode;
	}
	public String getPermissionName() {
		return PermissionName;
	}

	public void setPermissionName(String permissionName) {
		PermissionName = permissionName;
	}

	public String getDisplayName() {
		return DisplayName;
	}

	public void setDisplayName(String displayName) {
		DisplayName = displayName;
	}

	public String getParentModuleID() {
		return ParentModuleID;
	}

	public void setParentModuleID(String parentModuleID) {
		ParentModuleID = parentModuleID;
	}


}
