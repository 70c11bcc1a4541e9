/*
 * The stub ERP server's map methods: a courier's sent location.
 */
package erpstub;

import erpstub.ErpServer.Request;

import com.google.gson.JsonObject;

public class MapMethods {

	/** Stores the place a courier sent for an order; answers OutPutPara with Code "1". */
	public static Object SendingLocation(Request req) throws Exception {
		req.db.update("INSERT INTO sent_location (OrderCode, EmployeeID, BranchID, MobilePhone, Address, "
				+ "Longitude, Latitude) VALUES (?, ?, ?, ?, ?, ?, ?)", req.get("OrderCode"), req.get("EmployeeID"),
				req.get("BranchID"), req.get("MobilePhone"), req.get("Address"), req.get("Longitude"),
				req.get("Latitude"));
		JsonObject answer = new JsonObject();
		answer.addProperty("Code", "1");
		return answer;
	}
}
