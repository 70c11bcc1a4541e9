/*
 * Collects an activity and a reply type through chained setters and passes both to the
 * BaseE3PService constructor; any field left unset is passed as null.
 */
package com.lanvania.e3p.android.common.application;

import android.app.Activity;

import java.lang.reflect.Type;

/**
 * 以链式调用构造BaseE3PService
 */
public class BaseSeviceBuilder {
	private Activity context;
	private Type type;

	public BaseSeviceBuilder setContext(Activity context) {
		this.context = context;
		return this;
	}

	public BaseSeviceBuilder setType(Type type) {
		this.type = type;
		return this;
	}

	public BaseE3PService Build() {
		return new BaseE3PService(context, type);
	}
}
