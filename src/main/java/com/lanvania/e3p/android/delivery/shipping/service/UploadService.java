/*
 * Uploads a signature image file as the raw body of an HTTP POST to the server URL. The query
 * string carries the method name, the platform and the app version. The JSON reply is reduced to a
 * "name,path" string, or to "0" when any step fails.
 */
package com.lanvania.e3p.android.delivery.shipping.service;

import android.content.Context;

import com.lanvania.e3p.android.common.constant.AppConst;

import java.io.File;
import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.FileEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class UploadService {
    /**
     * 上传签名图片
     *
     * @param file
     * @param context
     * @return 成功时为 "name,path"，失败时为 "0"
     */
    public String uploadSignImg(File file, Context context) {
        HttpPost httpPost = new HttpPost(
                AppConst.SERVER_URL + "?method=GetUploadSignImg&Platform=Android&version="
                        + AppConst.getVersionName(context));
        FileEntity reqEntity = new FileEntity(file, "binary/octet-stream");
        HttpClient httpclient = new DefaultHttpClient();
        httpPost.setEntity(reqEntity);
        reqEntity.setContentEncoding("binary/octet-stream");
        // iCode stays "0" unless the reply has status 200 and both name and path are read, because
        // it is assigned only after both getString calls succeed. A JSON error therefore also
        // returns "0".
        String iCode = "0";
        try {
            HttpResponse response = httpclient.execute(httpPost);
            if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                String result = EntityUtils.toString(response.getEntity());
                // Doubles every backslash so the JSON parser reads each one as a literal backslash
                // rather than the start of an escape. For example, reply text a\b becomes a\\b and
                // parses back to a\b.
                result = result.replace("\\", "\\\\");
                JSONObject json = new JSONObject(result);
                String name = json.getString("name");
                String path = json.getString("path");
                iCode = name + "," + path;
            }
        } catch (ClientProtocolException e) {
            e.printStackTrace();
            return iCode;
        } catch (IOException e) {
            e.printStackTrace();
            return iCode;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return iCode;
    }
}
