/*
 * Records a package and service name and accumulates name/value parameter objects in a JSON array.
 */
package garvalix;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FengWooPlugin {
	public String packName, serviceName;
	public JSONArray pluginParams = new JSONArray();
	private JSONObject mParam;

	public void setPluginData(String pack, String service) {
		packName = pack;
		serviceName = service;
	}

	/**
	 * Each call appends a fresh object, so repeated keys add duplicate entries rather than
	 * replacing earlier ones.
	 */
	public void addParams(String k, String v) {
		mParam = new JSONObject();
		try {
			mParam.put("value", v);
			mParam.put("name", k);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		pluginParams.put(mParam);

	}

}
