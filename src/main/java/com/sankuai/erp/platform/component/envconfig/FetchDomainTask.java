/*
 * Fetches server-side environments: on a worker thread it sends a GET carrying EnvConfig's device
 * pair and parses the reply, then hands the list to the callback on the main thread. Network and
 * JSON errors both end in an empty list, so fillListView never receives null from this task.
 */
package com.sankuai.erp.platform.component.envconfig;

import android.os.AsyncTask;
import android.text.TextUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class FetchDomainTask extends AsyncTask<String, Integer, List<EnvEntity>> {

    private static final String DOMAIN_URL = "http://qa.envconfig.example/get_domain";

    private ConfigView.ConfigViewCallback callback;

    public FetchDomainTask(ConfigView.ConfigViewCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        callback.showLoading();
    }

    @Override
    protected void onPostExecute(List<EnvEntity> envEntities) {
        deliverResult(envEntities);
    }

    /**
     * Runs on the main thread, since onPostExecute calls it.
     */
    protected void deliverResult(List<EnvEntity> envEntities) {
        super.onPostExecute(envEntities);
        callback.fillListView(envEntities);
    }

    @Override
    protected List<EnvEntity> doInBackground(String... params) {
        return fetchEnvEntities(params);
    }

    protected List<EnvEntity> fetchEnvEntities(String... params) {
        String json = "";
        try {
            // An IOException leaves json empty, which returns the empty list below.
            json = HttpHelper.httpGet(DOMAIN_URL, EnvConfig.getDeviceParams());
        } catch (IOException e) {
        }
        List<EnvEntity> entities = new ArrayList<>();
        if (TextUtils.isEmpty(json)) {
            return entities;
        }
        try {
            List<EnvEntity> value = EnvJsonParser.parseEntities(json);
            if (value != null) {
                entities = value;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return entities;
    }
}
