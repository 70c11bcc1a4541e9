/*
 * Error record with getters and setters for a code, a message, an exception type, client and
 * harddriver strings, and an inserttodb flag. AjaxUtil fills only the message and exception type
 * before wrapping the record in a ServiceException, so the other fields stay null or false on that
 * path.
 */
package com.lanvania.mobile.android.core.user.vo;

public class ErrorVO {
	protected String code;

	protected String errormessage;

	protected String exceptiontype;

	protected String client;

	protected String harddriver;

	/**
	 * Stays false unless setInserttodb is called.
	 */
	protected boolean inserttodb;

	public String getClient() {
		return client;
	}

	public void setClient(String client) {
		this.client = client;
	}

	public String getHarddriver() {
		return harddriver;
	}

	public void setHarddriver(String harddriver) {
		this.harddriver = harddriver;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	/**
	 * Named getInserttodb rather than isInserttodb, so tools that expect the is-prefix for boolean
	 * properties will not match it.
	 */
	public boolean getInserttodb() {
		return inserttodb;
	}

	public void setInserttodb(boolean inserttodb) {
		this.inserttodb = inserttodb;
	}

	public String getExceptiontype() {
		return exceptiontype;
	}

	public void setExceptiontype(String exceptiontype) {
		this.exceptiontype = exceptiontype;
	}

	public String getErrormessage() {
		return errormessage;
	}

	public void setErrormessage(String errormessage) {
		this.errormessage = errormessage;
	}
}
