/*
 * Sends GET and POST requests and returns the response body as one string, using configuration
 * held in static fields. openConnection picks an HTTPS or plain HTTP connection from the URL
 * prefix. doGet and doPost then set headers and timeouts, store the status code in the caller's
 * HttpResult and read the body, throwing for any status of 300 or above. doPost gzips bodies
 * longer than 1024 characters unless gzip is disabled. The instance setters write the same static
 * fields, so a change through any instance affects every later request.
 */
package com.meituan.android.common.performance.utils;

import android.text.TextUtils;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.HttpsURLConnection;

/**
 * 提供执行Http请求的工具方法
 * 
 */
public class HttpUtils {
    /**
     * Sent only as the Accept-Charset header. Plain POST bodies use the platform default charset,
     * gzipped ones use UTF-8, and responses are read with the platform default charset.
     */
    private static String charset = "UTF-8";
    private static String contentType = "application/json;charset=UTF-8";
    /**
     * Value is in milliseconds: 300000 ms is 300 seconds. doGet and doPost also apply readTimeout
     * when it is set, so reads have no limit only while it is null.
     */
    private static Integer connectTimeout = 300000;
    private static Integer readTimeout;
    private static Integer writeTimeout;
    private Map<String, String> headers;
    private static String extraInfo;
    /**
     * False by default, so large POST bodies are compressed unless setDisableGzip(true) is called.
     */
    private static boolean disableGzip;

    public static void setDisableGzip(boolean disableGzip) {
        HttpUtils.disableGzip = disableGzip;
    }

    public static boolean isDisableGzip() {
        return disableGzip;
    }

    /**
     * 执行Http请求，直接返回结果
     * 
     * @param url GET 协议的 URL
     * @return Http 请求结果字符串
     */
    public static String doGet(String url, HttpResult result) throws Exception {
        // A null or empty URL fails before any connection is opened.
        if (TextUtils.isEmpty(url)) {
            throw new Exception("url is null");
        }

        HttpURLConnection connection = openConnection(url);
        connection.setRequestMethod("GET");
        connection.setRequestProperty("Accept-Charset", charset);
        connection.setRequestProperty("Content-Type", contentType);
        connection.setConnectTimeout(connectTimeout);
        if (readTimeout != null) {
            connection.setReadTimeout(readTimeout);
        }

        final StringBuilder output = new StringBuilder();
        InputStreamReader reader = null;
        BufferedReader br = null;
        InputStream responseStream = null;
        // getResponseCode sends the request and blocks for the status line, and result must be
        // non-null. The code is stored before the status check, so callers see it even when the
        // method throws.
        result.responseCode = connection.getResponseCode();
        if (connection.getResponseCode() < HttpURLConnection.HTTP_MULT_CHOICE) {
            try {
                responseStream = connection.getInputStream();
                reader = new InputStreamReader(responseStream);
                br = new BufferedReader(reader);
                String out;
                // readLine strips line endings, so a body of two lines "a" and "b" comes back as
                // "ab".
                while ((out = br.readLine()) != null) {
                    output.append(out);
                }
            } finally {
                if (null != br) {
                    br.close();
                }
                if(null != reader){
                    reader.close();
                }
                if (null != responseStream) {
                    responseStream.close();
                }
            }
        } else {
            // Any status of 300 or above lands here without the body being read, and the code is
            // repeated in the message.
            throw new Exception("HTTP Request is not success, Response code is "
                    + connection.getResponseCode());
        }
        return output.toString();
    }

    public static String doPost(String url, String jsonData, HttpResult result) throws Exception {
        // Both body and URL must be non-empty; this is checked before any connection is opened.
        if (TextUtils.isEmpty(jsonData) || TextUtils.isEmpty(url)) {
            throw new Exception("requestBody is null or url is null");
        }
        
        final StringBuilder output = new StringBuilder();
        InputStreamReader reader = null;
        BufferedReader br = null;
        OutputStream out = null;
        InputStream responseStream = null;
        BufferedOutputStream bos = null;
        final HttpURLConnection connection = openConnection(url);
        connection.setDoInput(true);
        // Output must be enabled before getOutputStream is called, otherwise writing the body
        // fails.
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Accept-Charset", charset);
        byte[] postBytes;
        // 请求体超过1024个字符时使用gzip压缩
        if (jsonData.length() > 1024
                && !disableGzip) {
            connection.setRequestProperty("Content-Type", "application/octet-stream");
            connection.setRequestProperty("Accept-Encoding", "gzip");
            postBytes = gzipCompress(jsonData, null);
        } else {
            connection.setRequestProperty("Content-Type", contentType);
            // Encoded with the platform default charset, which may differ from the charset field.
            postBytes = jsonData.getBytes();
        }
        // Timeouts and headers are all set before getOutputStream below opens the connection,
        // because HttpURLConnection rejects header changes once connected.
        connection.setConnectTimeout(connectTimeout);
        if (readTimeout != null) {
            connection.setReadTimeout(readTimeout);
        }

        try {
            out = connection.getOutputStream();
            bos = new BufferedOutputStream(out);
            bos.write(postBytes);
            bos.flush();

            // Flushing first hands the whole body to the connection before getResponseCode reads
            // the status. As in doGet, the code is stored even when an error status is then
            // thrown.
            result.responseCode = connection.getResponseCode();
            if (connection.getResponseCode() < HttpURLConnection.HTTP_MULT_CHOICE) {
                responseStream = connection.getInputStream();
                reader = new InputStreamReader(responseStream);
                br = new BufferedReader(reader);
                String outStr;
                while ((outStr = br.readLine()) != null) {
                    output.append(outStr);
                }
            } else {
                throw new Exception("HTTP Request is not success, Response code is "
                        + connection.getResponseCode());
            }
        } finally {
            if (null != out) {
                out.close();
            }
            if(null != bos){
                bos.close();
            }
            if (null != responseStream) {
                responseStream.close();
            }
            if (null != reader) {
                reader.close();
            }
            if (null != br) {
                br.close();
            }
        }

        return output.toString();
    }

    /**
     * 打开 Http 链接
     *
     * @param url Http 地址
     * @return URLConnection 对象
     */
    private static HttpURLConnection openConnection(String url) throws KeyManagementException,
                                                               NoSuchAlgorithmException,
                                                               IOException {
        if (url.toLowerCase().startsWith("https")) {
            return openHttpsConnection(url);
        } else {
            return openHttpConnection(url);
        }
    }

    private static HttpURLConnection openHttpConnection(String url) throws IOException {
        URL destURL = new URL(url);
        java.net.URLConnection conn = destURL.openConnection();
        // A URL whose scheme does not give an HttpURLConnection, such as file:, fails this cast
        // with a ClassCastException.
        return (HttpURLConnection) conn;
    }

    /**
     * 打开 Https 链接，使用系统默认的证书与主机名校验
     *
     * @param url Https 地址
     * @return URLConnection 对象
     */
    private static HttpsURLConnection openHttpsConnection(String url) throws IOException,
                                                                     NoSuchAlgorithmException,
                                                                     KeyManagementException {
        URL destURL = new URL(url);
        java.net.URLConnection conn = destURL.openConnection();

        return (HttpsURLConnection) conn;
    }

    private void applyTimeouts(URLConnection connection) {
        if (connectTimeout != null) {
            connection.setConnectTimeout(connectTimeout);
        }
        if (readTimeout != null) {
            connection.setReadTimeout(readTimeout);
        }
    }

    public Integer getConnectTimeout() {
        return connectTimeout;
    }

    /**
     * Instance setters like this one write static fields, so the new value applies to every later
     * request from any caller.
     */
    public void setConnectTimeout(Integer connectTimeout) {
        HttpUtils.connectTimeout = connectTimeout;
    }

    public Integer getReadTimeout() {
        return readTimeout;
    }

    public void setReadTimeout(Integer readTimeout) {
        HttpUtils.readTimeout = readTimeout;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        HttpUtils.extraInfo = extraInfo;
    }

    public Integer getWriteTimeout() {
        return writeTimeout;
    }

    public void setWriteTimeout(Integer writeTimeout) {
        HttpUtils.writeTimeout = writeTimeout;
    }

    public String getCharset() {
        return charset;
    }

    public void setCharset(String charset) {
        HttpUtils.charset = charset;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        HttpUtils.contentType = contentType;
    }

    private Map<String, String> getHeaders() {
        return headers;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    /**
     * Returns null for empty data; a null or empty charset falls back to UTF-8.
     */
    public static byte[] gzipCompress(String data, String charset) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }

        if(TextUtils.isEmpty(charset)){
            charset = "UTF-8";
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        GZIPOutputStream gzipOutputStream = null;
        try {
            gzipOutputStream = new GZIPOutputStream(byteArrayOutputStream);
            gzipOutputStream.write(data.getBytes(charset));
            gzipOutputStream.flush();
            // Closing the gzip stream writes the trailer, which must happen before toByteArray;
            // closing the byte array stream first has no effect on its contents.
            byteArrayOutputStream.close();
            gzipOutputStream.close();
            return byteArrayOutputStream.toByteArray();
        } catch (Throwable e) {
            // 压缩失败时返回 null
        } finally {
            // The streams are closed again here on every path, and a second close is harmless for
            // both.
            try {
                if (byteArrayOutputStream != null) {
                    byteArrayOutputStream.close();
                }
                if (gzipOutputStream != null) {
                    gzipOutputStream.close();
                }
            } catch (IOException ignored) {
            }
        }
        // Reached only when compression threw, which the catch above swallows.
        return null;
    }

    /**
     * Out-parameter that doGet and doPost fill with the HTTP status code.
     */
    public static class HttpResult {
        public int timeCost;
        public int responseCode;
    }
}
