/*
 * The stub ERP server's start-up and login methods: version check, user check, permissions.
 */
package erpstub;

import erpstub.ErpServer.Request;

import com.google.gson.JsonObject;
import com.google.gson.JsonArray;

public class LoginMethods {

	public static Object CheckVersionNew(Request req) throws Exception {
		JsonArray rows = req.db.rows("SELECT ServerVersion, FileName, UpdateInfo, UpdateState "
				+ "FROM app_version ORDER BY ID DESC LIMIT 1");
		JsonObject version = rows.get(0).getAsJsonObject();
		version.addProperty("DownloadUrl", req.base + "/files/" + version.remove("FileName").getAsString());
		return version;
	}

	public static Object CheckUser(Request req) throws Exception {
		return req.db.table("SELECT UserID, UserName, EmployeeID, BranchID, DepartmentID, CorporationID "
				+ "FROM users WHERE UserName = ? AND Password = ?", req.get("userName"), req.get("Password"));
	}

	public static Object GetPermissions(Request req) throws Exception {
		return req.db.table("SELECT p.PermissionCode, p.PermissionName, p.DisplayName, p.ParentModuleID "
				+ "FROM user_permission up JOIN users u ON u.UserID = up.UserID "
				+ "JOIN permission p ON p.PermissionCode = up.PermissionCode "
				+ "WHERE u.UserName = ? AND up.BranchID = ? AND p.ApplicationKey = ? ORDER BY p.PermissionCode",
				req.get("UserName"), req.get("BranchID"), req.get("ApplicationKey"));
	}
}
