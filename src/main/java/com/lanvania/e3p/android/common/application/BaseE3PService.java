/*
 * Posts form parameters to the server through HttpUtil and turns the text reply into a ResponseVO
 * for the inherited listener. getData and getDataNoConvert both go through post and differ only in
 * the Converter they pass. One maps the whole reply with Gson onto the type given at construction;
 * the other copies code, message and data as raw text. A missing reply, or one that cannot be
 * parsed, is reported as a ServiceException through the same onFailure path as transport errors.
 */
package com.lanvania.e3p.android.common.application;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.lanvania.e3p.android.common.constant.AppConst;
import com.lanvania.mobile.android.core.base.BaseCallbackListener;
import com.lanvania.mobile.android.core.exception.ServiceException;
import com.lanvania.mobile.android.core.service.BaseService;
import com.lanvania.mobile.android.core.user.vo.ErrorVO;
import com.lanvania.mobile.android.core.util.HttpUtil;
import com.lanvania.mobile.android.core.vo.ResponseVO;

import java.lang.reflect.Type;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * E3P服务器访问：以Method和Param表单POST到ServerUrl，应答为 {"code","message","data"}
 */
public class BaseE3PService extends BaseService {
	/** 日期按服务器的 yyyy-MM-dd'T'HH:mm:ss 读取，与JsonUtil相同 */
	private static final Gson GSON = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create();

	/**
	 * Full generic type of the reply, for example a TypeToken for ResponseVO<DepartmentItemList>,
	 * so Gson builds the nested data object rather than a generic map.
	 */
	private Type responseType;

	public BaseE3PService(Activity activity, Type responseType) {
		super(AppConst.SERVER_URL);
		this.responseType = responseType;
	}

	/**
	 * 应答整体按responseType转换为ResponseVO
	 */
	@Override
	public void getData(List<NameValuePair> params) {
		post(params, new Converter() {
			@Override
			public ResponseVO convert(String body) {
				return GSON.fromJson(body, responseType);
			}
		});
	}

	/**
	 * 应答不转换：ResponseVO的data为应答中data的JSON原文
	 */
	public void getDataNoConvert(List<NameValuePair> params) {
		post(params, new Converter() {
			@Override
			public ResponseVO convert(String body) {
				JsonObject json = JsonParser.parseString(body).getAsJsonObject();
				ResponseVO<String> response = new ResponseVO<String>();
				response.setCode(text(json.get("code")));
				response.setMessage(text(json.get("message")));
				response.setData(text(json.get("data")));
				return response;
			}
		});
	}

	/**
	 * Reads a reply field as text. An absent field or JSON null gives null, and a primitive gives
	 * its string form, so code 0 becomes "0". An object or array gives its JSON text, so
	 * {"data":{"a":1}} yields {"a":1}.
	 */
	private static String text(JsonElement e) {
		if (e == null || e.isJsonNull()) return null;
		return e.isJsonPrimitive() ? e.getAsString() : e.toString();
	}

	private interface Converter {
		ResponseVO convert(String body);
	}

	private void post(List<NameValuePair> params, final Converter converter) {
		HttpUtil.post(url, params, new BaseCallbackListener<String>() {
			@Override
			public void onSuccess(String body) {
				// Without a listener the reply is dropped unparsed.
				if (listener == null) return;
				if (body == null) {
					listener.onFailure(failure("服务器应答异常: " + url));
					return;
				}
				ResponseVO response;
				try {
					response = converter.convert(body);
				} catch (JsonParseException | IllegalStateException e) {
					listener.onFailure(failure("服务器应答无法解析: " + e.getMessage()));
					return;
				}
				listener.onSuccess(response);
			}

			@Override
			public void onFailure(ServiceException exception) {
				if (listener != null) listener.onFailure(exception);
			}
		});
	}

	/**
	 * Wraps a local message as a CommonException, so callers handle parse failures the same way as
	 * server errors.
	 */
	private static ServiceException failure(String message) {
		ErrorVO error = new ErrorVO();
		error.setErrormessage(message);
		error.setExceptiontype("CommonException");
		return new ServiceException(error);
	}
}
