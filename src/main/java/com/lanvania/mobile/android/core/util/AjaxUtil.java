/*
 * Runs a form-encoded HTTP POST on an AsyncTask background thread and hands the outcome to a
 * BaseCallbackListener on the main thread. The constructor stores the url, parameters and listener
 * and reads the retry limit from the RetryTimes property. doInBackground calls post, which sends a
 * UTF-8 form entity through HttpManager and wraps either the body or a ServiceException in an
 * AjaxResult. onPostExecute then picks onSuccess or onFailure. Only an IOException triggers a
 * retry, done by recursion while attempts remain.
 */
package com.lanvania.mobile.android.core.util;

import android.os.AsyncTask;
import android.util.Log;

import com.lanvania.mobile.android.core.base.BaseCallbackListener;
import com.lanvania.mobile.android.core.exception.ServiceException;
import com.lanvania.mobile.android.core.http.HttpManager;
import com.lanvania.mobile.android.core.user.vo.ErrorVO;

import java.io.IOException;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.util.EntityUtils;

/**
 * 基于异步方式的HttpPost常用类
 */
public class AjaxUtil extends AsyncTask<Void, Integer, AjaxUtil.AjaxResult> {
	/**
	 * Holds either the response body or an exception. A non-200 reply is an exception.
	 */
	static class AjaxResult {
		String result;
		ServiceException exception;
	}

    //重新请求的次数
    private int retryTimes = 0;

	private String url;

	private List<NameValuePair> params;

	private BaseCallbackListener<String> callbackListener;

	/**
	 * Integer.valueOf throws NumberFormatException here if the RetryTimes value is not an integer
	 * string, so the task is never created.
	 */
	public AjaxUtil(String url, List<NameValuePair> params, BaseCallbackListener<String> callbackListener) {
		this.url = url;
		this.params = params;
		this.callbackListener = callbackListener;

        //取得请求重试次数
        retryTimes = Integer.valueOf(PropertyUtil.getValue("RetryTimes"));
	}

	/**
	 * 异步执行HttpPost
	 */
	public AjaxResult post(String url, List<NameValuePair> parameters) {
		// Starts counting attempts at zero.
		return post(url,parameters,0);
	}

    /**
     * retrydTimes is the number of attempts already made before this one.
     */
    private AjaxResult post(String url, List<NameValuePair> parameters,int retrydTimes){
        AjaxResult r = new AjaxResult();

        Log.d("当前请求的URL地址为：", url);
		try {
			HttpPost post = new HttpPost(url);
			UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(parameters, "UTF-8");
			post.setEntity(formEntity);
			HttpResponse response = HttpManager.execute(post);
			// A non-200 status is not retried; the status line becomes the error message.
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				HttpEntity entity = response.getEntity();
				String result = EntityUtils.toString(entity);
				r.result = result;
			} else {
				ErrorVO evo = new ErrorVO();
				evo.setErrormessage(response.getStatusLine().toString());
				evo.setExceptiontype("CommonException");
				r.exception = new ServiceException(evo);
			}
		} catch (IOException e) {
            // With RetryTimes 3, attempts 0, 1 and 2 run and the third failure reports the error
            // (nextAttempt 3 is not below 3); a RetryTimes of 0 or 1 allows a single attempt.
            int nextAttempt = retrydTimes+1;
            //如果重试次数有效，则继续请求
            if(retryTimes > 0 && nextAttempt < retryTimes){
                // The retried call's AjaxResult replaces this one entirely.
                r = post(url,parameters,nextAttempt);
            }else {
                e.printStackTrace();
                ErrorVO evo = new ErrorVO();
                evo.setErrormessage(e.getMessage());
                evo.setExceptiontype("CommonException");
                r.exception = new ServiceException(evo);
            }
		}
        return r;
    }

	@Override
	protected AjaxResult doInBackground(Void... voids) {
		AjaxResult result = post(url, params);
		return result;
	}

	@Override
	protected void onPostExecute(AjaxResult result) {
		super.onPostExecute(result);
		// A missing exception counts as success; a non-200 reply comes as an exception.
		if (result.exception == null) callbackListener.onSuccess(result.result);
		else callbackListener.onFailure(result.exception);
	}
}
